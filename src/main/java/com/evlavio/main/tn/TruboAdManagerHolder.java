/*
 * Initialises the ad SDK once per process, using the given app id, the app name resource, and
 * mediation and debug mode both enabled, then starts the SDK and logs whether that succeeded. A
 * static flag makes later init calls do nothing and makes start do nothing until init has run.
 */
package com.evlavio.main.tn;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.evlavio.main.R;

public class TruboAdManagerHolder {

    private static final String TAG = "turbo";
    /**
     * Set to true right after TTAdSdk.init, and before start is called.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context, String optString) {
        doInit(context, optString);
    }

    // 初始化穿山甲广告sdk，仅执行一次
    private static void doInit(Context context, String optString) {
        // Calls after the first are ignored, even if they pass a different app id.
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context, optString));
            sInit = true;
            start(context);
        }
    }

    public static void start(Context context) {
        // Calling start before init returns without doing anything.
        if (!sInit) {
            return;
        }
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success( ) {
                Log.i("turbo", "success: " + TTAdSdk.isSdkReady());
            }

            @Override
            public void fail(int i, String s) {
                Log.i("turbo", "fail:  code = " + i + " msg = " + s);
            }
        });
    }

    private static TTAdConfig buildConfig(Context context, String optString) {
        // optString is used as the app id.
        return new TTAdConfig.Builder()
                .appId(optString)
                .appName(context.getString(R.string.app_name))
                .debug(true)
                .useMediation(true)
                .build();
    }

}
