/*
 * Initializes the WindMill SDK as a custom network inside the mediation framework. When isInit
 * reports false, it starts a new thread that turns on SDK debug output, starts the remote
 * parameter fetch through Utils.initWithId, and starts the SDK with the configured app id.
 * Initialization is reported back to the mediation layer only from the SDK's success callback,
 * through callInitSuccess.
 */
package com.evlavio.main.tb.adapter;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.evlavio.main.tb.Utils;
import com.windmill.sdk.WindMillAd;

import java.util.Map;

public class TurboCustomInit extends MediationCustomInitLoader {


    public static String TAG = "tb custom adapter";

    @Override
    public void initializeADN(final Context context, final MediationCustomInitConfig customInitConfig, Map<String, Object> serviceConfig) {
        try {
            // When isInit reports true, nothing is started.
            if (!isInit()) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            WindMillAd.sharedAds().setDebugEnable(true);
                            Utils.initWithId(customInitConfig.getAppId());
                            WindMillAd.sharedAds().startWithAppId(context, customInitConfig.getAppId(), new WindMillAd.WindMillAdInitListener() {
                                @Override
                                public void onInitSuccess() {
                                    Log.e(TAG, "initializeADN success");
                                    callInitSuccess();
                                }

                                @Override
                                public void onInitFailed(int code, String message) {
                                    // A failure is only logged. callInitSuccess is never reached,
                                    // so this path gives the mediation layer no init result.
                                    Log.e(TAG, "initializeADN failed " + message);
                                }
                            });
                        } catch (Throwable e) {

                        }
                    }
                });
                thread.start();

            }
        } catch (Exception e) {
        }
    }

    @Override
    public String getNetworkSdkVersion() {
        return WindMillAd.getVersion();
    }
}
