/*
 * Wraps a mutable list of collected entries for Java serialization, which works because each
 * element is Serializable too.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

data class CollectListBean(
    var list: MutableList<CollectItemBean>
) : Serializable
