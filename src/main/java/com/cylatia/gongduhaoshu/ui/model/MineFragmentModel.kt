/*
 * Sends account-related requests for the current user through HttpTaskManager.doPost, each with
 * its own parameter map, response type and callback. Most calls pass the parsed reply straight to
 * the caller's callback. updateUserInfo wraps the callback so that a successful update also
 * rewrites the cached user kept under "userBean". updateCity and updateCityAndBindInvite report
 * through LiveData fields instead of a callback. The province helpers are meant to be chained:
 * initProvinces builds pinyin-keyed Province objects, groupProvinces buckets them by initial, and
 * getIndexLetters turns the bucket keys into a side index.
 */
package com.cylatia.gongduhaoshu.ui.model

import androidx.lifecycle.MutableLiveData
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.bean.CollectListBean
import com.cylatia.gongduhaoshu.bean.CustomCityData
import com.cylatia.gongduhaoshu.bean.InvitePosterBean
import com.cylatia.gongduhaoshu.bean.Province
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.bean.UserInfoBean
import com.cylatia.gongduhaoshu.http.GsonUtils
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.github.promeg.pinyinhelper.Pinyin
import java.util.Locale

class MineFragmentModel : BenefitFragmentModel() {

    fun getUserInfo(callback: ResponseCallback<UserInfoBean>) {
        val map = mutableMapOf<String, Any>()
        // No parameters are sent, so nothing in this call chooses which user comes back.
        HttpTaskManager.doPost("/api/v1/User/Info", map, UserInfoBean::class.java, callback)
    }


    fun logout(callback: ResponseCallback<String>) {
        val map = mutableMapOf<String, Any>()
        HttpTaskManager.doPost("/api/v1/User/Logout", map, String::class.java, callback)
    }

    /**
     * The user id comes from App.uid rather than from the caller, and the reply string is passed
     * on unchanged.
     */
    fun destroy(reason: String, callback: ResponseCallback<String>) {
        val map = mutableMapOf<String, Any>()
        map["user_id"] = App.uid
        map["reason"] = reason
        HttpTaskManager.doPost("/api/v1/User/Destroy", map, String::class.java, callback)
    }

    fun getCollectList(callback: ResponseCallback<CollectListBean>) {
        val map = mutableMapOf<String, Any>()
        HttpTaskManager.doPost("/api/v1/User/CollectList", map, CollectListBean::class.java, callback)
    }

    fun getInvitePoster(callback: ResponseCallback<InvitePosterBean>) {
        val map = mutableMapOf<String, Any>()
        HttpTaskManager.doPost("/api/v2/User/InvitePoster", map, InvitePosterBean::class.java, callback)
    }

    fun feedBack(type: Int, contact: String, img: String, content: String, callback: ResponseCallback<String>) {
        val map = mutableMapOf<String, Any>()
        map["type"] = type
        map["img"] = img
        map["content"] = content
        map["contact"] = contact
        // All four fields are always sent, empty strings included, and img travels as a single
        // string value.
        HttpTaskManager.doPost("/api/v1/User/Feedback", map, String::class.java, callback)
    }

    fun updateUserInfo(
        nickname: String, avatar: String, birthday: String, callback: ResponseCallback<Boolean>
    ) {
        val map = mutableMapOf<String, Any>()
        map["nickname"] = nickname
        map["avatar"] = avatar
        map["birthday"] = birthday
        // The reply body is never read: success alone triggers the local cache update.
        HttpTaskManager.doPost("/api/v1/User/UpdateInfo", map, ResultBean::class.java, object :
            ResponseCallback<ResultBean> {
            override fun success(clazz: ResultBean) {
                // If SharedPUtils holds no cached user, let skips the whole block, so neither the
                // cache nor callback.success is touched and the caller hears nothing back.
                val userInfo = SharedPUtils.getUserInfo()
                userInfo?.let { user ->
                    user.nickname = nickname
                    user.birthday = birthday
                    user.avatar = avatar
                    // The edited user is serialized back under the same "userBean" key, so later
                    // reads of the cached user see the new nickname, birthday and avatar without
                    // fetching from the server again.
                    SharedPUtils.putString("userBean", GsonUtils.objectToJson(user))
                    callback.success(true)
                }
            }

            override fun fail(code: Int, msg: String) {
                // The server message is already shown as a toast here, so a caller's fail handler
                // need not show it again.
                GdhsUtils.showToast(msg)
                callback.fail(code, msg)
            }
        })
    }

