/*
 * Builds a full-screen video request for a code id and loads it with the listener given to
 * setAdListener. InterstitialAdListener shows the ad once it loads and may call load again after a
 * close.
 */
package com.evlavio.main.tn;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

public class MKInterstitialAd {

    private TTAdNative adNativeLoader;
    private AdSlot adSlot;
    private InterstitialAdListener mInterstitialListener;

    public MKInterstitialAd(Context context, String codeId) {

        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setOrientation(2)
                .build();
        adNativeLoader = TruboAdManagerHolder.get().createAdNative(context);
    }

    public void setAdListener(InterstitialAdListener adListener) {
        mInterstitialListener = adListener;
    }

    /**
     * The listener must be set before this call, because the loader receives whatever value is
     * current.
     */
    public void load() {
        adNativeLoader.loadFullScreenVideoAd(adSlot, mInterstitialListener);
    }
}
