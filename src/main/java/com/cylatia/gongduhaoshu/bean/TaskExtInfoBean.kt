/*
 * Mutable record of a today_finish flag, an integer watch_second, and business, collection and
 * chapter ids as strings.
 */
package com.cylatia.gongduhaoshu.bean

data class TaskExtInfoBean(
    var today_finish: Boolean,
    var watch_second: Int,
    var business_type: String,
    var business_id: String,
    var collection_id: String,
    var chapter_id: String
)
