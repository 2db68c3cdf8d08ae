/*
 * Handles feed ad loading, express rendering and the dislike dialog for the native placement. A
 * load keeps the first feed ad in the static mTTFeedAd and reports the request. A render success
 * puts the ad's view into the container given through setContainer. Show, click and dislike
 * selection build MKAdInfo from the ad's eCPM, the show is also reported to the server, and empty
 * hooks are called for subclasses to override.
 */
package com.evlavio.main.tn;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.evlavio.main.BaseFunction;
import com.evlavio.main.DeviceUtils;
import com.evlavio.main.Global;
import com.evlavio.main.UIUtils;

import java.util.List;

public class NativeAdListener implements TTAdNative.FeedAdListener, MediationExpressRenderListener, TTAdDislike.DislikeInteractionCallback {
    private ViewGroup container;
    /**
     * Static, so all instances share the latest loaded feed ad, which getAtAdInfo and
     * onRenderSuccess read.
     */
    public static TTFeedAd mTTFeedAd;

    public NativeAdListener() {
    }

    public void setContainer(ViewGroup vg) {
        container = vg;
    }

    @Override
    public void onError(int code, String errMsg) {
        MKError mkError = new MKError("" + code, errMsg);
        Functions.collectError(mkError, Global.nativePlacementId, "onNativeError", 3);
        onNativeError(mkError, Global.nativePlacementId);
    }


    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        // A null or empty list is only logged, so no hook is called and mTTFeedAd keeps any
        // earlier ad.
        if (null != list && list.size() > 0) {
            mTTFeedAd = list.get(0);
            String placementId = Global.nativePlacementId;
            initNativeRequest(placementId);
            onNativeLoaded(placementId);
        } else {
            Log.d("turbo", "feed load success, but list is null");
        }
    }

    @Override
    public void onAdShow() {
        String placementId = Global.nativePlacementId;
        initNativeShow(placementId);
        onNativeADExposed(new MKAdInfo(getAtAdInfo(), placementId));
    }

    @Override
    public void onAdClick() {
        onNativeADClicked(new MKAdInfo(getAtAdInfo(), Global.nativePlacementId));
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {

    }

    @Override
    public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
        Log.d("turbo", "feed express render success");
        // The view passed in by the SDK is replaced with the ad's own view from mTTFeedAd.
        view = mTTFeedAd.getAdView();
        UIUtils.removeFromParent(view);

        // If no container was set, the rendered view is detached and not added anywhere.
        if (container != null) {
            container.removeAllViews();
            container.addView(view);
        }
    }

    /**
     * Requires mTTFeedAd to be loaded, since it is null before the first successful load.
     */
    public MediationAdEcpmInfo getAtAdInfo() {
        return mTTFeedAd.getMediationManager().getShowEcpm();
    }

    public void initNativeShow(String placementId) {
        BaseFunction.post(DeviceUtils.getNativeShow(), placementId);
    }

    private void initNativeRequest(String placementId) {
        BaseFunction.post(DeviceUtils.getNativeRequest(), placementId);

    }

    /**
     * Any dislike choice is treated as closing the ad, and position, value and enforce are
     * ignored.
     */
    @Override
    public void onSelected(int position, String value, boolean enforce) {
        onAdClose(new MKAdInfo(getAtAdInfo(), Global.nativePlacementId));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onShow() {

    }

    public void onNativeError(MKError mkError, String placementId) {
    }

    public void onNativeLoaded(String placementId) {
    }

    public void onNativeADExposed(MKAdInfo mAdInfo) {
    }

    public void onNativeADClicked(MKAdInfo mAdInfo) {
    }

    public void onAdClose(MKAdInfo mAdInfo) {
    }
}
