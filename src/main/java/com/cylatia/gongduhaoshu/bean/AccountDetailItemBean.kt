/*
 * Mutable data class holding six string fields and one integer source value.
 */
package com.cylatia.gongduhaoshu.bean

data class AccountDetailItemBean(
    var title: String,
    var symbol: String,
    var income_num: String,
    var show_date: String,
    var remark: String,
    var remark_ask: String,
    var source: Int
)
