/*
 * Wraps a mutable list of banner items so one object carries them all.
 */
package com.cylatia.gongduhaoshu.bean

data class BannerListBean(
    var list: ArrayList<BannerItemBean>
)
