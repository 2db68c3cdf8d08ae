/*
 * Receives banner load results and interaction callbacks from the ad SDK and keeps the first
 * loaded banner in a static field. It reports request and show events through BaseFunction.post
 * and passes each event to empty hook methods that subclasses override. The same instance is both
 * the load listener and, once a banner arrives, its interaction listener, so click and show
 * callbacks reach it only after onNativeExpressAdLoad has run.
 */
package com.evlavio.main.tn;

import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.evlavio.main.BaseFunction;
import com.evlavio.main.DeviceUtils;
import com.evlavio.main.Global;

import java.util.List;

public class BannerAdListener implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener {

    /**
     * Static, so every listener instance shares it and it holds only the most recently loaded
     * banner, which getAtAdInfo reads.
     */
    public static TTNativeExpressAd mBannerAd;

    @Override
    public void onError(int code, String errMsg) {
        MKError mkError = new MKError("" + code, errMsg);
        // The failure is reported to collectError before the subclass hook runs; the int code
        // becomes a string so MKError can carry it.
        Functions.collectError(mkError, Global.bannerPlacementId, "onAdLoadError", 5);
        onBannerAdLoadError(mkError, Global.bannerPlacementId);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // A null or empty list is only logged, so subclasses get neither a success nor an error
        // hook.
        if (null != list && list.size() > 0) {
            mBannerAd = list.get(0);
            // Registering this listener is what makes onAdClicked and onAdShow fire later for this
            // banner.
            mBannerAd.setExpressInteractionListener(this);
            initRequest(Global.bannerPlacementId);
            onBannerAdLoadSuccess(Global.bannerPlacementId, mBannerAd);
        } else {
            Log.d("turbo", "banner load success, but list is null");
        }
    }

    @Override
    public void onAdClicked(View view, int type) {
        onBannerAdClicked(new MKAdInfo(getAtAdInfo(), Global.bannerPlacementId));
    }

    @Override
    public void onAdShow(View view, int type) {
        initShow(Global.bannerPlacementId);
        onBannerAdShown(new MKAdInfo(getAtAdInfo(), Global.bannerPlacementId));
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {

    }

    @Override
    public void onRenderSuccess(final View view, float width, float height) {

    }

    /**
     * Requires a banner to have loaded first, since mBannerAd is null until onNativeExpressAdLoad
     * stores one.
     */
    public MediationAdEcpmInfo getAtAdInfo() {
        return mBannerAd.getMediationManager().getShowEcpm();
    }

    private void initShow(String placementId) {
        BaseFunction.post(DeviceUtils.getBannerShow(), placementId);

    }

    private void initRequest(String placementId) {
        BaseFunction.post(DeviceUtils.getBannerRequest(), placementId);

    }

    public void onBannerAdLoadSuccess(String placementId, TTNativeExpressAd ttNativeExpressAd) {
    }

    public void onBannerAdShown(MKAdInfo mAdInfo) {
    }

    public void onBannerAdLoadError(MKError mkError, String placementId) {
    }


    public void onBannerAdClicked(MKAdInfo mAdInfo) {
    }

}
