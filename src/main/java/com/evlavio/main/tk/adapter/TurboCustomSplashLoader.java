/*
 * Adapts a network splash ad (ATSplashAd) to the mediation SDK's custom splash loader. load
 * creates the ad on a pool thread with a listener that maps load, timeout, no-fill, show, click
 * and dismiss events to the base class's call* methods, then starts loading. showAd later displays
 * the ad inside the caller's container on the main thread. splashAd and mContext are written by
 * load and read by showAd and isReadyCondition on other threads, so both methods only act after
 * load has run. Client-bidding prices are scaled by Utils.convert in the same way as in the reward
 * loader.
 */
package com.evlavio.main.tk.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class TurboCustomSplashLoader extends MediationCustomSplashLoader {


    /**
     * Set by load on a pool thread and later read on the main thread and on the pool.
     */
    private ATSplashAd splashAd;
    /**
     * Cast to Activity in showAd, so load has to receive an Activity for display to succeed.
     */
    private Context mContext;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig mediationCustomServiceConfig) {

        try {
            // A null mediationCustomServiceConfig throws here before any task is queued; the outer
            // catch ignores it, so no load callback is sent.
            Log.e(TurboCustomInit.TAG, "ATSplashAd loadSplashScreenAd id:" + mediationCustomServiceConfig.getADNNetworkSlotId());
            // Creation and loading run on a pool thread rather than the main thread. If the pool
            // and its 128-task queue are full, execute throws, and the outer catch ignores the
            // error.
            Utils.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    try {
                        mContext = context;
                        // Uses a fixed placement id rather than the configured slot id
                        splashAd = new ATSplashAd(context, com.evlavio.main.adn.tk.adapter.Utils.toHex("YOUR_PLACEMENT_ID"), new ATSplashAdListener() {
                            @Override
                            public void onAdLoaded(boolean b) {
                                try {
                                    Log.e(TurboCustomInit.TAG, "splash   onAdLoaded");
                                    // Only bidding type 1 attaches a price to the success.
                                    if (isClientBidding()) {
                                        Log.e(TurboCustomInit.TAG, "splash   onAdLoaded 原始价格：      " + splashAd.checkAdStatus().getATTopAdInfo().getEcpm());
                                        double price = splashAd.checkAdStatus().getATTopAdInfo().getEcpm();
                                        // The price scales like the reward loader's: an eCPM of 20
                                        // with convert 1.5 is reported as 20 × 1.5 × 100 = 3000.
                                        price = price * Utils.convert;
                                        price = price * 100;
                                        // Negative products are clamped to 0.
                                        if (price < 0) {
                                            price = 0;
                                        }
                                        Log.e(TurboCustomInit.TAG, "splash   onAdLoaded 竞价成功价格" + price);
                                        callLoadSuccess(price);
                                    } else {
                                        callLoadSuccess();
                                    }
                                } catch (Throwable e) {
                                    Log.e(TurboCustomInit.TAG, "splash      loadFail");

                                    // Any exception while reading the price reports code 2003
                                    // instead of success.
                                    callLoadFail(2003, "loadFail");
                                }
                            }

                            @Override
                            public void onAdLoadTimeout() {
                                Log.e(TurboCustomInit.TAG, "splash      onAdLoadTimeout");
                                // A network load timeout is reported as code 2001.
                                callLoadFail(2001, "loadTimeout");
                            }

                            @Override
                            public void onNoAdError(AdError adError) {
                                // A null error sends no callback, and the error code string has to
                                // parse as an int.
                                if (adError != null) {
                                    Log.e(TurboCustomInit.TAG, "splash      onNoAdError" + adError.getFullErrorInfo());
                                    callLoadFail(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                                }
                            }

                            @Override
                            public void onAdShow(ATAdInfo atAdInfo) {
                                Log.e(TurboCustomInit.TAG, "splash onAdShow");
                                callSplashAdShow();
                            }

                            @Override
                            public void onAdClick(ATAdInfo atAdInfo) {
                                Log.e(TurboCustomInit.TAG, "splash onAdClick");
                                callSplashAdClicked();
                            }

                            @Override
                            public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
                                Log.e(TurboCustomInit.TAG, "splash        onAdDismiss ");

                                // Dismissal is forwarded to the mediation SDK with no cleanup of
                                // splashAd.
                                callSplashAdDismiss();
                            }
                        });

                        splashAd.loadAd();
                    } catch (Throwable e) {

                    }
                }
            });
        } catch (Exception e) {

        }


    }

    @Override
    public void showAd(final ViewGroup container) {
        Log.e(TurboCustomInit.TAG, "splash showAd");
        // Goes through the pool before posting to the main looper, so display always happens later
        // on the main thread, even when showAd is called there.
        Utils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (splashAd != null && container != null) {
                    // Display is skipped without any callback when either field is null or the ad
                    // is not ready.
                    if (splashAd.isAdReady()) {
                        splashAd.show((Activity) mContext, container, "your scenarioID");
                    }
                }
            }
        });
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {

        // The readiness check uses the same pattern as the reward loader: a pool task polled for
        // up to 500 ms.
        Future<MediationConstant.AdIsReadyStatus> future = Utils.runOnThreadPool(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (splashAd != null && splashAd.isAdReady()) {
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                } else {
                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            }
        });

        try {
            // A timeout, an exception or a null result all report not ready.
            MediationConstant.AdIsReadyStatus result = future.get(500, TimeUnit.MILLISECONDS);
            if (result != null) {
                return result;
            } else {
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    /**
     * Type 1 is client bidding and type 2 is server bidding; onAdLoaded checks only the
     * client-bidding case.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }


}
