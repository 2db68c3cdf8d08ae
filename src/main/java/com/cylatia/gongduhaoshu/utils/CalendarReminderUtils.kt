package com.cylatia.gongduhaoshu.utils

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Check-in reminders written to the system calendar.
 */
object CalendarReminderUtils {

    /**
     * The numbers in the text, in order, so "12月05日" or "12.05" gives [12, 5].
     */
    fun getMonthAndDay(date: String): List<Int> =
        Regex("\\d+").findAll(date).map { it.value.toInt() }.toList()

    /**
     * Adds one event at hour:minute that repeats daily from the begin date through the end date,
     * with an alert at its start. Months are 1-based. It goes into the first calendar on the
     * device. Returns false when there is none, the calendar permission is missing or an insert
     * fails.
     */
    fun addMultiDayEvent(
        context: Context, beginYear: Int, beginMonth: Int, beginDay: Int, hour: Int, minute: Int,
        endYear: Int, endMonth: Int, endDay: Int
    ): Boolean {
        try {
            val calendarId = getCalendarId(context) ?: return false
            val start = Calendar.getInstance()
            start.set(beginYear, beginMonth - 1, beginDay, hour, minute, 0)
            val end = Calendar.getInstance()
            end.set(endYear, endMonth - 1, endDay, 23, 59, 59)
            val until = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US)
            until.timeZone = TimeZone.getTimeZone("UTC")
            val event = ContentValues()
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId)
            event.put(CalendarContract.Events.TITLE, "签到提醒")
            event.put(CalendarContract.Events.DTSTART, start.timeInMillis)
            event.put(CalendarContract.Events.DURATION, "PT10M")
            event.put(CalendarContract.Events.RRULE, "FREQ=DAILY;UNTIL=" + until.format(end.time))
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
            event.put(CalendarContract.Events.HAS_ALARM, 1)
            val eventUri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, event)
                ?: return false
            val reminder = ContentValues()
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri))
            reminder.put(CalendarContract.Reminders.MINUTES, 0)
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            return context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null
        } catch (e: SecurityException) {
            // The caller goes on even when the calendar permission was refused.
            return false
        }
    }

    private fun getCalendarId(context: Context): Long? {
        context.contentResolver.query(
            CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
            null, null, null
        )?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getLong(0)
        }
        return null
    }
}
