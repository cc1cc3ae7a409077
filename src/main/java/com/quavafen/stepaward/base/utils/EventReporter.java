/*
 * Sends one analytics event with two string properties through SensorsDataHelper.
 */
package com.quavafen.stepaward.base.utils;

import com.xm.ark.sensorsdata.SensorsDataHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {

    /**
     * 上报事件 event，带两个属性 key1=value1、key2=value2
     */
    public static void report(String event, String key1, String value1, String key2, String value2) {
        JSONObject properties = new JSONObject();
        try {
            // When key1 equals key2, the second put replaces the first, so the event carries one
            // property.
            properties.put(key1, value1);
            properties.put(key2, value2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataHelper.getInstance().track(event, properties);
    }
}
