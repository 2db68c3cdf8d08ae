/*
 * Bridges a native ad from the AnyThink SDK into the Bytedance mediation layer as a custom native
 * loader. load moves its work onto the shared thread pool, builds an ATNative for the configured
 * slot, sets layout extras and requests an ad. The listener then reports either a one-element list
 * holding a TurboCustomNativeAd or a failure to the mediation base class. mContext and atNative
 * are written on the pool thread and read inside those callbacks.
 */
package com.evlavio.main.adn.tk.adapter;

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
    private Context mContext;
    private ATNative atNative;

    @Override
    public void load(final Context context, AdSlot adSlot,
                     final MediationCustomServiceConfig serviceConfig) {
        getAdm();
        getExtraDataNoParse();
        Utils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                mContext = context;
                // The mediation slot id arrives as a decimal string and is turned into hex for
                // AnyThink, so "255" becomes "ff".
                atNative = new ATNative(mContext, Utils.toHex(serviceConfig.getADNNetworkSlotId()), new ATNativeNetworkListener() {
                    @Override
                    public void onNativeAdLoaded() {
                        List list = new ArrayList<>();
                        Log.i(TurboCustomInit.TAG, "onNativeAdLoaded");
                        double topEcpm = atNative.checkAdStatus().getATTopAdInfo().getEcpm();
                        // The top eCPM is scaled by the shared coefficient and by 100, so eCPM 2.5
                        // with convert 0.8 gives 200.
                        double price = topEcpm * Utils.convert * 100;
                        list.add(new TurboCustomNativeAd(mContext, atNative.getNativeAd(), price, isClientBidding()));
                        callLoadSuccess(list);
                    }

                    @Override
                    public void onNativeAdLoadFail(AdError adError) {
                        Log.i(TurboCustomInit.TAG, "onNoAD errorCode = " + adError.getCode() + " errorMessage = " + adError.getFullErrorInfo());
                        // The AnyThink error code is a string and must parse as an int to be
                        // passed on.
                        callLoadFail(Integer.parseInt(adError.getCode()), adError.getFullErrorInfo());
                    }
                });
                Map<String, Object> localParams = new HashMap<>();
                localParams.put("key_width", context.getResources().getDisplayMetrics().widthPixels);
                localParams.put("key_height", 0);
                atNative.setLocalExtra(localParams);

                atNative.makeAdRequest();
            }
        });
    }

    /**
     * Bidding type 1 means client bidding, where the price comes from the loaded ad's eCPM.
     */
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public void receiveBidResult(boolean isWin, double winnerPrice, int lossReason, Map<String, Object> ext) {

    }
}
