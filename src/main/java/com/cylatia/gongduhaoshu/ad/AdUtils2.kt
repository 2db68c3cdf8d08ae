/*
 * Shows rewarded video ads through the TTAdSdk mediation SDK and claims the reward for them.
 * Control runs from openAd to initData, which fetches the ad id list for the ad type from AdModel.
 * loadRewardAd then loads the video, and onRewardVideoCached hands it to showRewardAD. When the ad
 * closes with a valid reward, getReward runs. All per-request values, such as adType, taskId, the
 * chosen adId and the ecpm data, sit in this singleton's fields, so a new openAd overwrites what
 * any callback still in flight will read.
 */
package com.cylatia.gongduhaoshu.ad

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.model.AdModel
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.bean.AdIdBean
import com.cylatia.gongduhaoshu.bean.AdListBean
import com.cylatia.gongduhaoshu.bean.AdRewardBean
import com.cylatia.gongduhaoshu.dialog.AdGetCoinDialog
import com.cylatia.gongduhaoshu.event.AdPlayCompleteEvent
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.RxBus

/**
 * 描述：穿山甲SDK
 */
object AdUtils2 {
    // 最近一次播放广告的时间，避免获取广告次数多
    private var cacheTime: Long = 0

    /**
     * These request parameters are set by openAd and read later by the asynchronous ad and network
     * callbacks rather than passed along to them.
     */
    private var adType: String? = null
    private var taskId: String? = null
    private var isShowNext: Boolean = true
    private var chapterId: String = ""
    private var currentGetAdInfo: AdIdBean? = null



    private lateinit var adModel: AdModel

    /**
     * The id and ecpm, sdkName and slotId values describe the ad currently being played;
     * showRewardAD fills them on show, and they are sent again with getReward.
     */
    private var adId: String? = null
    private var rewardVideoAd: TTRewardVideoAd? = null
    private var loadingDialog: Dialog? = null
    private var ecpm: String = ""
    private var sdkName: String = ""
    private var slotId: String = ""
    private var isRewardValid: Boolean = false
    private var adStartPlayTime:Long = 0 //开始看广告的时间，用于后台统计用
    private lateinit var adNativeLoader: TTAdNative

    /**
     * The callbacks route toasts and dialog dismissal through this main-looper handler so that UI
     * work runs on the main thread.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * lastAdName is the network that showed last; getAdId rotates from it to the next entry when
     * it picks an id.
     */
    var adPlayNum = 1
    var lastAdName = ""

    // 各广告平台对应的广告位id
    private var adList: MutableMap<String,String> = mutableMapOf(Pair("ks","103565388"),Pair("gdt","103573611"),
        Pair("pangle","103573112"),Pair("baidu", "103573299"))
    //仅播放优选广告的时候，使用此变量
    private var adListOnline = mutableMapOf<String,String>()

    // 默认广告位id
    private var defaultAd: String = "103410196"

    // 加载失败时是否还能重新加载一次
    private var isCanLoad:Boolean = true

    /**
     * This runs once, on first access to the object; the permission and personal-info setup is
     * skipped when App.auditStatus is 1.
     */
    init {
        //权限和个人信息设置
        if (App.auditStatus != 1){
            GroMoreUtils.get().requestPermissionIfNecessary(App.context)
        }
        adModel = AdModel()
    }

    fun openAd(context: Activity,adType: String,taskId:String = "0",isShowNext:Boolean = true,chapterId: String = ""){
        val time = System.currentTimeMillis()
        // A rejected call still moves cacheTime forward: calls at 1000, 1500 and 2200 ms are all
        // refused, since each gap (500, 700) is under 1000 ms.
        if (time - cacheTime < 1000){
            GdhsUtils.showToast("请勿频繁获取广告")
            cacheTime = time
            return
        }
        cacheTime = time
        this.adType = adType
        this.taskId = taskId
        this.isShowNext = isShowNext
        this.chapterId = chapterId
        initData(context)
    }

