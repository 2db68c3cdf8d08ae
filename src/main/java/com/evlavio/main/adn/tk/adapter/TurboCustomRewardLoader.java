/*
 * Adapts an AnyThink rewarded video ad to the Bytedance mediation custom reward loader. load
 * builds the ATRewardVideoAd on the main thread and attaches a listener that turns each AnyThink
 * event into the matching mediation callback: load success or failure, show, complete, play error,
 * close, reward and click. It then sets user extras and starts loading. The mRewardVideoAd field
 * is shared by load, isReadyCondition and showAd, so load must run before the other two can report
 * or show an ad. Exceptions thrown while building or loading are swallowed without any callback.
 */
package com.evlavio.main.adn.tk.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.MediationConstant;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class TurboCustomRewardLoader extends MediationCustomRewardVideoLoader {
    private ATRewardVideoAd mRewardVideoAd;

    @Override
    public void load(final Context context, final AdSlot adSlot, final MediationCustomServiceConfig mediationCustomServiceConfig) {
        try {
            // runOnUIThread runs this inline when already on the main thread and posts it
            // otherwise.
            Utils.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Log.e(TurboCustomInit.TAG, "TurboCustomRewardLoader:--------load ");
                        // The slot id is converted from decimal to hex before it is used as the
                        // AnyThink placement id.
                        mRewardVideoAd = new ATRewardVideoAd(context, Utils.toHex(mediationCustomServiceConfig.getADNNetworkSlotId()));
                        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                            @Override
                            public void onRewardedVideoAdLoaded() {
                                try {
                                    // In client bidding the price is the top eCPM times the shared
                                    // coefficient times 100, floored at 0, so eCPM 3 with convert
                                    // 0.5 gives 150 and a negative result becomes 0. Otherwise
                                    // success is reported without a price.
                                    if (isClientBidding()) {
                                        double topEcpm = mRewardVideoAd.checkAdStatus().getATTopAdInfo().getEcpm();
                                        double price = topEcpm * Utils.convert * 100;
                                        if (price < 0) {
                                            price = 0;
                                        }
                                        callLoadSuccess(price);
                                    } else {
                                        callLoadSuccess();
                                    }
                                } catch (Throwable ignore) {
                                    Log.e(TurboCustomInit.TAG, "reward      loadFail");
                                    // Any exception while reading the eCPM is reported as load
                                    // failure 2003 instead of success.
                                    callLoadFail(2003, "loadFail");
                                }
                            }

                            @Override
                            public void onRewardedVideoAdFailed(AdError adError) {
                                // A null error produces no callback, so mediation hears neither
                                // success nor failure for that load.
                                if (adError != null) {
                                    // The error code string must parse as an int here.
                                    callLoadFail(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                                    Log.e(TurboCustomInit.TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                                }
                            }

                            @Override
                            public void onRewardedVideoAdPlayStart(ATAdInfo adInfo) {
                                callRewardVideoAdShow();
                            }

                            @Override
                            public void onRewardedVideoAdPlayEnd(ATAdInfo adInfo) {
                                callRewardVideoComplete();
                            }

                            @Override
                            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo adInfo) {
                                if (adError != null) {
                                    Log.e(TurboCustomInit.TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
                                }
                                // Play failure is reported to mediation even when no error object
                                // is supplied.
                                callRewardVideoError();
                            }

                            @Override
                            public void onRewardedVideoAdClosed(ATAdInfo adInfo) {
                                callRewardVideoAdClosed();
                            }

                            @Override
                            public void onReward(ATAdInfo adInfo) {
                                try {
                                    Log.e(TurboCustomInit.TAG, "onReward success:");
                                    // Amount and name come from the caller's mediation slot and
                                    // fall back to 0 and an empty string when the slot or its
                                    // mediation part is absent.
                                    final float amount = adSlot != null && adSlot.getMediationAdSlot() != null ? adSlot.getMediationAdSlot().getRewardAmount() : 0.0f;
                                    final String rewardName = adSlot != null && adSlot.getMediationAdSlot() != null ? adSlot.getMediationAdSlot().getRewardName() : "";

                                    //广告激励校验
                                    callRewardVideoRewardVerify(new MediationRewardItem() {
                                        @Override
                                        public boolean rewardVerify() {
                                            // Verification always passes, so the reward is granted
                                            // whenever AnyThink fires onReward.
                                            return true;
                                        }

                                        @Override
                                        public float getAmount() {
                                            return amount;
                                        }

                                        @Override
                                        public String getRewardName() {
                                            return rewardName;
                                        }

                                        @Override
                                        public Map<String, Object> getCustomData() {
                                            return null;
                                        }
                                    });
                                } catch (Throwable ignore) {
                                    // A failure while building or sending the reward is only
                                    // logged, and mediation gets no reward callback.
                                    Log.e(TurboCustomInit.TAG, "reward     onReward rewardVerify fail");
                                }
                            }

                            @Override
                            public void onRewardedVideoAdPlayClicked(ATAdInfo adInfo) {
                                Log.e(TurboCustomInit.TAG, "onRewardedVideoAdPlayClicked  onAdClicked");
                                callRewardVideoAdClick();
                            }
                        });
                        // Fixed ids are sent unless the slot supplies them, and user id and user
                        // data are replaced independently of each other.
                        String userId = "test_userid_001";
                        String userData = "test_userdata_001";
                        if (adSlot != null) {
                            if (adSlot.getUserID() != null) {
                                userId = adSlot.getUserID();
                            }
                            if (adSlot.getUserData() != null) {
                                userData = adSlot.getUserData();
                            }
                        }
                        // These extras must be set before load so that AnyThink receives them with
                        // the request.
                        Map<String, Object> localParams = new HashMap<>();
                        localParams.put("user_id", userId);
                        localParams.put("user_custom_data", userData);
                        mRewardVideoAd.setLocalExtra(localParams);
                        mRewardVideoAd.load();

                    } catch (Throwable ignore) {
                    }
                }
            });
        } catch (Exception ignore) {

        }
    }

    /**
     * 在线程池中检查广告是否就绪，最多等待500毫秒
     */
    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The check runs on the thread pool while the caller blocks for at most 500 ms. A timeout,
        // interruption or task exception falls into the catch and reports not ready, as does an ad
        // that load never created.
        Future<MediationConstant.AdIsReadyStatus> future = Utils.runOnThreadPool(new Callable<MediationConstant.AdIsReadyStatus>() {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                if (mRewardVideoAd != null && mRewardVideoAd.isAdReady()) {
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

    @Override
    public void onPause() {
        // The lifecycle hooks only write a log line.
        Log.d("TMe custom", "onPause");
    }


    @Override
    public void onResume() {
        Log.d("TMe custom", "onResume");
    }


    @Override
    public void onDestroy() {
        Log.d("TMe custom", "onDestroy");
    }


    /**
     * 广告接受竞价结果回调
     */
    @Override
    public void receiveBidResult(boolean isWin, double winnerPrice, int lossReason, Map<String, Object> winInfo) {
        // Bid results go straight to the base class, and nothing is stored here.
        super.receiveBidResult(isWin, winnerPrice, lossReason, winInfo);
    }

    @Override
    public void showAd(Activity activity) {
        // Nothing happens before load has created the ad; otherwise the ad is shown with a fixed
        // scenario string.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.show(activity, "your scenarioID");
        }
    }

    public boolean isClientBidding() {
        // Bidding type 1 means client bidding, which makes onRewardedVideoAdLoaded report a price.
        return getBiddingType() == 1;
    }
}
