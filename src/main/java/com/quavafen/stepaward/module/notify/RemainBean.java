/*
 * Gson fills remain by name; it stays text, for example "5".
 */
package com.quavafen.stepaward.module.notify;

/**
 * 剩余提现次数
 */
public class RemainBean {

    private String remain;

    public String getRemain() {
        return remain;
    }
}
