// Stand-in for the WindMill ad SDK (com.windmill.sdk).
package com.windmill.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.models.AdInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class WMInterstitialAd {
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener listener;
    private boolean ready;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public List<AdInfo> checkValidAdCaches() {
        return ready ? Collections.singletonList(new AdInfo()) : null;
    }

    /**
     * Every load succeeds; the real SDK can call onInterstitialAdLoadError.
     */
    public void loadAd() {
        ready = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInterstitialAdLoadSuccess(request.placementId));
    }

    public void show(Activity activity, Map<String, String> options) {
        ready = false;
        AdInfo info = new AdInfo();
        // Play start, end and close fire at once, with nothing shown.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialAdPlayStart(info);
            listener.onInterstitialAdPlayEnd(info);
            listener.onInterstitialAdClosed(info);
        });
    }
}
