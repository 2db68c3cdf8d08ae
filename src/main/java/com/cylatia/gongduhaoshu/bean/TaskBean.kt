/*
 * Holds a task's id and integer type; its TaskData payload may be null.
 */
package com.cylatia.gongduhaoshu.bean

data class TaskBean(
    var taskId:String,
    var taskType:Int,
    var taskData:TaskData?
)
