// Stand-in for the Pangle SDK.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    private final String slotId;

    MediationAdEcpmInfo(String slotId) {
        this.slotId = slotId;
    }

    /**
     * Fixed here, while the SDK reports the shown ad's eCPM.
     */
    public String getEcpm() {
        return "100";
    }

    public String getSdkName() {
        return "pangle";
    }

    public String getSlotId() {
        return slotId;
    }

    public String getCustomSdkName() {
        return "";
    }

    public String getRequestId() {
        return "";
    }

    public String getScenarioId() {
        return "";
    }
}
