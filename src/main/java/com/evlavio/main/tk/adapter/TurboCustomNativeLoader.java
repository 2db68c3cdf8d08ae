/*
 * Loads one native ad through ATNative and hands it to the mediation framework as a
 * TurboCustomNativeAd. load builds the ATNative, its listener and its local extras on Utils'
 * thread pool, then makes the request. onNativeAdLoaded prices the top ad and passes a one-element
 * list to callLoadSuccess, and failures are passed on with the SDK's parsed error code.
 */
package com.evlavio.main.tk.adapter;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TurboCustomNativeLoader extends MediationCustomNativeLoader {

    private ATNative atNative;
    private Context mContext;

    @Override
    public void load(Context context, AdSlot adSlot, MediationCustomServiceConfig serviceConfig) {
        getAdm();
        getExtraDataNoParse();

        Utils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {

                mContext = context;

                // A new ATNative is created on every load call, using the same slot id encoding as
                // the other loaders.
                atNative = new ATNative(mContext, Utils.encodeIdToHex(serviceConfig.getADNNetworkSlotId()), new ATNativeNetworkListener() {
                    @Override
                    public void onNativeAdLoaded() {

                        List ads = new ArrayList<>();
                        Log.i(TurboCustomInit.TAG,"onNativeAdLoaded");
                        // The price is eCPM times Utils.convert times 100. Unlike the banner and
                        // interstitial loaders, it is not clamped here; TurboCustomNativeAd clamps
                        // it when bidding is on.
                        double value = atNative.checkAdStatus().getATTopAdInfo().getEcpm();
                        value = value * Utils.convert * 100;
                        // The price is passed even when client bidding is off, but
                        // TurboCustomNativeAd only applies it when the flag is true.
                        ads.add(new TurboCustomNativeAd(mContext, atNative.getNativeAd(), value, isClientBidding()));
                        callLoadSuccess(ads);
                    }

                    @Override
                    public void onNativeAdLoadFail(AdError adError) {
                        Log.i(TurboCustomInit.TAG,"onNoAD errorCode = " + adError.getCode() + " errorMessage = " + adError.getFullErrorInfo());
                        callLoadFail(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                    }
                });

                // The local extras carry the screen width in pixels and a height of 0. They are
                // set before makeAdRequest, so the request is made with them in place.
                Map<String, Object> localMap = new HashMap<String, Object>();
                localMap.put("key_width", context.getResources().getDisplayMetrics().widthPixels);
                localMap.put("key_height", 0);
                atNative.setLocalExtra(localMap);
                atNative.makeAdRequest();
            }
        });
    }

    /**
     * Bid results are ignored; unlike the banner loader, this does not call the base class
     * implementation.
     */
    @Override
    public void receiveBidResult(boolean isWin, double winnerPrice, int loseReason, Map<String, Object> extra) {
    }

    /**
     * Bidding type 1 marks client bidding and is passed on to each TurboCustomNativeAd.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }
}
