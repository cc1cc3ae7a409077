/*
 * Runnable that sends one analytics event through SensorsDataHelper with a timestamp and a count,
 * and skips the event when the timestamp is negative.
 */
package unnamed;

import com.xm.ark.sensorsdata.SensorsDataHelper;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsReporter implements Runnable {

    private final long timestamp;

    private final int count;

    public SensorsReporter(long timestamp, int count) {
        this.timestamp = timestamp;
        this.count = count;
    }

    private void reportEvent() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Both values go into the JSON properties. A JSONException is printed rather than
            // thrown, so run does not fail because of it.
            jsonObject.put(StringDecoder.decode(""), this.timestamp);
            jsonObject.put(StringDecoder.decode(""), this.count);
            String tag = StringDecoder.decode("");
            StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(""));
            stringBuilder.append(this.timestamp).append(StringDecoder.decode("")).append(this.count);

            SensorsDataHelper.getInstance().track(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        // A zero timestamp still reports; only negative values are skipped.
        if (timestamp >= 0) {
            reportEvent();
        }
    }
}
