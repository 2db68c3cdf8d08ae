package com.evlavio.main.tn;

/** Passed to SplashAdListener.onSplashAdDismiss: how the splash was closed, as the SDK said. */
public class MKSplashEyeAd {
    public final int closeType;

    public MKSplashEyeAd(int closeType) {
        this.closeType = closeType;
    }
}
