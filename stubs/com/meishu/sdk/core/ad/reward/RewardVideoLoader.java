package com.meishu.sdk.core.ad.reward;

import android.app.Activity;

import com.meishu.sdk.core.loader.AdPlatformError;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Meishu ad SDK, which is not served: loads the reward video of a
 * position. A position is filled only once the caller has stocked it with {@link #stock}; any
 * other gets a platform error and then onAdError.
 */
public class RewardVideoLoader {

    public static final int NO_FILL = 40020;

    private static final Map<String, String[]> STOCK = new HashMap<>();

    private final String positionId;

    private final RewardVideoAdListener listener;

    private String ecpm;

    private boolean destroyed;

    public RewardVideoLoader(Activity activity, String positionId, RewardVideoAdListener listener) {
        this.positionId = positionId;
        this.listener = listener;
    }

    /**
     * Stocks a position with one ad of this advertiser and eCPM, in cents as a numeric string.
     */
    public static void stock(String positionId, String aderId, String ecpmCents) {
        STOCK.put(positionId, new String[]{aderId, ecpmCents});
    }

    public void loadAd() {
        String[] ad = STOCK.get(positionId);
        if (ad == null) {
            listener.onAdPlatformError(new AdPlatformError(NO_FILL, "no ad for position " + positionId));
            listener.onAdError();
            return;
        }
        ecpm = ad[1];
        RewardVideoAd rewardVideoAd = new RewardVideoAd(ad[0], listener);
        listener.onAdLoaded(rewardVideoAd);
        listener.onVideoCached();
        listener.onAdReady(rewardVideoAd);
    }

    public String eCPM() {
        return ecpm;
    }

    public void destroy() {
        destroyed = true;
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
