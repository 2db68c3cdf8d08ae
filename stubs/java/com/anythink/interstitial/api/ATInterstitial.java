// Stand-in for the AnyThink ad SDK (com.anythink).
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ready;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(placementId);
    }

    public void load() {
        ready = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInterstitialAdLoaded());
    }

    public void show(Activity activity, String scenario) {
        ready = false;
        ATAdInfo info = new ATAdInfo(placementId);
        // Show and close are reported together without displaying anything; the AnyThink SDK shows
        // a full-screen ad and reports close on dismissal.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInterstitialAdShow(info);
            listener.onInterstitialAdClose(info);
        });
    }

    public void show(Activity activity) {
        show(activity, null);
    }
}
