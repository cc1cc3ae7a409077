/*
 * Thin static wrappers that read and write long values in SPUtils' default preferences.
 */
package com.obraren.tool.utils;

import com.blankj.utilcode.util.SPUtils;

public class PrefsUtils {

    public static long getLong(String key) {
        return SPUtils.getInstance().getLong(key);
    }

    public static void putLong(String key, long value) {
        SPUtils.getInstance().put(key, value);
    }
}
