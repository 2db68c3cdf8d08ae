/*
 * Pairs a mutable list of AccountDetailItemBean entries with an integer type.
 */
package com.cylatia.gongduhaoshu.bean

data class AccountDetailListBean(
    var list: ArrayList<AccountDetailItemBean>,
    var type: Int
)