    /**
     * This is public because the reward dialog calls it again to chain a second ad with the same
     * adType and taskId; it resets the one-retry flag and the reward flag for the new attempt.
     */
    fun initData(context: Activity){
        isRewardValid = false
        isCanLoad = true
        // With an empty adType nothing happens at all, not even the loading dialog.
        if (!TextUtils.isEmpty(adType)){
            showLoading(context)
            adModel.getAdIdList(adType!!,object :ResponseCallback<AdListBean>{
                override fun success(clazz: AdListBean) {
                    if (clazz.ad_list.isNullOrEmpty()){
                        hiddenLoading()
                        if (adType == "chapter_unlock"){
                            GdhsUtils.showToast("当前兑换人数较多，请稍后再试")
                        }else{
                            GdhsUtils.showToast("广告小视频加载失败")
                        }
                    }else{
                        // A single entry is used directly. With two or more, a "default" entry
                        // replaces defaultAd and the other entries are added to adListOnline,
                        // which is never cleared, so names from earlier responses stay in the
                        // rotation.
                        if (clazz.ad_list!!.size == 1){
                            currentGetAdInfo = clazz.ad_list!![0]
                            adId = currentGetAdInfo!!.ad_id
                        }else{
                            // 只要出现两个及以上用后台库中的默认广告
                            clazz.ad_list!!.forEach {
                                if (it.ad_name == "default"){
                                    defaultAd = it.ad_id
                                }else{
                                    adListOnline[it.ad_name] = it.ad_id
                                }
                            }
                            LogUtils.e("adList:" + adListOnline.toString())

                            adId = getAdId()

                        }
                        loadRewardAd(adId!!,context)
                    }
                }

                override fun fail(code: Int, msg: String) {
                    hiddenLoading()
                    GdhsUtils.showToast(if (adType == "chapter_unlock") "当前兑换人数较多，请稍后再试" else "广告小视频加载失败")
                }

            })
        }
    }


    /**
     * With no previous network this returns defaultAd; otherwise it asks getNextValue for the
     * following one, and defaultAd is used when that gives null.
     */
    private fun getAdId():String{
        return if(TextUtils.isEmpty(lastAdName)){
            defaultAd
        }else{
            getNextValue(lastAdName) ?: defaultAd
        }
    }

    // 是循环的命名函数 getNextValue，它接受一个字符串类型的键 currentKey，并返回一个可空的字符串值 String?
    private fun getNextValue(currentKey: String): String? {
        // 使用 adListOnline 的键集合的列表
        val keys = adListOnline.keys.toList()
        // 找到 currentKey 在键列表中的索引
        val index = keys.indexOf(currentKey)
        // 如果 currentKey 不存在于 adListOnline 中
        if (index == -1) {
            return null // 返回 null
        }
        // 计算下一个索引位置，使用取模 % 来实现循环
        val nextIndex = (index + 1) % keys.size // 取模实现循环
        // 根据下一个索引位置获取下一个键
        val nextKey = keys[nextIndex]
        LogUtils.e("nextKey:$nextKey")

        // The advance is recorded at once, so two calls in a row step two places even if no ad was
        // shown in between.
        lastAdName = nextKey
        // 返回 adList 中下一个键对应的值
        return adList[nextKey]
    }


