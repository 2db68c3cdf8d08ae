/*
 * Holds current-user state in process-wide companion fields.
 */
package com.cylatia.gongduhaoshu.bean

import com.cylatia.gongduhaoshu.utils.SharedPUtils

class UserInfo {
    companion object {
        /**
         * Calls SharedPUtils.getUserInfo() on each access rather than storing a value.
         */
        val userBean: UserBean? get() = SharedPUtils.getUserInfo()
        @JvmField
        var userInfo: UserBean? = null
        @JvmField
        var userStatusInfo: UserStatusInfoBean? = null
        var equipmentId: String = ""
    }
}
