/*
 * Holds an inviter's id, nickname, avatar and invite time, all as strings.
 */
package com.cylatia.gongduhaoshu.bean

data class InviterInfoBean(var user_id: String, var nickname: String,var invite_time: String,var avatar: String)
