/*
 * Performs withdrawal, income-log and payment-account-binding requests over HTTP POST and exposes
 * each result through a LiveData holder. Every method starts its request and returns; the
 * ResponseCallback later posts the parsed bean, or on some failures a substitute value. The
 * regular and VIP variants share holders: getApplyList and getVipApplyList both feed
 * getApplyListResult, and getApplyWithDraw and getApplyVipWithdraw both feed applyWithDrawResult,
 * so an observer sees whichever finished last without knowing which. Failure handling differs per
 * method, mixing toasts, local logs and uploaded logs.
 */
package com.cylatia.gongduhaoshu.activity.model

import androidx.lifecycle.MutableLiveData
import com.cylatia.gongduhaoshu.bean.AccountDetailListBean
import com.cylatia.gongduhaoshu.bean.IncomeData
import com.cylatia.gongduhaoshu.bean.PayMoneyListBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.bean.ZfbAuthInfoBean
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.ui.model.BenefitFragmentModel
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import org.json.JSONObject

class IncomeModel : BenefitFragmentModel() {
    /**
     * Shared by getApplyList and getVipApplyList; the value carries no marker of which request
     * filled it.
     */
    private val _getApplyListResult = MutableLiveData<PayMoneyListBean>()
    val getApplyListResult: MutableLiveData<PayMoneyListBean>
        get() = _getApplyListResult

    /**
     * Filled only on success of getIncomeLog; failures only toast.
     */
    private val _incomeLogListResult = MutableLiveData<AccountDetailListBean>()
    val incomeLogListResult: MutableLiveData<AccountDetailListBean>
        get() = _incomeLogListResult

    /**
     * Filled only on success of getZfbAuthInfo; failures only toast and upload a log.
     */
    private val _getZfbAuthInfoResult = MutableLiveData<ZfbAuthInfoBean>()
    val getZfbAuthInfoResult: MutableLiveData<ZfbAuthInfoBean>
        get() = _getZfbAuthInfoResult

    /**
     * Shared by getApplyWithDraw and getApplyVipWithdraw and posted on both success and failure,
     * so every finished withdrawal request produces exactly one value.
     */
    private val _applyWithDrawResult = MutableLiveData<ResultBean>()
    val applyWithDrawResult: MutableLiveData<ResultBean>
        get() = _applyWithDrawResult

    /**
     * Receives true or false from aliAuthBinding on every outcome, so an observer can always end
     * its waiting state.
     */
    private val _authZfbResult = MutableLiveData<Boolean>()
    val authZfbResult: MutableLiveData<Boolean>
        get() = _authZfbResult

    /**
     * Declared var, so assigning a new holder would leave earlier observers attached to the old
     * one.
     */
    var vipIncomeData = MutableLiveData<IncomeData>()


    fun getApplyList() {
        HttpTaskManager.doPost("/api/v2/Reward/GetApplyList", mutableMapOf(), PayMoneyListBean::class.java,
            object : ResponseCallback<PayMoneyListBean> {
                override fun success(clazz: PayMoneyListBean) {
                    _getApplyListResult.postValue(clazz)
                }

                override fun fail(code: Int, msg: String) {
                    LogUtils.e("getApplyList code:$code msg:$msg")
                    GdhsUtils.showToast(msg)
                }

            })
    }

    /**
     * 收益日志
     */
    fun getIncomeLog(type: Int) {
        // The integer type is sent as income_type and not checked here; every log query posts into
        // the same holder.
        val params = mutableMapOf("income_type" to type)
        HttpTaskManager.doPost("/api/v1/User/IncomeLog", params, AccountDetailListBean::class.java,
            object : ResponseCallback<AccountDetailListBean> {
                override fun success(clazz: AccountDetailListBean) {
                    _incomeLogListResult.postValue(clazz)
                }

                override fun fail(code: Int, msg: String) {
                    GdhsUtils.showToast(msg)
                }

            })
    }

    /**
     * 获取支付宝授权信息
     */

    fun getZfbAuthInfo() {
        // Takes no parameters; the bean is posted as-is on success.
        HttpTaskManager.doPost("/api/v1/Reward/AliFullAuthInfo", mutableMapOf(), ZfbAuthInfoBean::class.java,
            object : ResponseCallback<ZfbAuthInfoBean> {
                override fun success(clazz: ZfbAuthInfoBean) {
                    _getZfbAuthInfoResult.postValue(clazz)

                }

                override fun fail(code: Int, msg: String) {
                    // The code and message are packed into a JSON string before upload, unlike the
                    // other methods, which upload plain text.
                    val jsonObject = JSONObject()
                    jsonObject.put("code", code)
                    jsonObject.put("msg", msg)
                    CommonModel.upLoadXLog("AliFullAuthInfo", jsonObject.toString())
                    GdhsUtils.showToast(msg)
                }

            }
        )
    }

