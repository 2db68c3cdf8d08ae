/*
 * Loads a full-screen video ad and shows it as soon as it arrives, reports request and show
 * events, and decides after each close whether to load another. Each load raises a counter kept in
 * the "gap" SharedPreferences and refreshes a gap value from the server once its stored expiry has
 * passed. onAdClose then asks showFlag, and a true result calls MKInterstitialAd.load, which leads
 * back into onFullScreenVideoAdLoad. SDK events are passed to empty hook methods for subclasses.
 */
package com.evlavio.main.tn;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.evlavio.main.BaseFunction;
import com.evlavio.main.DeviceUtils;
import com.evlavio.main.Global;

public class InterstitialAdListener
        implements TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {


    private Activity activity;
    private MKInterstitialAd mkInterstitialAd;
    /**
     * Static and overwritten on every load; the click, show, close and complete callbacks all read
     * eCPM from it.
     */
    public static TTFullScreenVideoAd tbInterstitialAd;

    private SharedPreferences sharedPreferences;


    /**
     * addCount replaces this starting value with the stored count on every load, before showFlag
     * reads it after a close.
     */
    private Integer count = 2;

    /**
     * Stays zero until initGap reads the stored value, and showFlag treats zero as never reload.
     */
    private Integer gap = 0;

    public InterstitialAdListener(MKInterstitialAd mkInterstitialAd, Activity activity) {
        this.mkInterstitialAd = mkInterstitialAd;
        this.activity = activity;
        this.sharedPreferences = activity.getSharedPreferences("gap", Context.MODE_PRIVATE);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd t) {
        tbInterstitialAd = t;
        String placementId = Global.interstitialPlacementId;
        // Runs before the readiness check, so the count and gap are updated even when the ad is
        // not shown.
        initCpRequest(placementId);
        onInterstitialAdLoad(placementId);
        // The ad is shown only when the mediation manager reports it ready; otherwise it is kept
        // in the field but not displayed here.
        if (tbInterstitialAd != null) {
            if (tbInterstitialAd.getMediationManager().isReady()) {
                // Set before showing so that onAdShow, onAdClose and the other interaction
                // callbacks reach this instance.
                tbInterstitialAd.setFullScreenVideoAdInteractionListener(this);
                tbInterstitialAd.showFullScreenVideoAd(activity);
            }
        }

    }

    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd t) {

    }

    @Override
    public void onError(int code, String errMsg) {
        String placementId = Global.interstitialPlacementId;
        MKError mkError = new MKError("" + code, errMsg);
        Functions.collectError(mkError, placementId, "onInterstitialAdLoadFail", 2);
        onInterstitialAdLoadFail(mkError, placementId);
    }

    @Override
    public void onAdVideoBarClick() {
        String placementId = Global.interstitialPlacementId;
        MKAdInfo mkAdInfo = new MKAdInfo(tbInterstitialAd.getMediationManager().getShowEcpm(), placementId);
        onInterstitialAdClick(mkAdInfo);
    }

    @Override
    public void onAdShow() {
        initCpShow(Global.interstitialPlacementId);
        onInterstitialAdShow(new MKAdInfo(tbInterstitialAd.getMediationManager().getShowEcpm(), Global.interstitialPlacementId));
    }

    @Override
    public void onAdClose() {
        // A true flag starts another load, and that load's success shows the next ad right away.
        if (showFlag()) {
            mkInterstitialAd.load();
        }
        onInterstitialAdDismiss(new MKAdInfo(tbInterstitialAd.getMediationManager().getShowEcpm(), Global.interstitialPlacementId));
    }

    @Override
    public void onVideoComplete() {
        onInterstitialAdEnd(new MKAdInfo(tbInterstitialAd.getMediationManager().getShowEcpm(), Global.interstitialPlacementId));
    }

    @Override
    public void onSkippedVideo() {

    }

    /**
     * 服务器相关
     */
    private void initCpRequest(String placementId) {
        BaseFunction.post(DeviceUtils.getCpRequest(), placementId);
        initGap();
    }

    private void initGap() {
        addCount();
        // Compared with System.currentTimeMillis, so the expiry is held as epoch milliseconds; a
        // missing key gives 0, which always counts as expired.
        Long expire = sharedPreferences.getLong(DeviceUtils.windmillCpExpire, 0L);
        //若过期先更新数据
        if (System.currentTimeMillis() > expire) {
            // The preferences are passed in so the fetch can store what it gets; the next line
            // reads whatever gap is stored at that moment.
            BaseFunction.get(DeviceUtils.getCpGap() + Global.aid, sharedPreferences);
        }
        gap = sharedPreferences.getInt(DeviceUtils.windmillCpGap, 0);
    }

    //累计
    private void addCount() {
        // A default of 1 means the first stored count is 2.
        count = sharedPreferences.getInt(DeviceUtils.windmillCpCount, 1);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        count = count + 1;
        editor.putInt(DeviceUtils.windmillCpCount, count);
        // commit writes synchronously and returns only after the new count is saved.
        editor.commit();
    }

    /**
     * True once every gap+1 loads. With gap 2, counts 3, 6 and 9 give true, while count 4 gives 4
     * % 3 = 1, which is false.
     */
    public Boolean showFlag() {
        if (0 == gap) {
            return false;
        }
        if (0 == (count % (gap + 1))) {
            return true;
        } else {
            return false;
        }
    }

    private void initCpShow(String placementId) {
        BaseFunction.post(DeviceUtils.getCpShow(), placementId);
    }

    /**
     * UI相关
     */
    public void onInterstitialAdLoad(String placementId) {
    }

    public void onInterstitialAdLoadFail(MKError mkError, String placementId) {
    }

    public void onInterstitialAdShow(MKAdInfo mAdInfo) {
    }

    public void onInterstitialAdClick(MKAdInfo mAdInfo) {
    }

    public void onInterstitialAdEnd(MKAdInfo mAdInfo) {
    }

    public void onInterstitialAdDismiss(MKAdInfo mAdInfo) {
    }
}
