/*
 * Carries one sign-in outcome: a success flag, a button label and an ad lock flag.
 */
package com.cylatia.gongduhaoshu.bean

data class SignResultBean(
    var result: Boolean,          //签到结果
    var btn_text: String,          //底部按钮名称
    var ad_is_lock: Boolean
)
