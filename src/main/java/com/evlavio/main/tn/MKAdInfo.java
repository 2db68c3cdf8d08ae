/*
 * Pairs the SDK's eCPM info for one shown ad with the placement id. Getters expose the eCPM, the
 * network's slot id and its SDK name. It also has user id and user data fields, which the
 * listeners here leave unset.
 */
package com.evlavio.main.tn;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

public class MKAdInfo {
    private MediationAdEcpmInfo adInfo;
    private String placementId;
    public String userId;
    public String userdata;

    public MKAdInfo(MediationAdEcpmInfo adInfo, String placementId) {
        this.adInfo = adInfo;
        this.placementId = placementId;
    }

    /**
     * Requires a non-null adInfo; this getter and the two below read straight through to it with
     * no null check.
     */
    public String getEcpm() {
        return adInfo.getEcpm();
    }

    public String getNetworkPlacementId() {
        return adInfo.getSlotId();
    }

    public String getNetworkName() {
        return adInfo.getCustomSdkName();
    }

    public MediationAdEcpmInfo getAdInfo() {
        return adInfo;
    }

    public void setAdInfo(MediationAdEcpmInfo adInfo) {
        this.adInfo = adInfo;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserdata() {
        return userdata;
    }

    public void setUserdata(String userdata) {
        this.userdata = userdata;
    }
}
