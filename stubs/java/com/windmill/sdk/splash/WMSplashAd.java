// Stand-in for the WindMill ad SDK (com.windmill.sdk).
package com.windmill.sdk.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.windmill.sdk.models.AdInfo;

import java.util.Collections;
import java.util.List;

public class WMSplashAd {
    private final WMSplashAdRequest request;
    private final WMSplashAdListener listener;
    private boolean ready;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public List<AdInfo> checkValidAdCaches() {
        return ready ? Collections.singletonList(new AdInfo()) : null;
    }

    public void loadAdOnly() {
        ready = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onSplashAdSuccessLoad(request.placementId));
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The container stays empty; present and close fire at once, with no splash shown.
     */
    public void showAd(ViewGroup container) {
        ready = false;
        AdInfo info = new AdInfo();
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onSplashAdSuccessPresent(info);
            listener.onSplashClosed(info, null);
        });
    }
}
