/*
 * Holds a titled module's string begin and end dates, check-in data, a mutable task list and a
 * new-stage flag.
 */
package com.cylatia.gongduhaoshu.bean

import java.util.ArrayList

data class NewUserBenefitDataBean(var module_title: String,var begin_date: String,var end_date: String,var checkin_data: CheckinDataBean,
                                  var task_list: ArrayList<TaskListItemBean>, var is_new_stage: Boolean)
