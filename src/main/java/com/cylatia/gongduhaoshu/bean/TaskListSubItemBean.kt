/*
 * Holds one entry of a task's check-in item list: day, title, integer status, and sort key.
 */
package com.cylatia.gongduhaoshu.bean

data class TaskListSubItemBean(
    var day: String,
    var title: String,
    var status: Int,
    var sort: String
)
