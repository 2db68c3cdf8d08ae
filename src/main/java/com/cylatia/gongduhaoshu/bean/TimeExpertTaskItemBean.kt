package com.cylatia.gongduhaoshu.bean

/**
 * Holds only display text; all four fields are non-null Strings, none optional.
 */
data class TimeExpertTaskItemBean (
    var title: String,//时研师标题
    var remark: String,//提示信息
    var icon: String,//图标
    var button_text: String//按钮文案
)
