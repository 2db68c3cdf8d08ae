/*
 * Groups a module title, its list of task items and one pop-up window description.
 */
package com.cylatia.gongduhaoshu.bean

data class DailyBenefitDataBean(
    var module_title: String,
    var task_list: ArrayList<TaskListItemBean>,
    var pop_window: PopWindowBean
)
