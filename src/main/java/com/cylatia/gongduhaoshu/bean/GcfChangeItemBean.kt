package com.cylatia.gongduhaoshu.bean

/**
 * symbol gives the direction, 1 for plus and 2 for minus, apart from income_num.
 */
data class GcfChangeItemBean(
    var title: String,//	标题
    var symbol: Int,//	状态：1+ 2-
    var income_num: String,//	点点数
    var show_date: String//	显示日期
)
