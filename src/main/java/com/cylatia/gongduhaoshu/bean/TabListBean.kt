/*
 * Wraps a non-null, mutable ArrayList of TabItemBean entries as one value.
 */
package com.cylatia.gongduhaoshu.bean

data class TabListBean(
    var list: ArrayList<TabItemBean>
)
