/*
 * Gson fills the private fields by name from the response JSON; fields absent from it keep false
 * and 0.
 */
package com.quavafen.stepaward.business.net.bean.guide;

/**
 * 引导奖励信息
 */
public class GuideRewardInfo {

    private boolean notNew;

    private int withdrawSum;

    /**
     * 是否老用户
     */
    public boolean notNew() {
        return notNew;
    }

    /**
     * 已提现次数
     */
    public int getWithdrawSum() {
        return withdrawSum;
    }
}
