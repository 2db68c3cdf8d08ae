/*
 * Holds a message string together with an is_pop flag.
 */
package com.cylatia.gongduhaoshu.bean

data class PopWindowBean(
    var message: String,
    var is_pop: Boolean
) {
}
