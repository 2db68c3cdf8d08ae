// Stand-in for the Pangle SDK.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBase;

public abstract class MediationCustomNativeAd extends MediationCustomBase {
    public void render() {
    }

    public abstract View getExpressView();

    public boolean hasDislike() {
        return false;
    }

    public boolean isClientBidding() {
        return false;
    }

    public void setBiddingPrice(double price) {
        forward("setBiddingPrice", price);
    }

    public void setExpressAd(boolean express) {
        forward("setExpressAd", express);
    }

    public void callAdShow() {
        forward("callAdShow");
    }

    public void callAdClick() {
        forward("callAdClick");
    }

    public void callVideoStart() {
        forward("callVideoStart");
    }

    public void callVideoCompleted() {
        forward("callVideoCompleted");
    }

    public void callDislikeSelected(int position, String value) {
        forward("callDislikeSelected", position, value);
    }

    public void callRenderSuccess(float width, float height) {
        forward("callRenderSuccess", width, height);
    }

    public void callRenderFail(View view, int code, String message) {
        forward("callRenderFail", view, code, message);
    }
}
