// Stand-in for the Pangle SDK.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.ArrayList;
import java.util.List;

/** What every ad's getMediationManager() returns: always ready, with a fixed numeric eCPM. */
public class MediationManager {
    private final MediationAdEcpmInfo showEcpm;

    public MediationManager(String slotId) {
        showEcpm = new MediationAdEcpmInfo(slotId == null ? "" : slotId);
    }

    public boolean isReady() {
        return true;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return showEcpm;
    }

    public List<MediationAdLoadInfo> getAdLoadInfo() {
        return new ArrayList<>();
    }

    public void destroy() {
    }
}
