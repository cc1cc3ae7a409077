package com.xm.ark.adcore.global;

/**
 * Stand-in for the ad framework (com.xm.ark.adcore), which is not served: the kinds of ad.
 */
public enum AdSourceType {
    REWARD_VIDEO
}
