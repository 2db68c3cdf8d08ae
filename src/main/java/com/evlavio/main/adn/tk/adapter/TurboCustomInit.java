/*
 * A custom init loader for the mediation layer. initializeADN starts the ATSDK on a new thread
 * only when isInit() is false and reports success afterwards. initTurboSdk forwards to Utils.init.
 */
package com.evlavio.main.adn.tk.adapter;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATSDK;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;

import java.util.Map;

public class TurboCustomInit extends MediationCustomInitLoader {
    public static String TAG = "tk custom adapter";

    @Override
    public void initializeADN(final Context context, final MediationCustomInitConfig customInitConfig, Map<String, Object> mapExt) {
        try {
            if (!isInit()) {
                // callInitSuccess runs only after init and start both return. Any Throwable is
                // swallowed, so a failed start sends no callback at all.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The app id is first prepared by Utils.prepareHexId; the key comes
                            // from Utils.appKey.
                            ATSDK.init(context, Utils.prepareHexId(context, customInitConfig.getAppId()), Utils.appKey);
                            ATSDK.start();
                            Log.e(TAG, "initializeADN success");
                            callInitSuccess();
                        } catch (Throwable e) {
                        }
                    }
                }).start();
            }
        } catch (Throwable throwable) {

        }

    }

    /**
     * 提供网盟聚合sdk版本
     */
    @Override
    public String getNetworkSdkVersion() {
        return "5.7.9";
    }

    public static void initTurboSdk(Context context, String appid) {
        Utils.init(context, appid);
    }
}
