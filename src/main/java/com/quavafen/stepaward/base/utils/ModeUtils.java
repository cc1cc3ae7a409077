/*
 * Holds the traffic-mode flag in a static field, only in memory, so it reads false in each new
 * process until set.
 */
package com.quavafen.stepaward.base.utils;

public class ModeUtils {

    private static boolean trafficMode;

    /**
     * 是否流量模式，应用设置前为 false
     */
    public static boolean isTrafficMode() {
        return trafficMode;
    }

    public static void setTrafficMode(boolean isTrafficMode) {
        trafficMode = isTrafficMode;
    }
}
