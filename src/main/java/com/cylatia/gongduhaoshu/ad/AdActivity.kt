/*
 * Shows a rewarded video ad and claims its reward. The flow starts with openAd's intent extras.
 * initData asks the view model for a list of unit ids. The observer picks one id, either the only
 * entry or the next one in a rotation kept through the companion's lastAdName. loadRewardAd loads
 * the ad through TTAdSdk, and the cached callback hands it to showRewardAD. The listener reports
 * the impression on show, records reward eligibility in onRewardArrived and, on close, either
 * posts AdPlayCompleteEvent and calls getReward or simply finishes. On the failure paths the
 * activity shows a toast and finishes.
 */
package com.cylatia.gongduhaoshu.ad

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.activity.model.AdModel
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.AdIdBean
import com.cylatia.gongduhaoshu.bean.AdRewardBean
import com.cylatia.gongduhaoshu.databinding.ActivityAdBinding
import com.cylatia.gongduhaoshu.dialog.AdGetCoinDialog
import com.cylatia.gongduhaoshu.event.AdPlayCompleteEvent
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.RxBus

class AdActivity : BaseMVVMActivity<ActivityAdBinding, AdModel>() {
    private var adId: String?=null
    var adType: String? = null
    private var taskId: String? = null
    private var rewardVideoAd: TTRewardVideoAd? = null
    private lateinit var adNativeLoader: TTAdNative
    /**
     * Set only by onRewardArrived and read in onAdClose to decide whether a reward is claimed.
     * initData resets it, so a replay started from the dialog begins unclaimed.
     */
    private var isRewardValid = false
    /**
     * ecpm, sdkName and slotId are filled in onAdShow from showEcpm and sent with both reportAd
     * and getReward. They stay empty strings if showEcpm is null.
     */
    private var ecpm = ""
    private var sdkName = ""
    private var slotId = ""
    /**
     * Seconds, not milliseconds, because onAdShow divides currentTimeMillis by 1000.
     */
    private var adStartPlayTime = 0L
    var isShowNext:Boolean=true
    private var chapterId=""
    /**
     * Assigned only when the server list has exactly one entry.
     */
    private var currentGetAdInfo:AdIdBean?=null
    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        window.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        // The permission request is skipped when App.auditStatus equals 1.
        if (App.auditStatus!=1){
            GroMoreUtils.get().requestPermissionIfNecessary(this)
        }
    }

    override fun initData() {
        // Needed because the reward dialog can call initData again on this same activity to play
        // another ad.
        isRewardValid=false
        adType = intent.getStringExtra("ad_type")
        taskId = intent.getStringExtra("task_id")
        chapterId=intent.getStringExtra("chapter_id")?:""
        isShowNext=intent.getBooleanExtra("is_show_next",true)
        // A missing or empty ad_type finishes the activity without any request.
        if (!TextUtils.isEmpty(adType)) {
            showLoading()
            mVM?.getAdIdList(adType!!)
        } else {
            finish()
        }
    }

    override fun initObserve() {
        mVM?.adIdListResult?.observe(this){
            // A null or empty list ends the activity with a failure toast.
            if (it.ad_list==null||it.ad_list!!.isEmpty()){
                hiddenLoading()
                GdhsUtils.showToast(if (adType=="chapter_unlock") "当前兑换人数较多，请稍后再试" else "广告小视频加载失败")
                finish()
            }else{
                // A single entry is used directly and bypasses the rotation.
                if (it.ad_list!!.size==1){
                    currentGetAdInfo=it.ad_list!![0]
                    adId = currentGetAdInfo!!.ad_id
                }else{
                    for (bean in it.ad_list!!){
                        // The "default" entry replaces defaultAd and is kept out of the rotation.
                        // Any other ad_name with a duplicate name overwrites the earlier id in the
                        // map.
                        if (bean.ad_name=="default"){
                            defaultAd=bean.ad_id
                            continue
                        }
                        adListOnline[bean.ad_name] = bean.ad_id

                    }
                    LogUtils.e("adList:${adListOnline.toString()}")
                    adId = getAdId()
                }
                loadRewardAd(adId!!)
            }
        }
    }

    private var adList:Map<String,String> = mutableMapOf(
        "ks" to "KS_AD_UNIT_ID", // 快手
        "gdt" to "GDT_AD_UNIT_ID", // 广点通
        "pangle" to "PANGLE_AD_UNIT_ID", // 穿山甲
        "baidu" to "BAIDU_AD_UNIT_ID" // 百度
    )
    /**
     * Built with mutableMapOf, so keys keep insertion order, and that order is the rotation order
     * used by getNextValue.
     */
    private var adListOnline:MutableMap<String,String> = mutableMapOf()
    private var defaultAd="DEFAULT_AD_UNIT_ID"
    /**
     * Allows one retry on error 20005 per activity instance. initData does not reset it.
     */
    private var isCanLoad=true

    /**
     * Returns defaultAd when lastAdName is empty or not a key of adListOnline; otherwise it
     * returns the next network's id.
     */
    private fun getAdId():String {
        return if (TextUtils.isEmpty(lastAdName)) {
            defaultAd
        } else {
            getNextValue(lastAdName) ?: defaultAd
        }
    }

    private fun getNextValue(currentKey: String): String? {
        val keys = adListOnline.keys.toList()
        val currentIndex = keys.indexOf(currentKey)
        if (currentIndex == -1) return null // 当前 key 不存在
        // Example: keys [ks, gdt, pangle] with lastAdName "pangle" gives index 2, so nextIndex is
        // (2+1)%3=0 and the key is "ks". With a single key, the same key comes back.
        val nextIndex = (currentIndex + 1) % keys.size // 循环取下一个
        val nextKey = keys[nextIndex]
        LogUtils.e("nextKey:${nextKey}")
        // Advances the shared cursor.
        lastAdName=nextKey
        // The unit id comes from adListOnline's values, the ids the server supplied.
        return adListOnline[nextKey]
    }

    private fun loadRewardAd(adId:String) {
        // A fresh loader is created on every call, including the 20005 retry.
        adNativeLoader = TTAdSdk.getAdManager().createAdNative(this)
        adNativeLoader.loadRewardVideoAd(buildRewardAdslot(adId), object : TTAdNative.RewardVideoAdListener {
            override fun onRewardVideoCached() {}

            override fun onError(errorCode: Int, errorMsg: String?) {
                CommonModel.upLoadXLog("AdError","code:$errorCode msg:$errorMsg")
                // Error 20005 retries once with the next id from getAdId. Any other code, or a
                // second 20005, ends with a toast and finish.
                if (errorCode==20005&&isCanLoad){
                    isCanLoad=false
                    loadRewardAd(getAdId())
                }else{
                    // For 4208 the mediation SDK is initialised again before the failure is shown.
                    if (errorCode==4208) GroMoreUtils.initMediationAdSdk(this@AdActivity)
                    runOnUiThread {
                        hiddenLoading()
                        GdhsUtils.showToast(if (adType=="chapter_unlock") "当前兑换人数较多，请稍后再试" else "广告小视频加载失败")
                        finish()
                    }
                }
                LogUtils.e("ad onError:${errorCode} --msg:${errorMsg}")
            }

            override fun onRewardVideoAdLoad(ttRewardVideoAd: TTRewardVideoAd?) {
                // Only the latest ad object is kept, and the previous one's mediation manager is
                // destroyed when a different object arrives. onDestroy releases whichever remains.
                if (rewardVideoAd !== ttRewardVideoAd) rewardVideoAd?.mediationManager?.destroy()
                rewardVideoAd = ttRewardVideoAd
            }

            // Showing starts from this overload; the parameterless onRewardVideoCached above does
            // nothing.
            override fun onRewardVideoCached(ttRewardVideoAd: TTRewardVideoAd?) {
                if (rewardVideoAd !== ttRewardVideoAd) rewardVideoAd?.mediationManager?.destroy()
                rewardVideoAd = ttRewardVideoAd
                runOnUiThread{
                    hiddenLoading()
                }
                if (ttRewardVideoAd!=null){
                    showRewardAD(rewardVideoAd)
                }else{
                    runOnUiThread{
                        GdhsUtils.showToast(if (adType=="chapter_unlock") "当前兑换人数较多，请稍后再试" else "小视频加载失败，请稍后再试！")
                        finish()
                    }
                }
            }
        })
    }

    fun showRewardAD(ad: TTRewardVideoAd?) {
        if (ad != null) {
            // If the mediation manager is not ready, the else branch shows a toast and finishes
            // instead.
            if (ad.mediationManager.isReady) {
                ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener {
                    override fun onAdShow() {
                        adStartPlayTime=System.currentTimeMillis()/1000
                        // When showEcpm is null, nothing is reported, adPlayNum does not change
                        // and the three fields keep their earlier values.
                        ad.mediationManager?.showEcpm?.also {
                            adPlayNum += 1
                            LogUtils.e("requestId:" + it.requestId + "  ==sdkName:" + it.sdkName + " ==slotId:" + it.slotId + " == getScenarioId：" + it.scenarioId)
                            ecpm = it.ecpm
                            sdkName = it.sdkName
                            slotId = it.slotId
                            // Records the network that actually served the ad so the next getAdId
                            // rotates from it. The rotation only advances if this sdkName matches
                            // one of the ad_name keys; otherwise getAdId falls back to defaultAd.
                            lastAdName=sdkName
                            LogUtils.e("onAdShow ecpm:${ecpm} ---sdkName:${sdkName} ---slotId:${slotId} ---startTime:$adStartPlayTime")
                            // The same values, including the constant 2, are sent again by
                            // getReward.
                            mVM?.reportAd(
                                adType!!,
                                taskId!!,
                                adId?:"",
                                slotId,
                                sdkName,
                                2,
                                ecpm,
                                adStartPlayTime
                            )
                        }
                    }

                    override fun onAdVideoBarClick() {

                    }

                    override fun onAdClose() {
                        LogUtils.e("onAdClose----------")
                        runOnUiThread {
                            // Closing without an arrived reward just finishes, so nothing is
                            // reported as earned.
                            if (isRewardValid){
                                RxBus.getDefault().post(AdPlayCompleteEvent(adType!!,chapterId))
                                // Example: for "chapter_unlock" the argument is false, so
                                // getReward shows the success toast and finishes without a dialog.
                                getReward(adType != "novice_checkin_re" &&adType != "daily_checkin_re"&&adType!="chapter_unlock")
                            }else{
                                finish()
                            }
                        }

                    }

                    override fun onVideoComplete() {
                        LogUtils.e("onVideoComplete----------")

                    }

                    override fun onVideoError() {
                        // Only the first adLoadInfo entry is logged, and only if the list is
                        // non-empty.
                        val adLoadInfo= ad.mediationManager.adLoadInfo
                        if (adLoadInfo.size!=0){
                            CommonModel.upLoadXLog("AdError","code:${adLoadInfo[0].errCode} msg:${adLoadInfo[0].errMsg} adType:${adType} ad:${adLoadInfo[0].adType}")
                        }
                        runOnUiThread {
                            GdhsUtils.showToast(if (adType=="chapter_unlock") "当前兑换人数较多，请稍后再试" else "广告小视频加载失败")
                            finish()
                        }
                    }

                    override fun onRewardArrived(isReward: Boolean, rewardType: Int, bundle: Bundle?) {
                        // The latest callback value wins, so a later false overrides an earlier
                        // true.
                        isRewardValid=isReward
                    }

                    override fun onRewardVerify(
                        rewardVerify: Boolean,
                        rewardAmount: Int,
                        rewardName: String,
                        errorCode: Int,
                        errorMsg: String
                    ) {
                    }

                    override fun onSkippedVideo() {
                        LogUtils.e("onSkippedVideo----------")
                    }
                })
                ad.showRewardVideoAd(this)
            } else runOnUiThread { GdhsUtils.showToast(if (adType=="chapter_unlock") "当前兑换人数较多，请稍后再试" else "小视频加载失败，请稍后再试！"); finish() }
        }
    }
