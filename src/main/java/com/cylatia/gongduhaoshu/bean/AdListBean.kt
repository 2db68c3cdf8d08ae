/*
 * Wraps a nullable list of AdIdBean entries, so ad_list needs a null check.
 */
package com.cylatia.gongduhaoshu.bean

data class AdListBean(
    var ad_list: List<AdIdBean>?
)
