/*
 * Wraps one private SharedPreferences file named gdhs as app-wide key-value storage. The plain
 * getters and setters sit underneath, and the bean helpers turn objects into JSON strings with
 * GsonUtils and store them under fixed keys. Study records are keyed by the value getUid returns
 * at call time, so they follow whichever user id is stored. Youth-mode records carry a timestamp
 * and are dropped on read once it is not today, so usage time and error counts restart each day.
 * del removes the login-related keys together in one edit.
 */
package com.cylatia.gongduhaoshu.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.bean.GuideConfigBean
import com.cylatia.gongduhaoshu.bean.LocalCoinProgressBean
import com.cylatia.gongduhaoshu.bean.RecordProgressBean
import com.cylatia.gongduhaoshu.bean.UserBean
import com.cylatia.gongduhaoshu.bean.YoungModeUserTimeBean
import com.cylatia.gongduhaoshu.http.GsonUtils

object SharedPUtils {

    const val GUIDE_PREFIX = "guide_"
    const val CLICKED_PREFIX = "clicked_"

    /**
     * Created the first time the object is used, so App.context must already be set by then.
     */
    var sp: SharedPreferences = App.context.getSharedPreferences("gdhs", Context.MODE_PRIVATE)

    fun putString(name: String, value: String) {
        val edit = sp.edit()
        edit.putString(name, value)
        // commit writes to disk on the calling thread and returns whether it worked; that result
        // is ignored here.
        edit.commit()
    }

    fun putBoolean(name: String, value: Boolean) {
        val edit = sp.edit()
        edit.putBoolean(name, value)
        edit.commit()
    }

    fun getBoolean(name: String): Boolean {
        return sp.getBoolean(name, false)
    }

    fun getBoolean(name: String,default:Boolean): Boolean {
        return sp.getBoolean(name, default)
    }

    fun getString(name: String): String? {
        // A missing key gives the empty string, and callers check it with TextUtils.isEmpty, which
        // treats empty and null alike.
        return sp.getString(name, "")
    }

    fun putInt(name: String, value: Int) {
        val edit = sp.edit()
        edit.putInt(name, value).commit()
    }

    fun getInt(name: String, defValue: Int = 0): Int {
        return sp.getInt(name, defValue)
    }

    //long
    fun putLong(name: String, value: Long) {
        val edit = sp.edit()
        // apply queues the disk write in the background, unlike commit; the new value can be read
        // from memory at once.
        edit.putLong(name, value).apply()
    }

    fun getLong(name: String): Long {
        return sp.getLong(name, 0)
    }

    // vip状态
    fun putVip(status: Int) {
        sp.edit().putInt("isVip", status).apply()
    }

    // 视频记录清晰度配置
    fun getDefinition(): Int {
        return sp.getInt("Definition", 1)
    }

    fun getToken(): String {
        return sp.getString("remember_token", "") ?: ""
    }

    fun getUid(): String {
        return sp.getString("id", "") ?: ""
    }

    fun getUserType(): Boolean {
        val result = sp.getString("user_type", "")
        // True only when user_type is exactly "tourist"; a missing key or any other value gives
        // false.
        return result == "tourist"
    }

    fun getUserInfo(): UserBean? {
        val string = sp.getString("userBean", "")
        return if (!TextUtils.isEmpty(string)) {
            GsonUtils.getObj(UserBean::class.java, string!!)
        } else {
            null
        }
    }

    /**
     * Changes a user that is already stored; with no userBean saved, the phone number is not kept
     * anywhere.
     */
    fun setBindPhone(num: String) {
        val string = sp.getString("userBean", "")
        if (!TextUtils.isEmpty(string)) {
            val obj = GsonUtils.getObj(UserBean::class.java, string!!)
            obj.mobile_text = num
            obj.is_bind_mobile = true
            putString("userBean", GsonUtils.objectToJson(obj))
        }
    }

    fun isBindPhone(): Boolean {
        val string = sp.getString("userBean", "")
        return if (!TextUtils.isEmpty(string)) {
            GsonUtils.getObj(UserBean::class.java, string!!).is_bind_mobile
        } else {
            false
        }
    }

    //本地保存的学习记录
    fun getRecordProgressBean(): MutableList<RecordProgressBean>? {
        // The key is the uid itself, so each user id reads its own record list.
        val string = sp.getString(getUid(), "")
        return if (TextUtils.isEmpty(string)) {
            null
        } else {
            GsonUtils.jsonToObjectList(string, RecordProgressBean::class.java) as MutableList<RecordProgressBean>
        }
    }

    fun putRecordProgressBean(bean: String) {
        putString(getUid(), bean)
    }

    //浏览时长奖励的时段进度
    fun setCoinProgress(
        lastTime: Int,
        time: Int,
        getCoin: Int,
        coin: Int,
        type: String,
        taskId: String
    ) {
        // The whole progress is written again as one JSON record, and del also removes
        // coin_progress.
        val bean = LocalCoinProgressBean(lastTime, time, getCoin, coin, type, taskId)
        putString("coin_progress", GsonUtils.objectToJson(bean))
    }

