/*
 * Groups a date range and a check-in status code with the per-day check-in entries.
 */
package com.cylatia.gongduhaoshu.bean

data class CheckinDataBean(
    var begin_date: String,
    var end_date: String,
    var checkin_status: Int,
    var checkin_list: ArrayList<CheckinListItemBean>
)
