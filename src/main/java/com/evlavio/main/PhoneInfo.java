/*
 * One process-wide holder of device and app facts, filled through setters at start-up and read
 * through getters when the init report is built. Every field is null until its setter runs.
 * getSdkVersion is fixed and has no setter. The fields are neither volatile nor guarded, so a
 * value written on one thread is only sure to be seen on another if the threads synchronize in
 * some other way.
 */
package com.evlavio.main;

/** Device and app facts collected at start-up for the init report (TurboAd.trans). */
public class PhoneInfo {
    /**
     * Created with the class, so getInstance needs no locking and never returns null.
     */
    private static final PhoneInfo INSTANCE = new PhoneInfo();

    private String deviceBrand;
    private String deviceCpu;
    private String deviceId;
    private String systemLanguage;
    private String systemModel;
    private String systemVersion;
    private String appid;
    private String appName;
    private String appPackage;
    /**
     * Stored as text, so a numeric version code must be converted before it is set.
     */
    private String appVersionCode;
    private String appVersionName;

    public static PhoneInfo getInstance() {
        return INSTANCE;
    }

    public String getSdkVersion() {
        // Hard-coded; it reports this SDK's version, not the host app's.
        return "1.0.0";
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getDeviceCpu() {
        return deviceCpu;
    }

    public void setDeviceCpu(String deviceCpu) {
        this.deviceCpu = deviceCpu;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSystemLanguage() {
        return systemLanguage;
    }

    public void setSystemLanguage(String systemLanguage) {
        this.systemLanguage = systemLanguage;
    }

    public String getSystemModel() {
        return systemModel;
    }

    public void setSystemModel(String systemModel) {
        this.systemModel = systemModel;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }
}
