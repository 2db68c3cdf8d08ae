// Stand-in for the WindMill ad SDK (com.windmill.sdk).
package com.windmill.sdk.reward;

import java.util.Map;

public class WMRewardAdRequest {
    final String placementId;

    public WMRewardAdRequest(String placementId, String userId, Map<String, String> options) {
        this.placementId = placementId;
    }
}
