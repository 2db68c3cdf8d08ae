/*
 * Wraps an ATInterstitial as a custom interstitial for the mediation framework. On the first call,
 * load creates the ad object and its listener; every call then requests an ad, all on Utils'
 * thread pool. The listener forwards load result, click, show and close to the base class. showAd
 * acts on the same object, so a load must have produced a ready ad before showing does anything.
 * Exceptions thrown during setup, requests and load handling are caught, and most are dropped
 * silently.
 */
package com.evlavio.main.tk.adapter;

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

                        // The ad object and listener are built once per loader. Later calls reuse
                        // them and only call load again, so the slot id from the first call stays
                        // in effect.
                        if (null == mInterstitialAd) {
                            mInterstitialAd = new ATInterstitial(context, Utils.encodeIdToHex(serviceConfig.getADNNetworkSlotId()));
                            mInterstitialAd.setAdListener(new ATInterstitialListener() {
                                @Override
                                public void onInterstitialAdLoaded() {
                                    try {

                                        // If the SDK reports loaded but isAdReady is false,
                                        // neither success nor failure is reported to the
                                        // framework.
                                        if (mInterstitialAd.isAdReady()){
                                            // Under client bidding the price is the top ad's eCPM
                                            // times Utils.convert times 100, and a negative result
                                            // is sent as 0.
                                            if (isClientBidding()) {
                                                ATAdInfo atAdInfo = mInterstitialAd.checkAdStatus().getATTopAdInfo();
                                                double value = atAdInfo.getEcpm() * Utils.convert * 100;
                                                if (value < 0) {
                                                    value = 0;
                                                }
                                                callLoadSuccess(value);
                                            } else {
                                                callLoadSuccess();
                                            }
                                        }
                                    } catch (Throwable e) {

                                        // Any exception while reading ad status or computing the
                                        // price becomes a load failure with code 2003.
                                        Log.e(TurboCustomInit.TAG,"Interstitial      loadFail");
                                        callLoadFail(2003, "loadFail");
                                    }
                                }

                                @Override
                                public void onInterstitialAdLoadFail(AdError adError) {

                                    // A null error is ignored, so in that case no failure reaches
                                    // the framework.
                                    if (adError != null) {
                                        Log.e(TurboCustomInit.TAG,"onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
                                        callLoadFail(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                                    }
                                }

                                @Override
                                public void onInterstitialAdClicked(ATAdInfo atAdInfo) {

                                    Log.e(TurboCustomInit.TAG,"onInterstitialAdClicked  onAdClicked");
                                    callInterstitialAdClick();
                                }

                                @Override
                                public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                                    // A null ad info only skips the log line; the show callback is
                                    // still sent.
                                    if (atAdInfo != null) {
                                        Log.e(TurboCustomInit.TAG,"onInterstitialAdShow onAdShow" + atAdInfo.getNetworkName());
                                    }
                                    callInterstitialShow();
                                }

                                @Override
                                public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                                    Log.e(TurboCustomInit.TAG,"onInterstitialAdClose onAdClosed");
                                    callInterstitialClosed();
                                }

                                // Video start and end events are not forwarded to the framework.
                                @Override
                                public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {

                                }

                                @Override
                                public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {

                                }

                                @Override
                                public void onInterstitialAdVideoError(AdError adError) {
                                    // Video errors are only logged; they are not reported as a
                                    // load or show failure.
                                    if (adError != null) {
                                        Log.e(TurboCustomInit.TAG,"onInterstitialAdVideoError:" + adError.getFullErrorInfo());
                                    }
                                }
                            });

                        }
                        // Runs on every load call, including calls that reuse an existing ad
                        // object.
                        mInterstitialAd.load();
                    } catch (Throwable e) {
                    }

                }
            });
        } catch (Exception e) {
        }

    }

    @Override
    public void showAd(final Activity activity) {
        Log.i(TurboCustomInit.TAG,"turboInterstitialLoader 自定义的showAd");

        // The show is handed to Utils.runOnUIThreadByThreadPool. If the ad is missing or not ready
        // when the task runs, nothing happens and no callback fires.
        Utils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd != null && mInterstitialAd.isAdReady()) {
                    mInterstitialAd.show(activity, "");
                }
            }
        });
    }

    /**
     * Uses the same rule as the other loaders: bidding type 1 means client bidding, which decides
     * whether load success carries a price.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    /**
     * Readiness is left to the base class rather than checked against mInterstitialAd.isAdReady.
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        return super.isReadyCondition();
    }
}
