/*
 * Base for ad loaders that need an Activity. The constructor keeps the context only when it is an
 * Activity, and canLoad reports a load failure and returns false when none was given.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 美数广告加载器的基类
 */
public abstract class BaseMeishuLoader extends AdLoader {

    /**
     * 创建加载器时传入的 Activity，美数 SDK 在其上加载广告
     */
    protected final Activity hostActivity;

    /**
     * 平台最近一次的错误
     */
    protected int errorCode;

    /**
     * Neither errorCode nor this message is assigned in this class; it is the text that goes with
     * errorCode.
     */
    protected String errorMessage;

    public BaseMeishuLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem
            positionConfigItem, IAdListener listener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, listener, adWorkerParams, positionId);
        // A non-Activity context, such as the Application, leaves this null, which makes every
        // later canLoad call fail.
        hostActivity = context instanceof Activity ? (Activity) context : null;
    }

    /**
     * 没有 Activity 时不能加载，上报加载失败
     */
    protected boolean canLoad() {
        if (hostActivity == null) {
            // The failure is reported with code -1 and a fixed message before false is returned.
            loadFailStat(-1, "no host activity");
            return false;
        }
        return true;
    }
}
