// Stand-in for the Pangle SDK.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationAdSlot {
    public float getRewardAmount() {
        // Always 1 here, whatever reward the slot was given.
        return 1;
    }

    public String getRewardName() {
        return "reward";
    }

    public static class Builder {
        public Builder setMuted(boolean muted) { return this; }

        public Builder setExtraObject(String key, Object value) { return this; }

        public MediationAdSlot build() { return new MediationAdSlot(); }
    }
}
