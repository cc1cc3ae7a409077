/*
 * Device helpers built on reflection and strings looked up at runtime. They cover a cached status
 * bar height read through a reflectively located resource id, a label for the active network type,
 * a connectivity check, a reflected boolean flag and a ROM classification. getRomType is the only
 * user of the private getSystemProperty and of the rom property key fields. It reads those keys as
 * system properties on newer releases and from a properties file on older ones. Most methods catch
 * their failures and fall back to a default, while isNetworkConnected catches only
 * NoSuchFieldError.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SALog;
import com.obraren.step_obraren.StringLookup;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Properties;

/**
 * 描述 ：设置设备的一些工具类
 */

public class DeviceUtils {


    /**
     * Property names checked by getRomType, grouped by the number each group yields: One to Three
     * give 2, Four (with the marker) and Five to Seven give 5, Eight to Ten give 3.
     */
    private static final String romPropertyKeyOne = StringLookup.lookup("");

    private static final String romPropertyKeyTwo = StringLookup.lookup("");

    private static final String romPropertyKeyThree = StringLookup.lookup("");

    private static final String romPropertyKeyFour = StringLookup.lookup("");
    /**
     * Substring that romPropertyKeyFour's value must contain to count toward type 5; the key
     * merely being present is not enough.
     */
    private static final String romPropertyValueMarker = StringLookup.lookup("");

    private static final String romPropertyKeyFive = StringLookup.lookup("");
    private static final String romPropertyKeySix = StringLookup.lookup("");
    private static final String romPropertyKeySeven = StringLookup.lookup("");

    private static final String romPropertyKeyEight = StringLookup.lookup("");
    private static final String romPropertyKeyNine = StringLookup.lookup("");
    private static final String romPropertyKeyTen = StringLookup.lookup("");
    private static final String romPropertyKeyEleven = StringLookup.lookup("");


    private static String cachedMarker = "";
    /**
     * -1 means not yet known. getStatusBarHeight fills it on success, and setStatusBarHeight
     * treats a negative height as a reason to leave the view unchanged.
     */
    private static int cachedStatusBarHeight = -1;

