// Stand-in for the Pangle SDK.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

public abstract class MediationCustomInterstitialLoader extends MediationCustomLoader {
    public abstract void showAd(Activity activity);

    public void callInterstitialAdClick() {
        forward("callInterstitialAdClick");
    }

    public void callInterstitialShow() {
        forward("callInterstitialShow");
    }

    public void callInterstitialClosed() {
        forward("callInterstitialClosed");
    }
}
