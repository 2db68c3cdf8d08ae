/*
 * Bootstraps the ad SDK and hands out ad objects. startWithAppId first restores a cached config
 * from the "turbo_init" preferences into Global and DeviceUtils, then starts an async fetch whose
 * success path (saveData) overwrites both the preferences and those globals. It also fills the
 * PhoneInfo singleton with device and app details and posts them through trans(). The create*Ad
 * factories read Global.placement, a JSON object mapping caller code ids to network ids, so ids
 * only resolve once a cached or fetched config exists; until then each factory falls back to its
 * default id.
 */
package com.evlavio.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.evlavio.main.tn.MKBannerView;
import com.evlavio.main.tn.MKInterstitialAd;
import com.evlavio.main.tn.MKNative;
import com.evlavio.main.tn.MKRewardAd;
import com.evlavio.main.tn.MKSplashAd;
import com.evlavio.main.tn.NativeAdListener;
import com.evlavio.main.tn.SplashAdListener;
import com.evlavio.main.tn.SplashInterstitialParams;
import com.evlavio.main.tn.TruboAdManagerHolder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TurboAd {
    /**
     * Cached values are restored before the fetch so ads can be created right away on later
     * launches; on a first launch all four fields are null.
     */
    public static void startWithAppId(final Context context, final String aid) {
        CacheUtil.init(context);
        final SharedPreferences preferences = context.getSharedPreferences("turbo_init", Context.MODE_PRIVATE);
        Global.aid = aid;
        Global.appid = preferences.getString(DeviceUtils.turboAppid, null);
        Global.appKey = preferences.getString(DeviceUtils.turboAppKey, null);
        Global.placement = preferences.getString(DeviceUtils.turboPlacement, null);
        DeviceUtils.domain = preferences.getString(DeviceUtils.turboRd, null);
        // The manager is only initialised here when a cached id exists; otherwise initialisation
        // waits for saveData after a successful fetch.
        if (Global.appid != null) {
            TruboAdManagerHolder.init(context, Global.appid);
        }

        RequestUtils requestUtils = new RequestUtils();
        // The request URL is the init-params base with the aid appended directly.
        String requesturl = DeviceUtils.getInitSdkParams()+aid;


        // The callback runs asynchronously. A parse or save failure only logs "initError", so the
        // previously cached values stay in effect.
        requestUtils.fetchDataAsync(requesturl, new RequestUtils.MySDKCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    TurboLog.i("initSuccess" + result);
                    saveData(result, preferences, context);
                } catch (Exception e) {
                    TurboLog.e("initError");
                }
            }

            @Override
            public void onFailure(Exception e) {
                TurboLog.e("initError");
            }
        });
        // PhoneInfo is filled after the fetch is started but before the post on the last line,
        // because trans() reads these values.
        PhoneInfo.getInstance().setDeviceBrand(SystemManager.getDeviceBrand());
        PhoneInfo.getInstance().setDeviceCpu(SystemManager.getDeviceCpuAbi());
        PhoneInfo.getInstance().setDeviceId(DeviceUtils.getDeviceID(context));
        PhoneInfo.getInstance().setSystemLanguage(SystemManager.getSystemLanguage());
        PhoneInfo.getInstance().setSystemModel(SystemManager.getSystemModel());
        PhoneInfo.getInstance().setSystemVersion(SystemManager.getSystemVersion());
        PhoneInfo.getInstance().setAppid(aid);
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // If the package lookup throws NameNotFoundException, the app name, package and
            // version fields stay unset and trans() sends whatever PhoneInfo already holds.
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
            CharSequence name = pm.getApplicationLabel(ai);
            PhoneInfo.getInstance().setAppName(name.toString());
            PhoneInfo.getInstance().setAppPackage(packageInfo.packageName);
            PhoneInfo.getInstance().setAppVersionCode(packageInfo.versionCode + "");
            PhoneInfo.getInstance().setAppVersionName(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Lifecycle hooks, and with them the splash interstitial trigger, are only registered when
        // an Application context is passed; an Activity context skips them.
        if (context instanceof Application) {
            Application application = (Application) context;
            applicationCallback(application);
        }
        BaseFunction.post(DeviceUtils.getInitSdkRequest(), trans());
    }

    /**
     * Copies twelve PhoneInfo values into a fresh map under fixed keys. sdkVersion is read here
     * but is not set anywhere in this file.
     */
    public static Map<String, Object> trans() {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceBrand", PhoneInfo.getInstance().getDeviceBrand());
        params.put("systemModel", PhoneInfo.getInstance().getSystemModel());
        params.put("systemLanguage", PhoneInfo.getInstance().getSystemLanguage());
        params.put("systemVersion", PhoneInfo.getInstance().getSystemVersion());
        params.put("deviceCpu", PhoneInfo.getInstance().getDeviceCpu());
        params.put("sdkVersion", PhoneInfo.getInstance().getSdkVersion());
        params.put("appVersionCode", PhoneInfo.getInstance().getAppVersionCode());
        params.put("appVersionName", PhoneInfo.getInstance().getAppVersionName());
        params.put("appName", PhoneInfo.getInstance().getAppName());
        params.put("appPackage", PhoneInfo.getInstance().getAppPackage());
        params.put("deviceId", PhoneInfo.getInstance().getDeviceId());
        params.put("appid", PhoneInfo.getInstance().getAppid());
        return params;
    }

    /**
     * The response must carry string keys "aid", "rd" and "key" and an object "data". Every lookup
     * happens before Global is assigned and before commit. A missing key therefore throws
     * JSONException with neither the preferences nor the globals changed.
     */
    public static void saveData(String result, SharedPreferences preferences, Context context) throws JSONException {
        JSONObject json_test = new JSONObject(result);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(DeviceUtils.turboAppid, json_test.getString("aid"));
        editor.putString(DeviceUtils.turboRd, json_test.getString("rd"));
        editor.putString(DeviceUtils.turboAppKey, json_test.getString("key"));
        // The placement map is stored as JSON text, and each create*Ad call parses it again.
        editor.putString(DeviceUtils.turboPlacement, json_test.getJSONObject("data").toString());
        Global.appid = json_test.getString("aid");
        Global.appKey = json_test.getString("key");
        Global.placement = json_test.getJSONObject("data").toString();
        DeviceUtils.domain = json_test.getString("rd");
        // The manager is initialised with the new id before commit writes the preferences
        // synchronously.
        TruboAdManagerHolder.init(context, Global.appid);
        editor.commit();
    }

    /**
     * 创建一个开屏广告
     */
    public static MKSplashAd createSplashAd(Activity activity, String codeId, SplashAdListener splashAdListener) {
        // The activity and the code id are recorded even if the lookup below fails.
        Global.splashInterstitialActivity = activity;
        String ks = "SPLASH_CODE_ID_PLACEHOLDER";
        try {
            Global.splashPlacementId = codeId;
            if (Global.placement != null){
                JSONObject data = new JSONObject(Global.placement);
                // getString throws when codeId is absent and ks keeps the default. For example,
                // with placement {"home":"123"}, codeId "home" gives "123", while "other" keeps
                // the default.
                ks = data.getString(codeId);
            }
        } catch (JSONException e) {
        }
        return new MKSplashAd(activity, ks, splashAdListener);
    }

    /**
     * 创建插屏广告
     */
    public static MKInterstitialAd createInterstitialAd(Activity activity, String codeId) {
        // Same lookup as the splash ad, but the fallback is an empty string and the exception is
        // printed.
        String ks = "";
        try {
            Global.interstitialPlacementId = codeId;
            if (Global.placement != null){
                JSONObject data = new JSONObject(Global.placement);
                ks = data.getString(codeId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new MKInterstitialAd(activity, ks);
    }

    public static MKNative createNativeAd(Activity activity, String codeId, NativeAdListener listener) {
        String ks = "";
        try {
            Global.nativePlacementId = codeId;
            if (Global.placement != null){
                JSONObject data = new JSONObject(Global.placement);
                ks = data.getString(codeId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new MKNative(activity, ks, listener);
    }

    /**
     * Width and height go to the banner view unchanged.
     */
    public static MKBannerView createBannerAd(Activity activity, String codeId, int width, int height) {
        String ks = "";
        try {
            Global.bannerPlacementId = codeId;
            if (Global.placement != null){
                JSONObject data = new JSONObject(Global.placement);
                ks = data.getString(codeId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new MKBannerView(activity, ks, width, height);
    }

    public static MKRewardAd createRewardAd(Activity activity, String codeid, String userID, String customData) {
        Global.rewardInterstitialActivity = activity;
        // Falls back to a fixed default id when placement is missing or has no entry for codeid.
        String os = "REWARD_CODE_ID_PLACEHOLDER";
        try {
            Global.rewardPlacementId = codeid;
            if (Global.placement != null){
                JSONObject data = new JSONObject(Global.placement);
                os = data.getString(codeid);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // userID and customData are passed to the constructor, also set on the fields, and cached
        // under "userId" and "userData".
        MKRewardAd mkRewardAd = new MKRewardAd(activity, os, userID, customData);
        mkRewardAd.userId = userID;
        CacheUtil.putString("userId", userID);
        CacheUtil.putString("userData", customData);
        mkRewardAd.customData = customData;
        return mkRewardAd;
    }

    /**
     * Only onActivityStarted does anything; the other callbacks are empty.
     */
    private static void applicationCallback(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // A match requires that the started activity's local class name contains
                // SplashInterstitialParams.activityName. splashMark is cleared before loadIn, so
                // one set of the flag triggers one load, and later starts skip until the flag is
                // set again.
                if (activity.getLocalClassName().contains(SplashInterstitialParams.activityName)) {
                    if (SplashInterstitialParams.splashMark) {
                        SplashInterstitialParams.splashMark = false;
                        SplashInterstitialParams.loadIn(activity);
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
