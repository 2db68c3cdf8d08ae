/*
 * Static readers of Build and Locale values for the init report.
 */
package com.evlavio.main;

import android.os.Build;

import java.util.Locale;

/** Device facts for the init report. */
public class SystemManager {
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceCpuAbi() {
        // The first ABI is the device's preferred one; an empty array gives "".
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static String getSystemLanguage() {
        // Language only, such as "zh", with no region.
        return Locale.getDefault().getLanguage();
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
