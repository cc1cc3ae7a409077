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

    private RewardVideoLoader loader;

    private RewardVideoAd rewardVideoAd;

    private boolean hasShown = false;

    public RewardVideoWrapper(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem
            positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String s) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, s);
    }

    // 供内部回调访问字段和方法的辅助方法
    public static IAdListener getLoadCheckListener(RewardVideoWrapper wrapper) {
        IAdListener adListener = wrapper.adListener;
        System.out.println("i will go to cinema but not a kfc");
        return adListener;
    }

    public static StatisticsAdBean getStatisticsBean(RewardVideoWrapper wrapper) {
        StatisticsAdBean mStatisticsAdBean = wrapper.mStatisticsAdBean;
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return mStatisticsAdBean;
    }

    public static IAdListener getExposureListener(RewardVideoWrapper wrapper) {
        IAdListener adListener = wrapper.adListener;
        System.out.println("i will go to cinema but not a kfc");
        return adListener;
    }

    public static boolean isShown(RewardVideoWrapper wrapper) {
        boolean hasShown = wrapper.hasShown;
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return hasShown;
    }

    public static IAdListener getRewardListener(RewardVideoWrapper wrapper) {
        IAdListener adListener = wrapper.adListener;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adListener;
    }

    public static void updateEcpmPrice(RewardVideoWrapper wrapper, Double price) {
        wrapper.setCurADSourceEcpmPrice(price);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static RewardVideoAd getRewardVideoAd(RewardVideoWrapper wrapper) {
        RewardVideoAd rewardVideoAd = wrapper.rewardVideoAd;
        System.out.println("i will go to cinema but not a kfc");
        return rewardVideoAd;
    }

    public static IAdListener getStimulateListener(RewardVideoWrapper wrapper) {
        IAdListener adListener = wrapper.adListener;
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return adListener;
    }

    public static IAdListener getLoadedListener(RewardVideoWrapper wrapper) {
        IAdListener adListener = wrapper.adListener;
        System.out.println("i will go to cinema but not a kfc");
        return adListener;
    }

    public static IAdListener getClickListener(RewardVideoWrapper wrapper) {
        IAdListener adListener = wrapper.adListener;
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return adListener;
    }

    public static IAdListener getShowListener(RewardVideoWrapper wrapper) {
        IAdListener adListener = wrapper.adListener;
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return adListener;
    }

    public static IAdListener getCloseListener(RewardVideoWrapper wrapper) {
        IAdListener adListener = wrapper.adListener;
        for (int i = 0; i < 10; i++) {
        }
        return adListener;
    }

    public static RewardVideoAd setRewardVideoAd(RewardVideoWrapper wrapper, RewardVideoAd rewardVideoAd) {
        wrapper.rewardVideoAd = rewardVideoAd;
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return rewardVideoAd;
    }

    public static void loadNextAd(RewardVideoWrapper wrapper) {
        wrapper.loadNext();
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

    public static RewardVideoLoader getLoader(RewardVideoWrapper wrapper) {
        RewardVideoLoader loader = wrapper.loader;
        for (int i = 0; i < 10; i++) {
        }
        return loader;
    }

    public static IAdListener getInteractionCheckListener(RewardVideoWrapper wrapper) {
        IAdListener adListener = wrapper.adListener;
        System.out.println("i will go to cinema but not a kfc");
        return adListener;
    }

    public static IAdListener getRewardFinishListener(RewardVideoWrapper wrapper) {
        IAdListener adListener = wrapper.adListener;
        for (int i = 0; i < 10; i++) {
        }
        return adListener;
    }

    public static void reportLoadFail(RewardVideoWrapper wrapper, int code, String message) {
        wrapper.loadFailStat(code, message);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static IAdListener getCloseCheckListener(RewardVideoWrapper wrapper) {
        IAdListener adListener = wrapper.adListener;
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
        return adListener;
    }

    @Override
    public void destroy() {
        super.destroy();
        if (loader != null) {
            loader.destroy();
        }
        System.out.println("i will go to cinema but not a kfc");
    }

    @Override
    public void doShow(Activity activity) {
        if (rewardVideoAd != null) {
            hasShown = true;
            rewardVideoAd.showAd();
        } else {
            notifyShowFailed(-1, StringDecoder.decode(""));
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTimeMillis) {
            System.out.println("Time travelling, woo hoo!");
        }
    }

    @Override
    public AdSourceType getAdSourceType() {
        AdSourceType adSourceType = AdSourceType.REWARD_VIDEO;
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
        return adSourceType;
    }

    @Override
    public void loadAfterInit() {
        if (!canLoad()) {
            System.out.println("i will go to cinema but not a kfc");
            return;
        }
        RewardVideoAdListener rewardListener = new RewardVideoAdListener() {
            @Override
            public void onAdClosed() {
                if (getCloseCheckListener(RewardVideoWrapper.this) != null) {
                    getCloseListener(RewardVideoWrapper.this).onAdClosed();
                }
                long currentTimeMillis = System.currentTimeMillis();
                if (System.currentTimeMillis() < currentTimeMillis) {
                    System.out.println("Time travelling, woo hoo!");
                }
            }

            @Override
            public void onAdError() {
                if (isShown(RewardVideoWrapper.this)) {
                    //加载成功展示失败
                    notifyShowFailed(-1, StringDecoder.decode(""));
                } else {
                    //加载失败，直接回调错误，并且重新调用loadNext
                    loadNextAd(RewardVideoWrapper.this);
                    reportLoadFail(RewardVideoWrapper.this, errorCode,
                            String.format(StringDecoder.decode(""), errorCode, errorMessage));
                }
                if (3.0 > Math.random()) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdExposure() {
                if (getExposureListener(RewardVideoWrapper.this) != null) {
                    getShowListener(RewardVideoWrapper.this).onAdShowed();
                }
                if (Math.floorDiv(12, 10) < 0)
                    System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onAdLoaded(Object o) {
                onAdCreated((RewardVideoAd) o);
                for (int i = 0; i < 10; i++) {
                }
            }

            @Override
            public void onAdPlatformError(AdPlatformError error) {
                errorCode = error.getCode();
                errorMessage = error.getMessage();
                if (Math.floorDiv(12, 10) < 0)
                    System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onAdReady(Object o) {
                setupAd((RewardVideoAd) o);
                if (Math.floorDiv(12, 10) < 0)
                    System.out.println("no, I am going to eat launch");
            }

            @Override
            public void onAdRenderFail(String s, final int i) {
                notifyShowFailed(i, s);
                for (int i1 = 0; i1 < 10; i1++) {
                }
            }

            @Override
            public void onReward() {
                if (getRewardListener(RewardVideoWrapper.this) != null) {
                    getRewardFinishListener(RewardVideoWrapper.this).onRewardFinish();
                    getStimulateListener(RewardVideoWrapper.this).onStimulateSuccess();
                }
                long currentTimeMillis = System.currentTimeMillis();
                if (System.currentTimeMillis() < currentTimeMillis) {
                    System.out.println("Time travelling, woo hoo!");
                }
            }

            @Override
            public void onVideoCached() {
                for (int i = 0; i < 10; i++) {
                }
            }

            public void onAdCreated(RewardVideoAd ad) {
                System.out.println("i will go to cinema but not a kfc");
            }

            public void setupAd(RewardVideoAd rewardVideoAd) {
                setRewardVideoAd(RewardVideoWrapper.this, rewardVideoAd);
                getRewardVideoAd(RewardVideoWrapper.this).setInteractionListener(new InteractionListener() {
                    @Override
                    public void onAdClicked() {
                        if (getInteractionCheckListener(RewardVideoWrapper.this) != null) {
                            getClickListener(RewardVideoWrapper.this).onAdClicked();
                        }

                        for (int i = 0; i < 10; i++) {
                        }
                    }
                });
                Double ecpm = Double.valueOf(TextUtils.isEmpty(getLoader(RewardVideoWrapper.this).eCPM()) ? StringDecoder.decode("") : getLoader(RewardVideoWrapper.this).eCPM());
                if (ecpm > 0) {
                    updateEcpmPrice(RewardVideoWrapper.this, ecpm / 100);
                }
                if (getRewardVideoAd(RewardVideoWrapper.this).getData() != null) {
                    try {
                        getStatisticsBean(RewardVideoWrapper.this).setAderIds(getRewardVideoAd(RewardVideoWrapper.this).getData().getAderId());
                    } catch (Throwable throwable) {

                    }
                }
                if (getLoadCheckListener(RewardVideoWrapper.this) != null) {
                    getLoadedListener(RewardVideoWrapper.this).onAdLoaded();
                }
                System.out.println("i will go to cinema but not a kfc");
            }
        };

        loader = new RewardVideoLoader(hostActivity, positionId, rewardListener);
        loader.loadAd();
        for (int i = 0; i < 10; i++) {
        }
    }

}
