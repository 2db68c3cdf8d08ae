// Stand-in for the AnyThink ad SDK (com.anythink).
package com.anythink.interstitial.api;

import android.app.Activity;

public class ATInterstitialAutoAd {
    public static void addPlacementId(String placementId) {
    }

    /**
     * This is always true here, with nothing loaded.
     */
    public static boolean isAdReady(String placementId) {
        return true;
    }

    public static void show(Activity activity, String placementId, String scenario, Object listener) {
    }
}
