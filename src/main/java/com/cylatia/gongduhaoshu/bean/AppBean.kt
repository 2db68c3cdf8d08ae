/*
 * Holds one app release record: version strings, a force-update flag, texts, a download address,
 * audit fields and detail lines.
 */
package com.cylatia.gongduhaoshu.bean

data class AppBean(
    var version: String,
    var version_code: String,
    var is_force_update: Int,
    var title: String,
    var detail: String,
    var download_url: String,
    var audit_version: String,
    var audit_status: Int,
    var detail_list: List<String>,
)
