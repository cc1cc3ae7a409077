package com.xm.ark.adcore.ad.source;

/**
 * Stand-in for the ad framework (com.xm.ark.adcore), which is not served: an ad network.
 */
public class AdSource {
}
