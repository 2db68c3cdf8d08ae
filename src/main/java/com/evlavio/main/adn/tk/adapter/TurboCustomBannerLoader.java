/*
 * A custom banner adapter for the mediation layer. load builds an ATBannerView on a pool thread,
 * stores it in mBannerView, and attaches a listener that turns SDK events into mediation
 * callbacks: load success (priced when client bidding), failure, click and show. getAdView returns
 * that field, and onDestroy destroys and clears it. Each load call replaces the view held in
 * mBannerView.
 */
package com.evlavio.main.adn.tk.adapter;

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

public class TurboCustomBannerLoader extends MediationCustomBannerLoader {
    /**
     * 广告请求参数
     */
    private AdSlot mAdSlot;
    private Context mContext;
    private ATBannerView mBannerView;

    @Override
    public void load(Context context, AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        // All setup runs off the caller's thread, so getAdView returns null until this runnable
        // has created the view.
        Utils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                final String ritId = serviceConfig.getADNNetworkSlotId();
                mContext = context;
                mAdSlot = adSlot;
                mBannerView = new ATBannerView(context);
                // The network slot id passes through Utils.toHex before it is used as the
                // placement id.
                mBannerView.setPlacementId(Utils.toHex(ritId));
                // The width is the full screen width in pixels, for example 1080. The height -2 is
                // ViewGroup.LayoutParams.WRAP_CONTENT.
                int adWidth = context.getResources().getDisplayMetrics().widthPixels;
                int adHeight = -2;
                Map<String, Object> localExtra = new HashMap<>();
                localExtra.put("key_width", adWidth);
                localExtra.put("key_height", adHeight);
                // The same size is passed to the SDK under key_width and key_height as well as set
                // as the view's layout params.
                mBannerView.setLocalExtra(localExtra);
                mBannerView.setLayoutParams(new FrameLayout.LayoutParams(adWidth, adHeight));
                mBannerView.setBannerAdListener(new ATBannerListener() {
                    @Override
                    public void onBannerLoaded() {
                        Log.e(TurboCustomInit.TAG, "onBannerLoaded 广告成功加载---");
                        if (isClientBidding()) {
                            // The price is the top ad's ecpm times Utils.convert times 100. Any
                            // negative result is clamped to 0 before it is reported.
                            double ecpm = mBannerView.checkAdStatus().getATTopAdInfo().getEcpm() * Utils.convert*100;
                            if (ecpm < 0) {
                                ecpm = 0;
                            }
                            callLoadSuccess(ecpm);
                        } else {
                            callLoadSuccess();
                        }
                    }

                    @Override
                    public void onBannerFailed(AdError adError) {
                        Log.e(TurboCustomInit.TAG, "onBannerFailed:" + adError.getFullErrorInfo());
                        // The SDK's string error code is parsed to an int for the mediation
                        // failure callback.
                        callLoadFail(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                    }

                    @Override
                    public void onBannerClicked(ATAdInfo atAdInfo) {
                        Log.e(TurboCustomInit.TAG, "onBannerClicked 广告被点击---" + atAdInfo.getPlacementId());
                        callBannerAdClick();
                    }

                    @Override
                    public void onBannerShow(ATAdInfo atAdInfo) {
                        Log.e(TurboCustomInit.TAG, "onBannerShow 广告展示---" + atAdInfo.getPlacementId());
                        callBannerAdShow();
                    }

                    @Override
                    public void onBannerClose(ATAdInfo atAdInfo) {
                        Log.e(TurboCustomInit.TAG, "onBannerClose 广告关闭---" + atAdInfo.getPlacementId());
                        // Closing only detaches the view from its parent; destroying it is left to
                        // onDestroy.
                        if (mBannerView != null && mBannerView.getParent() != null) {
                            ((ViewGroup) mBannerView.getParent()).removeView(mBannerView);
                        }
                    }

                    @Override
                    public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
                        // Auto-refresh success and failure are only logged; neither reaches the
                        // mediation layer.
                        Log.e(TurboCustomInit.TAG, "onBannerAutoRefreshed 广告刷新成功---" + atAdInfo.getPlacementId());
                    }


                    @Override
                    public void onBannerAutoRefreshFail(AdError errorCode) {
                        Log.e(TurboCustomInit.TAG, "广告刷新失败:     onBannerAutoRefreshFail" + errorCode.getFullErrorInfo());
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
        Log.i(TurboCustomInit.TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TurboCustomInit.TAG, "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TurboCustomInit.TAG, "onDestroy");
        if (mBannerView != null) {
            mBannerView.destroy();
            // Nulling the field makes later getAdView calls return null and makes a repeated
            // onDestroy a no-op.
            mBannerView = null;
        }
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
    }

    /**
     * Bidding type 1 means client bidding, which decides whether load success carries a price.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }
}