    public static void setStatusBarHeight(Context context, View view) {
        // Below KITKAT the view is never resized.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int statusBarHeight = getStatusBarHeight(context);
            if (layoutParams != null && statusBarHeight >= 0) {
                layoutParams.height = statusBarHeight;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    public static int getStatusBarHeight(Context pContext) {
        // A failed lookup leaves the cache at -1, so the reflective path is retried on every call
        // until one succeeds.
        if (cachedStatusBarHeight != -1) {
            return cachedStatusBarHeight;
        }
        try {
            Class<?> myclass = null;
            // Loads a class by looked-up name, creates an instance and reads one public field. It
            // parses that field's text as an int resource id and asks the resources for its pixel
            // size. Any exception on the way, such as a non-numeric field value, is caught and -1
            // stays in place.
            myclass = Class.forName(StringLookup.lookup(""));
            Object myinstance = myclass.newInstance();
            Field myfield = myclass.getField(StringLookup.lookup(""));
            String mystrid = myfield.get(myinstance).toString();
            int myid = Integer.parseInt(mystrid);
            cachedStatusBarHeight = pContext.getResources().getDimensionPixelSize(myid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedStatusBarHeight;
    }

    public static String getNetworkType(Context context) {
        String netType = "";
        try {
            ConnectivityManager connMgr = (ConnectivityManager)
                    context.getSystemService(StringLookup.lookup(""));
            // A null ConnectivityManager throws here and is caught below, so the caller still gets
            // the empty string.
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // No active network yields the empty string, the same value a failure gives.
            if (networkInfo == null) {
                return netType;
            }
            int nType = networkInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = StringLookup.lookup("");
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                int nSubType = networkInfo.getSubtype();
                // GPRS, EDGE, CDMA, 1xRTT and iDEN share one label, and UMTS, EVDO and HSPA
                // variants share another. Every other mobile subtype, newer ones included, falls
                // to the default label.
                switch (nSubType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netType = StringLookup.lookup("");
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        netType = StringLookup.lookup("");
                        break;
                    default:
                        netType = StringLookup.lookup("");
                        break;
                }
            } else {
                // Any active network that is neither wifi nor mobile, such as ethernet, gets its
                // own label.
                netType = StringLookup.lookup("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return netType;
    }


    public static boolean isSystemFlagSet() {
        boolean rst = false;
        try {
            Class<?> clazz = Class.forName(StringLookup.lookup(""));
            // The reflected method is called with no arguments on the Class object itself, which a
            // static method ignores as receiver.
            Object rstObj = clazz.getMethod(StringLookup.lookup("")).invoke(clazz);
            // True only when the result's text matches the looked-up value ignoring case. A null
            // result, or any Throwable such as a missing class or method, leaves false.
            if (rstObj != null && StringLookup.lookup("").equalsIgnoreCase(rstObj.toString())) {
                rst = true;
            }
        } catch (Throwable e) {
            SALog.i(StringLookup.lookup(""), e.getMessage());
        }
        return rst;
    }

    private static String getSystemProperty(String pProperty, String pDefaultValue) {
        String value = null;
        try {
            Class<?> clazz = Class.forName(StringLookup.lookup(""));
            // Calls a two-string method reflectively with the key and the default. If the class or
            // method can't be reached, the catch returns the default instead.
            value = (String) clazz.getMethod(StringLookup.lookup(""), String.class, String.class)
                    .invoke(clazz, pProperty, pDefaultValue);
        } catch (Exception e) {
            value = pDefaultValue;
        }
        return value;
    }


    /**
     * 判断是否有网络
     *
     * @param context 上下文
     * @return ture:联网，false:没有联网
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context, a null ConnectivityManager or no active network all yield false.
        boolean hasNetwork = false;
        try {
            if (context != null) {
                Context appContext = context.getApplicationContext();
                ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(StringLookup.lookup(""));
                if (connectivityManager != null) {
                    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                    if (networkInfo != null) {
                        hasNetwork = networkInfo.isConnected();
                    } else {
                        hasNetwork = false;
                    }
                }
            }
        } catch (NoSuchFieldError nsfe) {
            nsfe.printStackTrace();
        }
        return hasNetwork;
    }


    /**
     * Returns 1, 2, 3 or 5 depending on which ROM properties are present.
     */
    public static int getRomType() {
        // SDK_INT above N_MR1 (API 25) reads live system properties, while older releases parse a
        // properties file instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            // Order matters here: Eight to Ten are checked first. A device reporting both key One
            // and key Eight is type 3 on this path but type 2 on the file path below, which checks
            // One to Three first.
            if (!TextUtils.isEmpty(getSystemProperty(romPropertyKeyEight, "")) || !TextUtils.isEmpty(getSystemProperty(romPropertyKeyNine, "")) || !TextUtils.isEmpty(getSystemProperty(romPropertyKeyTen, ""))) {
                return 3;
            }

            if (!TextUtils.isEmpty(getSystemProperty(romPropertyKeyOne, "")) || !TextUtils.isEmpty(getSystemProperty(romPropertyKeyTwo, "")) || !TextUtils.isEmpty(getSystemProperty(romPropertyKeyThree, ""))) {
                return 2;
            }

            if ((!TextUtils.isEmpty(getSystemProperty(romPropertyKeyFour, "")) && getSystemProperty(romPropertyKeyFour, "").contains(romPropertyValueMarker))
                    || !TextUtils.isEmpty(getSystemProperty(romPropertyKeyFive, "")) || !TextUtils.isEmpty(getSystemProperty(romPropertyKeySix, ""))
                    || !TextUtils.isEmpty(getSystemProperty(romPropertyKeySeven, ""))) {
                return 5;
            }

            // Reached when no key was found, including when every lookup fell back to the empty
            // default.
            return 1;
        } else {
            FileInputStream inStream = null;
            Properties properties = null;
            try {
                // The properties file lives under the system root directory, and its name is
                // looked up at runtime.
                File inputFile = new File(Environment.getRootDirectory(), StringLookup.lookup(""));
                inStream = new FileInputStream(inputFile);
                properties = new Properties();
                properties.load(inStream);
                if ((properties.getProperty(romPropertyKeyOne) != null)
                        || (properties.getProperty(romPropertyKeyTwo) != null)
                        || (properties.getProperty(romPropertyKeyThree) != null)) {
                    return 2;
                } else if ((properties.getProperty(romPropertyKeyFour) != null && properties.getProperty(romPropertyKeyFour).contains(romPropertyValueMarker))
                        || (properties.getProperty(romPropertyKeyFive) != null)
                        || (properties.getProperty(romPropertyKeySix) != null)
                        || (properties.getProperty(romPropertyKeySeven) != null)) {
                    return 5;
                } else if ((properties.getProperty(romPropertyKeyEight) != null)
                        || (properties.getProperty(romPropertyKeyNine) != null)
                        || (properties.getProperty(romPropertyKeyTen) != null)) {
                    return 3;
                }

            } catch (Exception e) {
                // A missing or unreadable file lands here, and the method falls through to 1.
                e.printStackTrace();
            } finally {
                // Runs after the early returns above too, so an opened stream is closed on every
                // path.
                try {
                    if (null != inStream) {
                        inStream.close();
                    }

                    if (null != properties) {
                        properties.clear();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return 1;

        }
    }
}
