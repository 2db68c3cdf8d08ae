/*
 * Wraps three ad-related POST requests: fetching the ad list for a placement, claiming a reward
 * after an ad plays, and reporting play data. getAdIdList hands its result both to an optional
 * listener and to the adIdListResult LiveData. getReward builds its fields into JSON, encrypts
 * them and passes the caller's listener straight to HttpTaskManager. reportAd sends plain fields
 * and only logs the outcome. Failed ad-list requests are also sent to the remote log through
 * CommonModel.upLoadXLog2.
 */
package com.cylatia.gongduhaoshu.activity.model

import androidx.lifecycle.MutableLiveData
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.bean.AdListBean
import com.cylatia.gongduhaoshu.bean.AdRewardBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.AesCbcEncryptor
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import org.json.JSONObject

/**
 * Each instance keeps its own LiveData, so observers must watch the same AdModel instance that
 * made the request.
 */
class AdModel : BaseVM() {
    val adIdListResult = MutableLiveData<AdListBean>()
    val adRewardResult = MutableLiveData<AdRewardBean>()

    fun getAdIdList(positionCode: String, listener: ResponseCallback<AdListBean>? = null) {
        // os is always 2, and only page 1 with a limit of 20 is requested, so at most one page of
        // ads is asked for per call.
        val map = mutableMapOf(
            "position_code" to positionCode,
            "os" to 2,
            "soft" to GdhsUtils.getVersionName(App.context),
            "page" to 1,
            "limit" to 20
        )

        HttpTaskManager.doPost(
            "/api/v1/Ad/GetAdList",
            map,
            AdListBean::class.java,
            object : ResponseCallback<AdListBean> {
                // The listener runs first, then the bean is posted to observers. postValue lets
                // this callback post from a non-main thread.
                override fun success(clazz: AdListBean) {
                    listener?.success(clazz)
                    adIdListResult.postValue(clazz)
                }

                override fun fail(code: Int, msg: String) {
                    listener?.fail(code, msg)
                    // Posting an AdListBean(null) on failure means observers still get an update
                    // and can treat it as having no ads, rather than waiting forever.
                    adIdListResult.postValue(AdListBean(null))
                    // The six strings form three key/value pairs (an even count), so upLoadXLog2
                    // sends them as a JSON object under the "AdError" type.
                    CommonModel.upLoadXLog2(
                        "AdError",
                        "code", code.toString(),"msg", msg, "position_code", positionCode
                    )
                }
            })
    }

    fun getReward(
        positionCode: String,
        taskId: String,
        adId: String,
        slotId: String,
        adName: String,
        adPlatform: Int,
        ecpm: String,
        startTime: Long,
        listener: ResponseCallback<AdRewardBean>
    ) {
        // taskId.toInt() and ecpm.toFloat() throw on non-numeric text. Any exception skips the
        // request and is passed to the listener through fail.
        try {
            val json = JSONObject()
            json.put("position_code", positionCode)
            json.put("task_id", taskId.toInt())
            json.put("ad_id", adId)
            json.put("sub_ad_id", slotId)
            json.put("ad_name", adName)
            json.put("ad_platform", adPlatform)
            json.put("ecpm", ecpm.toFloat())
            // startTime is narrowed to Int the same way play_end_time is below, so both timestamps
            // go out as Int values.
            json.put("play_start_time", startTime.toInt())
            // play_end_time is the current epoch time in seconds, taken when the request is built
            // rather than when the ad ended.
            json.put("play_end_time", (System.currentTimeMillis() / 1000).toInt())
            LogUtils.e("getReward:$json")
            // The reward request is sent AES-CBC encrypted as iv + data
            val result = AesCbcEncryptor.encryptJsonParams(json)
            val map = mutableMapOf(
                "iv" to result.base64Iv,
                "data" to result.base64EncryptedData
            )
            HttpTaskManager.doPost(
                "/api/v2/Ad/GetAdAward",
                map,
                AdRewardBean::class.java,
                listener
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // Local failures are reported with code -1. If the exception has no message, its
            // toString() is used, so the listener always gets a non-null msg.
            listener.fail(-1, e.message ?: e.toString())
        }
    }

    /**
     * Unlike getReward, this sends its fields unencrypted and takes no listener, so callers cannot
     * observe the result.
     */
    fun reportAd(
        positionCode: String,
        taskId: String,
        adId: String,
        slotId: String,
        adName: String,
        adPlatform: Int,
        ecpm: String,
        startTime: Long
    ) {
        // task_id and ecpm stay as the caller's strings and startTime stays a Long. No
        // play_end_time is sent, unlike the converted values in getReward.
        val map = mutableMapOf(
            "position_code" to positionCode,
            "task_id" to taskId,
            "ad_id" to adId,
            "sub_ad_id" to slotId,
            "ad_name" to adName,
            "ad_platform" to adPlatform,
            "ecpm" to ecpm,
            "play_start_time" to startTime
        )
        HttpTaskManager.doPost(
            "/api/v1/Ad/ReportPlayData",
            map,
            ResultBean::class.java,
            object : ResponseCallback<ResultBean> {
                // Both outcomes are only logged; nothing is posted or returned.
                override fun success(clazz: ResultBean) {
                    LogUtils.e("reportAd success:${clazz.result}")
                }

                override fun fail(code: Int, msg: String) {
                    LogUtils.e("reportAd fail code:$code --msg:$msg")
                }
            })
    }
}
