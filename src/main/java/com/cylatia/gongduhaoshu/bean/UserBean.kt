/*
 * Carries one user's profile, VIP and account fields as a mutable data class that Java
 * serialization can write, since it implements Serializable.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

/**
 * All properties are non-null vars without defaults, so every field must be supplied when
 * constructing; equals, hashCode and copy cover them all.
 */
data class UserBean(
    var user_id: String,
    var nickname: String,
    var avatar: String,
    var mobile: String,
    var sex: Int,
    var intro: String,
    var email: String,
    var birthday: String,
    var country: String,
    var province: String,
    var city: String,
    var district: String,
    var is_vip: Int,
    var vip_end_time: String,
    var role: Int,
    var role_name: String,
    var ranking: String,
    var has_msg: Int,
    var is_bind_wx: Int,
    var mobile_text: String,
    var is_bind_mobile: Boolean,
    var source: String,
    var is_new_stage: Boolean,
    var vip_days: String,
    var vip_background_img: String,
    var is_show_invite: Boolean,
    var fx_level: Int,
    var vip_bk_img: String,
    var vip_bk_text: String,
    var is_message_read: Int,
    var is_cash: Boolean,
    var income_draw_money: Int
): Serializable
