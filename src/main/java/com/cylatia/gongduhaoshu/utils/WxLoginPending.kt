/*
 * A later prepare replaces any earlier target, only an exact string match in tryConsume clears it,
 * and clear discards it without a match.
 */
package com.cylatia.gongduhaoshu.utils

/**
 * 记录待消费的微信登录跳转目标，目标匹配时只消费一次。
 */
object WxLoginPending {

    const val TARGET_LOGIN_ACTIVITY = "login"
    const val TARGET_PHONE_CODE_LOGIN_ACTIVITY = "phone_code"

    private var target: String? = null

    fun prepare(target: String) {
        WxLoginPending.target = target
    }

    fun tryConsume(target: String): Boolean {
        if (WxLoginPending.target != target) return false
        WxLoginPending.target = null
        return true
    }

    fun clear() {
        target = null
    }
}
