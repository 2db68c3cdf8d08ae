// Stand-in for the Pangle SDK.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
}
