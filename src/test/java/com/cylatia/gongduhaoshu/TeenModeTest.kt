/*
 * Checks teen mode end to end against the test server. The flows are: turning it on from settings
 * with a password entered twice, turning it off with that password, the lock screen at night or
 * when the day's use time runs out, and the daily lockout after five wrong passwords. startedList
 * moves every intent started on the application into `started`. This lets hasStarted look without
 * using an intent up, and lets take remove just the intent a test opens. startAppAt moves the
 * server clock to a chosen hour, and resetServerClock sets the offset back to zero after each
 * test.
 */
package com.cylatia.gongduhaoshu

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.setting.SettingActivity
import com.cylatia.gongduhaoshu.activity.young.YoungModelActivity
import com.cylatia.gongduhaoshu.activity.young.YoungNoticeActivity
import com.cylatia.gongduhaoshu.activity.young.YoungPasswordSettingActivity
import com.cylatia.gongduhaoshu.bean.BookInfoBean
import com.cylatia.gongduhaoshu.event.CheckYoungStatusEvent
import com.cylatia.gongduhaoshu.event.VideoProgressEvent
import com.cylatia.gongduhaoshu.http.GsonUtils
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.cylatia.gongduhaoshu.utils.WatchVideoProgressUtil
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

/** Teen mode on and off (YoungModelActivity, YoungPasswordSettingActivity) and the teen lock (YoungNoticeActivity). */
class TeenModeTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This buffer holds intents popped from the shadow application until take or locks removes
     * them.
     */
    private val started = mutableListOf<Intent>()

    /** No earlier screens left on the event bus (AppTestBase resets the rest of the process). */
    @Before
    fun freshProcess() {
        // A fresh bus means no subscriber from an earlier test receives this test's events.
        freshBus()
    }

    @After
    fun resetServerClock() = server.setClockOffset(0)

    /** Logs in through the app's SMS login and leaves it there: the area screen it opens and its toast are not this test's. */
    private fun login(mobile: String) {
        loginAs(mobile)
        shadowOf(Looper.getMainLooper()).idle()
        // Pops and discards every started intent, including the area screen, so startedList later
        // sees only this test's screens.
        while (shadowOf(app).nextStartedActivity != null) Unit
        nextToast()
    }

    private fun startedList(): List<Intent> {
        // `?: break` ends the loop when the shadow has no more started intents.
        while (true) started += shadowOf(app).nextStartedActivity ?: break
        return started
    }

    private fun hasStarted(cls: Class<*>) = startedList().any { it.component?.className == cls.name }

    /**
     * first() throws if no intent for that class was started. The matched intent is removed so a
     * later take finds the next one.
     */
    private fun take(cls: Class<*>): Intent =
        startedList().first { it.component?.className == cls.name }.also { started.remove(it) }

    private fun <T : Activity> openStarted(cls: Class<T>): T = open(cls, take(cls))

    /**
     * Reads the text of the app's custom toast view. It is null when no toast has been shown since
     * the last reset.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.content_tv)?.text?.toString()

    /** Lets the app's 1 s toast throttle pass and forgets the toasts shown so far. */
    private fun nextToast() {
        shadowOf(Looper.getMainLooper()).idle()
        // lastToastTime is static, so it is set with a null receiver. With it at zero, the next
        // toast is not dropped by the throttle.
        GdhsUtils::class.java.getDeclaredField("lastToastTime").apply { isAccessible = true }.setLong(null, 0L)
        ShadowToast.reset()
    }

    private fun enter(pw: YoungPasswordSettingActivity, digits: String) {
        pw.mBinding!!.editEt.setText(digits)
        pw.mBinding!!.nextBtn.performClick()
    }

    /** Teen mode already on for this device at the server, with [password]. */
    private fun teenModeOnAtServer(password: String) {
        val device = GdhsUtils.getUUID()
        // The device must exist at the server, keyed by the UUID, before a password can be set for
        // it.
        post("/api/v1/App/CreateEquipment", """{"code":"$device","os":1}""")
        post("/api/v1/Teenager/SetPassword", """{"equipment_code":"$device","password":"$password","confirm_password":"$password"}""")
    }

    /**
     * Posting CreateEquipment again returns the device's record, and open_teenage == 1 means teen
     * mode is on. Example: a reply of `{"data":{"open_teenage":1}}` gives true.
     */
    private fun teenAtServer(): Boolean =
        JsonParser.parseString(post("/api/v1/App/CreateEquipment", """{"code":"${GdhsUtils.getUUID()}","os":1}"""))
            .asJsonObject["data"].asJsonObject["open_teenage"].asInt == 1

    /** Starts the app from its launcher with the server's clock at [hour]:00 today and returns the main screen. */
    private fun startAppAt(hour: Int): MainActivity {
        // Example: with hour 23, this is today's 23:00 local time in epoch milliseconds. The
        // offset is that value minus now, so it is positive when run earlier in the day.
        val at = LocalDate.now().atTime(hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        server.setClockOffset(at - System.currentTimeMillis())
        // The agreement is marked as accepted before the launcher intent reaches SplashActivity.
        SharedPUtils.putBoolean("is_agree", true)
        open(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        waitUntil("main screen") { hasStarted(MainActivity::class.java) }
        // Splash starts the main screen through the application, and the test builds it from that
        // intent.
        return openStarted(MainActivity::class.java)
    }

    @Test
    fun teenModeIsSetFromSettingsAppliedAndTurnedOffWithThePassword() {
        val main = startAppAt(12)
        val tabs = main.mBinding!!.bottomTabLayout
        // The benefit tab is shown while teen mode is off.
        assertEquals(View.VISIBLE, tabs.getTabAt(2)!!.view.visibility)

        val settings = open(SettingActivity::class.java)
        assertEquals("未开启", settings.mBinding!!.youngStatusTv.text.toString())
        settings.mBinding!!.youngFl.performClick()
        val model = openStarted(YoungModelActivity::class.java)
        tap(model.mBinding!!.checkBox)
        model.mBinding!!.openBtn.performClick()
        val set = openStarted(YoungPasswordSettingActivity::class.java)
        // The same screen takes both entries; after the first, its subtitle asks for confirmation.
        enter(set, "1357")
        assertEquals("确认密码", set.mBinding!!.subTitleTv.text.toString())
        enter(set, "1357")
        waitUntil("teen mode on") { App.isYoungMode }
        assertEquals("设置成功！", toast())
        assertTrue(teenAtServer())
        assertTrue(SharedPUtils.getBoolean("is_young_mode"))
        // Success closes the whole chain: password screen, mode screen and settings.
        assertTrue(set.isFinishing && model.isFinishing && settings.isFinishing)
        // The main screen is started again on tab 0.
        assertEquals(0, take(MainActivity::class.java).getIntExtra("tab_index", -1))
        assertEquals(View.GONE, tabs.getTabAt(2)!!.view.visibility) // the benefit tab is hidden across the app
        assertFalse(hasStarted(YoungNoticeActivity::class.java)) // noon, no use yet: no lock
        nextToast()

        val settings2 = open(SettingActivity::class.java)
        assertEquals("已开启", settings2.mBinding!!.youngStatusTv.text.toString())
        settings2.mBinding!!.youngFl.performClick()
        val model2 = openStarted(YoungModelActivity::class.java)
        // With the mode on, the same screen offers turning it off, and its button goes straight to
        // the password screen.
        assertEquals("关闭青少年模式", model2.mBinding!!.openBtn.text.toString())
        model2.mBinding!!.openBtn.performClick()
        assertTrue(model2.isFinishing)
        val off = openStarted(YoungPasswordSettingActivity::class.java)
        enter(off, "1357")
        waitUntil("teen mode off") { !App.isYoungMode }
        assertEquals("关闭成功", toast())
        assertTrue(off.isFinishing)
        assertFalse(teenAtServer())
        assertFalse(SharedPUtils.getBoolean("is_young_mode"))
        assertEquals(View.VISIBLE, tabs.getTabAt(2)!!.view.visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun agreementMismatchAndWrongPasswordKeepTheMode() {
        // This test opens the mode screen directly with type 0, without the settings screen.
        val model = open(YoungModelActivity::class.java, Intent(app, YoungModelActivity::class.java).putExtra("type", 0))
        tap(model.mBinding!!.openBtn) // agreement not ticked
        assertFalse(hasStarted(YoungPasswordSettingActivity::class.java))
        // Without the tick, no password screen opens and the notice line shows the reason instead.
        assertEquals(View.VISIBLE, model.mBinding!!.noticeTv.visibility)
        assertEquals("请先阅读并勾选同意《儿童个人信息保护规则》", model.mBinding!!.noticeTv.text.toString())

        // The device is registered before a password is set for it.
        post("/api/v1/App/CreateEquipment", """{"code":"${GdhsUtils.getUUID()}","os":1}""")
        val set = open(YoungPasswordSettingActivity::class.java)
        enter(set, "1111")
        enter(set, "2222")
        assertEquals("两次输入密码不一致，请重试", toast())
        set.mBinding!!.titleView.backIv.performClick() // back to the first step, first entry kept
        assertEquals("设置密码", set.mBinding!!.subTitleTv.text.toString())
        // Going back shows the first step again, with the first entry's digits ("1111") still in
        // the boxes.
        assertEquals("1", set.mBinding!!.etCode4.text.toString())
        assertFalse(set.isFinishing)
        // A second passes for any request to land; the server must still have teen mode off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(teenAtServer())
        nextToast()

        teenModeOnAtServer("1357")
        // Type 2 is the turn-off flow; a wrong password leaves the mode on at the server.
        val off = open(YoungPasswordSettingActivity::class.java, Intent(app, YoungPasswordSettingActivity::class.java).putExtra("type", 2))
        enter(off, "7531")
        waitUntil("wrong-password toast") { toast() == "密码错误，请重新输入" }
        assertFalse(off.isFinishing)
        assertTrue(teenAtServer())
    }

    @Test
    fun nightLockIsLiftedOnceWithThePassword() {
        teenModeOnAtServer("8642")
        // At 23:00, with teen mode on, starting the app opens the lock screen.
        startAppAt(23)
        assertTrue(App.isYoungMode)
        val notice = openStarted(YoungNoticeActivity::class.java)
        notice.onBackPressedDispatcher.onBackPressed()
        // Back does nothing on the lock screen.
        assertFalse(notice.isFinishing)

        notice.mBinding!!.goOnTv.performClick()
        val forResult = shadowOf(notice).nextStartedActivityForResult
        // The lock screen starts the password screen for a result, with type 1.
        assertEquals(1, forResult.intent.getIntExtra("type", 0))
        val pw = open(YoungPasswordSettingActivity::class.java, take(YoungPasswordSettingActivity::class.java))
        assertEquals("输入密码", pw.mBinding!!.subTitleTv.text.toString())
        enter(pw, "8642")
        waitUntil("password accepted") { pw.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(pw).resultCode)
        // The correct password sets a one-time lift while teen mode itself stays on.
        assertTrue(App.liftYoungModeOnce && App.isYoungMode)
        // Passing RESULT_OK back to the lock screen makes it finish.
        shadowOf(notice).receiveResult(forResult.intent, Activity.RESULT_OK, null)
        assertTrue(notice.isFinishing)
        assertTrue(teenAtServer()) // unlocking once leaves teen mode on
    }

    /**
     * Counts the lock screens started since the last call, then clears the buffer so the next call
     * starts from zero.
     */
    private fun locks(): Int = startedList().count { it.component?.className == YoungNoticeActivity::class.java.name }.also { started.clear() }

    @Test
    fun oneLockScreenAtATimeAndNoneFromAClosedMainScreen() {
        teenModeOnAtServer("8642")
        startAppAt(23) // its start and its first page each check
        // The main screen opened and closed once more in this process no longer reacts to the check.
        Robolectric.buildActivity(MainActivity::class.java).setup().destroy()
        // Throws away the lock screens from the app's own start checks, so the count below covers
        // only the posted event.
        locks()
        RxBus.getDefault().post(CheckYoungStatusEvent())
        // A single check event opens exactly one lock, even though a second main screen was
        // created and destroyed.
        assertEquals(1, locks())
        // A start while the lock screen shows brings that one back instead of another.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.packageManager.getActivityInfo(ComponentName(app, YoungNoticeActivity::class.java), 0).launchMode)
    }

    @Test
    fun fiveWrongEntriesLockTheDay() {
        teenModeOnAtServer("8642")
        val pw = open(YoungPasswordSettingActivity::class.java, Intent(app, YoungPasswordSettingActivity::class.java).putExtra("type", 1))
        repeat(5) { n ->
            nextToast()
            enter(pw, "1111")
            waitUntil("wrong entry ${n + 1}") { toast() == "密码错误，请重新输入" }
        }
        // After the fifth miss, the stored flag marks the day as locked.
        assertTrue(SharedPUtils.getYoungModePasswordErrorMax())
        nextToast()
        // The lockout toast appears right away, and the screen stays open.
        enter(pw, "8642") // locked: not even the right password is sent
        assertEquals("密码错误次数过多，请明天再试", toast())
        assertFalse(pw.isFinishing)

        // Types 1 and 2 are both checked, so unlocking and turning off both honour the stored
        // lockout.
        for (type in listOf(1, 2)) { // a new screen reads the day's lockout back, for unlocking and for turning off
            nextToast()
            val again = open(YoungPasswordSettingActivity::class.java, Intent(app, YoungPasswordSettingActivity::class.java).putExtra("type", type))
            enter(again, "8642")
            assertEquals("密码错误次数过多，请明天再试", toast())
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertFalse(again.isFinishing)
        }
        assertFalse(App.liftYoungModeOnce)
        assertTrue(teenAtServer())
    }

    @Test
    fun lockOpensWhenTheDaysUseTimeRunsOut() {
        teenModeOnAtServer("8642")
        login("13944440001")
        startAppAt(12)
        assertFalse(hasStarted(YoungNoticeActivity::class.java))
        // The play-time recorder subscribes to the bus when the process first uses it; here the bus is new.
        WatchVideoProgressUtil::class.java.getDeclaredMethod("initWatchDog").apply { isAccessible = true }.invoke(WatchVideoProgressUtil)
        // 3597 s is 3 s short of the 3600 s limit. About 4 s of play pushes the total to at least
        // 3601 s.
        App.youngModeUseTime = 3597 // watched earlier today
        SharedPUtils.setYoungModeUseTime(3597)

        val feed = JsonParser.parseString(post("/api/v1/Index/RecommendVideoList", """{"page":1,"is_refresh":1}""")).asJsonObject["data"].toString()
        // Any video from the first feed page works as the one being played.
        val video = GsonUtils.getObj(BookInfoBean::class.java, feed).video_list[0]
        RxBus.getDefault().post(VideoProgressEvent(video, 0, 60_000, true)) // the player reports playing
        val from = System.nanoTime()
        // Waits on real elapsed time because the recorder counts seconds as they pass while play
        // is reported.
        waitUntil("four seconds of play") { System.nanoTime() - from > 4_000_000_000L }
        // Reporting a pause at 4000 ms ends the play stretch.
        RxBus.getDefault().post(VideoProgressEvent(video, 4_000, 60_000, false))
        waitUntil("lock screen") { hasStarted(YoungNoticeActivity::class.java) }
        assertTrue(App.youngModeUseTime >= 3600)
        // The total is kept both in App and in stored preferences.
        assertTrue(SharedPUtils.getYoungModeUseTime()!!.time >= 3600)
    }
}
