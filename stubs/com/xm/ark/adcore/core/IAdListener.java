package com.xm.ark.adcore.core;

/**
 * Stand-in for the ad framework (com.xm.ark.adcore), which is not served: what the app hears of an ad.
 */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String message);

    void onAdShowed();

    void onAdShowFailed(int code, String message);

    void onAdClicked();

    void onAdClosed();

    void onRewardFinish();

    void onStimulateSuccess();
}
