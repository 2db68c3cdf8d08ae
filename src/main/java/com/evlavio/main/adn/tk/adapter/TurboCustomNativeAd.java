/*
 * Wraps an already loaded NativeAd as an express ad for the mediation layer. The constructor sets
 * the bidding price, creates the container view and routes impression, click, video and close
 * events to mediation callbacks. render draws the ad into that container and reports the result,
 * and getExpressView returns the same view.
 */
package com.evlavio.main.adn.tk.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.NativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;

public class TurboCustomNativeAd extends MediationCustomNativeAd {
    private NativeAd mNativeAd;
    private ATNativeAdView mExpressView;
    private Context mContext;


    public TurboCustomNativeAd(Context context, NativeAd nativeAd, double ecpm, boolean isBidding) {
        mNativeAd = nativeAd;
        mContext = context;
        Log.e(TurboCustomInit.TAG, "isbidding:        " + isBidding);
        // A price is set only in bidding mode, with negatives clamped to 0, for example -1.2
        // becomes 0. Without bidding, no price is set.
        if (isBidding) {
            if (ecpm < 0) {
                ecpm = 0;
            }
            setBiddingPrice(ecpm);
        }
        setExpressAd(true);
        // The field is always null at this point in the constructor, so a container is always
        // created with MATCH_PARENT width and WRAP_CONTENT height.
        if (mExpressView == null) {
            mExpressView = new ATNativeAdView(mContext);
            mExpressView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mNativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                Log.e(TurboCustomInit.TAG, "native ad onAdImpressed:\n" + entity.toString());
                callAdShow();
            }

            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                Log.d(TurboCustomInit.TAG, "onADClicked");
                callAdClick();
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {
                Log.e(TurboCustomInit.TAG, "native ad onAdVideoStart");
                callVideoStart();
            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {
                Log.e(TurboCustomInit.TAG, "native ad onAdVideoEnd");
                callVideoCompleted();
            }

            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {
                // Progress is only logged.
                Log.e(TurboCustomInit.TAG, "native ad onAdVideoProgress:" + progress);
            }
        });
        mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                Log.d(TurboCustomInit.TAG, "onAdCloseButtonClick");
                // The close button is reported as a dislike with id 0 and an empty reason, which
                // pairs with hasDislike returning true.
                callDislikeSelected(0, "");
            }
        });
    }

    @Override
    public void render() {
        super.render();
        Log.d(TurboCustomInit.TAG, "render");
        if (mNativeAd != null) {
            // The ad is rendered into the container before prepare is called on the same view.
            mNativeAd.renderAdContainer(mExpressView, null);
            mNativeAd.prepare(mExpressView, null);

            if (mExpressView != null) {
                // The size reported is the layout constants MATCH_PARENT (-1) and WRAP_CONTENT
                // (-2), not measured pixels.
                callRenderSuccess(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            } else {
                callRenderFail(null, 111, "render fail");
            }
        } else {
            // The failure code 111 is reported with the message "render fail".
            callRenderFail(null, 111, "render fail");
        }
    }


    @Override
    public View getExpressView() {
        return mExpressView;
    }

    @Override
    public boolean hasDislike() {
        return true;
    }

    @Override
    public boolean isClientBidding() {
        return getBiddingType() == 1;
    }
}
