// Stand-in for the Vivo ads SDK (com.vivo.mobilead).
package com.vivo.mobilead.model;

/**
 * Abstract privacy-switch and OAID getters for a subclass.
 */
public abstract class VCustomController {
    public abstract String getOaid();

    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUseAndroidId();

    public abstract boolean isCanUseApplist();

    public abstract boolean isCanUseMac();

    public abstract boolean isCanUseIp();

    public abstract boolean isCanUsePhoneState();

    public abstract boolean isCanPersonalRecommend();

    public abstract boolean isCanUseImsi();
}
