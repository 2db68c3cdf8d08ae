// Stand-in for the WindMill ad SDK (com.windmill.sdk).
package com.windmill.sdk.splash;

import java.util.Map;

public class WMSplashAdRequest {
    final String placementId;

    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options, boolean disableAutoHideAd) {
        this.placementId = placementId;
    }
}
