// Stand-in for the Pangle SDK.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom;

/** The SDK side's end of an adapter: each call* method of the adapter arrives here by name. */
public interface MediationCustomBridge {
    void call(String method, Object... args);
}
