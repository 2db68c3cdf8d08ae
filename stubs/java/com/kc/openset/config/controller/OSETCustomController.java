// Stand-in for the AdSet ads SDK (com.kc.openset).
package com.kc.openset.config.controller;

public abstract class OSETCustomController {
    public abstract String getImei();

    public abstract boolean canUseMacAddress();

    public abstract boolean canUseStoragePermission();

    public abstract boolean canUsePhoneState();

    public abstract boolean canUseOaid();

    public abstract boolean canReadLocation();

    public abstract boolean canReadInstalledPackages();
}
