/*
 * Plain data holder pairing a string task_id with an integer task_action.
 */
package com.cylatia.gongduhaoshu.bean

data class GuideTaskBean(
    var task_id:String,
    var task_action:Int
)
