// Stand-in for the Pangle SDK.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

public abstract class MediationCustomRewardVideoLoader extends MediationCustomLoader {
    public abstract void showAd(Activity activity);

    public void callRewardVideoAdShow() {
        forward("callRewardVideoAdShow");
    }

    public void callRewardVideoComplete() {
        forward("callRewardVideoComplete");
    }

    public void callRewardVideoError() {
        forward("callRewardVideoError");
    }

    public void callRewardVideoAdClosed() {
        forward("callRewardVideoAdClosed");
    }

    public void callRewardVideoRewardVerify(MediationRewardItem item) {
        forward("callRewardVideoRewardVerify", item);
    }

    public void callRewardVideoAdClick() {
        forward("callRewardVideoAdClick");
    }
}
