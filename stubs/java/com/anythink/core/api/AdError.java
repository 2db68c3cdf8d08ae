// Stand-in for the AnyThink ad SDK (com.anythink).
package com.anythink.core.api;

public class AdError {
    public String getCode() {
        return "0";
    }

    public String getFullErrorInfo() {
        return "";
    }
}
