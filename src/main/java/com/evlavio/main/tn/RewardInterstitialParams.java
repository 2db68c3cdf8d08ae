package com.evlavio.main.tn;

/**
 * Settings for the interstitial shown after reward videos, fetched from the ad service on each
 * reward show (RewardAdListener). init 1 turns it on; way 1 loads on demand, way 2 auto-loads;
 * it shows on every gap-th reward show.
 */
public class RewardInterstitialParams {
    /** CacheUtil key of the persisted reward show counter. */
    public static final String rewardTimes = "rewardTimes";
    public static int init;
    public static int way;
    public static int gap;
    public static String pid;
}
