/*
 * Wraps the mediation ad SDK for rewarded video: initMediationAdSdk configures and starts the SDK,
 * and loadRewardAd requests one ad for a slot id, shows it as soon as it is cached, and reports
 * the outcome to the caller's AdUtils.AdListener. All state sits in this singleton: the loader,
 * the latest ad and the isRewardValid flag. loadRewardAd resets the flag, the SDK's
 * onRewardArrived sets it, and onAdClose reports it. A load error with code 4208 makes the code
 * initialize again before asking the caller to reload.
 */
package com.cylatia.gongduhaoshu.ad

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.LocationProvider
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils

object GroMoreUtils {
    /**
     * Replaced on every loadRewardAd call, so only the latest request's loader is held.
     */
    private var adNativeLoader: TTAdNative? = null

    fun get(): TTAdManager {
        return TTAdSdk.getAdManager()
    }

    /**
     * 初始化穿山甲聚合广告SDK
     */
    fun initMediationAdSdk(context: Context) {
        // The outcome of starting arrives only through this callback, which just logs it, so
        // callers are not told whether startup failed.
        TTAdSdk.init(context, buildConfig(context))
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                LogUtils.e("initMediationAdSdk success-----------")
            }

            override fun fail(code: Int, msg: String) {
                LogUtils.e("initMediationAdSdk errCode:$code --msg:$msg")
            }
        })
        // Permissions are requested only when auditStatus is anything other than 1, and the
        // application context is passed rather than the context argument.
        if (App.Companion.auditStatus != 1) {
            //动态权限申请
            get().requestPermissionIfNecessary(App.context)
        }
    }

    private fun buildConfig(context: Context): TTAdConfig {
        return TTAdConfig.Builder()
                .appId("YOUR_GROMORE_APP_ID") //必填，媒体ID
                .appName("共读时光") //必填，媒体名
                .useMediation(true) //是否使用聚合功能
                .debug(true) // 开启调试日志
                .themeStatus(0)
                .supportMultiProcess(false)
                .customController(getTTCustomController())
                .build()
    }

    /**
     * Denies the SDK location, external writes, phone state, Wi-Fi state and Android ID access,
     * and gives it the value of GdhsUtils.getUUID() as the Android ID.
     */
    private fun getTTCustomController(): TTCustomController {
        return object : TTCustomController() {
            override fun isCanUseLocation(): Boolean {
                return false
            }

            override fun getTTLocation(): LocationProvider? {
                return null
            }

            override fun isCanUseWriteExternal(): Boolean {
                return false
            }

            override fun isCanUsePhoneState(): Boolean {
                return false
            }

            override fun isCanUseWifiState(): Boolean {
                return false
            }

            override fun isCanUseAndroidId(): Boolean {
                return false
            }

            override fun getAndroidId(): String {
                return GdhsUtils.getUUID()
            }

            /**
             * Programmatic recommendation stays on and personalized ads are not limited, even
             * though device identifiers are withheld above.
             */
            override fun getMediationPrivacyConfig(): MediationPrivacyConfig {
                return object : MediationPrivacyConfig() {
                    override fun isProgrammaticRecommend(): Boolean {
                        return true
                    }

                    override fun isLimitPersonalAds(): Boolean {
                        return false
                    }
                }
            }

            override fun userPrivacyConfig(): Map<String, Any> {
                val map = mutableMapOf<String, Any>()
                map["installUninstallListen"] = "0"
                return map
            }

            override fun alist(): Boolean {
                return false
            }
        }
    }


    /**
     * Starts one request; nothing is shown until onRewardVideoCached delivers the ad, which is
     * then shown at once through showRewardAD.
     */
    fun loadRewardAd(adId: String, context: Activity, adListener: AdUtils.AdListener) {
        // Reset first so that a reward from an earlier ad is not reported for this one.
        isRewardValid = false
        adNativeLoader = TTAdSdk.getAdManager().createAdNative(context)
        adNativeLoader?.loadRewardVideoAd(buildRewardAdslot(adId), object : TTAdNative.RewardVideoAdListener {
            override fun onError(errorCode: Int, errorMsg: String) {
                CommonModel.upLoadXLog("AdError","code:${errorCode} msg:${errorMsg}")
                // Code 20005 asks the caller to reload as is, and 4208 initializes the SDK again
                // before asking for a reload. Any other code goes to onError tagged "gromore", so
                // neither reload path calls onError. Every error is uploaded to the remote log
                // first.
                when (errorCode) {
                    20005 -> {
                        adListener.onReloadAd()
                    }
                    4208 -> {
                        initMediationAdSdk(context)
                        adListener.onReloadAd()
                    }
                    else -> {
                        adListener.onError(errorCode.toString(), errorMsg, "gromore")
                    }
                }
                LogUtils.e("ad onError:$errorCode --msg:$errorMsg")
                onDestroy()
            }

            override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd) {
                // Keeps the ad but does not show it; showing waits for the cached callback.
                rewardVideoAd = ttRewardVideoAd
            }

            override fun onRewardVideoCached() {
            }


            // Loading ends here: the loading indicator is hidden, and then the ad is shown, or a
            // -1 error is sent if the SDK passed null.
            override fun onRewardVideoCached(ttRewardVideoAd: TTRewardVideoAd?) {
                rewardVideoAd = ttRewardVideoAd
                adListener.onHideLoading()
                if (rewardVideoAd != null) {
                    showRewardAD(rewardVideoAd, context, adListener)
                } else {
                    adListener.onError("-1", "rewardVideoAd is null", "gromore")
                }
            }
        })
    }

    private fun buildRewardAdslot(adId: String): AdSlot {
        return AdSlot.Builder()
                .setCodeId(adId)
                .setOrientation(1) // 竖屏
                .setMediationAdSlot(MediationAdSlot.Builder()
                        .setMuted(false)
                        .build())
                .build()
    }

    /**
     * Stays false unless onRewardArrived reports a valid reward between the load and the close.
     */
    private var isRewardValid = false
    private var rewardVideoAd: TTRewardVideoAd? = null

    /**
     * Attaches the listener and shows the ad only when its mediation manager reports ready. An ad
     * that is not ready gives a -1 "showRewardAD error", and a null ad produces no callback at
     * all.
     */
    private fun showRewardAD(
            ttRewardVideoAd: TTRewardVideoAd?,
            context: Activity,
            adListener: AdUtils.AdListener
    ) {
        if (ttRewardVideoAd != null) {
            if (ttRewardVideoAd.getMediationManager().isReady()) {
                ttRewardVideoAd.setRewardAdInteractionListener(object :
                        TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        val mediationManager = ttRewardVideoAd.getMediationManager()
                        // The show reaches the listener only when eCPM info is present; otherwise
                        // it goes unreported.
                        if (mediationManager != null && mediationManager.getShowEcpm() != null) {
                            val requestId = mediationManager.getShowEcpm().getRequestId()
                            LogUtils.e("requestId:$requestId" +
                                    "  ==sdkName:" + mediationManager.getShowEcpm().getSdkName() +
                                    " ==slotId:" + mediationManager.getShowEcpm().getSlotId() +
                                    " == getScenarioId：" + mediationManager.getShowEcpm().getScenarioId())

                            val ecpm = mediationManager.showEcpm.ecpm
                            LogUtils.e("ecpm:$ecpm")
                            // The network tag is "gromore-" plus the SDK name, so an sdkName of
                            // "abc" becomes "gromore-abc".
                            adListener.onAdShow(mediationManager.showEcpm.slotId, "gromore-" + mediationManager.showEcpm.sdkName, ecpm)
                        }
                    }

                    override fun onAdVideoBarClick() {
                    }

                    override fun onAdClose() {
                        LogUtils.e("onAdClose----------")
                        // Closing is the only place the reward result is delivered, using whatever
                        // isRewardValid holds at that moment.
                        adListener.onRewardArrived(isRewardValid)
                        onDestroy()
                    }

                    override fun onVideoComplete() {
                        LogUtils.e("onVideoComplete----------")
                    }

                    override fun onVideoError() {
                        // The code and message of the first load-info entry are preferred; an
                        // empty list gives a generic -1 error.
                        val adLoadInfo = ttRewardVideoAd.mediationManager.adLoadInfo
                        if (adLoadInfo.size != 0) {
                            adListener.onError(adLoadInfo[0].errCode.toString(), adLoadInfo[0].errMsg, "gromore")
                        } else adListener.onError("-1", "onVideoError", "gromore")
                        onDestroy()
                    }

                    override fun onRewardVerify(
                            rewardVerify: Boolean,
                            rewardAmount: Int,
                            rewardName: String,
                            errorCode: Int,
                            errorMsg: String
                    ) {
                    }

                    override fun onRewardArrived(
                            isRewardValid: Boolean,
                            rewardType: Int,
                            extraInfo: Bundle?
                    ) {
                        // The qualified name is needed because the parameter shadows the object's
                        // field of the same name.
                        GroMoreUtils.isRewardValid = isRewardValid
                    }

                    override fun onSkippedVideo() {
                        LogUtils.e("onSkippedVideo----------")
                    }
                })
                ttRewardVideoAd.showRewardVideoAd(context)
            } else adListener.onError("-1", "showRewardAD error", "gromore")
        }
    }

    private fun onDestroy() {
    }
}
