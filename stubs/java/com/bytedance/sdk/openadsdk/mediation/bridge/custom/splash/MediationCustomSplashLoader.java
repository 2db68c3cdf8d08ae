// Stand-in for the Pangle SDK.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash;

import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

public abstract class MediationCustomSplashLoader extends MediationCustomLoader {
    public abstract void showAd(ViewGroup container);

    public void callSplashAdShow() {
        forward("callSplashAdShow");
    }

    public void callSplashAdClicked() {
        forward("callSplashAdClicked");
    }

    public void callSplashAdDismiss() {
        forward("callSplashAdDismiss");
    }
}
