/*
 * Wraps a mutable list of GcfChangeItemBean entries, each one dated change with a plus or minus
 * symbol.
 */
package com.cylatia.gongduhaoshu.bean

data class GcfChangeHistoryBean (
    var dp_value_list: MutableList<GcfChangeItemBean>
)
