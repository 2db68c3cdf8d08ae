/*
 * Signs a user in by one of three routes: a WeChat access token and open id, a one-key phone
 * verify token, or a mobile number with a code. Each route posts a form map to the server and
 * decodes a UserInfoBean. Every success funnels into handleLoginSuccess, which stores the user and
 * token, publishes loginResult, posts bus events and calls LoginSuccessCoordinator. Failures stay
 * separate: each route has its own LiveData carrying the server message, so a screen observes the
 * one for the route it started.
 */
package com.cylatia.gongduhaoshu.activity.model

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.bean.UserBean
import com.cylatia.gongduhaoshu.bean.UserInfo
import com.cylatia.gongduhaoshu.bean.UserInfoBean
import com.cylatia.gongduhaoshu.event.ReadBookBenefitReceiveEvent
import com.cylatia.gongduhaoshu.event.RedPackageDataEvent
import com.cylatia.gongduhaoshu.http.GsonUtils
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.AliOneKeyLoginManager
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LoginSuccessCoordinator
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.SharedPUtils

class LoginModel : BaseVM() {

    var loginResult = MutableLiveData<UserBean>()
    var wxLoginFailResult = MutableLiveData<String>()
    var phoneLoginFailResult = MutableLiveData<String>()
    var phoneCodeLoginFailResult = MutableLiveData<String>()

    fun wxLogin(access_token: String, openId: String) {
        val map = mutableMapOf<String, Any>()
        map["access_token"] = access_token
        map["open_id"] = openId
        map["code"] = ""
        HttpTaskManager.doPost("/api/v1/Login/Wechat", map, UserInfoBean::class.java, object : ResponseCallback<UserInfoBean> {
                override fun success(clazz: UserInfoBean) {
                    handleLoginSuccess(clazz, "微信登录成功！")
                }

                override fun fail(code: Int, msg: String) {
                    // WeChat failures are also uploaded as a log record holding the code and the
                    // message.
                    CommonModel.upLoadXLog2("WxLogin", "code", code.toString(), "msg", msg)
                    wxLoginFailResult.postValue(msg)
                }
            })
    }

    fun phoneLogin(verifyToken: String) {
        val map = mutableMapOf<String, Any>()
        map["verify_token"] = verifyToken
        HttpTaskManager.doPost("/api/v1/Login/PhoneLogin", map, UserInfoBean::class.java, object :
            ResponseCallback<UserInfoBean> {
            override fun success(clazz: UserInfoBean) {
                handleLoginSuccess(clazz, "登录成功！")
            }

            override fun fail(code: Int, msg: String) {
                // Only this route closes the AliOneKeyLoginManager loading indicator on failure.
                AliOneKeyLoginManager.hideLoginLoading()
                phoneLoginFailResult.postValue(msg)
            }
        })
    }

    fun phoneCodeLogin(mobile: String, code: String) {
        val map = mutableMapOf<String, Any>()
        map["mobile"] = mobile
        map["code"] = code
        HttpTaskManager.doPost("/api/v1/Login/PhoneCodeLogin", map, UserInfoBean::class.java, object :
            ResponseCallback<UserInfoBean> {
            override fun success(clazz: UserInfoBean) {
                handleLoginSuccess(clazz, "登录成功！")
            }

            override fun fail(code: Int, msg: String) {
                phoneCodeLoginFailResult.postValue(msg)
            }
        })
    }

    /**
     * SharedPUtils.del() runs before setUserSP, so the new values are written after it.
     * loginResult is posted only once UserInfo.userInfo and the stored fields hold the new
     * account.
     */
    private fun handleLoginSuccess(clazz: UserInfoBean, toast: String) {
        SharedPUtils.del()
        setUserSP(clazz.user_data, clazz.token_data.user_token)
        loginResult.postValue(clazz.user_data)
        RxBus.getDefault().post(ReadBookBenefitReceiveEvent())
        // The red-package event needs three things: the stored is_show_red_package flag, a
        // non-empty task_id and red_pkg_money above zero. A money value of 0 or an empty task id
        // sends nothing, even with the flag on.
        if (SharedPUtils.getBoolean("is_show_red_package")) {
            if (!TextUtils.isEmpty(clazz.task_data?.task_id) && clazz.task_data.red_pkg_money > 0) RxBus.getDefault().post(RedPackageDataEvent(clazz.task_data))
        }
        GdhsUtils.showToast(toast)
        LoginSuccessCoordinator.onLoginSuccess(clazz.user_data)
    }

    /**
     * Mirrors the user into UserInfo.userInfo and into SharedPUtils: the whole bean as JSON under
     * userBean, chosen fields under their own keys, and the token under remember_token.
     */
    private fun setUserSP(clazz: UserBean, token: String) {
        UserInfo.userInfo = clazz
        SharedPUtils.putString("userBean", GsonUtils.objectToJson(clazz))
        SharedPUtils.putString("id", clazz.user_id)
        SharedPUtils.putString("remember_token", token)
        SharedPUtils.putString("nickname", clazz.nickname)
        SharedPUtils.putString("avatar", clazz.avatar)
        SharedPUtils.putInt("role", clazz.role)
        SharedPUtils.putString("vip_bk_img", clazz.vip_bk_img)
        SharedPUtils.putString("vip_bk_text", clazz.vip_bk_text)
    }

}
