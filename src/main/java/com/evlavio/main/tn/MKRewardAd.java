/*
 * Builds a rewarded video request that carries a user id and custom data, and loads it. It later
 * shows, checks or destroys the ad that RewardAdListener keeps in its static mTTRewardVideoAd
 * field. A load must succeed before show, because show reads that static field directly.
 */
package com.evlavio.main.tn;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class MKRewardAd {
    private TTAdNative adNativeLoader;
    private AdSlot adSlot;
    private RewardAdListener mRewardAdListener;
    /**
     * The constructor does not write these static fields; the request uses the constructor's
     * parameters instead.
     */
    public static String userId = "";
    public static String customData = "";


    public MKRewardAd(Context context, String codeId, String userId, String customData) {
        // The custom data is sent twice, once as plain user data and once as the mediation extra
        // keyed "gromoreExtra".
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(1)
                .setUserID(userId)
                .setUserData(customData)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                                    .setExtraObject("gromoreExtra", customData)
                                    .build()
                )
                .setAdCount(1)
                .build();
        adNativeLoader = TruboAdManagerHolder.get().createAdNative(context);
    }

    public void setAdListener(RewardAdListener adListener) {
        mRewardAdListener = adListener;
    }

    public void load() {
        adNativeLoader.loadRewardVideoAd(adSlot, mRewardAdListener);
    }

    public void show(Activity activity) {
        // Requires a loaded ad; the listener is attached just before showing so that reward
        // callbacks reach it.
        RewardAdListener.mTTRewardVideoAd.setRewardAdInteractionListener(mRewardAdListener);
        RewardAdListener.mTTRewardVideoAd.showRewardVideoAd(activity);
    }

    public boolean isAdReady() {
        // Any exception from the readiness check is printed and treated as not ready.
        try {
            if (RewardAdListener.mTTRewardVideoAd != null) {
                return RewardAdListener.mTTRewardVideoAd.getMediationManager().isReady();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Destroys only the mediation manager; the static reference stays set, so isAdReady still
     * queries it afterwards.
     */
    public void onDestory() {
        if (RewardAdListener.mTTRewardVideoAd != null && RewardAdListener.mTTRewardVideoAd.getMediationManager() != null) {
            RewardAdListener.mTTRewardVideoAd.getMediationManager().destroy();
        }
    }


}
