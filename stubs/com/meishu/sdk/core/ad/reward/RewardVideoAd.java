package com.meishu.sdk.core.ad.reward;

import com.meishu.sdk.core.loader.InteractionListener;

/**
 * Stand-in for the Meishu ad SDK, which is not served: one loaded reward video.
 * Playing it reports its exposure, the reward (it is watched to the end) and its close; a click is
 * the user's part, made with {@link #click()}.
 */
public class RewardVideoAd {

    private final Data data;

    private final RewardVideoAdListener listener;

    private InteractionListener interactionListener;

    RewardVideoAd(String aderId, RewardVideoAdListener listener) {
        this.data = new Data(aderId);
        this.listener = listener;
    }

    public void showAd() {
        listener.onAdExposure();
        listener.onReward();
        listener.onAdClosed();
    }

    public void click() {
        if (interactionListener != null) {
            interactionListener.onAdClicked();
        }
    }

    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private final String aderId;

        Data(String aderId) {
            this.aderId = aderId;
        }

        public String getAderId() {
            return aderId;
        }
    }
}
