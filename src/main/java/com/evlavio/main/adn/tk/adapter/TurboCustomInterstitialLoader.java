/*
 * A custom interstitial adapter. load creates one ATInterstitial on a pool thread the first time
 * it is called and attaches a listener that maps load, show, click and close events to mediation
 * callbacks; every call then triggers a load. showAd shows the ad on the UI thread only when it is
 * ready. Errors from construction, loading or pricing are reported as load failure 2003.
 */
package com.evlavio.main.adn.tk.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

public class TurboCustomInterstitialLoader extends MediationCustomInterstitialLoader {
    private ATInterstitial mInterstitialAd;

    @Override
    public void load(final Context context, AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        try {
            Utils.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The ad object and its listener are created once per loader. Later load
                        // calls reuse them, including the slot id from the first call.
                        if (mInterstitialAd == null) {
                            mInterstitialAd = new ATInterstitial(context, Utils.toHex(serviceConfig.getADNNetworkSlotId()));

                            mInterstitialAd.setAdListener(new ATInterstitialListener() {
                                @Override
                                public void onInterstitialAdLoaded() {
                                    try {
                                        // Success is reported only when the ad is ready; if it is
                                        // not, neither success nor failure is sent from here.
                                        if (mInterstitialAd.isAdReady()) {
                                            if (isClientBidding()) {
                                                // The price is ecpm times Utils.convert times 100.0,
                                                // with negatives clamped to 0.
                                                double ecpm = mInterstitialAd.checkAdStatus().getATTopAdInfo().getEcpm() * Utils.convert * 100.0;
                                                if (ecpm < 0) {
                                                    ecpm = 0;
                                                }
                                                callLoadSuccess(ecpm);
                                            } else {
                                                callLoadSuccess();
                                            }
                                        }
                                    } catch (Throwable e) {
                                        Log.e(TurboCustomInit.TAG, "Interstitial      loadFail");
                                        callLoadFail(2003, "loadFail");
                                    }
                                }

                                @Override
                                public void onInterstitialAdLoadFail(AdError adError) {
                                    // A null error sends no failure callback.
                                    if (null != adError) {
                                        Log.e(TurboCustomInit.TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
                                        callLoadFail(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                                    }
                                }

                                @Override
                                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                                    Log.e(TurboCustomInit.TAG, "onInterstitialAdClicked  onAdClicked");
                                    callInterstitialAdClick();
                                }

                                @Override
                                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                                    if (atAdInfo != null) {
                                        Log.e(TurboCustomInit.TAG, "onInterstitialAdShow onAdShow" + atAdInfo.getNetworkName());
                                    }
                                    // The show callback fires even when atAdInfo is null; only the
                                    // log depends on it.
                                    callInterstitialShow();
                                }

                                @Override
                                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                                    Log.e(TurboCustomInit.TAG, "onInterstitialAdClose onAdClosed");
                                    callInterstitialClosed();
                                }

                                // The video start, end and error events do not reach the mediation
                                // layer.
                                @Override
                                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

                                }

                                @Override
                                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

                                }

                                @Override
                                public void onInterstitialAdVideoError(AdError adError) {
                                    if (adError != null) {
                                        Log.e(TurboCustomInit.TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());
                                    }
                                }
                            });
                        }
                        // Runs on every load call, whether the object is new or reused.
                        mInterstitialAd.load();
                    } catch (Throwable e) {
                        Log.e(TurboCustomInit.TAG, "Interstitial      loadFail");
                        callLoadFail(2003, "loadFail");
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void showAd(final Activity activity) {
        Log.i(TurboCustomInit.TAG, "turboInterstitialLoader 自定义的showAd");
        // Showing is done on the UI thread. If the ad is missing or not ready, nothing is shown
        // and no callback is sent.
        Utils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd != null && mInterstitialAd.isAdReady()) {
                    mInterstitialAd.show(activity, "");
                }
            }
        });
    }

    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return super.isReadyCondition();
    }
}
