package com.cylatia.gongduhaoshu.bean

import java.util.ArrayList

/**
 * Wraps one mutable list of CollectItemBean entries as a single object.
 */
data class TabDataListBean(
    var list: ArrayList<CollectItemBean>
)