/**
 * Does nothing when adId is null. On success it shows AdGetCoinDialog unless dialogs are off or
 * the activity is finishing. On failure it toasts the server message and finishes.
 */
private fun getReward(isShowDialog:Boolean=true){
    adId?.let {
        mVM?.getReward(adType!!, taskId!!,it,slotId,sdkName,2,ecpm,adStartPlayTime,object :ResponseCallback<AdRewardBean>{
            override fun success(clazz: AdRewardBean) {
                if (isShowDialog&&!isFinishing){
                    AdGetCoinDialog(this@AdActivity,clazz,isShowNext,object :AdGetCoinDialog.OnBtnClickListener{
                        override fun onClick(goType:Int) {
                            // goType 0 closes the activity. Any other value restarts the flow in
                            // place through initData, which requests a fresh id list.
                            if (goType==0){
                                finish()
                            }else{
                                initData()
                            }
                        }
                    }).show()
                }else{
                    GdhsUtils.showToast(if (adType=="chapter_unlock") "解锁成功！" else "领取成功！")
                    finish()
                }

            }
            override fun fail(code: Int, msg: String) {
                GdhsUtils.showToast(msg)
                finish()
            }

        })
    }

}
    /**
     * Builds a vertical, unmuted slot for the given unit id.
     */
    private fun buildRewardAdslot(adId: String): AdSlot {
        //创建广告请求参数AdSlot
        return AdSlot.Builder()
            .setCodeId(adId)
            . setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(MediationAdSlot.Builder()
                .setMuted(false)
                .build())
            .build()
    }

    override fun onDestroy() {
        super.onDestroy()
        rewardVideoAd?.mediationManager?.destroy()
    }

    companion object {
        /**
         * Companion fields are shared by every AdActivity instance for the life of the process.
         * adPlayNum starts at 1, counts impressions and is not read in this file.
         */
        var adPlayNum = 1
        var lastAdName = ""
        /**
         * The defaults give taskId "0", a next-ad button enabled and an empty chapter id.
         */
        fun openAd(context: Context, adType: String, taskId: String = "0",isShowNext:Boolean=true,chapterId:String="") {
            val intent = Intent(context, AdActivity::class.java)
            intent.putExtra("ad_type", adType)
            intent.putExtra("task_id", taskId)
            intent.putExtra("is_show_next",isShowNext)
            intent.putExtra("chapter_id",chapterId)
            context.startActivity(intent)
        }
    }
}