    fun getCoinProgress(): LocalCoinProgressBean? {
        val json = getString("coin_progress")
        return if (!TextUtils.isEmpty(json)) {
            GsonUtils.jsonToObject(json, LocalCoinProgressBean::class.java)
        } else {
            null
        }
    }

    fun clearCoinProgress() {
        delValue("coin_progress")
    }

    // 标记任务是否已经引导过
    fun markTaskGuided(taskAction: Int) {
        // The key is the prefix plus the number, e.g. taskAction 3 gives "guide_3";
        // markTaskClicked gives "clicked_3".
        putBoolean(GUIDE_PREFIX + taskAction, true)
    }

    // 标记任务是否已经点击过
    fun markTaskClicked(taskAction: Int) {
        putBoolean(CLICKED_PREFIX + taskAction, true)
    }

    // 判断任务是否已经引导过
    fun isTaskGuided(taskAction: Int): Boolean {
        return getBoolean(GUIDE_PREFIX + taskAction)
    }

    // 判断任务是否点击过
    fun isTaskClicked(taskAction: Int): Boolean {
        return getBoolean(CLICKED_PREFIX + taskAction)
    }

    // 检查是否存在指定任务的引导记录
    fun hasGuideKey(taskAction: Int): Boolean {
        // Reports whether the key exists at all, whatever its value, while isTaskGuided reads the
        // stored boolean.
        return sp.contains(GUIDE_PREFIX + taskAction)
    }

    // 检查是否存在指任意的key
    fun hasKey(key: String): Boolean {
        return sp.contains(key)
    }


    fun getUUID(): String? {
        return sp.getString("uuid", "")
    }

    //青少年模式使用时间
    fun getYoungModeUseTime(): YoungModeUserTimeBean? {
        val string = getString("young_mode_use_time")
        if (TextUtils.isEmpty(string)) {
            return null
        }
        val obj = GsonUtils.jsonToObject(string, YoungModeUserTimeBean::class.java)
        // An old record is deleted here, so the next setYoungModeUseTime starts a new one stamped
        // with the current time.
        if (!TimeUtils.isToday(obj.timeStamp)) {
            delValue("young_mode_use_time")
            return null
        }
        return obj
    }

    //记录青少年模式使用时长
    fun setYoungModeUseTime(time: Int) {
        val string = getString("young_mode_use_time")
        var obj: YoungModeUserTimeBean
        if (TextUtils.isEmpty(string)) {
            obj = YoungModeUserTimeBean(System.currentTimeMillis(), time)
        } else {
            // An existing record keeps its first timeStamp and only time is replaced, so the
            // record stays tied to the day it was created.
            obj = GsonUtils.jsonToObject(string, YoungModeUserTimeBean::class.java)
            obj.time = time
        }
        putString("young_mode_use_time", GsonUtils.objectToJson(obj))
    }

    //记录青少年模式下密码错误次数
    fun setYoungModePasswordErrorMax(num: Int) {
        val string = getString("young_pw_error_max")
        var obj: YoungModeUserTimeBean
        if (TextUtils.isEmpty(string)) {
            obj = YoungModeUserTimeBean(System.currentTimeMillis(), num)
        } else {
            obj = GsonUtils.jsonToObject(string, YoungModeUserTimeBean::class.java)
            // The error count goes into the time field of the same bean type; the timestamp stays
            // from when the record was first made.
            obj.time = num
        }
        putString("young_pw_error_max", GsonUtils.objectToJson(obj))
    }

    //今天青少年模式密码错误次数是否已达上限
    fun getYoungModePasswordErrorMax(): Boolean {
        val string = getString("young_pw_error_max")
        if (TextUtils.isEmpty(string)) {
            return false
        }
        val obj = GsonUtils.jsonToObject(string, YoungModeUserTimeBean::class.java)
        if (!TimeUtils.isToday(obj.timeStamp)) {
            delValue("young_pw_error_max")
            return false
        }
        // The limit is 5: a count of 4 gives false, and 5 or more gives true while the record is
        // from today.
        return obj.time >= 5
    }

    fun getGuideConfig(): GuideConfigBean? {
        val string = getString("guide_config")
        if (TextUtils.isEmpty(string)) {
            return null
        }
        return GsonUtils.jsonToObject(string, GuideConfigBean::class.java)
    }

    fun getVipBkImg(): String {
        return getString("vip_bk_img") ?: ""
    }

    fun getVipBkText(): String {
        return getString("vip_bk_text") ?: ""
    }

    fun getAdType(): Int {
        return getInt("ad_type")
    }

    fun setAdType(type: Int = 0) {
        putInt("ad_type", type)
    }

    //清除用户信息
    fun del() {
        // Removes only these six keys in one synchronous commit; guide and click flags, oaid,
        // is_agree and the records under the old uid key stay.
        sp.edit().remove("userBean").remove("nickname").remove("remember_token").remove("id")
            .remove("coin_progress").remove("avatar").commit()
    }

    //清除sp的某个值
    fun delValue(key: String) {
        sp.edit().remove(key).commit()
    }
}
