/*
 * Wraps the OSET ad SDK for rewarded videos. It registers a privacy controller on the SDK
 * singleton, then loads a rewarded ad for a position id and shows it as soon as it loads. Load and
 * show outcomes go to the caller's AdUtils.AdListener, tagged "adset". The shared isRewardValid
 * flag links the reward callback to the close callback: it is reset at each load and reported to
 * the caller only when the ad closes.
 */
package com.cylatia.gongduhaoshu.ad

import android.app.Activity
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.kc.openset.ad.listener.OSETRewardAdLoadListener
import com.kc.openset.ad.listener.OSETRewardListener
import com.kc.openset.ad.reward.OSETRewardAd
import com.kc.openset.ad.reward.OSETRewardVideo
import com.kc.openset.config.OSETSDK
import com.kc.openset.config.controller.OSETCustomController
import com.kc.openset.listener.OSETInitListener

object AdSetUtils {
    fun initAd(){
        // Registers MyOSETCustomController with the OSETSDK singleton, which limits the device
        // identifiers and permissions the SDK may use.
        OSETSDK.getInstance().setCustomController(MyOSETCustomController())
    }

    /**
     * Written by loadRewardAd and onReward, read in onClose. Because the object is a singleton,
     * one flag serves every load.
     */
    internal var isRewardValid = false
    //激励视频广告加载和展示回调
    fun loadRewardAd(adId:String,context: Activity,adListener: AdUtils.AdListener){
        // Cleared first so a reward from an earlier ad is not reported for this one.
        isRewardValid = false
        // Configures the shared OSETRewardVideo instance with the activity, App.uid as the user id
        // and the position id before loading.
        OSETRewardVideo.getInstance()
            .setContext(context)
            .setUserId(App.uid)
            .setPosId(adId)
            .loadAd(object : OSETRewardAdLoadListener {
                override fun onLoadFail(errorCode: String?, errorMsg: String?) {
                    LogUtils.e("OSETRewardAdLoadListener onLoadFail:" + errorMsg)
                    //加载失败原因
                    adListener.onError(errorCode ?: "-1", errorMsg, "adset")
                    // The reload request comes after the error report. A null error code is sent
                    // as "-1".
                    adListener.onReloadAd()
                }

                override fun onLoadSuccess(ad: OSETRewardAd?) {
                    //展示广告
                    ad?.showAd(context, object : OSETRewardListener {
                        override fun onShow() {
                            LogUtils.e("ecpm:"+ (ad.ecpm))
                            LogUtils.e("adset2222:"+ (ad.requestId))
                            // Loading ends when the ad becomes visible. The request id and the
                            // ecpm, as a string, are passed to the caller.
                            adListener.onHideLoading()
                            adListener.onAdShow(ad.requestId,"adset", ad.ecpm.toString())
                            LogUtils.e("OSETRewardAdLoadListener onShow")
                        }

                        override fun onError(errorCode: String?, errorMsg: String?) {
                            //展示失败原因
                            adListener.onError(errorCode ?: "-1", errorMsg, "adset")
                            // Show failures follow the same path as load failures: report the
                            // error, then ask for a reload.
                            adListener.onReloadAd()
                            LogUtils.e("OSETRewardAdLoadListener onError:" + errorMsg)
                        }

                        override fun onVideoStart() {
                            LogUtils.e("OSETRewardAdLoadListener onVideoStart")
                        }

                        override fun onVideoEnd() {
                            LogUtils.e("OSETRewardAdLoadListener onVideoEnd")
                        }

                        override fun onReward() {
                            // Marks the view as rewarded. The caller learns this only in onClose.
                            isRewardValid = true
                            LogUtils.e("OSETRewardAdLoadListener onReward")
                        }

                        override fun onClose() {
                            // Closing after onReward passes true. Closing before any onReward
                            // passes false.
                            adListener.onRewardArrived(isRewardValid)
                            LogUtils.e("OSETRewardAdLoadListener onClose")
                        }

                        override fun onClick() {
                            LogUtils.e("OSETRewardAdLoadListener onClick")
                        }

                        override fun onServiceResponse(code: Int) {
                            LogUtils.e("OSETRewardAdLoadListener onServiceResponse:" + code)
                        }
                    })
                }
            })
    }

    class MyOSETInitListener : OSETInitListener {
        /**
         * Only logs the SDK init result.
         */
        override fun onError(p0: String?) {
            LogUtils.e("OSETInitListener onError:"+p0)
        }

        override fun onSuccess() {
            LogUtils.e("OSETInitListener onSuccess")
        }
    }

    /**
     * Only OAID use is allowed. The MAC address, storage, phone state, location and
     * installed-package checks all return false.
     */
    class MyOSETCustomController : OSETCustomController() {
        /**
         * Returns a constant instead of the device IMEI.
         */
        override fun getImei(): String {
            return ""
        }

        override fun canUseMacAddress(): Boolean {
            return false
        }

        override fun canUseStoragePermission(): Boolean {
            return false
        }

        override fun canUsePhoneState(): Boolean {
            return false
        }

        override fun canUseOaid(): Boolean {
            return true
        }

        override fun canReadLocation(): Boolean {
            return false
        }

        override fun canReadInstalledPackages(): Boolean {
            return false
        }
    }
}
