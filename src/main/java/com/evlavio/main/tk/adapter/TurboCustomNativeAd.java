/*
 * Wraps one loaded NativeAd as an express native ad for the mediation framework. The constructor
 * sets the bidding price and creates the ATNativeAdView that serves as the express view. It also
 * wires SDK impression, click, video and close-button events to base class callbacks. render fills
 * that view from the ad and reports success or failure, and getExpressView returns the same view.
 */
package com.evlavio.main.tk.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.NativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;

public class TurboCustomNativeAd extends MediationCustomNativeAd {
    private NativeAd mNativeAd;
    private Context mContext;
    private ATNativeAdView mExpressView;

    public TurboCustomNativeAd(Context context, NativeAd nativeAd, double price, boolean isBidding) {
        this.mNativeAd = nativeAd;
        this.mContext = context;
        Log.e(TurboCustomInit.TAG,"isbidding:        " + isBidding);
        // The price is set only when the loader reports client bidding. A negative price is
        // clamped, so -3.0 is sent as 0.
        if (isBidding) {
            if (price < 0) {
                price = 0;
            }
            setBiddingPrice(price);

        }
        // Declares the ad as express, matching the ready-made view this class returns from
        // getExpressView.
        setExpressAd(true);

        //native express
        if (mExpressView == null) {
            // The view fills its parent's width and wraps its height, the same pair that render
            // reports on success.
            mExpressView = new ATNativeAdView(context);
            mExpressView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }


        // Listeners are attached in the constructor, so they are in place before render prepares
        // the view.
        mNativeAd.setNativeEventListener(new ATNativeEventListener() {

            /**
             * Called when the ad is impressed.
             *
             * @param view        Ad topviews
             * @param entity      Ad info
             */
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                Log.e(TurboCustomInit.TAG,"native ad onAdImpressed:\n" + entity.toString());
                callAdShow();
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                Log.d(TurboCustomInit.TAG,"onADClicked");
                callAdClick();
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {
                Log.e(TurboCustomInit.TAG,"native ad onAdVideoStart");
                callVideoStart();
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
                Log.e(TurboCustomInit.TAG,"native ad onAdVideoEnd");
                callVideoCompleted();
            }

            // Progress is only logged; it is not forwarded to the framework.
            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {
                Log.e(TurboCustomInit.TAG,"native ad onAdVideoProgress:" + progress);
            }
        });

        // dislike button callback listen to
        mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {

            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                Log.d(TurboCustomInit.TAG,"onAdCloseButtonClick");
                // A close-button click is reported as a dislike with index 0 and an empty reason,
                // and hasDislike returns true to match.
                callDislikeSelected(0, "");
            }


        });
    }

    @Override
    public void render() {
        super.render();

        Log.d(TurboCustomInit.TAG,"render");

        if (mNativeAd != null) {
            // renderAdContainer fills the express view first, then prepare is called on that same
            // view; both get null as their second argument.
            mNativeAd.renderAdContainer(mExpressView, null);
            mNativeAd.prepare(mExpressView, null);

            if (mExpressView != null) {
                callRenderSuccess(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            } else {
                callRenderFail(null, 111, "render fail");
            }
        } else {
            // Without a native ad, render fails with code 111.
            callRenderFail(null, 111, "render fail");
        }

    }

    @Override
    public View getExpressView() {
        return mExpressView;
    }

    @Override
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }

    @Override
    public boolean hasDislike() {
        return true;
    }
}
