// Stand-in for the AnyThink ad SDK (com.anythink).
package com.anythink.nativead.api;

import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final String placementId;
    private ATNativeEventListener eventListener;

    NativeAd(String placementId) {
        this.placementId = placementId;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        eventListener = listener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    public void renderAdContainer(ATNativeAdView view, Object render) {
    }

    /**
     * Reports an impression at once here, while the SDK waits until the ad is seen.
     */
    public void prepare(ATNativeAdView view, Object prepareInfo) {
        new Handler(Looper.getMainLooper()).post(() -> eventListener.onAdImpressed(view, new ATAdInfo(placementId)));
    }
}
