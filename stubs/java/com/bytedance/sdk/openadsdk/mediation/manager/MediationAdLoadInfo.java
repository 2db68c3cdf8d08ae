// Stand-in for the Pangle SDK.
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationAdLoadInfo {
    int getErrCode();

    String getErrMsg();

    int getAdType();
}
