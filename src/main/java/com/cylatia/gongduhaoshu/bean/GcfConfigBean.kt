package com.cylatia.gongduhaoshu.bean

/**
 * Ratios are Strings; decimal is their count of fraction digits, from 0 to 2.
 */
data class GcfConfigBean(
    var account_money: String,//	余额
    var default_ratio: String,//	默认当前比例
    var level_ratio: String,//	达到100万以上的等级比例
    var natural_ratio: String,//	自然比例(已达使用支持国幣上限)
    var decimal: Int //	兑换比例的小数位数(0=非小数, 1=1位小数, 2=2位小数)
)
