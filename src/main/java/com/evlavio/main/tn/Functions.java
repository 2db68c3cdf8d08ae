/*
 * Builds an error report holding the placement id, the event, the error's text and an ad type
 * number. It posts the report through BaseFunction to the service's error address. Reward errors
 * also carry userId and customData.
 */
package com.evlavio.main.tn;

import com.evlavio.main.BaseFunction;
import com.evlavio.main.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

/** Reports ad errors to the ad service. */
public class Functions {
    /** adType: 1 splash, 2 interstitial, 3 native, 5 banner. */
    public static void collectError(MKError error, String placementId, String event, int adType) {
        Map<String, Object> params = params(error, placementId, event);
        params.put("adType", adType);
        BaseFunction.post(DeviceUtils.getCollectError(), params);
    }

    public static void collectRewardError(MKError error, String placementId, String event, String userId, String customData) {
        Map<String, Object> params = params(error, placementId, event);
        // Reward ads take type 4, which collectError's list leaves out.
        params.put("adType", 4);
        params.put("userId", userId);
        params.put("customData", customData);
        BaseFunction.post(DeviceUtils.getCollectError(), params);
    }

    private static Map<String, Object> params(MKError error, String placementId, String event) {
        Map<String, Object> params = new HashMap<>();
        params.put("pid", placementId);
        params.put("event", event);
        // error must not be null, since toString gives its text.
        params.put("error", error.toString());
        return params;
    }
}
