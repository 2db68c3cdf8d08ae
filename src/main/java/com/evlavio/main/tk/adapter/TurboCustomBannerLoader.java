/*
 * Bridges a banner placement from the ATBannerView SDK into the mediation framework's custom
 * banner loader. load builds, configures and requests the banner on Utils' thread pool. The
 * listener turns SDK events into base class callbacks: load success (with an eCPM-derived price
 * under client bidding), load failure, click and show. getAdView hands the framework the view that
 * load created, and onDestroy releases it, so mBannerView is state shared from the pooled task
 * until destroy.
 */
package com.evlavio.main.tk.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.banner.MediationCustomBannerLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Each load call builds a new ATBannerView and overwrites mBannerView, so getAdView always returns
 * the view from the most recent load.
 */
public class TurboCustomBannerLoader extends MediationCustomBannerLoader {

    private Context mContext;
    private ATBannerView mBannerView;
    private AdSlot mAdSlot;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {

        // All field assignments happen inside the pooled task, so getAdView returns null (or an
        // earlier view) until that task has run.
        Utils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                mContext = context;
                mAdSlot = adSlot;
                mBannerView = new ATBannerView(context);
                // The slot id from the service config goes through Utils.encodeIdToHex before it
                // becomes the placement id, as it does in the interstitial and native loaders.
                mBannerView.setPlacementId(Utils.encodeIdToHex(serviceConfig.getADNNetworkSlotId()));

                // Width is the full screen width in pixels and -2 is Android's WRAP_CONTENT value.
                // The banner spans the screen and sizes its own height, and the same pair goes
                // into both the local extras and the layout params.
                int w = context.getResources().getDisplayMetrics().widthPixels;
                int h = -2;
                Map<String, Object> extrasMap = new HashMap();
                extrasMap.put("key_width", w);
                extrasMap.put("key_height", h);
                mBannerView.setLocalExtra(extrasMap);
                mBannerView.setLayoutParams(new FrameLayout.LayoutParams(w, h));
                mBannerView.setBannerAdListener(new ATBannerListener() {
                    @Override
                    public void onBannerLoaded() {

                        Log.e(TurboCustomInit.TAG,"onBannerLoaded 广告成功加载---");
                        // Under client bidding the reported price is the top ad's eCPM times
                        // Utils.convert times 100, with a negative result clamped to 0. Otherwise
                        // success is reported without a price.
                        if (isClientBidding()) {
                            ATAdInfo atAdInfo = mBannerView.checkAdStatus().getATTopAdInfo();
                            double value = atAdInfo.getEcpm() * Utils.convert * 100;
                            if (value < 0) {
                                value = 0;
                            }
                            callLoadSuccess(value);
                        } else {
                            callLoadSuccess();
                        }

                    }

                    @Override
                    public void onBannerFailed(AdError adError) {
                        // The SDK's error code string is parsed to an int because the framework's
                        // failure callback takes a numeric code.
                        Log.e(TurboCustomInit.TAG,"onBannerFailed:" + adError.getFullErrorInfo());
                        callLoadFail(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                    }

                    @Override
                    public void onBannerClicked(ATAdInfo atAdInfo) {
                        Log.e(TurboCustomInit.TAG,"onBannerClicked 广告被点击---" + atAdInfo.getPlacementId());
                        callBannerAdClick();
                    }

                    @Override
                    public void onBannerShow(ATAdInfo atAdInfo) {
                        Log.e(TurboCustomInit.TAG,"onBannerShow 广告展示---" + atAdInfo.getPlacementId());
                        callBannerAdShow();
                    }

                    @Override
                    public void onBannerClose(ATAdInfo atAdInfo) {
                        Log.e(TurboCustomInit.TAG,"onBannerClose 广告关闭---" + atAdInfo.getPlacementId());
                        // Closing only detaches the view from whatever parent the host placed it
                        // in. No close callback goes to the framework, and the view is not
                        // destroyed here.
                        if (mBannerView != null) {
                            if (mBannerView.getParent() != null) {
                                ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                            }
                        }
                    }

                    @Override
                    public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                        // Auto-refresh success and failure are only logged; the framework is never
                        // told about either.
                        Log.e(TurboCustomInit.TAG,"onBannerAutoRefreshed 广告刷新成功---" + atAdInfo.getPlacementId());
                    }

                    @Override
                    public void onBannerAutoRefreshFail(AdError adError) {

                        Log.e(TurboCustomInit.TAG,"广告刷新失败:     onBannerAutoRefreshFail" + adError.getFullErrorInfo());
                    }
                });
                mBannerView.loadAd();
            }
        });
    }

    @Override
    public View getAdView() {
        return mBannerView;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TurboCustomInit.TAG,"onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TurboCustomInit.TAG,"onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TurboCustomInit.TAG,"onDestroy");
        // Destroys the SDK view and clears the field, so getAdView returns null after this.
        if (mBannerView != null) {
            mBannerView.destroy();
            mBannerView = null;
        }
    }

    @Override
    public void receiveBidResult(boolean isWin, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(isWin, winnerPrice, loseReason, extra);
    }

    /**
     * Client bidding is recognized only when the base class reports bidding type 1, and that
     * decides whether load success carries a price.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

}
