/*
 * Building this event itself changes the young mode state.
 */
package com.cylatia.gongduhaoshu.event

import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.utils.SharedPUtils

/**
 * 青少年模式切换广播
 */
class YoungModeChangeEvent(
    val isOpen: Boolean,
    //密码验证错误
    val passwordError: Boolean = false,
) {
    /**
     * Construction updates App.isYoungMode and stores is_young_mode, even if the event is never
     * posted.
     */
    init {
        App.isYoungMode = isOpen
        SharedPUtils.putBoolean("is_young_mode",isOpen)
    }
}
