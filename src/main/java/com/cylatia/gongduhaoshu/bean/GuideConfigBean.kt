/*
 * Plain data holder with two string fields, collect_gold and share_gold.
 */
package com.cylatia.gongduhaoshu.bean

data class GuideConfigBean(
    var collect_gold:String,
    var share_gold:String
)
