package com.cylatia.gongduhaoshu.event

/**
 * 青少年模式密码设置或验证结果. open is the server's result; error is true only when the
 * verification request itself failed.
 */
class YoungPasswordCheckEvent(private val open: Boolean, private val error: Boolean = false) {
    fun isOpen(): Boolean = open

    fun isError(): Boolean = error
}
