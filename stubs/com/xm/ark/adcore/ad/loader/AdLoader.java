package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;

/**
 * Stand-in for the ad framework (com.xm.ark.adcore), which is not served: the base of one ad
 * source's loader. The framework calls {@link #load()} and {@link #show(Activity)}; this stand-in
 * has one source per position, so {@link #loadNext()} tells the listener that the load failed.
 */
public abstract class AdLoader {

    protected final Context context;

    protected IAdListener adListener;

    protected StatisticsAdBean mStatisticsAdBean = new StatisticsAdBean();

    protected String positionId;

    private final PositionConfigBean.PositionConfigItem positionConfigItem;

    private double ecpm;

    public AdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                    IAdListener listener, AdWorkerParams params, String positionId) {
        this.context = context;
        this.positionConfigItem = positionConfigItem;
        this.adListener = listener;
        this.positionId = positionId;
    }

    public void load() {
        loadAfterInit();
    }

    public void show(Activity activity) {
        doShow(activity);
    }

    public int getPositionType() {
        return positionConfigItem.getPositionType();
    }

    public String getPositionId() {
        return positionConfigItem.getPositionId();
    }

    public double getEcpm() {
        return ecpm;
    }

    protected void setCurADSourceEcpmPrice(Double price) {
        ecpm = price;
    }

    protected void loadNext() {
        if (adListener != null) {
            adListener.onAdFailed("no ad source left for " + getPositionId());
        }
    }

    protected void loadFailStat(int code, String message) {
        Log.w("AdLoader", "load failed " + positionId + ": " + code + " " + message);
    }

    protected void notifyShowFailed(int code, String message) {
        if (adListener != null) {
            adListener.onAdShowFailed(code, message);
        }
    }

    public void destroy() {
        adListener = null;
    }

    protected abstract void loadAfterInit();

    protected abstract void doShow(Activity activity);

    public abstract AdSourceType getAdSourceType();
}
