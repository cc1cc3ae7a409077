package com.quavafen.stepaward.base.utils;

public class Timer {

    /**
     * now 距 last 是否还不到 interval 毫秒
     */
    public static boolean isWithin(long last, long now, long interval) {
        return now - last < interval;
    }
}