    /**
     * 支付宝授权绑定
     */

    fun aliAuthBinding(authCode: String) {
        // The auth code is passed through unchanged as auth_code.
        val params = mutableMapOf("auth_code" to authCode)
        HttpTaskManager.doPost("/api/v1/Reward/BandAccount", params, ResultBean::class.java,
            object : ResponseCallback<ResultBean> {
                override fun success(clazz: ResultBean) {
                    // A toast appears only when the server reports success; a false result posts
                    // false silently.
                    if (clazz.result) {
                        GdhsUtils.showToast("支付宝绑定成功！")
                    }
                    _authZfbResult.postValue(clazz.result)
                }

                override fun fail(code: Int, msg: String) {
                    // Failure posts false before the toast and upload, so observers never miss the
                    // outcome.
                    _authZfbResult.postValue(false)
                    GdhsUtils.showToast(msg)
                    // This log reuses the "AliFullAuthInfo" tag and includes the auth code, so the
                    // two Alipay steps share one upload tag.
                    CommonModel.upLoadXLog(
                        "AliFullAuthInfo",
                        "code:$code msg:$msg auth_code:$authCode"
                    )
                }
            }
        )

    }

    /**
     * 申请提现
     */

    fun getApplyWithDraw(money: String) {
        // The amount is sent as the string given, with no numeric check here.
        val params = mutableMapOf("money" to money)
        HttpTaskManager.doPost("/api/v2/Reward/ApplyWithdraw", params, ResultBean::class.java,
            object : ResponseCallback<ResultBean> {
                override fun success(clazz: ResultBean) {
                    _applyWithDrawResult.postValue(clazz)
                }

                override fun fail(code: Int, msg: String) {
                    // On failure a ResultBean is built from false flags plus the failure code and
                    // message, so observers can show the message.
                    _applyWithDrawResult.postValue(ResultBean(false, code, msg, false));
                    CommonModel.upLoadXLog("ApplyWithdraw", "code:$code msg:$msg")
                }

            }
        )
    }


    /**
     * 获取VipIncome数据
     */
    fun getVipIncomeData_2(){
        // Posts into vipIncomeData on success; failures are only logged.
        HttpTaskManager.doPost("/api/v1/Vip/UserVipIncomeData", mutableMapOf(), IncomeData::class.java,
            object : ResponseCallback<IncomeData> {
                override fun success(clazz: IncomeData) {
                    vipIncomeData.postValue(clazz)
                }

                override fun fail(code: Int, msg: String) {
                    LogUtils.e("getVipIncomeData code:$code msg:$msg")
                }

            })
    }

    /**
     * Same response type and holder as getApplyList, differing only in endpoint and log text.
     */
    fun getVipApplyList() {
        HttpTaskManager.doPost("/api/v1/Reward/GetVipApplyList", mutableMapOf(), PayMoneyListBean::class.java,
            object : ResponseCallback<PayMoneyListBean> {
                override fun success(clazz: PayMoneyListBean) {
                    _getApplyListResult.postValue(clazz)
                }

                override fun fail(code: Int, msg: String) {
                    LogUtils.e("getVipApplyList code:$code msg:$msg")
                    GdhsUtils.showToast(msg)
                }

            })
    }
    /**
     * Sends the same single money field as getApplyWithDraw, only to the VIP endpoint.
     */
    fun getApplyVipWithdraw(money: String) {
        val params = mutableMapOf("money" to money)
        HttpTaskManager.doPost("/api/v1/Reward/ApplyVipWithdraw", params, ResultBean::class.java,
            object : ResponseCallback<ResultBean> {
                override fun success(clazz: ResultBean) {
                    _applyWithDrawResult.postValue(clazz)
                }

                override fun fail(code: Int, msg: String) {
                    // Mirrors getApplyWithDraw's failure handling but uploads under the
                    // "ApplyVipWithdraw" tag.
                    _applyWithDrawResult.postValue(ResultBean(false, code, msg, false));
                    CommonModel.upLoadXLog("ApplyVipWithdraw", "code:$code msg:$msg")
                }

            }
        )
    }


}
