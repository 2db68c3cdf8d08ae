/*
 * Pairs an integer err_code with an err_err string; both have defaults, so callers may leave out
 * either.
 */
package com.cylatia.gongduhaoshu.bean

data class OtherError(
    var err_code:Int=0,
    var err_err:String="",
) {
}
