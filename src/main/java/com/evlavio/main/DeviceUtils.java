/*
 * Builds every URL the ad SDK requests. The start-up builders always use host(), while the report
 * and interstitial builders go through report(). Builders ending in a query name such as pid= or
 * aid= expect the caller to append the value. The string constants are SharedPreferences keys
 * shared across the SDK's classes.
 */
package com.evlavio.main;

import android.content.Context;
import android.provider.Settings;

/**
 * Preference keys and the ad service's addresses. Start-up requests go to the host set by the
 * "turbo.host" system property; reports go to the domain the service returned ("rd"), once known.
 */
public class DeviceUtils {
    public static final String turboSp = "turbo_sp";
    public static final String turboAppid = "turbo_appid";
    public static final String turboAppKey = "turbo_app_key";
    public static final String turboPlacement = "turbo_placement";
    public static final String turboRd = "turbo_rd";
    public static final String turboTurn = "turbo_turn";
    public static final String windmillCpCount = "cp_count";
    public static final String windmillCpGap = "cp_gap";
    public static final String windmillCpExpire = "cp_expire";
    /**
     * While null or empty, report() falls back to host().
     */
    public static String domain;

    private static String host() {
        // Read on every call, so a property set at run time applies to the next URL built. When
        // unset, the built-in default is used.
        return System.getProperty("turbo.host", "https://turbo.example");
    }

    private static String report(String path) {
        // Plain concatenation: domain D and "/report/error" give D + "/report/error". A trailing
        // slash in D would give a double slash.
        return (domain == null || domain.isEmpty() ? host() : domain) + path;
    }

    public static String getDeviceID(Context context) {
        // Can return null, and on Android 8 and later the value differs per app signing key.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getInitSdkParams() {
        // Ends in aid=, so the caller appends the app id.
        return host() + "/sdk/init?aid=";
    }

    public static String getInitSdkRequest() {
        return host() + "/sdk/device";
    }

    public static String getSdkParams(String appId) {
        // Unlike the init URL, this one appends appId itself.
        return host() + "/sdk/turn?aid=" + appId;
    }

    public static String getSplashRequest() {
        return report("/report/splash/request");
    }

    public static String getSplashShow() {
        return report("/report/splash/show");
    }

    public static String getSplashInterstitial() {
        // Ends in pid=, so the caller appends the placement id.
        return report("/splash/interstitial?pid=");
    }

    public static String getRewardRequest() {
        return report("/report/reward/request");
    }

    public static String getRewardShow() {
        return report("/report/reward/show");
    }

    public static String getRewardInterstitial() {
        return report("/reward/interstitial?pid=");
    }

    public static String sendRewardV2() {
        return report("/report/reward/v2?pid=");
    }

    public static String getCpRequest() {
        return report("/report/cp/request");
    }

    public static String getCpShow() {
        return report("/report/cp/show");
    }

    public static String getCpGap() {
        return report("/cp/gap?aid=");
    }

    public static String getBannerRequest() {
        return report("/report/banner/request");
    }

    public static String getBannerShow() {
        return report("/report/banner/show");
    }

    public static String getNativeRequest() {
        return report("/report/native/request");
    }

    public static String getNativeShow() {
        return report("/report/native/show");
    }

    public static String getCollectError() {
        return report("/report/error");
    }
}
