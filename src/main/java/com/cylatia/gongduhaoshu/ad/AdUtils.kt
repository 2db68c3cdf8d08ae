/*
 * Runs a rewarded-ad request held in one shared object. openAd throttles calls and records the
 * request context. initData then fetches and filters the ad list for adType, and getAdId picks the
 * next source by rotating through the stored map. loadRewardAd hands the chosen id to one of three
 * SDK wrappers, and all of them report back through the single adListener. That listener reports
 * the impression, retries once with the next source, and on a valid reward posts an event and
 * claims the reward. Callbacks read adType, taskId, adId and the other fields set earlier, so
 * openAd or initData must run first.
 */
package com.cylatia.gongduhaoshu.ad

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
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
import java.util.Locale
import unnamed.VivoAdUtils

object AdUtils {
    /**
     * Time in milliseconds of the last openAd call, rejected calls included, used for the
     * five-second throttle.
     */
    private var cacheTime: Long = 0L
    internal var adType: String? = null
        private set
    private var taskId: String? = null
    private var currentGetAdInfo: AdIdBean? = null
    private var activity: Activity? = null
    private var loadingDialog: Dialog? = null
    private var isRewardValid: Boolean = false
    private var ecpm: String = ""
    private var adStartPlayTime: Long = 0
    private var sdkName: String =""
    private var slotId: String = ""
    /**
     * Forwarded to AdGetCoinDialog when a claimed reward is shown in the dialog.
     */
    private var isShowNext: Boolean = true
    private var chapterId: String = ""
    /**
     * The reward and error callbacks are posted through this main-looper handler, so their toasts,
     * dialogs and events run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Id of the source last chosen by getAdId; reportAd and getReward send it to the server.
     */
    internal var adId: String? = null
    /**
     * Keeps its value across openAd calls, so each new request starts with the source after the
     * previous one.
     */
    var lastAdName: String = ""
    /**
     * Maps source name to id. initData adds or overwrites entries and no code here removes them.
     * mutableMapOf keeps insertion order, which fixes the rotation order.
     */
    internal val adListOnline = mutableMapOf<String, String>()
    /**
     * Allows a single reload per initData: initData sets it to true and the first onReloadAd sets
     * it to false.
     */
    private var isCanLoad: Boolean = true

    private var adModel: AdModel = AdModel()

    fun openAd(
        mActivity: Activity,
        adType: String,
        taskId: String = "0",
        isShowNext: Boolean = true,
        chapterId: String = ""
    ) {
        activity = mActivity
        val nowTime = System.currentTimeMillis()
        // Rejected calls also move cacheTime. Example: calls at 7000 and 10000 ms differ by 3000,
        // so the second is refused and cacheTime becomes 10000; a call at 13000 is then refused as
        // well.
        if (nowTime - cacheTime < 5000L) {
            GdhsUtils.showToast("请勿频繁获取广告")
            cacheTime = nowTime
            return
        }
        cacheTime = nowTime
        this.adType = adType
        this.taskId = taskId
        this.isShowNext = isShowNext
        this.chapterId = chapterId
        initData(mActivity)
    }

    fun initData(mActivity: Activity) {
        // Resets the per-request flags so a request started from the coin dialog gets its own
        // reload chance.
        isCanLoad = true
        isRewardValid = false
        // An empty or null adType does nothing, not even the loading dialog.
        if (!TextUtils.isEmpty(adType)) {
            showLoading(mActivity)
            adModel.getAdIdList(adType!!, object : ResponseCallback<AdListBean> {
                override fun success(clazz: AdListBean) {
                    if (clazz.ad_list == null || clazz.ad_list!!.isEmpty()) {
                        hiddenLoading()
                        showErrorToast()
                    } else {
                        for (adBean in clazz.ad_list!!) {
                            // Skips the "adset" entry. Skips a "vivo" or "xiaomi" entry unless it
                            // equals the lowercase manufacturer: on a device reporting "vivo", the
                            // xiaomi entry is dropped and the vivo entry is kept.
                            if (!(adBean.ad_name == "adset" ||
                                        ((adBean.ad_name == "vivo" || adBean.ad_name == "xiaomi") && adBean.ad_name != getBrand()))
                            ) {
                                adListOnline[adBean.ad_name] = adBean.ad_id
                            }
                        }
                        if (adListOnline.isNullOrEmpty()) {
                            hiddenLoading()
                            GdhsUtils.showToast("请关闭应用后，重新打开再试!")
                            return
                        }
                        LogUtils.e("adList:$adListOnline")
                        LogUtils.e("adId:$adId  name:$lastAdName")
                        // Rotates from the previous lastAdName, so a new request uses the next
                        // source rather than the last one.
                        adId = getAdId(lastAdName)
                        if (TextUtils.isEmpty(adId)) {
                            LogUtils.e("getId error: adId is null")
                            hiddenLoading()
                            showErrorToast()
                        } else {
                            loadRewardAd(adId!!, lastAdName, mActivity)
                        }
                    }
                }

                override fun fail(code: Int, msg: String) {
                    hiddenLoading()
                    showErrorToast()
                }
            })
        }
    }

    internal fun getBrand() = GdhsUtils.getManufacturer().lowercase(Locale.ROOT)

