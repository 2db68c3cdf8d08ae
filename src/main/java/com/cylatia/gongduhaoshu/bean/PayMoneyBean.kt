/*
 * Holds one payment amount: the money and show_money strings, a remark and an isSelect flag.
 */
package com.cylatia.gongduhaoshu.bean

data class PayMoneyBean(
    var money:String,
    var show_money:String,
    var remark:String,
    var isSelect:Boolean,
) {
}
