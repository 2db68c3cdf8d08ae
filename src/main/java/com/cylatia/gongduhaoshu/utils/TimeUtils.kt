package com.cylatia.gongduhaoshu.utils

import java.util.Calendar

/**
 * Times are epoch milliseconds, read in the device's time zone.
 */
object TimeUtils {
    private const val THREE_DAYS = 3 * 24 * 60 * 60 * 1000L

    /**
     * Night for teen mode runs from 22:00 until 06:00.
     */
    fun isNightTime(time: Long): Boolean {
        val hour = calendarOf(time).get(Calendar.HOUR_OF_DAY)
        return hour >= 22 || hour < 6
    }

    fun isToday(time: Long): Boolean {
        val day = calendarOf(time)
        val now = Calendar.getInstance()
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * An unset time of 0 counts as older.
     */
    fun isTimestampOlderThanThreeDays(time: Long): Boolean =
        System.currentTimeMillis() - time > THREE_DAYS

    private fun calendarOf(time: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        return calendar
    }
}
