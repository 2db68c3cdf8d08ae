/*
 * Holds reward amounts as strings, two integer type codes and a next_ad flag.
 */
package com.cylatia.gongduhaoshu.bean

data class AdRewardBean(
    var award_type: Int,
    var gold_type: Int,
    var gold_num: String,
    var money_num: String,
    var next_ad: Boolean,
    var gold_text: String

)
