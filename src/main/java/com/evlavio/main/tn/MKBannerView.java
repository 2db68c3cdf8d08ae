/*
 * Builds a banner request for one code id and size, then loads it and sends the results to
 * whatever BannerAdListener was set.
 */
package com.evlavio.main.tn;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.evlavio.main.UIUtils;

public class MKBannerView {

    private TTAdNative adNativeLoader;
    private AdSlot adSlot;
    private BannerAdListener mBannerAdListener;

    /**
     * Width and height are in dp and are converted to pixels for the accepted image size.
     */
    public MKBannerView(Context context, String codeId, int width, int height) {
        //创建广告请求参数AdSlot
        adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(UIUtils.dp2px(context, width), UIUtils.dp2px(context, height))
                .build();
        adNativeLoader = TruboAdManagerHolder.get().createAdNative(context);

    }

    public void setBannerAdListener(BannerAdListener adListener) {
        mBannerAdListener = adListener;
    }

    /**
     * The loader gets whatever listener is set when this is called, so setBannerAdListener should
     * come first.
     */
    public void loadAd() {
        adNativeLoader.loadBannerExpressAd(adSlot, mBannerAdListener);
    }

}