    /**
     * 加载广告
     */
    private fun loadRewardAd(adId:String,context: Activity){
        //adNativeLoader 负责加载广告
        adNativeLoader = TTAdSdk.getAdManager().createAdNative(context)
        // onRewardVideoAdLoad only stores the ad; playback starts from onRewardVideoCached, once
        // the video is cached.
        adNativeLoader.loadRewardVideoAd(buildRewardAdslot(adId), object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String) {
                CommonModel.upLoadXLog("AdError","code:"+code+" msg:"+message)
                // Only one retry is made per initData, because isCanLoad is cleared here; the
                // retry uses getAdId, which also advances lastAdName.
                if (code == 20005 && isCanLoad){
                    isCanLoad = false
                    loadRewardAd(getAdId(),context)
                }else{
                    // For 4208 the mediation SDK is initialised again, with no retry.
                    if (code == 4208) GroMoreUtils.initMediationAdSdk(context)
                    handler.post {
                        hiddenLoading()
                        if (adType == "chapter_unlock"){
                            GdhsUtils.showToast("当前兑换人数较多，请稍后再试")
                        }else{
                            GdhsUtils.showToast("广告小视频加载失败")
                        }
                    }
                }
                LogUtils.e("ad onError:$code --msg:$message")
                onDestroy()
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                rewardVideoAd = ad
            }


            // The loading dialog is dismissed before showRewardAD is tried, so a null ad leaves
            // only the toast.
            override fun onRewardVideoCached(p0: TTRewardVideoAd?) {
                rewardVideoAd = p0
                handler.post {
                    hiddenLoading()
                }
                //监听广告播放状态
                if (p0!=null){
                    showRewardAD(p0,context)
                }else{
                    handler.post {
                        if (adType == "chapter_unlock"){
                            GdhsUtils.showToast("当前兑换人数较多，请稍后再试")
                        }else{
                            GdhsUtils.showToast("小视频加载失败，请稍后再试！")
                        }
                    }
                }
            }

            override fun onRewardVideoCached() {
            }
        })
    }

    /**
     * 展示广告
     */
    fun showRewardAD(ad: TTRewardVideoAd?,context: Activity){
        // A null ad is ignored without feedback; an ad that is not ready yet gets the failure
        // toast instead of being shown.
        if (ad != null){
            //启动之前先判断广告是否缓存成功
            if (ad.mediationManager.isReady){
                ad.setRewardAdInteractionListener(object : TTRewardVideoAd.RewardAdInteractionListener{
                    override fun onAdShow() {
                        // The start time is stored in whole seconds since the epoch and sent with
                        // both reportAd and getReward.
                        adStartPlayTime = System.currentTimeMillis()/1000
                        ad.mediationManager?.showEcpm?.let {
                            // adPlayNum, the ecpm fields and the show report only change when the
                            // mediation manager returns showEcpm data.
                            adPlayNum ++
                            //获取本次广告展示的结果并上报
                           val requestId =  it.requestId
                            LogUtils.e("requestId:"+requestId + "  ==sdkName:"+it.sdkName+" ==slotId:"+it.slotId+" == getScenarioId："+it.scenarioId)
                            ecpm = it.ecpm
                            sdkName = it.sdkName
                            slotId = it.slotId
                            // The network that actually served this ad becomes the starting point
                            // for the next rotation in getAdId.
                            lastAdName = sdkName
                            LogUtils.e("onAdShow ecpm:"+ecpm+" ---sdkName:"+sdkName+" ---slotId:"+slotId+" ---startTime:"+adStartPlayTime)
                            adModel.reportAd(adType!!,taskId!!,adId?:"", slotId,sdkName,2,ecpm,adStartPlayTime)
                        }
                    }

                    override fun onAdVideoBarClick() {
                    }

                    override fun onAdClose() {
                        LogUtils.e("onAdClose----------")
                        handler.post {
                            // isRewardValid is only set by onRewardArrived, so closing before that
                            // callback gives the "not finished" toast and no reward request.
                            if (isRewardValid){
                                RxBus.getDefault().post(AdPlayCompleteEvent(adType!!,chapterId))
                                // For the types novice_checkin_re, daily_checkin_re and
                                // chapter_unlock the reward is confirmed with a toast; every other
                                // type gets the AdGetCoinDialog.
                                getReward((adType!="novice_checkin_re"&&adType!="daily_checkin_re"&&adType!="chapter_unlock"),context)
                            }else{
                                GdhsUtils.showToast("广告任务未完成！")
                            }
                        }
                        onDestroy()
                    }

                    override fun onVideoComplete() {
                        LogUtils.e("onVideoComplete----------")
                    }

                    // Only the first adLoadInfo entry is logged, and only when the list is not
                    // empty.
                    override fun onVideoError() {
                        val maLoadInfoList = ad.mediationManager.adLoadInfo
                        if (maLoadInfoList.size != 0) {
                           CommonModel.upLoadXLog("AdError","code:" + maLoadInfoList[0].errCode + " msg:" + maLoadInfoList[0].errMsg+" adType:"+adType+" ad:"+maLoadInfoList[0].adType)
                        }

                        handler.post {
                            if (adType == "chapter_unlock"){
                                GdhsUtils.showToast("当前兑换人数较多，请稍后再试")
                            }else{
                                GdhsUtils.showToast("广告小视频加载失败")
                            }
                        }
                        onDestroy()
                    }

                    override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                        // The qualified name writes the object's field rather than the parameter
                        // that shadows it.
                        this@AdUtils2.isRewardValid = isRewardValid
                    }

                    override fun onSkippedVideo() {
                        LogUtils.e("onSkippedVideo----------")
                    }

                    override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, code: Int, message: String?) {
                    }
                })
                //展示广告
                ad.showRewardVideoAd(context)
            }else{
                handler.post {
                    if (adType == "chapter_unlock"){
                        GdhsUtils.showToast("当前兑换人数较多，请稍后再试")
                    }else{
                        GdhsUtils.showToast("小视频加载失败，请稍后再试！")
                    }
                }
            }
        }

    }

    /**
     * 获取奖励
     */
    private fun getReward(isShowDialog:Boolean = true,context: Activity){
        // Without an adId no reward request is sent; on failure the server's message is shown as
        // it is.
        if (adId!=null){
            adModel.getReward(adType!!,taskId!!,adId!!, slotId,sdkName, 2,ecpm,adStartPlayTime,object :ResponseCallback<AdRewardBean>{
                override fun success(clazz: AdRewardBean) {
                    if (isShowDialog){
                        AdGetCoinDialog(context,clazz,isShowNext,object :AdGetCoinDialog.OnBtnClickListener{
                            override fun onClick(goType: Int) {
                                // Any non-zero goType starts a new ad cycle through initData with
                                // the stored request parameters.
                                if (goType != 0){
                                    initData(context)
                                }
                            }

                        }).show()
                    }else{
                        GdhsUtils.showToast(if (adType == "chapter_unlock") "解锁成功！" else "领取成功！")
                    }
                }

                override fun fail(code: Int, msg: String) {
                    GdhsUtils.showToast(msg)
                }

            })
        }

    }

    /**
     * 构建广告请求参数
     */
    private fun buildRewardAdslot(adId:String): AdSlot {
        // The slot is rebuilt on every load, including the single retry, with only the ad id
        // changing.
        return AdSlot.Builder()
            //广告位Id(确保正确性，不可错填！)
            .setCodeId(adId)
            //竖屏
            .setOrientation(1)
                .setMediationAdSlot(
                    MediationAdSlot.Builder()
                        //是否静音播放
                        .setMuted(false)
                        .build()

                ).build()
    }

    /**
     * 展示loading动画
     */
    private fun showLoading(context: Activity,str: String = "加载中...", isCancel: Boolean = false){
        // Each call creates a new dialog and replaces the reference. The view and animation are
        // set up in every case, but the dialog is shown only while the activity is neither
        // finishing nor destroyed.
        loadingDialog = Dialog(context, R.style.dialog)
        loadingDialog!!.setContentView(R.layout.dialog_loading)
        loadingDialog!!.setCanceledOnTouchOutside(isCancel)
        loadingDialog!!.findViewById<TextView>(R.id.content_tv).text = str
        val loadingIV = loadingDialog!!.findViewById<ImageView>(R.id.loading_iv)
        val operatingAnim = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
        loadingIV.startAnimation(operatingAnim)
        if (!context.isFinishing&&!context.isDestroyed){
            loadingDialog!!.show()
        }

    }

    /**
     * 隐藏loading动画
     */
    fun hiddenLoading(){
        // Only the most recently created dialog can be dismissed, since that is the only reference
        // kept.
        if (loadingDialog!=null&&loadingDialog!!.isShowing){
            loadingDialog?.dismiss()
        }
    }

    fun onDestroy(){
    }
}
