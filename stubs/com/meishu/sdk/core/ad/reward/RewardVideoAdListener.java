package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.loader.AdPlatformError;

/**
 * Stand-in for the Meishu ad SDK, which is not served: what a reward video's loader
 * reports.
 */
public interface RewardVideoAdListener {

    void onAdLoaded(Object ad);

    void onAdReady(Object ad);

    void onVideoCached();

    void onAdPlatformError(AdPlatformError error);

    void onAdError();

    void onAdExposure();

    void onReward();

    void onAdClosed();

    void onAdRenderFail(String message, int code);
}
