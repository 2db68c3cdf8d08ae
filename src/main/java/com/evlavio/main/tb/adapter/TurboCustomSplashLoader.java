/*
 * Loads and shows WindMill splash ads for the mediation framework. load builds a WMSplashAd on a
 * pool thread, with a listener that maps load, show, click and close events to call*
 * notifications. It then calls loadAdOnly, so the ad is fetched but not displayed. showAd later
 * places the ad into the container the mediation layer supplies, on the main thread.
 * isReadyCondition queries the SDK from the pool and waits at most 500 ms.
 */
package com.evlavio.main.tb.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash.MediationCustomSplashLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.evlavio.main.tb.Utils;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class TurboCustomSplashLoader extends MediationCustomSplashLoader {


    /**
     * Replaced on each load that has an Activity context. showAd and isReadyCondition read it from
     * other threads.
     */
    private WMSplashAd splashAd;

    private Context mContext;

    @Override
    public void load(final Context context, final AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        try {
            Log.e(TurboCustomInit.TAG, "SplashAd loadSplashScreenAd" + " " + "id:" + serviceConfig.getADNNetworkSlotId());

            Utils.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Stored on every load, even when the context is null or not an Activity.
                        mContext = context;


                        String userId = "";
                        if (adSlot != null) {
                            userId = adSlot.getUserID();
                        }

                        // The request carries the slot id and the user id, which is empty when
                        // adSlot is null, and no options map.
                        WMSplashAdRequest request = new WMSplashAdRequest(serviceConfig.getADNNetworkSlotId(), userId, null, true);

                        if (context != null && context instanceof Activity) {
                            splashAd = new WMSplashAd((Activity) context, request, new WMSplashAdListener() {
                                @Override
                                public void onSplashAdSuccessPresent(AdInfo adInfo) {
                                    Log.e(TurboCustomInit.TAG, "splash onAdShow");
                                    callSplashAdShow();
                                }

                                @Override
                                public void onSplashAdSuccessLoad(String s) {
                                    Log.e(TurboCustomInit.TAG, "splash   onAdLoaded");
                                    // Unlike the other two loaders, success is reported without
                                    // checking isReady. Under client bidding the price is the
                                    // first cached eCPM times Utils.convert, floored at 0, so "40"
                                    // with convert 1.5 gives 60.0. A null or empty cache list
                                    // reports nothing.
                                    if (isClientBidding()) {
                                        if (splashAd.checkValidAdCaches() != null && splashAd.checkValidAdCaches().size() > 0) {
                                            double tmpEcpm = Double.parseDouble(splashAd.checkValidAdCaches().get(0).geteCPM()) * Utils.convert;
                                            if (tmpEcpm < 0) {
                                                tmpEcpm = 0;
                                            }
                                            callLoadSuccess(tmpEcpm);
                                        }
                                    } else {
                                        callLoadSuccess();
                                    }
                                }

                                @Override
                                public void onSplashAdFailToLoad(WindMillError windMillError, String s) {
                                    Log.e(TurboCustomInit.TAG, "splash      onSplashAdFailToLoad" + windMillError.getMessage());
                                    callLoadFail(windMillError.getErrorCode(), windMillError.getMessage());

                                }

                                @Override
                                public void onSplashAdClicked(AdInfo adInfo) {
                                    Log.e(TurboCustomInit.TAG, "splash onAdClick");
                                    callSplashAdClicked();

                                }

                                @Override
                                public void onSplashClosed(AdInfo adInfo, IWMSplashEyeAd eyeAd) {
                                    Log.e(TurboCustomInit.TAG, "splash        onAdDismiss ");
                                    // Every close, whatever eyeAd holds, is reported as a splash
                                    // dismiss.
                                    callSplashAdDismiss();
                                }
                            });
                        } else {
                            // A context that is not an Activity fails at once with code 0, and no
                            // ad object is built.
                            callLoadFail(0, "context is null or context not instanceof Activity");
                            return;
                        }

                        // Only fetches the ad. Display waits for showAd with a container.
                        splashAd.loadAdOnly();
                    } catch (Throwable e) {

                    }
                }
            });
        } catch (Exception e) {
        }
    }


    public boolean isClientBidding() {
        // Bidding type 1 is treated as client bidding, where the cached eCPM is reported as the
        // price.
        return getBiddingType() == 1;
    }


    @Override
    public void showAd(final ViewGroup container) {
        Log.e(TurboCustomInit.TAG, "splash" + " " + "showAd");

        // showAd returns before display. Nothing is shown when the ad or the container is null, or
        // the ad is not ready.
        Utils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (splashAd != null && container != null) {
                    if (splashAd.isReady()) {
                        splashAd.showAd(container);
                    }
                }
            }
        });
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        Future<MediationConstant.AdIsReadyStatus> future = Utils.runOnThreadPool(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (splashAd != null && splashAd.isReady()) {
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });
        try {
            // Waits at most 500 ms. A timeout, an exception or a null result falls back to
            // AD_IS_NOT_READY.
            MediationConstant.AdIsReadyStatus ret = future.get(500, TimeUnit.MILLISECONDS);
            if (ret != null) {
                return ret;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }
}
