/*
 * Describes one day in the check-in list: its status code, plus is_today and re_checkin flags.
 */
package com.cylatia.gongduhaoshu.bean

data class CheckinListItemBean(
    var day: String,
    var title: String,
    var status: Int,
    var is_today: Boolean,
    var re_checkin: Boolean
)
