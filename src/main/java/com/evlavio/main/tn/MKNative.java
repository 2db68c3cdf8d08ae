package com.evlavio.main.tn;

import android.app.Activity;

/** A native ad of one placement, as TurboAd.createNativeAd hands it out. */
public class MKNative {
    private final String codeId;
    private final NativeAdListener listener;

    public MKNative(Activity activity, String codeId, NativeAdListener listener) {
        this.codeId = codeId;
        this.listener = listener;
    }
}
