/*
 * Talks to the teenager-mode password endpoints, tying each request to the device by sending
 * GdhsUtils.getUUID() as equipment_code. Results are not held in LiveData. Setting and verifying
 * the password post a YoungPasswordCheckEvent on RxBus carrying the server's result flag, so any
 * subscriber, not only the caller, learns the outcome. forgetPassword only logs what comes back.
 */
package com.cylatia.gongduhaoshu.activity.model

import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.event.YoungPasswordCheckEvent
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.RxBus

class YoungModel : BaseVM() {

    /**
     * Both passwords are sent as given, with no comparison of pw and confirmPw here. The success
     * toast shows whenever the call succeeds, whatever result carries.
     */
    fun setYoungPassword(pw: String, confirmPw: String) {
        val map = mutableMapOf<String,Any>()
        map["equipment_code"] = GdhsUtils.getUUID()
        map["password"] = pw
        map["confirm_password"] = confirmPw
        HttpTaskManager.doPost("/api/v1/Teenager/SetPassword", map,ResultBean::class.java, object :ResponseCallback<ResultBean>{
            override fun success(clazz: ResultBean) {
                RxBus.getDefault().post(YoungPasswordCheckEvent(clazz.result))
                GdhsUtils.showToast("设置成功！")
            }

            override fun fail(code: Int, msg: String) {
                GdhsUtils.showToast(msg)
            }
        })
    }

    fun checkYoungPassword(pw: String, type: Int) {
        val map = mutableMapOf<String,Any>()
        map["password"] = pw
        map["equipment_code"] = GdhsUtils.getUUID()
        map["type"] = type
        HttpTaskManager.doPost("/api/v1/Teenager/VerifyPassword", map,ResultBean::class.java, object :
            ResponseCallback<ResultBean>{
            override fun success(clazz: ResultBean) {
                RxBus.getDefault().post(YoungPasswordCheckEvent(clazz.result))
            }
            override fun fail(code: Int, msg: String) {
                // Failure still posts an event, with false as its first value, so subscribers
                // waiting on the check are not left without a reply.
                RxBus.getDefault().post(YoungPasswordCheckEvent(false, true))
                GdhsUtils.showToast(msg)
            }
        })
    }

    fun forgetPassword() {
        val map = mutableMapOf<String,Any>()
        map["equipment_code"] = GdhsUtils.getUUID()
        HttpTaskManager.doPost("/api/v1/Teenager/ForgetPassword", map,ResultBean::class.java, object :
            ResponseCallback<ResultBean> {
            override fun success(clazz: ResultBean) {
                LogUtils.e("forgetPassword success:${clazz.result}")
            }

            override fun fail(code: Int, msg: String) {
                LogUtils.e("forgetPassword fail code:$code =msg:$msg")
            }
        })
    }

}
