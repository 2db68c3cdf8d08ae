package com.evlavio.main;

import android.app.Activity;

/** State shared by TurboAd and the ad listeners. */
public class Global {
    public static String aid;
    public static String appid;
    public static String appKey;
    /** JSON object from the init answer: the caller's code id to the ad's code id. */
    public static String placement;
    public static String splashPlacementId;
    public static String interstitialPlacementId;
    public static String nativePlacementId;
    public static String bannerPlacementId;
    public static String rewardPlacementId;
    public static Activity splashInterstitialActivity;
    public static Activity rewardInterstitialActivity;
}
