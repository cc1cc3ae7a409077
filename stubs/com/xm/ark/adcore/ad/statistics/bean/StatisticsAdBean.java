package com.xm.ark.adcore.ad.statistics.bean;

/**
 * Stand-in for the ad framework (com.xm.ark.adcore), which is not served: an ad's statistics.
 */
public class StatisticsAdBean {

    private String aderIds;

    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
    }

    public String getAderIds() {
        return aderIds;
    }
}
