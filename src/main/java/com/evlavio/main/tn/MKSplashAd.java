/*
 * Requests a splash ad sized to the screen in pixels and later puts the loaded splash view into a
 * caller's container. SplashAdListener receives the load result and keeps the ad in its static
 * tbSplashAd field. show, isAdReady and onDestory all read that field, so loadAd must succeed
 * before show.
 */
package com.evlavio.main.tn;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.evlavio.main.UIUtils;

public class MKSplashAd {
    private TTAdNative adNativeLoader;
    private AdSlot adSlot;
    private SplashAdListener listener;


    public MKSplashAd(Context context,String codeId,SplashAdListener listener) {
        this.listener = listener;
        this.adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(context), UIUtils.getScreenHeightInPx(context))
                .build();

        adNativeLoader = TruboAdManagerHolder.get().createAdNative(context);
    }

    public void loadAd(){
        // 3500 is passed as the SDK's load timeout argument.
        adNativeLoader.loadSplashAd(adSlot,listener,3500);
    }

    public void show(Activity activity, ViewGroup container){
        // The listener is reattached to the loaded ad so that display events reach it.
        SplashAdListener.tbSplashAd.setSplashAdListener(listener);

        View view = SplashAdListener.tbSplashAd.getSplashView();
        // The view is detached from any earlier parent first, because addView throws for a view
        // that already has a parent.
        UIUtils.removeFromParent(view);

        // Clears the container so that only the splash view is in it.
        container.removeAllViews();
        container.addView(view);

    }

    public boolean isAdReady() {
        try {
            if(SplashAdListener.tbSplashAd != null){
                return SplashAdListener.tbSplashAd.getMediationManager().isReady();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    public void onDestory() {
        if (SplashAdListener.tbSplashAd != null && SplashAdListener.tbSplashAd.getMediationManager() != null) {
            SplashAdListener.tbSplashAd.getMediationManager().destroy();
        }
    }

}
