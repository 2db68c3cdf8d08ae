// Stand-in for the AnyThink ad SDK (com.anythink).
package com.anythink.core.api;

public class ATDeviceUtils {
    public static String getOaid() {
        return "";
    }
}
