/*
 * Bridges a rewarded-video ad from the ATRewardVideoAd network into the mediation SDK's custom
 * reward loader. load builds the network ad on the main thread and attaches a listener that
 * forwards network events to the base class's call* methods. It then sets user extras and starts
 * the request, and the listener later reports load success, with a scaled price under client
 * bidding, or failure. showAd and isReadyCondition both act on the single mRewardVideoAd field, so
 * they do nothing useful until load has created it. Price scaling reads Utils.convert, which
 * Utils.turn sets during SDK start-up.
 */
package com.evlavio.main.tk.adapter;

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



    /**
     * Holds the network ad built by the latest load call; it is null before the first load and
     * replaced on each later one, so showAd and isReadyCondition act on whichever ad was built
     * last.
     */
    private ATRewardVideoAd mRewardVideoAd;

    @Override
    public void load(final Context context, final AdSlot adSlot, final MediationCustomServiceConfig mediationCustomServiceConfig) {

         try {
             // runOnUIThread runs this work inline when already on the main thread and otherwise
             // posts it, so load may return before the ad exists or the request starts.
             Utils.runOnUIThread(new Runnable() {
                 @Override
                 public void run() {
                     try {
                         Log.e(TurboCustomInit.TAG, "TurboCustomRewardLoader:--------load   ");
                         // The configured slot id is parsed as a decimal long and converted to hex
                         // by encodeIdToHex; an id that is not a decimal number becomes an empty
                         // string, which is then used as the placement id.
                         mRewardVideoAd = new ATRewardVideoAd(context, Utils.encodeIdToHex(mediationCustomServiceConfig.getADNNetworkSlotId()));
                         mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                             @Override
                             public void onRewardedVideoAdLoaded() {
                                 try {
                                     // Only bidding type 1 reports a price with the success; every
                                     // other type reports plain success.
                                     if (isClientBidding()) {

                                         // Reads the eCPM of the top cached ad; any exception
                                         // while reading it lands in the catch below and reports
                                         // failure code 2003 instead of success.
                                         double price = mRewardVideoAd.checkAdStatus().getATTopAdInfo().getEcpm();
                                         // The price is multiplied by Utils.convert and then by
                                         // 100, so an eCPM of 12.5 with convert 0.8 is reported as
                                         // 12.5 × 0.8 × 100 = 1000.
                                         price = price * Utils.convert;
                                         price = price * 100;
                                         // Negative results are clamped so the reported bid is
                                         // never below 0.
                                         if (price < 0) {
                                             price = 0;
                                         }
                                         callLoadSuccess(price);
                                     } else {
                                         callLoadSuccess();
                                     }
                                 } catch (Throwable e) {
                                     Log.e(TurboCustomInit.TAG, "reward      loadFail");

                                     callLoadFail(2003, "loadFail");
                                 }
                             }

                             @Override
                             public void onRewardedVideoAdFailed(AdError adError) {
                                 // When the network passes a null error, no failure callback is
                                 // sent to the mediation SDK.
                                 if (adError != null) {
                                     // Integer.parseInt needs the network's error code to be a
                                     // decimal string; the full error text is passed as the
                                     // message.
                                     callLoadFail(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                                     Log.e(TurboCustomInit.TAG, "onRewardedVideoAdFailed:" + adError.getFullErrorInfo());
                                 }
                             }

                             @Override
                             public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                                 // Playback start is reported as the ad being shown.
                                 callRewardVideoAdShow();
                             }

                             @Override
                             public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                                 callRewardVideoComplete();
                             }

                             @Override
                             public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                                 if (adError != null) {
                                     Log.e(TurboCustomInit.TAG, "onRewardedVideoAdPlayFailed:" + adError.getFullErrorInfo());
                                 }
                                 // The error callback is forwarded whether or not an AdError was
                                 // supplied; only the log line needs it.
                                 callRewardVideoError();
                             }

                             @Override
                             public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                                 callRewardVideoAdClosed();
                             }

                             @Override
                             public void onReward(ATAdInfo atAdInfo) {
                                 try {
                                     Log.e(TurboCustomInit.TAG, "onReward success:");
                                     // Amount and name stay at 0 and an empty string when the slot
                                     // or its mediation slot is null; otherwise both are copied
                                     // from the mediation slot the caller requested.
                                     float rewardAmount = 0;
                                     String rewardName = "";
                                     if (adSlot != null && adSlot.getMediationAdSlot() != null) {
                                         rewardAmount = adSlot.getMediationAdSlot().getRewardAmount();
                                     }
                                     if (adSlot != null && adSlot.getMediationAdSlot() != null) {
                                         rewardName = adSlot.getMediationAdSlot().getRewardName();
                                     }
                                     // Copied into final locals so the anonymous reward item below
                                     // can capture them.
                                     final float finalRewardAmount = rewardAmount;
                                     final String finalRewardName = rewardName;
                                     // The reward item always reports itself as verified and
                                     // returns null for custom data.
                                     callRewardVideoRewardVerify(new MediationRewardItem() {
                                         @Override
                                         public float getAmount() {
                                             return finalRewardAmount;
                                         }

                                         @Override
                                         public String getRewardName() {
                                             return finalRewardName;
                                         }

                                         @Override
                                         public Map<String, Object> getCustomData() {
                                             return null;
                                         }

                                         @Override
                                         public boolean rewardVerify() {
                                             return true;
                                         }
                                     });
                                 } catch (Throwable e) {
                                     // A failure while building or delivering the reward is only
                                     // logged; no error callback follows.
                                     Log.e(TurboCustomInit.TAG, "reward     onReward rewardVerify fail");
                                 }
                             }

                             @Override
                             public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                                 Log.e(TurboCustomInit.TAG, "onRewardedVideoAdPlayClicked  onAdClicked");
                                 callRewardVideoAdClick();
                             }
                         });

                         // These defaults are replaced by the slot's user id and user data
                         // whenever those are non-null.
                         String mUserId = "test_userid_001";
                         String mUserData = "test_userdata_001";

                         if (adSlot != null) {
                             if (adSlot.getUserID() != null) {
                                 mUserId = adSlot.getUserID();
                             }
                             if (adSlot.getUserData() != null) {
                                 mUserData = adSlot.getUserData();
                             }
                         }

                         // The user values are handed to the network as local extras under the
                         // keys user_id and user_custom_data, and are set before load() is called.
                         Map<String, Object> localMap = new HashMap<String, Object>();
                         localMap.put("user_id", mUserId);
                         localMap.put("user_custom_data", mUserData);


                         mRewardVideoAd.setLocalExtra(localMap);

                         // Starts the request; its outcome arrives through the listener set above.
                         mRewardVideoAd.load();




                     } catch (Throwable e) {

                     }
                 }
             });
         } catch (Exception e) {

         }
    }

    @Override
    public MediationConstant.AdIsReadyStatus isReadyCondition() {
        // The readiness check runs on the shared pool while the caller blocks for it.
        Future<MediationConstant.AdIsReadyStatus> future = Utils.runOnThreadPool(new Callable <MediationConstant.AdIsReadyStatus> () {
            @Override
            public MediationConstant.AdIsReadyStatus call() throws Exception {
                // Reports not ready when load has not yet created the ad.
                if (mRewardVideoAd != null && mRewardVideoAd.isAdReady()) {
                    return MediationConstant.AdIsReadyStatus.AD_IS_READY;
                } else {
                    return MediationConstant.AdIsReadyStatus.AD_IS_NOT_READY;
                }
            }
        });

        try {
            // The caller waits at most 500 ms. A timeout, an interruption or an exception from the
            // task falls into the catch and reports not ready, as does a null result.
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

    @Override
    public void onPause() {
        // The lifecycle hooks only log; the network ad is neither paused nor released here.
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



    @Override
    public void receiveBidResult(boolean win, double winnerPrice, int lossReason, Map<String, Object> extra) {

        // Bid results are passed to the base class unchanged; nothing in this class reacts to a
        // win or a loss.
        super.receiveBidResult(win,winnerPrice,lossReason,extra);
    }





    @Override
    public void showAd(Activity activity) {

        // Does nothing when load has not created an ad; otherwise it shows with a fixed scenario
        // string.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.show(activity, "your scenarioID");
        }
    }

    public boolean isClientBidding() {
        // Bidding type 1 counts as client bidding, which decides whether onRewardedVideoAdLoaded
        // reports a price.
        return getBiddingType() == 1;
    }
}
