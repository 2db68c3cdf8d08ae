// Stand-in for the Pangle SDK.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

public class AdSlot {
    String codeId;
    private String userID;
    private String userData;
    private MediationAdSlot mediationAdSlot;

    public String getUserID() {
        return userID;
    }

    public String getUserData() {
        return userData;
    }

    public MediationAdSlot getMediationAdSlot() {
        return mediationAdSlot;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }

        /**
         * setOrientation, setImageAcceptedSize and setAdCount are ignored here, while the SDK
         * sends them with the request.
         */
        public Builder setOrientation(int orientation) { return this; }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) { slot.mediationAdSlot = mediationAdSlot; return this; }

        public Builder setImageAcceptedSize(int width, int height) { return this; }

        public Builder setUserID(String userID) { slot.userID = userID; return this; }

        public Builder setUserData(String userData) { slot.userData = userData; return this; }

        public Builder setAdCount(int count) { return this; }

        public AdSlot build() { return slot; }
    }
}
