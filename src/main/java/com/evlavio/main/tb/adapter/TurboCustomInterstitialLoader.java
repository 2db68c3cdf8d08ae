/*
 * Loads and shows WindMill interstitial ads for the mediation framework. load does its work on the
 * Utils thread pool. It builds the WMInterstitialAd once, from an Activity context and the slot
 * id, and attaches a listener that turns each SDK event into the matching call* notification;
 * later loads reuse that object and only call loadAd again. showAd reaches the main thread through
 * the pool. mInterstitialAd is shared by pool threads, SDK callbacks and main-thread code.
 */
package com.evlavio.main.tb.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.evlavio.main.tb.Utils;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.interstitial.WMInterstitialAdListener;
import com.windmill.sdk.interstitial.WMInterstitialAdRequest;
import com.windmill.sdk.models.AdInfo;

import java.util.HashMap;
import java.util.Map;

public class TurboCustomInterstitialLoader extends MediationCustomInterstitialLoader {

    /**
     * Stays null until the first load that has an Activity context. After that it is kept for the
     * loader's lifetime, and showAd checks it before use.
     */
    private WMInterstitialAd mInterstitialAd;

    @Override
    public void load(final Context context, final AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        try {
            Utils.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Only the first load builds the ad. Later calls skip construction, so
                        // their context, slot and user id are not applied to the existing object.
                        if (mInterstitialAd == null) {
                            String userId = "";
                            if (adSlot != null) {
                                userId = adSlot.getUserID();
                            }

                            // A context that is not an Activity cannot build the ad. The load
                            // fails at once with code 0 and returns before loadAd.
                            if (context != null && context instanceof Activity) {
                                Map<String, String> options = new HashMap<>();
                                mInterstitialAd = new WMInterstitialAd((Activity) context, new WMInterstitialAdRequest(serviceConfig.getADNNetworkSlotId(), userId, options));
                                mInterstitialAd.setInterstitialAdListener(new WMInterstitialAdListener() {
                                    @Override
                                    public void onInterstitialAdLoadSuccess(String s) {
                                        Log.e(TurboCustomInit.TAG, "onInterstitialAdLoadSuccess" + " onInterstitialAdLoad " + isClientBidding());
                                        // Nothing is reported for this load unless the SDK says
                                        // the ad is ready.
                                        if (mInterstitialAd.isReady()) {
                                            if (isClientBidding()) {
                                                if (mInterstitialAd.checkValidAdCaches() != null && mInterstitialAd.checkValidAdCaches().size() > 0) {
                                                    // The price is the first cached ad's eCPM string
                                                    // times Utils.convert, floored at 0. For example,
                                                    // "30" with convert 0.8 gives 24.0. When the cache
                                                    // list is null or empty, no call* notification is
                                                    // made.
                                                    double tmpEcpm = Double.parseDouble(mInterstitialAd.checkValidAdCaches().get(0).geteCPM()) * Utils.convert;
                                                    if (tmpEcpm < 0) {
                                                        tmpEcpm = 0;
                                                    }
                                                    callLoadSuccess(tmpEcpm);
                                                }
                                            } else {
                                                callLoadSuccess();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onInterstitialAdLoadError(WindMillError windmillError, String s) {
                                        Log.e(TurboCustomInit.TAG, "onInterstitialAdLoadFail:" + windmillError.getMessage());
                                        // The SDK's error code and message are passed through
                                        // unchanged.
                                        callLoadFail(windmillError.getErrorCode(), windmillError.getMessage());

                                    }


                                    @Override
                                    public void onInterstitialAdPlayStart(AdInfo adInfo) {
                                        Log.e(TurboCustomInit.TAG, "onInterstitialAdShow onAdShow" + adInfo.getNetworkName());
                                        // The SDK's play-start event is reported as the
                                        // interstitial show.
                                        callInterstitialShow();
                                    }


                                    @Override
                                    public void onInterstitialAdClicked(AdInfo adInfo) {
                                        Log.e(TurboCustomInit.TAG, "onInterstitialAdClicked  onAdClicked");
                                        callInterstitialAdClick();
                                    }

                                    // Play end and play error are not forwarded to the mediation
                                    // layer.
                                    @Override
                                    public void onInterstitialAdPlayEnd(AdInfo adInfo) {

                                    }

                                    @Override
                                    public void onInterstitialAdPlayError(WindMillError windMillError, String s) {

                                    }

                                    @Override
                                    public void onInterstitialAdClosed(AdInfo adInfo) {
                                        Log.e(TurboCustomInit.TAG, "onInterstitialAdClose onAdClosed");
                                        callInterstitialClosed();
                                    }
                                });
                            } else {
                                callLoadFail(0, "context is null or context not instanceof Activity");
                                return;
                            }
                        }

                        // Runs on the pool thread, whether the ad object was just built or reused.
                        mInterstitialAd.loadAd();

                    } catch (Throwable e) {

                    }
                }
            });
        } catch (Exception e) {
        }
    }


    public boolean isClientBidding() {
        // Bidding type 1 is treated as client bidding, where this loader reports its own price.
        // Any other type reports success with no price.
        return getBiddingType() == 1;
    }


    @Override
    public void showAd(final Activity activity) {
        Log.i(TurboCustomInit.TAG, "turboInterstitialLoader 自定义的showAd");

        // showAd returns at once. Display happens later on the main thread, and only if the ad
        // exists and is ready; otherwise nothing is shown and nothing is reported.
        Utils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd != null) {
                    if (mInterstitialAd.isReady()) {
                        mInterstitialAd.show(activity, null);
                    }
                }
            }
        });
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // Readiness here comes from the base class, not from the SDK object as in the reward and
        // splash loaders.
        MediationConstant.AdIsReadyStatus adIsReadyStatus = super.isReadyCondition();
        return adIsReadyStatus;
    }

}
