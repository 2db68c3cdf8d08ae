/*
 * Holds the startup calls for the app version, device registration and the user profile refresh,
 * each a POST of a form map through HttpTaskManager. getAppVersion hands its response straight to
 * the caller's callback. createEquipment records in App.isNewDevice whether the server treats the
 * device as new, then publishes the result through createEquipmentResult. getUserInfo rewrites the
 * cached user JSON and VIP background fields before passing the response on. The class is open, so
 * it can be subclassed.
 */
package com.cylatia.gongduhaoshu.activity.model

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.bean.AppUpdateBean
import com.cylatia.gongduhaoshu.bean.CreateEquipmentResultBean
import com.cylatia.gongduhaoshu.bean.UserInfoBean
import com.cylatia.gongduhaoshu.http.GsonUtils
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils

open class MainModel : BaseVM() {

    var createEquipmentResult = MutableLiveData<CreateEquipmentResultBean>()

    fun getAppVersion(callback: ResponseCallback<AppUpdateBean>) {
        val map = mutableMapOf<String, Any>()
        map["os"] = "android"
        map["channel"] = GdhsUtils.getChannelName()
        map["soft"] = GdhsUtils.getVersionName(App.context)
        HttpTaskManager.doPost("/api/v1/Common/GetAppVersion", map, AppUpdateBean::class.java, callback)
    }

    fun createEquipment() {
        val map = mutableMapOf<String, Any>()
        // The device is identified by GdhsUtils.getUUID(), the same value YoungModel sends as
        // equipment_code. Here os is sent as the number 1, while getAppVersion sends the string
        // android.
        map["code"] = GdhsUtils.getUUID()
        map["os"] = 1
        map["os_version"] = GdhsUtils.getOS()
        map["app_version"] = GdhsUtils.getVersionName(App.context)
        map["equipment_brand"] = Build.BRAND
        map["brand_version"] = GdhsUtils.getModel()
        HttpTaskManager.doPost("/api/v1/App/CreateEquipment", map, CreateEquipmentResultBean::class.java, object  : ResponseCallback<CreateEquipmentResultBean> {
            override fun success(clazz: CreateEquipmentResultBean) {
                App.isNewDevice = clazz.is_new
                // Written only when the server reports this device as new.
                if (clazz.is_new) {
                    SharedPUtils.putLong("new_user_first_time",System.currentTimeMillis())
                }
                createEquipmentResult.postValue(clazz)
            }
            // On failure nothing is posted to createEquipmentResult, so observers waiting on it
            // receive no value; the user sees only the toast.
            override fun fail(code: Int, msg: String) {
                LogUtils.e("createEquipment code:$code -msg:$msg")
                GdhsUtils.showToast("抱歉，服务暂不可用,请稍后再试！")
            }

        })
    }

    /**
     * The callback is optional and is called only on success, after userBean, vip_bk_img and
     * vip_bk_text are rewritten from user_info. The request map is sent empty.
     */
    fun getUserInfo(callback: ResponseCallback<UserInfoBean>? = null) {
        val map = mutableMapOf<String, Any>()
        HttpTaskManager.doPost("/api/v1/User/Info", map, UserInfoBean::class.java, object : ResponseCallback<UserInfoBean>{
            override fun success(clazz: UserInfoBean) {
                SharedPUtils.putString("userBean", GsonUtils.objectToJson(clazz.user_info))
                SharedPUtils.putString("vip_bk_img", clazz.user_info.vip_bk_img)
                SharedPUtils.putString("vip_bk_text", clazz.user_info.vip_bk_text)
                callback?.success(clazz)
            }

            override fun fail(code: Int, msg: String) {
            }
        })
    }

}
