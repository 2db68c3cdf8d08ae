// Stand-in for the Pangle SDK.
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationManager;

public interface TTFeedAd {
    View getAdView();

    MediationManager getMediationManager();
}
