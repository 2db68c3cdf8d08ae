/*
 * Converts dp to pixels using the display density read once at first use.
 */
package com.cylatia.gongduhaoshu.utils

import com.cylatia.gongduhaoshu.App

object DpUtil {

    private var scale: Float = 0f

    init {
        val context = App.context
        scale = context.resources.displayMetrics.density
    }

    fun dp2px(dpVal: Int): Int {
        // For example, density 2.75 and 10 dp give 27.5 + 0.5, which rounds to 28 px.
        return (scale * dpVal + 0.5f).toInt()
    }
}
