// Stand-in for the Pangle SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }

    /**
     * Asks for no permissions here, unlike the SDK.
     */
    public void requestPermissionIfNecessary(Context context) {
    }
}
