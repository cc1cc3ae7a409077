/*
 * Reports an ad loader's eCPM to a listener. Only loaders whose position type is 4 or 6 are passed
 * to EcpmAssistant. The BigDecimal its callback yields is handed to the listener as a string.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;

public class AdEcpmHandler implements EcpmReporter {

    private static final String tag = StringDecoder.decode("");

    @Override
    public void reportEcpm(final AdLoader adLoader, final EcpmReporter.Listener listener) {
        // A null loader is ignored, and the listener gets no result.
        if (adLoader == null) {
            return;
        }
        final int positionType = adLoader.getPositionType();
        if (positionType == 6
                || positionType == 4) {
            // The listener runs only inside this callback, so it fires only if and when
            // EcpmAssistant calls onEcpm. Other position types never reach the listener from here.
            EcpmAssistant.getInstance().calculateEcpm(adLoader.getEcpm(), new EcpmAssistant.EcpmCallback() {
                @Override
                public void onEcpm(BigDecimal ecpmValue) {
                    final String adId = adLoader.getPositionId();
                    String adIdLog = StringDecoder.decode("") + adId;
                    String ecpm = StringDecoder.decode("") + ecpmValue.toString();
                    // 上报结果
                    listener.onResult(ecpmValue.toString());
                }
            });
        }
    }

    @Override
    public int getPriority() {
        return 7;
    }

    @Override
    public void onPrepare(EcpmReporter.Listener listener) {
    }

}
