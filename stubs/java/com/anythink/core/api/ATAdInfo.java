// Stand-in for the AnyThink ad SDK (com.anythink).
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    /**
     * This is fixed here; the SDK reports the served ad's eCPM.
     */
    public double getEcpm() {
        return 1.0;
    }

    public String getNetworkName() {
        return "stub";
    }

    public String getPlacementId() {
        return placementId;
    }
}
