/*
 * Handles the load, render and display callbacks of a splash ad. It stores the rendered ad in a
 * static field, reports request and show events to server endpoints, and passes events on to empty
 * hooks for subclasses. A successful load alone does nothing; the ad counts as loaded only once
 * rendering succeeds. Load failures and render failures take the same error path. On show, it
 * re-registers itself as the ad's listener, increments a stored splash counter, sets a flag, and
 * fetches interstitial settings into SplashInterstitialParams on a background thread.
 */
package com.evlavio.main.tn;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.evlavio.main.BaseFunction;
import com.evlavio.main.CacheUtil;
import com.evlavio.main.DeviceUtils;
import com.evlavio.main.Global;
import com.evlavio.main.TurboLog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class SplashAdListener implements TTAdNative.CSJSplashAdListener , CSJSplashAd.SplashAdListener {
    /**
     * Shared by all instances and set only when rendering succeeds.
     */
    public static CSJSplashAd tbSplashAd;

    @Override
    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {

    }

    @Override
    public void onSplashLoadFail(CSJAdError csjAdError) {
        String placementId= Global.splashPlacementId;
        MKError error=new MKError(csjAdError);
        // Load failures use the same report label as render failures, so the two cannot be told
        // apart in the report.
        Functions.collectError(error,placementId,"onSplashAdError",1);
        onSplashAdError(error, placementId);
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        // Stored before the request report and the load hook run.
        tbSplashAd = csjSplashAd;
        String placementId= Global.splashPlacementId;
        initSplashRequest(placementId);
        onSplashAdLoad(placementId);
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {

        String placementId= Global.splashPlacementId;
        MKError error=new MKError(csjAdError);
        Functions.collectError(error,placementId,"onSplashAdError",1);

        onSplashAdError(error, placementId);
    }

    /**
     * This hook and the others below do nothing here; subclasses override them.
     */
    public void onSplashAdError(MKError mkError, String unitId) {

    }

    public void onSplashAdLoad(String unitId) {

    }



    /**
     * Receives the close type from onSplashAdClose, wrapped in MKSplashEyeAd.
     */
    public void onSplashAdDismiss(MKAdInfo mkAdInfo, MKSplashEyeAd mkSplashEyeAd) {

    }

    public void onSplashAdShow(MKAdInfo mkAdInfo) {

    }




    @Override
    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
        initSplashShow(Global.splashPlacementId);
        initParams();
        // Registers this object as the display listener of the ad being shown, on every show.
        csjSplashAd.setSplashAdListener(this);
        onSplashAdShow(new MKAdInfo(csjSplashAd.getMediationManager().getShowEcpm(), Global.splashPlacementId));

    }

    @Override
    public void onSplashAdClick(CSJSplashAd csjSplashAd) {

    }

    @Override
    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
        TurboLog.i("yk           onSplashAdClose           "+i);
        // The SDK's close type is passed through unchanged.
        MKSplashEyeAd mkSplashEyeAd=new MKSplashEyeAd(i);
        onSplashAdDismiss(new MKAdInfo(csjSplashAd.getMediationManager().getShowEcpm(), Global.splashPlacementId),mkSplashEyeAd);
    }


    private void initSplashRequest(String pid) {
        BaseFunction.post(DeviceUtils.getSplashRequest(), pid);
    }

    private void initSplashShow(String pid) {
        BaseFunction.post(DeviceUtils.getSplashShow(), pid);
    }

    private void initParams() {
        // Read, increment and write back, starting from 0, so the first show stores 1.
        Integer integer = CacheUtil.getInt(SplashInterstitialParams.splashTimes, 0);
        Integer integer1 = integer + 1;
        // Set on every show, before the background fetch starts.
        SplashInterstitialParams.splashMark=true;
        CacheUtil.putInt(SplashInterstitialParams.splashTimes, integer1);
        new Thread(new Runnable() {
            @Override
            public void run() {
                    try {
                        URL url = new URL(DeviceUtils.getSplashInterstitial() + Global.splashPlacementId);
                        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                        httpURLConnection.setRequestMethod("GET");
                        httpURLConnection.setConnectTimeout(3000);
                        httpURLConnection.connect();
                        int responseCode = httpURLConnection.getResponseCode();
                        // Non-200 responses and all exceptions leave earlier values in place;
                        // fields assigned before a failing key stay updated.
                        if (responseCode == 200) {
                            // 从流中读取响应信息
                            InputStream in = httpURLConnection.getInputStream();
                            String stringByInputStream = BaseFunction.getStringByInputStream(in);
                            JSONObject jsonObject = new JSONObject(stringByInputStream);
                            JSONObject data = jsonObject.getJSONObject("data");
                            SplashInterstitialParams.init = data.getInt("init");
                            SplashInterstitialParams.pid = data.getString("pid");
                            // Unlike the reward settings, there is no way field, an activity name
                            // is read instead, and nothing is registered after the fetch.
                            SplashInterstitialParams.activityName = data.getString("activity");
                            // gap is optional; when it is absent, the previous value is kept.
                            if (data.has("gap")) {
                                SplashInterstitialParams.gap = data.getInt("gap");
                            }
                        }
                    } catch (Exception e) {

                    }
            }
        }).start();
    }





}
