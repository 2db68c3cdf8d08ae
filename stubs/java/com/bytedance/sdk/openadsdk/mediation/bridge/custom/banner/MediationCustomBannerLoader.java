// Stand-in for the Pangle SDK.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

public abstract class MediationCustomBannerLoader extends MediationCustomLoader {
    public abstract View getAdView();

    public void callBannerAdClick() {
        forward("callBannerAdClick");
    }

    public void callBannerAdShow() {
        forward("callBannerAdShow");
    }
}
