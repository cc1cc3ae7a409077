package com.xm.ark.sensorsdata;

import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the ad framework's analytics, which is not served: logs each tracked event with its
 * properties.
 */
public final class SensorsDataHelper {

    private static final SensorsDataHelper INSTANCE = new SensorsDataHelper();

    public static SensorsDataHelper getInstance() {
        return INSTANCE;
    }

    public void track(String event, JSONObject properties) {
        Log.i("SensorsDataHelper", "track " + event + " " + properties);
    }
}
