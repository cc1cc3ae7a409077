/*
 * Wraps an SDK reward video load in the framework loader lifecycle. loadAfterInit creates a
 * RewardVideoLoader whose listener forwards SDK events to the inherited adListener. On onAdReady,
 * setupAd stores the ad, wires click forwarding, applies the eCPM price and then signals the load.
 * doShow plays the stored ad and marks it shown, and that flag decides whether a later onAdError
 * counts as a show failure or a load failure that calls loadNext. The static accessors let the
 * anonymous listeners reach wrapper state, and destroy releases the loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.meishu.sdk.core.ad.reward.RewardVideoAd;
import com.meishu.sdk.core.ad.reward.RewardVideoAdListener;
import com.meishu.sdk.core.ad.reward.RewardVideoLoader;
import com.meishu.sdk.core.loader.AdPlatformError;
import com.meishu.sdk.core.loader.InteractionListener;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

public class RewardVideoWrapper extends BaseMeishuLoader {

    /**
     * Created on each loadAfterInit call and kept so that destroy can release it and setupAd can
     * read its eCPM.
     */
    private RewardVideoLoader loader;

    /**
     * Null until onAdReady delivers the ad; while it is null, doShow reports a show failure.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Set by doShow just before showAd, so onAdError can tell a failure after showing apart from a
     * load failure.
     */
    private boolean hasShown = false;

    public RewardVideoWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem
            positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
    }

    // 供内部回调访问字段和方法的辅助方法
    public static IAdListener getLoadCheckListener(RewardVideoWrapper wrapper) {
        IAdListener adListener = wrapper.adListener;
        return adListener;
    }

    public static StatisticsAdBean getStatisticsBean(RewardVideoWrapper wrapper) {
        StatisticsAdBean mStatisticsAdBean = wrapper.mStatisticsAdBean;
        return mStatisticsAdBean;
    }

    public static IAdListener getExposureListener(RewardVideoWrapper wrapper) {
        IAdListener adListener = wrapper.adListener;
        return adListener;
    }

    public static boolean isShown(RewardVideoWrapper wrapper) {
        boolean hasShown = wrapper.hasShown;
        return hasShown;
    }

    public static IAdListener getRewardListener(RewardVideoWrapper wrapper) {
        IAdListener adListener = wrapper.adListener;
        return adListener;
    }

    /**
     * Passes the price straight to setCurADSourceEcpmPrice; setupAd has already divided it by 100.
     */
    public static void updateEcpmPrice(RewardVideoWrapper wrapper, Double price) {
        wrapper.setCurADSourceEcpmPrice(price);
    }

    public static RewardVideoAd getRewardVideoAd(RewardVideoWrapper wrapper) {
        RewardVideoAd rewardVideoAd = wrapper.rewardVideoAd;
        return rewardVideoAd;
    }

    public static IAdListener getStimulateListener(RewardVideoWrapper wrapper) {
        IAdListener adListener = wrapper.adListener;
        return adListener;
    }

    public static IAdListener getLoadedListener(RewardVideoWrapper wrapper) {
        IAdListener adListener = wrapper.adListener;
        return adListener;
    }

    public static IAdListener getClickListener(RewardVideoWrapper wrapper) {
        IAdListener adListener = wrapper.adListener;
        return adListener;
    }

    public static IAdListener getShowListener(RewardVideoWrapper wrapper) {
        IAdListener adListener = wrapper.adListener;
        return adListener;
    }

    public static IAdListener getCloseListener(RewardVideoWrapper wrapper) {
        IAdListener adListener = wrapper.adListener;
        return adListener;
    }

    /**
     * Returns the ad it stores, so a caller can assign and use it in one step.
     */
    public static RewardVideoAd setRewardVideoAd(RewardVideoWrapper wrapper, RewardVideoAd rewardVideoAd) {
        wrapper.rewardVideoAd = rewardVideoAd;
        return rewardVideoAd;
    }

    public static void loadNextAd(RewardVideoWrapper wrapper) {
        wrapper.loadNext();
    }

    public static RewardVideoLoader getLoader(RewardVideoWrapper wrapper) {
        RewardVideoLoader loader = wrapper.loader;
        return loader;
    }

    public static IAdListener getInteractionCheckListener(RewardVideoWrapper wrapper) {
        IAdListener adListener = wrapper.adListener;
        return adListener;
    }

    public static IAdListener getRewardFinishListener(RewardVideoWrapper wrapper) {
        IAdListener adListener = wrapper.adListener;
        return adListener;
    }

    public static void reportLoadFail(RewardVideoWrapper wrapper, int code, String message) {
        wrapper.loadFailStat(code, message);
    }

    public static IAdListener getCloseCheckListener(RewardVideoWrapper wrapper) {
        IAdListener adListener = wrapper.adListener;
        return adListener;
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the SDK loader if loadAfterInit has created one.
        super.destroy();
        if (loader != null) {
            loader.destroy();
        }
    }

    @Override
    public void doShow(Activity activity) {
        // Without a ready ad, the show fails at once with code -1 rather than calling into the
        // SDK.
        if (rewardVideoAd != null) {
            // Set before showAd so that an error raised while showing is reported as a show
            // failure.
            hasShown = true;
            rewardVideoAd.showAd();
        } else {
            notifyShowFailed(-1, StringDecoder.decode(""));
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        return adSourceType;
    }

    @Override
    public void loadAfterInit() {
        // When canLoad refuses, no loader is created and no callback fires.
        if (!canLoad()) {
            return;
        }
        RewardVideoAdListener rewardListener = new RewardVideoAdListener() {
            @Override
            public void onAdClosed() {
                // Close, exposure, reward and click events are dropped when no framework listener
                // is set.
                if (getCloseCheckListener(RewardVideoWrapper.this) != null) {
                    getCloseListener(RewardVideoWrapper.this).onAdClosed();
                }
            }

            @Override
            public void onAdError() {
                // onAdError takes no arguments. It uses whatever errorCode and errorMessage hold
                // at that moment, normally set by an earlier onAdPlatformError.
                if (isShown(RewardVideoWrapper.this)) {
                    //加载成功展示失败
                    notifyShowFailed(-1, StringDecoder.decode(""));
                } else {
                    //加载失败，直接回调错误，并且重新调用loadNext
                    loadNextAd(RewardVideoWrapper.this);
                    // The failure is recorded with the stored code and a message formatted from
                    // both the code and the message.
                    reportLoadFail(RewardVideoWrapper.this, errorCode,
                            String.format(StringDecoder.decode(""), errorCode, errorMessage));
                }
            }

            @Override
            public void onAdExposure() {
                if (getExposureListener(RewardVideoWrapper.this) != null) {
                    getShowListener(RewardVideoWrapper.this).onAdShowed();
                }
            }

            @Override
            public void onAdLoaded(Object o) {
                // Only onAdReady stores the ad and reports the load.
                onAdCreated((RewardVideoAd) o);
            }

            @Override
            public void onAdPlatformError(AdPlatformError error) {
                // Saved for onAdError, which receives no error details of its own.
                errorCode = error.getCode();
                errorMessage = error.getMessage();
            }

            @Override
            public void onAdReady(Object o) {
                setupAd((RewardVideoAd) o);
            }

            @Override
            public void onAdRenderFail(String message, final int code) {
                // Render failures are reported as show failures with the SDK's own code and
                // message.
                notifyShowFailed(code, message);
            }

            @Override
            public void onReward() {
                // A single reward event raises both onRewardFinish and onStimulateSuccess, in that
                // order.
                if (getRewardListener(RewardVideoWrapper.this) != null) {
                    getRewardFinishListener(RewardVideoWrapper.this).onRewardFinish();
                    getStimulateListener(RewardVideoWrapper.this).onStimulateSuccess();
                }
            }

            @Override
            public void onVideoCached() {
            }

            public void onAdCreated(RewardVideoAd ad) {
            }

            // Stores the ad first so that doShow and the accessors below see it. It then attaches
            // click forwarding, prices the source and tags statistics, and reports the load last.
            public void setupAd(RewardVideoAd rewardVideoAd) {
                setRewardVideoAd(RewardVideoWrapper.this, rewardVideoAd);
                getRewardVideoAd(RewardVideoWrapper.this).setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (getInteractionCheckListener(RewardVideoWrapper.this) != null) {
                            getClickListener(RewardVideoWrapper.this).onAdClicked();
                        }
                    }
                });
                // An empty eCPM string from the loader is replaced by a decoded default before
                // parsing. A string that is not a number makes Double.valueOf throw
                // NumberFormatException.
                Double ecpm = Double.valueOf(TextUtils.isEmpty(getLoader(RewardVideoWrapper.this).eCPM()) ? StringDecoder.decode("") : getLoader(RewardVideoWrapper.this).eCPM());
                // Only a positive eCPM is applied, divided by 100, so a loader value of 250
                // becomes a price of 2.5. Zero or a negative value leaves the price unchanged.
                if (ecpm > 0) {
                    updateEcpmPrice(RewardVideoWrapper.this, ecpm / 100);
                }
                // Advertiser ids are copied only when the ad has data. Any Throwable while copying
                // them is swallowed, so it cannot stop the load report below.
                if (getRewardVideoAd(RewardVideoWrapper.this).getData() != null) {
                    try {
                        getStatisticsBean(RewardVideoWrapper.this).setAderIds(getRewardVideoAd(RewardVideoWrapper.this).getData().getAderId());
                    } catch (Throwable throwable) {
                    }
                }
                // Signalled only after the ad, price and statistics are in place, so a listener
                // reacting to the load sees them.
                if (getLoadCheckListener(RewardVideoWrapper.this) != null) {
                    getLoadedListener(RewardVideoWrapper.this).onAdLoaded();
                }
            }
        };

        // The loader is built with hostActivity and positionId from the base class, and loadAd
        // starts the request.
        loader = new RewardVideoLoader(hostActivity, positionId, rewardListener);
        loader.loadAd();
    }

}
