// Stand-in for the AnyThink ad SDK (com.anythink).
package com.anythink.core.api;

public class ATAdStatusInfo {
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(String placementId) {
        topAdInfo = new ATAdInfo(placementId);
    }

    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }
}
