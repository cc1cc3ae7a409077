/*
 * The contract for reporting an ad loader's eCPM, with a priority, a prepare step and string
 * results through Listener.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * 上报广告加载器的 eCPM
 */
public interface EcpmReporter {

    void reportEcpm(AdLoader adLoader, Listener listener);

    int getPriority();

    void onPrepare(Listener listener);

    interface Listener {
        void onResult(String result);
    }
}
