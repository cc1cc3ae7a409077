/*
 * Contract for reporting ad statistics: plain ad events, errors with a type and message, and
 * events whose int result is left to the implementation.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;

public interface StatsCallback {

    String tag = StringDecoder.decode("");

    int sendEvent(String logName, String adUnitId, String adSource
            , boolean needRepeatError, boolean isRealError);

    void reportError(String adUnitId, String adSource, String message,
                     int errorType, String errorMessage);

    void onAdEvent(String adUnitId, String adSource, String logName);

}