    /**
     * Set to true after a successful UpdateCity and to false after a failure; postValue lets the
     * HTTP callback run off the main thread while observers still receive the value on it.
     */
    val updateLocationResult = MutableLiveData<Boolean>()
    //更新地理位置信息
    fun updateCity(
        city: String, country: String, district: String, province: String, districtCode: String
    ) {
        val map = mutableMapOf<String, Any>()
        map["city"] = city
        map["country"] = country
        map["district"] = district
        map["province"] = province
        map["ad_code"] = districtCode
        HttpTaskManager.doPost("/api/v1/User/UpdateCity", map, ResultBean::class.java, object : ResponseCallback<ResultBean> {
            override fun success(clazz: ResultBean) {
                GdhsUtils.showToast("设置成功！")
                updateLocationResult.postValue(true)
            }

            override fun fail(code: Int, msg: String) {
                GdhsUtils.showToast(msg)
                updateLocationResult.postValue(false)
                // Only failures are uploaded as a log under the "Location" tag, with the code and
                // message embedded, e.g. "code:500 msg:...".
                CommonModel.upLoadXLog("Location", "code:$code msg:$msg")
            }
        })
    }


    /**
     * 初始化省级行政区域
     */
    fun initProvinces(rawList: List<String>): List<Province> {
        // Pinyin.toPinyin with an empty separator joins the syllables, e.g. "广东" gives "GUANGDONG"
        // and initial "G". Only an empty name yields empty pinyin and falls back to "#".
        // Non-Chinese characters pass through unchanged, so a name starting with "a" gets initial
        // "A" after uppercasing.
        return rawList.map { name ->
            val pinyin = Pinyin.toPinyin(name, "")
            val initial = if (pinyin.isNotEmpty()) pinyin[0].toString().uppercase(Locale.ROOT) else "#"
            Province(name, pinyin, initial)
        }
    }

    /**
     * 按首字母分组
     */
    fun groupProvinces(provinces: List<Province>): Map<String, List<Province>> {
        // Sorting comes before grouping because groupBy keeps encounter order. Each bucket's
        // provinces therefore end up in pinyin order, and the map's keys appear in first-seen
        // order.
        return provinces.sortedBy { it.pinyin }.groupBy { it.initial }
    }

    /**
     * 获取索引字母列表
     */
    fun getIndexLetters(groups: Map<String, List<Province>>): List<String> {
        // Sorting is plain string order, so "#" (from empty names) comes before the letters, e.g.
        // ["#", "A", "B"].
        return groups.keys.sorted()
    }

    /**
     * Performs a linear scan that returns the child list of the first entry whose name equals
     * select, or null when none matches. Since it reads only name and list, the same lookup works
     * for province-to-city and city-to-district steps.
     */
    fun getCityOrDistrictList(list: ArrayList<CustomCityData>, select: String): ArrayList<CustomCityData>? {
        list.forEach {
            if (it.name == select) {
                return it.list as ArrayList<CustomCityData>
            }
        }
        return null
    }

    /**
     * Has the same true/false semantics as updateLocationResult, but is fed only by
     * updateCityAndBindInvite.
     */
    val updateCityAndBindInviteResult = MutableLiveData<Boolean>()

    //更新地理位置信息，并绑定邀请码
    fun updateCityAndBindInvite(
        city: String,
        district: String,
        province: String,
        districtCode: String,
        inviteCode: String
    ) {
        val map = mutableMapOf<String, Any>()
        map["city"] = city
        // Country is fixed here, unlike updateCity, which takes it as a parameter. The invite code
        // goes in the same request as the location fields.
        map["country"] = "中国"
        map["district"] = district
        map["province"] = province
        map["ad_code"] = districtCode
        map["invite_code"] = inviteCode
        HttpTaskManager.doPost("/api/v1/User/UpdateCityAndBindInvite", map, ResultBean::class.java, object : ResponseCallback<ResultBean> {
            override fun success(clazz: ResultBean) {
                GdhsUtils.showToast("设置成功！")
                updateCityAndBindInviteResult.postValue(true)
            }

            override fun fail(code: Int, msg: String) {
                GdhsUtils.showToast(msg)
                updateCityAndBindInviteResult.postValue(false)
                CommonModel.upLoadXLog("Location", "code:$code msg:$msg")
            }
        })
    }

}
