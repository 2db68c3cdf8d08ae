// Stand-in for the WindMill ad SDK (com.windmill.sdk).
package com.windmill.sdk.interstitial;

import java.util.Map;

public class WMInterstitialAdRequest {
    final String placementId;

    public WMInterstitialAdRequest(String placementId, String userId, Map<String, String> options) {
        this.placementId = placementId;
    }
}
