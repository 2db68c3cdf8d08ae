/*
 * Holds a user's status flags, each kept as a mutable Int.
 */
package com.cylatia.gongduhaoshu.bean

data class UserStatusInfoBean(
    var is_checkin: Int,
    var has_bind_wx: Int,
    var has_city: Int,
    var is_vip:Int,
    var check_is_bind_wx: Int,
    var check_is_bind_city: Int,
)
