package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;

public class AdEcpmHandler implements EcpmReporter {

    private static final String tag = StringDecoder.decode("");

    @Override
    public void reportEcpm(final AdLoader adLoader, final EcpmReporter.Listener listener) {
        if (adLoader == null) {
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        final int positionType = adLoader.getPositionType();
        if (positionType == 6
                || positionType == 4) {
            EcpmAssistant.getInstance().calculateEcpm(adLoader.getEcpm(), new EcpmAssistant.EcpmCallback() {
                @Override
                public void onEcpm(BigDecimal ecpmValue) {
                    final String adId = adLoader.getPositionId();
                    String adIdLog = StringDecoder.decode("") + adId;
                    String ecpm = StringDecoder.decode("") + ecpmValue.toString();
                    // 上报结果
                    listener.onResult(ecpmValue.toString());
                    for (int i = 0; i < 10; i++) {
                    }
                }
            });
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public int getPriority() {
        System.out.println("i will go to cinema but not a kfc");
        return 7;
    }

    @Override
    public void onPrepare(EcpmReporter.Listener listener) {
        if (3.0 > Math.random()) {
            System.out.println("code to eat roast chicken");
        }
    }

}
