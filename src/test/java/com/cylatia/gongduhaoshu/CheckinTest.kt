/*
 * Drives the new-user seven-day check-in dialog of the rewards centre against the local server:
 * signing and its video bonus, a same-day refusal, the reminder switch with its calendar event,
 * and a missed day made up after a rewarded video. Each test logs in its own mobile number, so the
 * server's per-account check-in and coin state never carries over between tests. Results are
 * checked twice: on screen, and by asking the server directly through authPost (CheckinList for
 * the check-in, IncomeData for coins). The reminder tests hand the activity's content resolver a
 * fake calendar cursor and read back the rows the app inserts.
 */
package com.cylatia.gongduhaoshu

import android.Manifest
import android.app.Dialog
import android.graphics.Rect
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.TimePicker
import com.cylatia.gongduhaoshu.activity.income.BenefitActivity
import com.cylatia.gongduhaoshu.dialog.AdGetCoinDialog
import com.cylatia.gongduhaoshu.dialog.NoticeTimeDialog
import com.cylatia.gongduhaoshu.dialog.SignInDialog
import com.cylatia.gongduhaoshu.event.AdPlayCompleteEvent
import com.cylatia.gongduhaoshu.ui.BenefitFragment
import com.cylatia.gongduhaoshu.utils.RxBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.fakes.BaseCursor
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CheckinTest : RewardsTestBase() {

    /** The device's calendars: one, with _ID 7. */
    private class OneCalendar : BaseCursor() {
        /**
         * Reports a first row, and getLong answers 7 for every column, so whatever id column the
         * app reads, it finds calendar 7 (checked against CALENDAR_ID below).
         */
        override fun moveToFirst() = true
        override fun getLong(columnIndex: Int) = 7L
        override fun close() {}
    }

    /** Logs in a new user and opens the rewards centre, where the new-user check-in dialog opens by itself. */
    private fun openCheckin(mobile: String): Triple<BenefitActivity, BenefitFragment, SignInDialog> {
        login(mobile)
        val (_, act, f) = openBenefit()
        // The bean arrives before the day cells are built, so waiting for all seven cells keeps
        // tests from reading a half-filled dialog.
        waitUntil("check-in dialog") { shown<SignInDialog>()?.bean != null && shown<SignInDialog>()!!.binding.bodyFlex.childCount == 7 }
        return Triple(act, f, shown<SignInDialog>()!!)
    }

    /**
     * check_type 1 is the check-in these tests compare with the new-user dialog's state.
     */
    private fun checkinList(type: Int) = authPost("/api/v1/CheckIn/CheckinList", """{"check_type":$type}""")

    private fun pick(picker: Dialog, hour: Int, minute: Int) {
        // The dialog's container and the TimePicker inside it share the id timerPicker;
        // findViewById on the container would return the container itself, so the search starts
        // from its first child.
        val view = picker.findViewById<ViewGroup>(R.id.timerPicker)
        val tp = (view.getChildAt(0) as ViewGroup).findViewById<TimePicker>(R.id.timerPicker)
        tp.hour = hour
        tp.minute = minute
    }

    @Test
    fun signingPaysTheDaysCoinsAndOffersTheVideoBonus() {
        val (_, f, d) = openCheckin("13800022001")
        assertEquals("新人7天签到", d.binding.titleTv.str())
        assertEquals("no way out before signing", View.GONE, d.binding.closeIv.visibility)
        // A fresh account has 0 coins, so the day's 100 plus the 100 video bonus give the 200
        // asserted at the end.
        assertEquals("立即签到领100金币", d.binding.signInTv.str())
        d.binding.signInTv.performClick()
        waitUntil("signed") { d.binding.watchAdTv.visibility == View.VISIBLE }
        assertEquals("看视频再领100金币", d.binding.watchAdTv.str())
        assertEquals(View.VISIBLE, d.binding.closeIv.visibility)
        assertTrue(toasts().contains("签到成功！"))
        // RefreshSignInBenefitEvent reloads the page behind the dialog.
        val b = f.mBinding!!
        waitUntil("reloaded") { b.coinNumTv.text.toString() == "100" && noviceSign(b).str() == "已签到" }
        // The bonus video of the day.
        d.binding.watchAdTv.performClick()
        assertFalse(d.isShowing)
        waitUntil("bonus coins") { shown<AdGetCoinDialog>() != null }
        assertEquals("100", shown<AdGetCoinDialog>()!!.findViewById<TextView>(R.id.coin_num_tv).str())
        assertEquals("200", income().getString("gold_num"))
        assertEquals("签到完成", checkinList(1).getString("btn_text"))
    }

    @Test
    fun signingAgainTheSameDayShowsTheServersRefusal() {
        val (_, _, d) = openCheckin("13800022002")
        // Signing first from another client makes the dialog's own tap the second sign of the day.
        authPost("/api/v1/CheckIn/CheckAdd", """{"check_type":1,"is_check_again":2}""")
        d.binding.signInTv.performClick()
        waitToast("今日已签到")
        // Only the first sign paid: the refused tap left the balance at 100.
        assertEquals("100", income().getString("gold_num"))
    }

    @Test
    fun reminderSwitchAddsADailyCalendarEventAndTurnsTheReminderOnThenOff() {
        // Permissions are granted before the dialog opens, as the reminder path writes to the
        // calendar.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        val (act, _, d) = openCheckin("13800022003")
        val resolver = shadowOf(act.contentResolver)
        // The fake calendar is installed before the box is ticked, so the lookup made on
        // confirming finds it.
        resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, OneCalendar())
        assertEquals(View.VISIBLE, d.binding.checkBox.visibility)
        assertEquals("签到提醒", d.binding.checkBox.text.toString())
        assertFalse(d.binding.checkBox.isChecked)
        // Closing the time picker unticks the box again.
        d.binding.checkBox.performClick()
        shown<NoticeTimeDialog>()!!.findViewById<View>(R.id.close_iv).performClick()
        assertFalse(d.binding.checkBox.isChecked)
        // A time after 23:50 is refused and the picker stays.
        d.binding.checkBox.performClick()
        val picker = shown<NoticeTimeDialog>()!!
        pick(picker, 23, 55)
        picker.findViewById<View>(R.id.confirm_tv).performClick()
        assertTrue(picker.isShowing)
        assertEquals("选择时间不能晚于23:50容易过错当天签到，请重新选择", toasts().last())
        // Waits out the 1 s in which the app keeps back a toast after another, so the later
        // success toast is not dropped.
        settle(1100)
        pick(picker, 20, 30)
        picker.findViewById<View>(R.id.confirm_tv).performClick()
        assertFalse(picker.isShowing)
        // One event from the first to the last day of the check-in, daily at 20:30, with an alert.
        val event = resolver.insertStatements.single { it.uri == CalendarContract.Events.CONTENT_URI }.contentValues
        assertEquals(7L, event.getAsLong(CalendarContract.Events.CALENDAR_ID))
        assertEquals("签到提醒", event.getAsString(CalendarContract.Events.TITLE))
        val list = checkinList(1)
        // begin_date comes back as MM.dd, so the event's start, formatted in the same pattern in
        // the device's zone, must be that day at the picked 20:30.
        assertEquals(list.getString("begin_date") + " 20:30",
            SimpleDateFormat("MM.dd HH:mm", Locale.US).format(Date(event.getAsLong(CalendarContract.Events.DTSTART))))
        assertTrue(event.getAsString(CalendarContract.Events.RRULE).startsWith("FREQ=DAILY;UNTIL="))
        assertEquals(1, resolver.insertStatements.count { it.uri == CalendarContract.Reminders.CONTENT_URI })
        // ChangeRemind(1) follows the event.
        waitToast("设置成功")
        assertTrue(d.binding.checkBox.isChecked)
        assertEquals(1, checkinList(1).getInt("open_remind"))
        // Unticking turns it off (ChangeRemind(2)).
        d.binding.checkBox.performClick()
        // ChangeRemind(2) goes out asynchronously, so the server is polled until it reports the
        // reminder off.
        waitUntil("reminder off") { checkinList(1).getInt("open_remind") == 0 }
    }

    @Test
    fun withoutACalendarOnTheDeviceNoReminderIsTurnedOn() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR)
        // No cursor is set for Calendars here, so the app finds no calendar to write into.
        val (act, _, d) = openCheckin("13800022004")
        d.binding.checkBox.performClick()
        val picker = shown<NoticeTimeDialog>()!!
        pick(picker, 9, 0)
        picker.findViewById<View>(R.id.confirm_tv).performClick()
        // Nothing should appear, so the test lets 1.5 s pass instead of waiting on a condition.
        settle(1500)
        assertTrue(shadowOf(act.contentResolver).insertStatements.isEmpty())
        assertFalse(toasts().contains("设置成功"))
        assertEquals(0, checkinList(1).getInt("open_remind"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measures as on a phone
    fun aMissedDayIsMadeUpAfterARewardedVideo() {
        login("13800022005")
        // Two days after joining: days 1 and 2 of the new-user check-in were missed.
        server.setClockOffset(2 * 86_400_000L)
        val (_, _, f) = openBenefit()
        waitUntil("check-in dialog") { shown<SignInDialog>()?.bean != null && shown<SignInDialog>()!!.binding.bodyFlex.childCount == 7 }
        val d = shown<SignInDialog>()!!
        // The seven cells lie inside the dialog, in rows of four, none over another.
        val cells = (0 until 7).map { d.binding.bodyFlex.getChildAt(it).rectInWindow() }
        assertTrue("$cells", cells.all { it.left >= 0 && it.right <= d.window!!.decorView.width })
        assertTrue("$cells", cells.indices.all { i -> (0 until i).none { Rect.intersects(cells[i], cells[it]) } })
        // Cell 4 starting at cell 0's left edge shows the second row begins after four cells.
        assertEquals("$cells", cells[0].left, cells[4].left)
        val first = d.binding.bodyFlex.getChildAt(0)
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.supplementary_ll).visibility)
        // Today (day 3) is no make-up day: no make-up button on it.
        assertFalse(d.binding.bodyFlex.getChildAt(2).findViewById<View>(R.id.supplementary_sign_btn).isShown)
        val ads = mutableListOf<String>()
        // Records the ad type of every completed-ad event, to prove the make-up went through the
        // rewarded video.
        val sub = RxBus.getDefault().toObservable(AdPlayCompleteEvent::class.java).subscribe { ads += it.adType }
        tap(first.findViewById(R.id.supplementary_sign_btn))
        // CheckAdd (make-up) closes the dialog; its toast and the video's own may come together, and the
        // app keeps back a toast within 1 s of another, so either of them shows.
        waitUntil("made up") { !d.isShowing }
        // Unsubscribed before asserting, so later events cannot change the list.
        sub.unsubscribe()
        assertEquals(listOf("novice_checkin_re"), ads)
        assertTrue(toasts().any { it == "补签成功！" || it == "领取成功！" })
        val days = checkinList(1).getJSONArray("checkin_list")
        // Day 1 is now signed; day 2 is still open for make-up; day 3 (today) stays unsigned
        // because only one make-up was made.
        assertEquals(1, days.getJSONObject(0).getInt("status"))
        assertTrue(days.getJSONObject(1).getBoolean("re_checkin"))
        assertEquals(0, days.getJSONObject(2).getInt("status"))
        // One made-up day paid 100 coins; nothing else was signed.
        assertEquals("100", income().getString("gold_num"))
        // The page reloads: day 1 of the new-user row now reads claimed.
        val row = f.mBinding!!.newUserBenefitView.findViewById<ViewGroup>(R.id.sign_ll)
        waitUntil("row reloaded") { row.childCount == 7 && row.getChildAt(0).findViewById<TextView>(R.id.desc_tv).str() == "已领" }
    }
}
