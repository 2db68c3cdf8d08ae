/*
 * Starts the ad SDK for the mediation framework. initializeADN does nothing when the base class
 * already reports init. Otherwise it initializes and starts ATSDK on a new thread, then reports
 * success. TAG is the log tag used by every loader in this package.
 */
package com.evlavio.main.tk.adapter;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

public class TurboCustomInit extends MediationCustomInitLoader {

    public static String TAG = "tk custom adapter";

    @Override
    public void initializeADN(final Context context, final MediationCustomInitConfig customInitConfig, Map<String, Object> map) {

        try {
            if (!isInit()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // The app id goes through Utils.prepareAndEncodeId and is paired with
                            // Utils.appKey. Any Throwable here is swallowed, so a failed init
                            // sends no callback at all.
                            ATSDK.init(context, Utils.prepareAndEncodeId(context, customInitConfig.getAppId()), Utils.appKey);
                            ATSDK.start();
                            Log.e(TAG,"initializeADN success");
                            // Notification of initialization success
                            callInitSuccess();
                        } catch (Throwable e) {
                        }
                    }
                }).start();
            }
        } catch (Throwable e) {
        }
    }

    // Init sdk call method
    public static void initTurboSdk(Context context, String str) {
        // A static entry point that simply delegates to Utils.initSdk; initializeADN does not use
        // it.
        Utils.initSdk(context, str);
    }

    @Override
    public String getNetworkSdkVersion() {
        // A fixed version string reported to the framework, independent of the SDK actually
        // linked.
        return "5.7.0";
    }
}
