/*
 * Groups string amounts and freeze texts with a string list and TimeExpertTaskItemBean items.
 */
package com.cylatia.gongduhaoshu.bean

import java.util.ArrayList

data class IncomeData(
    var gold_num:String,
    var money_num:String,
    var tx_user_list: ArrayList<String>,
    var task_list: ArrayList<TimeExpertTaskItemBean>,
    var freeze_num:String,
    var freeze_text:String

)
