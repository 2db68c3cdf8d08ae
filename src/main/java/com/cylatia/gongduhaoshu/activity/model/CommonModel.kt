/*
 * Groups common backend calls in a companion object, so callers use them without an instance:
 * article text, customer-service info, SMS code checks, app config, remote log upload and chapter
 * unlocking. Results reach callers either through the two shared LiveData fields or through
 * callbacks, and each function picks its own mix of the two. upLoadXLog2 turns key/value string
 * pairs into JSON and passes it to upLoadXLog, which posts to UrlConstants.xLogUrl. AdModel uses
 * this path to report ad failures.
 */
package com.cylatia.gongduhaoshu.activity.model

import androidx.lifecycle.MutableLiveData
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.bean.AppConfigBean
import com.cylatia.gongduhaoshu.bean.ArticleInfoBean
import com.cylatia.gongduhaoshu.bean.CustomerServiceBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.http.UrlConstants
import com.cylatia.gongduhaoshu.interf.ArticleCallback
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import org.json.JSONObject

class CommonModel : BaseVM() {
    companion object {
        /**
         * These LiveData live in the companion, so one pair is shared process-wide, and any
         * observer sees results triggered by any caller.
         */
        val articleInfoResult = MutableLiveData<ArticleInfoBean>()
        val customerServiceResult = MutableLiveData<CustomerServiceBean>()

        fun getArticleInfo(type: Int, callback: ArticleCallback? = null) {
            // The type argument is sent as article_id and is also stamped back on the result.
            val map = mutableMapOf("article_id" to type)
            HttpTaskManager.doPost(
                "/api/v1/Common/GetArticleInfo",
                map,
                ArticleInfoBean::class.java,
                object : ResponseCallback<ArticleInfoBean> {
                    override fun success(clazz: ArticleInfoBean) {
                        // Stamping type lets observers of the shared LiveData tell which article a
                        // posted result belongs to.
                        clazz.type=type
                        // A callback takes priority: when one is given, the LiveData is not
                        // posted. On failure neither is notified; the error is only logged.
                        if (callback != null) {
                            callback.getArticleInfo(clazz)
                        }else{
                            articleInfoResult.postValue(clazz)
                        }
                    }

                    override fun fail(code: Int, msg: String) {
                        LogUtils.e("getArticleInfo code:$code -msg:$msg")
                    }
                }
            )
        }

        fun getCustomerService(
            type: Int,
            from: String,
            callback: ResponseCallback<CustomerServiceBean>? = null
        ) {
            val map = mutableMapOf("type" to type)
            HttpTaskManager.doPost(
                "/api/v1/Common/GetCustomerService",
                map,
                CustomerServiceBean::class.java,
                object : ResponseCallback<CustomerServiceBean> {
                    override fun success(clazz: CustomerServiceBean) {
                        // from travels with the result so observers of the shared LiveData can
                        // tell which caller asked. Both the LiveData and the callback get the
                        // result.
                        clazz.from=from
                        customerServiceResult.postValue(clazz)
                        callback?.success(clazz)
                    }

                    override fun fail(code: Int, msg: String) {
                        // Failures always show a toast with the server message, even when a
                        // callback also handles them.
                        GdhsUtils.showToast(msg)
                        callback?.fail(code, msg)
                    }
                }
            )
        }

        /**
         * This overload differs from the one above: it skips the LiveData, the from tag and the
         * toast, and the caller's callback gets the raw response.
         */
        fun getCustomerService(
            type: Int,
            responseCallback: ResponseCallback<CustomerServiceBean>
        ) {
            val map = mutableMapOf("type" to type)
            HttpTaskManager.doPost(
                "/api/v1/Common/GetCustomerService",
                map,
                CustomerServiceBean::class.java,
                responseCallback
            )
        }

        fun verifySmsCode(
            smsCode: String,
            smsType: String = "user_destroy",
            callback: ResponseCallback<ResultBean>
        ) {
            // The user is identified by the stored uid rather than a phone number. smsType
            // defaults to "user_destroy".
            val map = mutableMapOf(
                "sms_type" to smsType,
                "mobile" to "",
                "user_id" to SharedPUtils.getUid(),
                "sms_code" to smsCode
            )
            HttpTaskManager.doPost(
                "/api/v1/Common/VerifySmsCode", map, ResultBean::class.java, callback
            )
        }

        fun getAppConfig(callback: ResponseCallback<AppConfigBean>? = null) {
            HttpTaskManager.doPost(
                "/api/v1/Common/GetAppConfig", mutableMapOf(), AppConfigBean::class.java, object :
                    ResponseCallback<AppConfigBean> {
                    override fun success(clazz: AppConfigBean) {
                        // The config is cached globally and the two VIP fields are persisted
                        // before the callback runs, so the callback already sees the updated
                        // state.
                        App.appConfig = clazz
                        SharedPUtils.putString("vip_bk_img", clazz.vip_bk_img)
                        SharedPUtils.putString("vip_bk_text", clazz.vip_bk_text)
                        callback?.success(clazz)
                    }

                    override fun fail(code: Int, msg: String) {
                        callback?.fail(code, msg)
                        LogUtils.e("getAppConfig fail code:$code msg:$msg")
                    }
                }
            )
        }

        // params are key/value pairs; an odd count is ignored
        fun upLoadXLog2(type: String, vararg params:String) {
            val json = JSONObject()
            // Checking the count first also keeps params[i + 1] in range. For example, ("code",
            // "5", "msg", "x") becomes {"code":"5","msg":"x"}.
            if (params.size % 2 != 0) return
            for (i in params.indices step 2) {
                json.put(params[i], params[i + 1])
            }
            upLoadXLog(type, json.toString())
        }

        fun upLoadXLog(type: String, errMsg: String?, level: String="error") {
            // A null errMsg is sent as an empty message instead of being dropped.
            var s = errMsg ?: ""
            // Exceptions while building or sending the log request are caught and printed, so
            // logging never throws into the caller. level defaults to "error".
            try {
                val map = mutableMapOf(
                    "type" to type,
                    "message" to s,
                    "level" to level,
                    "deviceId" to GdhsUtils.getUUID()
                )
                HttpTaskManager.doPost(
                    UrlConstants.xLogUrl,
                    map,
                    ResultBean::class.java,
                    object : ResponseCallback<ResultBean> {
                        override fun success(clazz: ResultBean) {
                            LogUtils.e("uploadXLog:${clazz.result}")
                        }

                        override fun fail(code: Int, msg: String) {
                            LogUtils.e("uploadXLog err: code$code msg:$msg")
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * The unlock request gives no callback, so callers cannot learn whether it succeeded; both
         * outcomes are only logged.
         */
        fun unlockChapter(chapterId:String) {
            var map = mutableMapOf("chapter_id" to chapterId)
            HttpTaskManager.doPost(
                "/api/v1/Chapter/Unlock",
                map,
                ResultBean::class.java,
                object : ResponseCallback<ResultBean> {
                    override fun success(clazz: ResultBean) {
                        LogUtils.e("unlockChapter sucess:${clazz.result}")
                    }

                    override fun fail(code: Int, msg: String) {
                        LogUtils.e("unlockChapter err: code$code msg:$msg")
                    }
                })
        }
    }
}
