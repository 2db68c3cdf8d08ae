/*
 * Handles the load, playback and reward callbacks of a rewarded video ad. It keeps the loaded ad
 * in a static field, reports request, show and reward events to server endpoints, and passes each
 * event on to an empty hook method that a subclass can override. Each show increments a stored
 * show counter and fetches interstitial settings on a background thread into
 * RewardInterstitialParams. On close, that counter and those settings decide whether an
 * interstitial is shown, either loaded on demand or taken from an auto-loading pool. Every
 * callback after loading reads mTTRewardVideoAd, so onRewardVideoAdLoad must have run first.
 */
package com.evlavio.main.tn;

import android.os.Bundle;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATDeviceUtils;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialAutoAd;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.evlavio.main.BaseFunction;
import com.evlavio.main.CacheUtil;
import com.evlavio.main.DeviceUtils;
import com.evlavio.main.Global;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RewardAdListener implements TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * Shared by all instances and set only in onRewardVideoAdLoad; getAtAdInfo and onRewardArrived
     * dereference it.
     */
    public static TTRewardVideoAd mTTRewardVideoAd;

    @Override
    public void onError(int code, String message) {
        // The numeric SDK code becomes a string by concatenation, e.g. 5 becomes "5".
        MKError mkError = new MKError(code + "", message);
        // The error is reported with the user id and custom data held by MKRewardAd before the
        // subclass hook runs.
        Functions.collectRewardError(mkError, Global.rewardPlacementId, "onRewardAdLoadError", MKRewardAd.userId, MKRewardAd.customData);
        onRewardAdLoadError(mkError, Global.rewardPlacementId);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        // The ad is stored before the request report and the hook, so an overriding
        // onRewardAdLoadSuccess can already use it.
        mTTRewardVideoAd = ad;
        initRequest(Global.rewardPlacementId);
        onRewardAdLoadSuccess(Global.rewardPlacementId);
    }

    public MediationAdEcpmInfo getAtAdInfo() {
        // Returns the eCPM info of the source that mediation actually showed; it is only
        // meaningful after the ad has loaded.
        return mTTRewardVideoAd.getMediationManager().getShowEcpm();
    }

    @Override
    public void onRewardVideoCached() {

    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {

    }


    @Override
    public void onAdShow() {
        // The show is reported first, then the counter is incremented and settings are fetched,
        // then the hook runs.
        initShow(Global.rewardPlacementId);
        initParams();
        onRewardAdPlayStart(new MKAdInfo(getAtAdInfo(), Global.rewardPlacementId));
    }

    @Override
    public void onAdVideoBarClick() {
        onRewardAdClicked(new MKAdInfo(getAtAdInfo(), Global.rewardPlacementId));
    }

    @Override
    public void onAdClose() {
        // Runs before the closed hook and reads the counter that onAdShow incremented, so the
        // count includes the ad just closed.
        checkInterstitial();
        onRewardAdClosed(new MKAdInfo(getAtAdInfo(), Global.rewardPlacementId));
    }

    @Override
    public void onVideoComplete() {
        onRewardAdPlayEnd(new MKAdInfo(getAtAdInfo(), Global.rewardPlacementId));
    }

    @Override
    public void onVideoError() {
        // The SDK gives no code for playback failure, so a fixed local code and message are
        // reported as a play error.
        MKError mkError = new MKError("807", "视频播放失败");
        Functions.collectRewardError(mkError, Global.rewardPlacementId, "onRewardAdPlayError", MKRewardAd.userId, MKRewardAd.customData);
        onRewardAdPlayError(mkError, Global.rewardPlacementId);
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
        // Invalid rewards are dropped: nothing is posted and onRewardSuccess is not called.
        if (!isRewardValid) {
            return;
        }

        MKAdInfo mkAdInfo=new MKAdInfo(getAtAdInfo(), Global.rewardPlacementId);
        // The user id and data come from CacheUtil with default "0", not from the MKRewardAd
        // fields used in error reports.
        mkAdInfo.setUserId(CacheUtil.getString("userId","0"));
        mkAdInfo.setUserdata(CacheUtil.getString("userData","0"));

        Map<String,String> params=new HashMap<>();
        params.put("user_id",CacheUtil.getString("userId","0"));
        params.put("user_custom_data",CacheUtil.getString("userData","0"));
        params.put("device_id", ATDeviceUtils.getOaid());
        // The name of the mediated network that served the ad.
        params.put("network_id", mTTRewardVideoAd.getMediationManager().getShowEcpm().getSdkName());
        // The placement id is appended to the endpoint URL, and the post is sent before the
        // success hook runs.
        BaseFunction.post(DeviceUtils.sendRewardV2()+Global.rewardPlacementId,params);

        onRewardSuccess(mkAdInfo);
    }


    private void initShow(String pid) {
        BaseFunction.post(DeviceUtils.getRewardShow(), pid);
    }

    private void initRequest(String pid) {
       BaseFunction.post(DeviceUtils.getRewardRequest(), pid);
    }


    // 展示已自动加载完成的插屏广告
    public void loadLazyCp() {
        // Shows only if the auto-loader already holds a ready ad for the configured pid; otherwise
        // nothing happens. The pid is registered with the auto-loader in initPid when way is 2.
        if (ATInterstitialAutoAd.isAdReady(RewardInterstitialParams.pid)) {
            ATInterstitialAutoAd.show(Global.rewardInterstitialActivity, RewardInterstitialParams.pid, "", null);
        }
    }

    // 加载插屏广告，加载完成后立即展示
    public void loadManualCp() {
        // A new interstitial is created on each call and shown as soon as it loads; load and play
        // failures are ignored.
        final ATInterstitial interstitial = new ATInterstitial(Global.rewardInterstitialActivity, RewardInterstitialParams.pid);
        interstitial.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
                interstitial.show(Global.rewardInterstitialActivity);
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

    private void initParams() {
        // Read, increment and write back, starting from 0 when no value is stored, so the first
        // show stores 1.
        Integer integer = CacheUtil.getInt(RewardInterstitialParams.rewardTimes, 0);
        Integer integer1 = integer + 1;
        CacheUtil.putInt(RewardInterstitialParams.rewardTimes, integer1);
        // The HTTP request runs on its own thread because Android rejects network calls on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(DeviceUtils.getRewardInterstitial() + Global.rewardPlacementId);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                    httpURLConnection.setRequestMethod("GET");
                    httpURLConnection.setConnectTimeout(3000);
                    httpURLConnection.connect();
                    int responseCode = httpURLConnection.getResponseCode();
                    // On a non-200 response the settings keep their previous values. Any exception
                    // is swallowed, so fields assigned before a missing key, such as init and way,
                    // stay updated even if pid fails.
                    if (responseCode == 200) {
                        // 从流中读取响应信息
                        InputStream in = httpURLConnection.getInputStream();
                        String stringByInputStream = BaseFunction.getStringByInputStream(in);
                        JSONObject jsonObject = new JSONObject(stringByInputStream);
                        JSONObject data = jsonObject.getJSONObject("data");
                        RewardInterstitialParams.init = data.getInt("init");
                        RewardInterstitialParams.way = data.getInt("way");
                        RewardInterstitialParams.pid = data.getString("pid");
                        // gap is optional; when it is absent, the previous value is kept.
                        if (data.has("gap")) {
                            RewardInterstitialParams.gap = data.getInt("gap");
                        }
                        // Runs on this background thread, after all fields are assigned.
                        initPid();
                    }
                } catch (Exception e) {

                }
            }
        }).start();
    }

    private void initPid() {
        // A pid is registered for auto-loading only when init is 1 and way is 2; way 1 loads on
        // demand in loadManualCp.
        if (RewardInterstitialParams.init == 1) {
            if (RewardInterstitialParams.way == 2) {
                ATInterstitialAutoAd.addPlacementId(RewardInterstitialParams.pid);
            }
        }
    }

    // 按激励视频展示次数与间隔决定是否展示插屏广告
    private void checkInterstitial() {
        if (RewardInterstitialParams.init == 1) {

            // The default of 2 is non-zero, so with gap 0 no interstitial is shown. With gap 3, a
            // counter of 6 gives 6 % 3 = 0 and shows one; a counter of 7 gives 1 and skips.
            Integer integer = 2;
            Integer integer1 = CacheUtil.getInt(RewardInterstitialParams.rewardTimes, 0);


            if (RewardInterstitialParams.gap != 0) {
                integer = integer1 % RewardInterstitialParams.gap;
            }
            if (RewardInterstitialParams.way == 1 && integer == 0) {
                loadManualCp();
            }
            if (RewardInterstitialParams.way == 2 && integer == 0) {
                loadLazyCp();
            }

        }
    }


    /**
     * This hook and the ones below do nothing here; subclasses override them to receive the
     * events.
     */
    public void onRewardAdPlayStart(MKAdInfo mkAdInfo) {

    }

    public void onRewardAdClicked(MKAdInfo mkAdInfo) {

    }

    public void onRewardAdPlayError(MKError mkError, String unitId) {

    }

    public void onRewardAdClosed(MKAdInfo mkAdInfo) {

    }

    public void onRewardAdPlayEnd(MKAdInfo mkAdInfo) {

    }

    public void onRewardSuccess(MKAdInfo mkAdInfo) {

    }

    public void onRewardAdLoadSuccess(String unitId) {

    }

    public void onRewardAdLoadError(MKError mkError, String unitId) {

    }
}
