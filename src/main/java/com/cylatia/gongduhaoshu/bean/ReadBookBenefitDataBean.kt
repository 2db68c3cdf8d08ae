package com.cylatia.gongduhaoshu.bean

/**
 * 跳读福利礼包
 */
data class ReadBookBenefitDataBean(
    //模块主标题-跳读福利礼包
    var module_title:String,
    //福利任务，各个任务列表信息
    var task_list:ArrayList<TaskListItemBean>,
    //当前到第几天，共几天
    var task_info:TaskListItemBean
)
