// Stand-in for the AdSet ads SDK (com.kc.openset).
package com.kc.openset.config;

import com.kc.openset.config.controller.OSETCustomController;

public class OSETSDK {
    private static final OSETSDK INSTANCE = new OSETSDK();

    public static OSETSDK getInstance() {
        return INSTANCE;
    }

    public void setCustomController(OSETCustomController controller) {
    }
}
