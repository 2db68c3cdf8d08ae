package com.cylatia.gongduhaoshu.bean

/**
 * Amounts stay Strings because vip_income_db_value may hold "--" for non-VIP users.
 */
data class GcfBean(
    var type: Int,//1.普通红豆 2.直播间红豆 3.小时榜红豆
    var all_dp_value: String,//我的总红豆
    //普通红豆
    var income_money: String,//收入余额
    var vip_income_money: String,//提现(非vip)
    var income_dp_value: String,//收入红豆
    var vip_income_db_value: String,//可提现(vip) 非vip显示数据“--”
    var income_config: GcfConfigBean,
    var vip_income_config: GcfConfigBean,
)
