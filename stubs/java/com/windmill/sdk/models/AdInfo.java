// Stand-in for the WindMill ad SDK (com.windmill.sdk).
package com.windmill.sdk.models;

public class AdInfo {
    public String geteCPM() {
        return "100";
    }

    public String getNetworkName() {
        return "stub";
    }
}
