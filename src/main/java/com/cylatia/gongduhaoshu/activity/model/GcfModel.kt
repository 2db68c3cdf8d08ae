/*
 * Wraps the DpValue POST endpoints and republishes each parsed response through its own LiveData
 * for screens to observe. Each method starts its request and returns at once; the ResponseCallback
 * later pushes the bean with postValue, which may be called from any thread. No call order is
 * required and the holders are the only shared state, but calGcf and changeDpValue send the same
 * two income fields, so a preview and its confirmation can use identical inputs. No failure path
 * posts to a LiveData, so observers see nothing on error; only changeDpValue toasts and only
 * calGcf uploads a log.
 */
package com.cylatia.gongduhaoshu.activity.model

import androidx.lifecycle.MutableLiveData
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.bean.GcfBean
import com.cylatia.gongduhaoshu.bean.GcfChangeHistoryBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils

class GcfModel : BaseVM() {


    /**
     * Filled only by a successful getGcf; stays empty until then.
     */
    private val _gcfResult = MutableLiveData<GcfBean>()
    val gcfResult: MutableLiveData<GcfBean>
        get() = _gcfResult

    /**
     * Filled only by calGcf, with its type stamped on the bean.
     */
    private val _calResult = MutableLiveData<GcfBean>()
    val calResult: MutableLiveData<GcfBean>
        get() = _calResult

    private val _calHistoryResult = MutableLiveData<GcfChangeHistoryBean>()
    val calHistoryResult: MutableLiveData<GcfChangeHistoryBean>
        get() = _calHistoryResult

    /**
     * Sends an empty parameter map and posts the parsed bean unchanged on success.
     */
    fun getGcf() {
        HttpTaskManager.doPost("/api/v1/DpValue/MyDpValue", mutableMapOf(), GcfBean::class.java,
            object : ResponseCallback<GcfBean> {
                override fun success(clazz: GcfBean) {
                    _gcfResult.postValue(clazz)
                }

                override fun fail(code: Int, msg: String) {
                    LogUtils.e("getGef error:$code msg:$msg")
                }

            })
    }

    /**
     * 计算功德分
     */
    fun calGcf(incomeMoney: String = "", vipIncomeMoney: String = "", type: Int = 0) {
        // Amounts go out as strings exactly as passed, with no parsing or validation here; omitted
        // arguments are sent as empty strings.
        val params = mutableMapOf("income_money" to incomeMoney, "vip_income_money" to vipIncomeMoney)
        HttpTaskManager.doPost("/api/v1/DpValue/DpValueCalc", params, GcfBean::class.java,
            object : ResponseCallback<GcfBean> {
                override fun success(clazz: GcfBean) {
                    // The type argument is never sent to the server; it is copied onto the
                    // response so the observer can tell which caller asked, e.g. calGcf("100", "",
                    // 2) yields a bean whose type is 2. If two calls finish before the main thread
                    // dispatches, LiveData delivers only the later value.
                    clazz.type = type
                    _calResult.postValue(clazz)
                }

                override fun fail(code: Int, msg: String) {
                    LogUtils.e("calGcf error:$code msg:$msg")
                    // Besides the local log, the failure code and message are uploaded as labelled
                    // pairs under the "calDpValue" tag.
                    CommonModel.upLoadXLog2("calDpValue", "code", code.toString(), "msg", msg)
                }
            })
    }

    /**
     * 更新功德分
     */
    private val _changeCalGcfResult = MutableLiveData<ResultBean>()
    /**
     * Filled only on success, so an observer waiting for a failed confirm never fires.
     */
    val changeCalGcfResult: MutableLiveData<ResultBean>
        get() = _changeCalGcfResult

    /**
     * Sends the same two fields as calGcf to the confirm endpoint and expects a ResultBean rather
     * than a GcfBean.
     */
    fun changeDpValue(incomeMoney: String = "", vipIncomeMoney: String ="") {
        val params = mutableMapOf("income_money" to incomeMoney, "vip_income_money" to vipIncomeMoney)
        HttpTaskManager.doPost("/api/v1/DpValue/DpValueConfirm", params, ResultBean::class.java,
            object : ResponseCallback<ResultBean> {
                override fun success(clazz: ResultBean) {
                    _changeCalGcfResult.postValue(clazz)
                }

                override fun fail(code: Int, msg: String) {
                    // The server's failure message is shown to the user here; nothing is posted.
                    GdhsUtils.showToast(msg)
                    LogUtils.e("calGcf error:$code msg:$msg")

                }
            }
        )
    }

    /**
     * Takes no parameters and posts the whole parsed history bean on success.
     */
    fun getCalHistory() {
        HttpTaskManager.doPost("/api/v1/DpValue/DpValueList", mutableMapOf(), GcfChangeHistoryBean::class.java,
            object : ResponseCallback<GcfChangeHistoryBean> {
                override fun success(clazz: GcfChangeHistoryBean) {
                    _calHistoryResult.postValue(clazz)
                }

                override fun fail(code: Int, msg: String) {
                    LogUtils.e("calGcf error:$code msg:$msg")

                }

            }
        )
    }


}
