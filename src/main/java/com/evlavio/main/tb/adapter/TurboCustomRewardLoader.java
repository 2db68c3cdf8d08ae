/*
 * Connects WindMill rewarded-video ads to the mediation framework's custom reward loader. load
 * builds a fresh WMRewardAd on the main thread, using the slot's user id and user data. It
 * attaches a listener that maps SDK events to call* notifications, including a reward item built
 * from the slot's configured amount and name. isReadyCondition asks the SDK from a pool thread and
 * waits at most 500 ms. showAd reaches the main thread through the pool, and onDestroy releases
 * the ad object.
 */
package com.evlavio.main.tb.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;
import com.evlavio.main.tb.Utils;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.reward.WMRewardAdListener;
import com.windmill.sdk.reward.WMRewardAdRequest;
import com.windmill.sdk.reward.WMRewardInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class TurboCustomRewardLoader extends MediationCustomRewardVideoLoader {

    /**
     * Replaced on each load that has an Activity context and set to null by onDestroy.
     * isReadyCondition reads it on a pool thread and showAd on the main thread.
     */
    private WMRewardAd mRewardVideoAd;

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The SDK query runs on a pool thread while the caller blocks on the Future.
        Future<MediationConstant.AdIsReadyStatus> future = Utils.runOnThreadPool(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (mRewardVideoAd != null && mRewardVideoAd.isReady()) {
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                }
                return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
            }
        });
        try {
            // Waits at most 500 ms. A timeout, an interruption, an exception from the task or a
            // null result all fall back to AD_IS_NOT_READY.
            MediationConstant.AdIsReadyStatus ret = future.get(500, TimeUnit.MILLISECONDS);
            if (ret != null) {
                return ret;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
    }

    @Override
    public void load(final Context context, final AdSlot adSlot, final MediationCustomServiceConfig mediationCustomServiceConfig) {

        try {
            // Called off the main thread, load returns before the ad is built, because the work is
            // posted to the main looper.
            Utils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.e(TurboCustomInit.TAG, "TurboCustomRewardLoader:--------load " + mediationCustomServiceConfig.getADNNetworkSlotId());

                        String userId = "";
                        // Stays "" when adSlot is null. It is still put into the options under
                        // "user_custom_data".
                        String data = "";
                        if (adSlot != null) {
                            userId = adSlot.getUserID();
                            data = adSlot.getUserData();
                        }

                        if (context != null && context instanceof Activity) {
                            Map<String, String> options = new HashMap<>();
                            options.put("user_custom_data", data);
                            // Each load builds a new WMRewardAd and listener and replaces the
                            // object held in the field, unlike the interstitial loader, which
                            // reuses its object.
                            mRewardVideoAd = new WMRewardAd((Activity) context, new WMRewardAdRequest(mediationCustomServiceConfig.getADNNetworkSlotId(), userId, options));

                            mRewardVideoAd.setRewardedAdListener(new WMRewardAdListener() {
                                @Override
                                public void onVideoAdLoadSuccess(String s) {
                                    Log.e(TurboCustomInit.TAG, "onVideoAdLoadSuccess" + " " + isClientBidding());
                                    // Success is reported only when the ad is ready; otherwise
                                    // the load is reported as failed.
                                    if (mRewardVideoAd.isReady()) {
                                        if (isClientBidding()) {
                                            // Price is the first cached ad's eCPM times
                                            // Utils.convert, floored at 0. For example, "50" with
                                            // convert 1.2 gives 60. An empty cache reports a
                                            // load failure.
                                            if (mRewardVideoAd.checkValidAdCaches() != null && mRewardVideoAd.checkValidAdCaches().size() > 0) {
                                                double tmpEcpm = Double.parseDouble(mRewardVideoAd.checkValidAdCaches().get(0).geteCPM()) * Utils.convert;
                                                if (tmpEcpm < 0) {
                                                    tmpEcpm = 0;
                                                }
                                                callLoadSuccess(tmpEcpm);
                                            } else {
                                                callLoadFail(0, "no valid ad cache");
                                            }
                                        } else {
                                            callLoadSuccess();
                                        }
                                    } else {
                                        callLoadFail(0, "ad is not ready");
                                    }

                                }

                                @Override
                                public void onVideoAdLoadError(WindMillError windmillError, String s) {
                                    // The SDK's error code and message are passed through
                                    // unchanged.
                                    callLoadFail(windmillError.getErrorCode(), windmillError.getMessage());
                                    Log.e(TurboCustomInit.TAG, "onRewardedVideoAdFailed:" + windmillError.getMessage());
                                }


                                @Override
                                public void onVideoAdPlayStart(AdInfo adInfo) {
                                    callRewardVideoAdShow();
                                }


                                @Override
                                public void onVideoAdPlayError(WindMillError windMillError, String s) {
                                    Log.e(TurboCustomInit.TAG, "onRewardedVideoAdPlayFailed:" + windMillError.getMessage());
                                    // A play error is logged and then reported as a reward-video
                                    // error.
                                    callRewardVideoError();
                                }

                                @Override
                                public void onVideoAdPlayEnd(AdInfo adInfo) {
                                    // The SDK's play-end event is reported as video completion.
                                    callRewardVideoComplete();
                                }

                                @Override
                                public void onVideoAdClicked(AdInfo adInfo) {
                                    Log.e(TurboCustomInit.TAG, "onRewardedVideoAdPlayClicked  onAdClicked");
                                    callRewardVideoAdClick();

                                }

                                @Override
                                public void onVideoAdClosed(AdInfo adInfo) {
                                    callRewardVideoAdClosed();
                                }

                                @Override
                                public void onVideoRewarded(AdInfo adInfo, WMRewardInfo wmRewardInfo) {
                                    Log.e(TurboCustomInit.TAG, "onReward" + " " + "success:");
                                    // Amount and name come from the mediation slot's
                                    // configuration, not from wmRewardInfo. With no adSlot or
                                    // mediation slot they fall back to 0 and "".
                                    float amount = adSlot != null && adSlot.getMediationAdSlot()!= null ? adSlot.getMediationAdSlot().getRewardAmount() : 0;
                                    String name = adSlot != null && adSlot.getMediationAdSlot()!= null ? adSlot.getMediationAdSlot().getRewardName() : "";
                                    // The item returns no custom data and always verifies as true,
                                    // so every SDK reward callback is passed on as a verified
                                    // reward.
                                    MediationRewardItem item = new MediationRewardItem() {
                                        @Override
                                        public float getAmount() {
                                            return amount;
                                        }

                                        @Override
                                        public String getRewardName() {
                                            return name;
                                        }

                                        @Override
                                        public Map<String, Object> getCustomData() {
                                            return null;
                                        }

                                        @Override
                                        public boolean rewardVerify() {
                                            return true;
                                        }
                                    };
                                    callRewardVideoRewardVerify(item);
                                }

                            });
                        } else {
                            // Fails with code 0 before a new object is built, so the field keeps
                            // whatever an earlier load put there.
                            callLoadFail(0, "context is null or context not instanceof Activity");
                            return;
                        }

                        // loadAd is called after setRewardedAdListener, so the load results reach
                        // the listener above.
                        mRewardVideoAd.loadAd();
                    } catch (Throwable e) {

                    }
                }
            });
        } catch (Exception e) {
        }
    }


    public boolean isClientBidding() {
        // Bidding type 1 is treated as client bidding, where the cached eCPM is reported as the
        // price. Other types report success with no price.
        return getBiddingType() == 1;
    }

    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int loseReason, Map<String, Object> extra) {
        // Bid results go to the base class unchanged; the WindMill ad object is not told of a win
        // or loss here.
        super.receiveBidResult(win, winnerPrice, loseReason, extra);
    }

    /**
     * Pause and resume only log; the ad object is released on destroy.
     */
    @Override
    public void onPause() {
        Log.d("TMe custom", "onPause");
    }

    @Override
    public void onResume() {
        Log.d("TMe custom", "onResume");
    }

    @Override
    public void onDestroy() {
        Log.d("TMe custom", "onDestroy");
        // Releasing the SDK object and clearing the field makes isReadyCondition report not ready,
        // and makes showAd do nothing, until the next load.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroy();
            mRewardVideoAd = null;
        }
    }

    @Override
    public void showAd(final Activity activity) {
        Log.i(TurboCustomInit.TAG, "turboInterstitialLoader 自定义的showAd");

        // Display goes through a pool thread to the main thread, so showAd returns at once.
        // Nothing happens when the ad is null or not ready.
        Utils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (mRewardVideoAd != null) {
                    if (mRewardVideoAd.isReady()) {
                        mRewardVideoAd.show(activity, null);
                    }
                }
            }
        });
    }

}
