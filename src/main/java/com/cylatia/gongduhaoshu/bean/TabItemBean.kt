/*
 * Mutable data class for one tab: its id, title, two URLs, show type, and jump settings.
 */
package com.cylatia.gongduhaoshu.bean

data class TabItemBean(
    var tag_id: Int,
    var title: String,
    var origin_url: String,
    var select_url: String,
    var show_type: Int,
    var jump_type: Int,
    var jump_url: String
)
