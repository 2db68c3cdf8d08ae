// Stand-in for the WindMill ad SDK (com.windmill.sdk).
package com.windmill.sdk;

import android.content.Context;

public class WindMillAd {
    private static final WindMillAd INSTANCE = new WindMillAd();

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    public static String getVersion() {
        // A fixed "0", not the SDK's version string.
        return "0";
    }

    public void setDebugEnable(boolean debug) {
    }

    public void startWithAppId(Context context, String appId, WindMillAdInitListener listener) {
        listener.onInitSuccess();
    }

    public interface WindMillAdInitListener {
        void onInitSuccess();

        void onInitFailed(int code, String message);
    }
}
