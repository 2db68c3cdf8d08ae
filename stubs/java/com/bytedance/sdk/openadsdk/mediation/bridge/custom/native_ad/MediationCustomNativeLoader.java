// Stand-in for the Pangle SDK.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;

import java.util.List;

public abstract class MediationCustomNativeLoader extends MediationCustomLoader {
    public String getAdm() {
        return null;
    }

    public String getExtraDataNoParse() {
        return null;
    }

    public void callLoadSuccess(List<? extends MediationCustomNativeAd> ads) {
        forward("callLoadSuccess", ads);
    }
}
