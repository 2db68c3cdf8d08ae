package com.evlavio.main.tn;

import android.app.Activity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.evlavio.main.CacheUtil;

/**
 * Settings for the interstitial shown after a splash, fetched from the ad service on each splash
 * show (SplashAdListener). When splashMark is set and an activity whose name contains
 * activityName starts, TurboAd calls loadIn.
 */
public class SplashInterstitialParams {
    /** CacheUtil key of the persisted splash show counter. */
    public static final String splashTimes = "splashTimes";
    public static boolean splashMark;
    public static int init;
    public static int gap;
    public static String pid;
    public static String activityName = "";

    /** Loads the interstitial and shows it once loaded, on every gap-th splash show. */
    public static void loadIn(final Activity activity) {
        if (init != 1 || gap == 0 || CacheUtil.getInt(splashTimes, 0) % gap != 0) {
            return;
        }
        final ATInterstitial interstitial = new ATInterstitial(activity, pid);
        interstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                interstitial.show(activity);
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo atAdInfo) {
            }
        });
        interstitial.load();
    }
}
