/*
 * Wraps the Xiaomi Mimo SDK for rewarded video. initAd sets up the SDK with personalized ads
 * enabled and debug mode taken from GdhsConstants. loadRewardAd loads one ad, shows it on the same
 * Activity as soon as loading succeeds, and reports to AdUtils.AdListener. The object holds the
 * current RewardVideoAd and an isRewardValid flag: loadRewardAd replaces both, onReward sets the
 * flag, and onAdDismissed reports it and destroys the ad. A load failure with code -900 makes the
 * code initialize again and ask the caller to reload.
 */
package com.cylatia.gongduhaoshu.ad

import android.app.Activity
import android.app.Application
import com.cylatia.gongduhaoshu.utils.GdhsConstants
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.miui.zeus.mimo.sdk.ADParams
import com.miui.zeus.mimo.sdk.MimoCustomController
import com.miui.zeus.mimo.sdk.MimoSdk
import com.miui.zeus.mimo.sdk.RewardVideoAd

object XiaoMiAdUtils {

    /**
     * The init result is only logged, and the two settings below are applied after init is called
     * whatever the callback reports.
     */
    fun initAd(context: Application) {
        MimoSdk.init(
            context,
            object : MimoCustomController() {
                override fun alist(): Boolean {
                    return false
                }
            },
            object : MimoSdk.InitCallback {
                override fun success() {
                    LogUtils.e("xiaomi ad init success")
                }

                override fun fail(code: Int, msg: String) {
                    LogUtils.e("xiaomi ad init fail:$msg code:$code")
                }
            }
        )
        // 是否允许 SDK 收集使用个性化广告所必须的用户设备信息
        MimoSdk.setPersonalizedAdEnabled(true)
        // 是否开启调试模式
        MimoSdk.setDebugOn(GdhsConstants.debugMode)
    }


    /**
     * onAdDismissed reports this value, so a skipped ad reports false unless onReward fired first.
     */
    private var isRewardValid = false

    private var rewardAd: RewardVideoAd? = null

    fun loadRewardAd(adId: String, context: Activity, adListener: AdUtils.AdListener) {
        // Each request gets a fresh ad object, which getPrice and destroy then act on.
        rewardAd = RewardVideoAd()
        isRewardValid = false
        val paramsForReward: ADParams =
            ADParams.Builder()
                .setUpId(adId)
                .build()
        rewardAd?.loadAd(paramsForReward, object : RewardVideoAd.RewardVideoLoadListener {
            override fun onAdLoadSuccess() {
                // The price is read here only for logging; the loading indicator is hidden before
                // the ad is shown.
                LogUtils.e("xiaomi price:${getPrice()}")
                adListener.onHideLoading()
                rewardAd?.showAd(context, object : RewardVideoAd.RewardVideoInteractionListener {
                    override fun onVideoStart() {
                        LogUtils.e("xiaomi onVideoStart")
                    }

                    override fun onVideoPause() {
                    }

                    override fun onVideoComplete() {
                        LogUtils.e("xiaomi onVideoComplete")
                    }

                    override fun onVideoSkip() {
                        LogUtils.e("xiaomi onVideoSkip")
                    }

                    override fun onAdPresent() {
                        LogUtils.e("xiaomi onAdPresent")
                        // The requested ad id is reported as the slot, with the price as a string,
                        // so 120 becomes "120".
                        adListener.onAdShow(adId, "xiaomi", getPrice().toString())
                    }

                    override fun onAdClick() {
                    }

                    override fun onAdDismissed() {
                        LogUtils.e("xiaomi onAdDismissed")
                        adListener.onRewardArrived(isRewardValid)
                        destroy()
                    }

                    override fun onAdFailed(msg: String) {
                        LogUtils.e("xiaomi play onAdFailed:$msg")
                        adListener.onError("-1", msg, "xiaomi")
                        destroy()
                    }

                    override fun onPicAdEnd() {
                        LogUtils.e("xiaomi onPicAdEnd")
                    }

                    override fun onReward() {
                        isRewardValid = true
                        LogUtils.e("xiaomi onReward")
                    }
                })
            }

            override fun onAdRequestSuccess() {
            }

            override fun onAdLoadFailed(code: Int, msg: String) {
                LogUtils.e("xiaomi onAdLoadFailed:$msg code:$code")
                // -900 initializes again with the Activity's Application and asks the caller to
                // reload; any other code goes to onError tagged "xiaomi".
                when (code){
                    -900 ->{
                        initAd(context.application)
                        adListener.onReloadAd()
                    }
                    else ->{
                        adListener.onError(code.toString(), msg, "xiaomi")
                    }
                }

            }

        })
    }

    /**
     * Returns 0 when there is no ad or the extra-info map is empty; otherwise it returns the
     * "price" entry cast to Long, so {price=150} gives 150.
     */
    private fun getPrice(): Long {
        if (rewardAd == null) {
            return 0L
        }
        val mediaExtraInfo = rewardAd!!.mediaExtraInfo
        LogUtils.e("xiaomi mediaExtraInfo:$mediaExtraInfo")
        return if (mediaExtraInfo.isEmpty()) 0L else {
            return mediaExtraInfo["price"] as Long
        }
    }

    /**
     * Does nothing when no ad has been loaded yet.
     */
    fun destroy() {
        rewardAd?.destroy()
    }

}
