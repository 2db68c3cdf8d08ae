// Stand-in for the Pangle SDK.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

import java.util.Map;

public abstract class TTCustomController {
    public abstract boolean isCanUseLocation();

    public abstract LocationProvider getTTLocation();

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean isCanUsePhoneState();

    public abstract boolean isCanUseWifiState();

    public abstract boolean isCanUseAndroidId();

    public abstract String getAndroidId();

    public abstract MediationPrivacyConfig getMediationPrivacyConfig();

    public abstract Map<String, Object> userPrivacyConfig();

    public abstract boolean alist();
}
