/*
 * Adapts an AnyThink splash ad to the Bytedance mediation custom splash loader. load creates the
 * ATSplashAd on the shared thread pool with a listener that reports load success (with a bid price
 * under client bidding), load failure or timeout, show, click and dismiss to the mediation base
 * class. showAd and isReadyCondition both read the splashAd field set by load, and showAd also
 * uses the Context stored there. Errors thrown while creating or loading are swallowed without a
 * callback.
 */
package com.evlavio.main.adn.tk.adapter;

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

    private Context mContext;
    private ATSplashAd splashAd;

    @Override
    public void load(final Context context, AdSlot adSlot, final MediationCustomServiceConfig serviceConfig) {
        try {
            Log.e(TurboCustomInit.TAG, "ATSplashAd loadSplashScreenAd id:" + serviceConfig.getADNNetworkSlotId());
            Utils.runOnThreadPool(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The load context is kept because showAd casts it to Activity, so load
                        // must be given an Activity.
                        mContext = context;

                        splashAd = new ATSplashAd(context, Utils.toHex("YOUR_SPLASH_PLACEMENT_ID"), new ATSplashAdListener() {
                            @Override
                            public void onAdLoaded(boolean isTimeout) {
                                // A load flagged as timed out reports nothing here; timeouts reach
                                // mediation as failure 2001 through onAdLoadTimeout.
                                if (isTimeout) {
                                    return;
                                }
                                try {
                                    Log.e(TurboCustomInit.TAG, "splash   onAdLoaded");
                                    if (isClientBidding()) {
                                        Log.e(TurboCustomInit.TAG, "splash   onAdLoaded 原始价格：      " + splashAd.checkAdStatus().getATTopAdInfo().getEcpm());
                                        // The price is the top eCPM times the shared coefficient,
                                        // then times 100, clamped at 0, so eCPM 4 with convert
                                        // 0.25 gives 1.0 and then 100.
                                        double winEcpm = splashAd.checkAdStatus().getATTopAdInfo().getEcpm() * Utils.convert;
                                        double price = winEcpm * 100;
                                        // Bidding price.
                                        if (price < 0) {
                                            price = 0;
                                        }
                                        Log.e(TurboCustomInit.TAG, "splash   onAdLoaded " + "竞价成功价格" + price);
                                        callLoadSuccess(price);

                                    } else {
                                        callLoadSuccess();
                                    }
                                } catch (Throwable ignore) {
                                    Log.e(TurboCustomInit.TAG, "splash      loadFail");
                                    // Any exception while pricing becomes load failure 2003.
                                    callLoadFail(2003, "loadFail");
                                }
                            }



                            @Override
                            public void onAdLoadTimeout() {
                                Log.e(TurboCustomInit.TAG, "splash      onAdLoadTimeout");
                                callLoadFail(2001, "loadTimeout");
                            }

                            @Override
                            public void onNoAdError(AdError adError) {
                                // A null error sends no callback; otherwise the string code must
                                // parse as an int.
                                if (adError != null) {
                                    Log.e(TurboCustomInit.TAG, "splash      onNoAdError" + adError.getFullErrorInfo());
                                    callLoadFail(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                                }
                            }

                            @Override
                            public void onAdShow(ATAdInfo adInfo) {
                                Log.e(TurboCustomInit.TAG, "splash onAdShow");
                                callSplashAdShow();
                            }

                            @Override
                            public void onAdClick(ATAdInfo adInfo) {
                                Log.e(TurboCustomInit.TAG, "splash onAdClick");
                                callSplashAdClicked();
                            }

                            @Override
                            public void onAdDismiss(ATAdInfo entity, ATSplashAdExtraInfo splashAdExtraInfo) {
                                Log.e(TurboCustomInit.TAG, "splash        onAdDismiss ");
                                callSplashAdDismiss();
                            }

                        });

                        splashAd.loadAd();
                    } catch (Throwable ignore) {
                    }
                }
            });
        } catch (Exception ignore) {

        }
    }


    /**
     * 在主线程中将开屏广告展示到传入的容器中
     *
     * @param container 对应的viewGroup容器
     */
    @Override
    public void showAd(final ViewGroup container) {
        Log.e(TurboCustomInit.TAG, "splash showAd");
        // runOnUIThreadByThreadPool always posts asynchronously, even from the main thread, so the
        // ad is shown after showAd returns.
        Utils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                // When the ad was never created, the container is null or the ad is not ready,
                // nothing is shown and no callback reports it.
                if (splashAd != null && container != null) {
                    if (splashAd.isAdReady()) {
                        // The context stored by load must be an Activity here, or the cast throws
                        // on the main thread.
                        splashAd.show((Activity) mContext, container, "your scenarioID");
                    }
                }
            }
        });

    }

    /**
     * 在线程池中检查广告是否就绪，最多等待500毫秒
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The check runs on the pool and waits at most 500 ms; a timeout, an error or a missing ad
        // all give not ready.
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
            MediationConstant.AdIsReadyStatus readyStatus = future.get(500, TimeUnit.MILLISECONDS);
            if (readyStatus != null) {
                return readyStatus;
            } else {
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
        }
    }

    /*------------------------------adapter需要提供的一些广告能力标识--------------------------------*/

    /**
     * 标识是否是客户端bidding方式，
     * 客户端bidding需要在广告加载的时候调用"callLoadSuccess(double price)"，设置广告的价格。
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    /**
     * 标识是否是服务器bidding方式
     */
    public boolean isServerBidding() {
        return getBiddingType() == 2;
    }


}
