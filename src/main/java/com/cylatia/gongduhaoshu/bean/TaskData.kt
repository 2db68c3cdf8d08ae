/*
 * Mutable task record; max_gold_num is kept as a String, while red_pkg_money is an Int.
 */
package com.cylatia.gongduhaoshu.bean

data class TaskData(
    var task_id: String,
    var red_pkg_money: Int,
    var max_gold_num: String,
    var ad_is_lock: Boolean,
    var btn_text: String,
    var result: Boolean
)
