/*
 * A singleton that turns a double eCPM into a BigDecimal and hands it to the callback at once, on
 * the caller's thread.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * 把加载器的 eCPM 换算成 BigDecimal
 */
public class EcpmAssistant {

    private static final EcpmAssistant INSTANCE = new EcpmAssistant();

    public static EcpmAssistant getInstance() {
        return INSTANCE;
    }

    public void calculateEcpm(double ecpm, EcpmCallback callback) {
        // valueOf uses the double's shortest decimal form, so 1.1 stays 1.1; NaN or an infinite
        // value throws before the callback runs.
        callback.onEcpm(BigDecimal.valueOf(ecpm));
    }

    public interface EcpmCallback {
        void onEcpm(BigDecimal ecpmValue);
    }
}
