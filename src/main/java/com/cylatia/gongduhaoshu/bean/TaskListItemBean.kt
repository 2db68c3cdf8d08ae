package com.cylatia.gongduhaoshu.bean

/**
 * 任务展示列表
 */
data class TaskListItemBean (
    var task_id: String,
    var task_title: String,
    var award_text: String,
    var sub_title: String,//打开页面提示
    var task_action: Int,
    var user_status: Int,
    var btn_text: String,
    var award_type: Int,
    var lock_second: Int,//锁定时间
    var item: ArrayList<TaskListSubItemBean>,//签到列表
    var ext_info: TaskExtInfoBean?,//额外信息
    var isShowGuide: Boolean = false//是否显示新手引导
)
