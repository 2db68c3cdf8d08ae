// Stand-in for the AnyThink ad SDK (com.anythink).
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdStatusInfo;

import java.util.Map;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(placementId);
    }

    public NativeAd getNativeAd() {
        return new NativeAd(placementId);
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    /**
     * This always reports loaded and never fails; the AnyThink SDK requests ads over the network.
     */
    public void makeAdRequest() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded());
    }
}
