package com.cylatia.gongduhaoshu.bean

import java.util.ArrayList

/**
 * Counts arrive as strings, so total_num and checkin_num must be parsed before any arithmetic.
 */
data class SignListData(
    var pop_title: String,      //弹窗标题
    var begin_date: String,     //活动开始时间
    var end_date: String,       //活动结束时间
    var total_num: String,      //总签到天数
    var checkin_num: String,    //已签到次数
    var open_remind: Int,       //是否显示开启弹窗事件
    var encourage_text: String, //鼓励语
    var btn_text: String,       //底部按钮文字
    var checkin_list: ArrayList<CheckinListItemBean>    //签到列表
)
