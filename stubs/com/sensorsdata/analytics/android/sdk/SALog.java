package com.sensorsdata.analytics.android.sdk;

import android.util.Log;

/**
 * Stand-in for the Sensors Analytics SDK's logger, which is not served: logs through android.util.Log.
 */
public final class SALog {

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
