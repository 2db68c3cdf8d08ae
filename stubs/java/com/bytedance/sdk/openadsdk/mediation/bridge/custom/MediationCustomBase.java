// Stand-in for the Pangle SDK.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

/** Shared by the adapter base classes: holds the SDK side's bridge and hands calls on to it. */
public abstract class MediationCustomBase {
    private MediationCustomBridge bridge;

    public void setBridge(MediationCustomBridge bridge) {
        this.bridge = bridge;
    }

    protected void forward(String method, Object... args) {
        if (bridge != null) {
            bridge.call(method, args);
        }
    }

    public int getBiddingType() {
        return 0;
    }
}