    // Picks the ad source following lastName in rotation and remembers it in lastAdName
    internal fun getAdId(lastName: String): String? {
        // Example: with keys [a, b, c] and lastName "c", the index is 2 and (2+1)%3 = 0, so "a" is
        // chosen. With an empty lastName, or a single entry, the first key is chosen. initData
        // only calls this when the map is not empty.
        val keys = adListOnline.keys.toList()
        if (TextUtils.isEmpty(lastName) || adListOnline.size == 1) {
            lastAdName = keys[0]
            return adListOnline[lastAdName]
        } else {
            val lastIndex = keys.indexOf(lastName)
            // A null result makes both callers hide the loading dialog and show the error toast.
            if (lastIndex == -1) {
                return null
            }
            val nextKey = keys[(lastIndex + 1) % keys.size]
            LogUtils.e("nextKey:$nextKey")
            lastAdName = nextKey
            return adListOnline[nextKey]
        }
    }

    private val adListener = object : AdListener {
        override fun onReloadAd() {
            // A second reload request in the same initData stops the cycle, so at most two sources
            // are tried per request.
            if (isCanLoad) {
                isCanLoad = false
                val nextAdId = getAdId(lastAdName)
                activity?.let {
                    if (TextUtils.isEmpty(nextAdId)) {
                        LogUtils.e("reload ad error: adId is null")
                        hiddenLoading()
                        showErrorToast()
                    } else {
                        loadRewardAd(nextAdId!!, lastAdName, it)
                    }
                }

            } else {
                hiddenLoading()
                showErrorToast()
            }
        }

        override fun onHideLoading() {
            hiddenLoading()
        }

        override fun onAdShow(slotId: String, adName: String, ecpm: String) {
            // Seconds since the epoch; the same value is later sent with getReward.
            adStartPlayTime = System.currentTimeMillis() / 1000
            this@AdUtils.ecpm = ecpm
            this@AdUtils.slotId = slotId
            this@AdUtils.sdkName = adName
            adModel.reportAd(adType!!, taskId!!, adId?:"", slotId, sdkName, 2, ecpm, adStartPlayTime)
        }

        override fun onRewardArrived(isRewardValid: Boolean) {
            LogUtils.e("isRewardValid : $isRewardValid")
            // The isRewardValid read here is the callback's parameter, not the object's field.
            handler.post {
                if (isRewardValid) {
                    RxBus.getDefault().post(AdPlayCompleteEvent(adType!!, chapterId))
                    activity?.let {
                        // The check-in and chapter-unlock types get a toast after the claim; every
                        // other type gets the coin dialog.
                        getReward(!(adType == "novice_checkin_re" || adType == "daily_checkin_re" || adType=="chapter_unlock"),it)
                    }
                } else {
                    LogUtils.e("广告任务未完成")
                    GdhsUtils.showToast("广告任务未完成！")
                }
            }

        }

        override fun onError(code: String, msg: String?, adPlatform: String) {
            handler.post {
                hiddenLoading()
                showErrorToast()
                CommonModel.upLoadXLog("AdError", "code:${code} msg:${msg} adType:${adType} adPlatform:${adPlatform}")
            }
        }
    }

    interface AdListener {
        fun onReloadAd()
        fun onHideLoading()
        fun onAdShow(slotId: String, adName: String, ecpm: String)
        fun onRewardArrived(isRewardValid: Boolean)
        fun onError(code: String, msg: String?, adPlatform: String)
    }

    /**
     * Every name other than "xiaomi" or "vivo" goes to GroMoreUtils.
     */
    internal fun loadRewardAd(adId: String, adName: String, activity: Activity) {
        if (adName == "xiaomi") {
            XiaoMiAdUtils.loadRewardAd(adId, activity, adListener)
        } else if (adName == "vivo") {
            VivoAdUtils.loadRewardAd(adId, activity, adListener)
        } else {
            GroMoreUtils.loadRewardAd(adId, activity, adListener)
        }
    }

    internal fun showErrorToast() {
        GdhsUtils.showToast(if (adType == "chapter_unlock") "当前兑换人数较多，请稍后再试" else "广告小视频加载失败")
    }

    fun onDestroy() {

    }

    private fun getReward(isShowDialog:Boolean=true,activity: Activity) {
        // When adId is null, nothing is claimed and no message is shown.
        adId?.let {
            adModel.getReward(adType!!, taskId!!, it, slotId, sdkName,2, ecpm, adStartPlayTime,
                object : ResponseCallback<AdRewardBean> {
                    override fun success(clazz: AdRewardBean) {
                        if(isShowDialog) {
                            AdGetCoinDialog(activity,clazz,isShowNext,object :AdGetCoinDialog.OnBtnClickListener {
                                override fun onClick(goType: Int) {
                                    // A goType of 0 only closes the dialog. Any other value loads
                                    // a new ad with the same adType and taskId, calling initData
                                    // directly and so skipping the openAd throttle.
                                    if (goType != 0) {
                                        initData(activity)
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
     * Each call builds a new Dialog and replaces the stored reference. The dialog is built either
     * way but only shown while the activity is neither finishing nor destroyed.
     */
    private fun showLoading(activity: Activity, str: String = "加载中...", isCancel: Boolean = false) {
        loadingDialog = Dialog(activity, R.style.dialog)
        loadingDialog?.setContentView(R.layout.dialog_loading)
        loadingDialog?.setCanceledOnTouchOutside(isCancel)
        loadingDialog?.findViewById<TextView>(R.id.content_tv)?.text = str
        val loadingIv = loadingDialog?.findViewById<ImageView>(R.id.loading_iv)
        val animation = AnimationUtils.loadAnimation(activity, R.anim.rotate_anim)
        loadingIv?.startAnimation(animation)
        if (!activity.isFinishing && !activity.isDestroyed) {
            loadingDialog?.show()
        }
    }

    /**
     * Only the most recently created loading dialog can be dismissed here.
     */
    fun hiddenLoading() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }
}
