package com.cylatia.gongduhaoshu

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.webview.WebViewOnlyShowActivity
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Calendar
import java.util.concurrent.locks.LockSupport

/**
 * AppTestBase for tests that start the app: each test begins as a freshly launched process, with no
 * event-bus subscribers left by earlier tests' screens, and the server clock is put back afterwards.
 */
abstract class AppRunTest : AppTestBase() {

    @Before
    fun newProcess() {
        freshBus()
    }

    @After
    fun serverClockBack() = server.setClockOffset(0)

    /** Text of the app's last toast (GdhsUtils shows a custom view). */
    fun lastToast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.content_tv)?.text?.toString()

    fun offline() {
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
    }

    /** Runs the main looper without moving the fake clock until [done] holds (server replies are real-time). */
    fun settle(what: String, done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 300) {
            shadowOf(Looper.getMainLooper()).idle()
            LockSupport.parkNanos(20_000_000)
        }
        assertTrue("timed out waiting for $what", done())
    }

    /**
     * Launches the app from its launcher icon (consent given earlier) and builds the MainActivity the
     * splash opens, running [beforeMain] in between.
     */
    fun coldStart(beforeMain: () -> Unit = {}): ActivityController<MainActivity> {
        SharedPUtils.putBoolean("is_agree", true)
        val app = RuntimeEnvironment.getApplication()
        started()
        Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val seen = mutableListOf<Intent>()
        waitUntil("MainActivity") { seen += started(); seen.any { it.page == MainActivity::class.java.name } }
        beforeMain()
        return Robolectric.buildActivity(MainActivity::class.java, seen.of(MainActivity::class.java)).setup()
    }

    /** Takes every activity start since the last call (Robolectric keeps one list for the whole app). */
    fun started(): List<Intent> =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

    val Intent.page: String? get() = component?.className

    fun List<Intent>.of(cls: Class<*>): Intent = single { it.page == cls.name }

    fun List<Intent>.pages() = map { it.page }

    /** Registers this install's device with the server and turns teen mode on for it, as its settings page would. */
    fun teenDevice() {
        val id = GdhsUtils.getUUID()
        post("/api/v1/App/CreateEquipment", """{"code":"$id","os":1,"os_version":"15","app_version":"1.3.6","equipment_brand":"t","brand_version":"t"}""")
        post("/api/v1/Teenager/SetPassword", """{"equipment_code":"$id","password":"1234","confirm_password":"1234"}""")
    }

    /** Moves the server clock so that its current time falls at [hour] o'clock local time. */
    fun serverClockAt(hour: Int) {
        server.setClockOffset(0)
        val now = Regex("\"current_time\":(\\d+)").find(post("/api/v1/App/CreateEquipment", """{"code":"clock-probe","os":1}"""))!!.groupValues[1].toLong() * 1000
        val at = Calendar.getInstance().apply { timeInMillis = now; set(Calendar.HOUR_OF_DAY, hour) }.timeInMillis
        server.setClockOffset(at - now)
    }
}

class AppStartTest : AppRunTest() {

    private fun launch(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    private fun notice(splash: SplashActivity) =
        (splash.supportFragmentManager.findFragmentByTag("userDialog") as DialogFragment).dialog!!

    @Test
    fun firstLaunchAgreeRegistersDeviceAndOpensMain() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val splash = launch()
        notice(splash).findViewById<TextView>(R.id.commitTv).performClick()
        assertTrue(SharedPUtils.getBoolean("is_agree"))
        waitUntil("MainActivity") {
            shadowOf(splash).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name
        }
        assertTrue(splash.isFinishing)
        // The SDKs started on consent find all their parts: none toasts about a missing one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theScreenRebuiltUnderTheNoticeShowsOneNoticeThatWorks() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        splash.recreate() // the phone turned
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, splash.get().supportFragmentManager.fragments.count { it.tag == "userDialog" })
        notice(splash.get()).findViewById<TextView>(R.id.commitTv).performClick()
        assertTrue(SharedPUtils.getBoolean("is_agree"))
    }

    @Test
    fun cancelQuits() {
        val splash = launch()
        notice(splash).findViewById<TextView>(R.id.cancelTV).performClick()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun agreementLinksOpenTheirWebPages() {
        val splash = launch()
        val content = notice(splash).findViewById<TextView>(R.id.contentTv)
        val text = content.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(listOf("《服务协议》", "《隐私协议》"), links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })
        for ((link, path) in links.zip(listOf("/article?article_type=1", "/article?article_type=2"))) {
            link.onClick(content)
            val intent = started().of(WebViewOnlyShowActivity::class.java)
            val page = Robolectric.buildActivity(WebViewOnlyShowActivity::class.java, intent).setup().get()
            val web = page.mBinding!!.webview.view as android.webkit.WebView
            assertEquals(server.baseUrl() + path, shadowOf(web).lastLoadedUrl)
        }
        // Reading the terms neither agrees nor leaves the notice.
        assertFalse(SharedPUtils.getBoolean("is_agree"))
        assertTrue(notice(splash).isShowing)
    }

    @Test
    fun coldStartKeepsDeviceStateAndAppInfoThenOpensMainAfterTheSplashDelay() {
        loginAs("13900090001")
        val uid = App.uid
        SharedPUtils.delValue("userBean")
        teenDevice()
        SharedPUtils.putBoolean("is_agree", true)
        started()
        val startedAt = System.nanoTime()
        val splash = launch()
        settle("app version") { App.guideConfigBean != null && App.appConfig != null && SharedPUtils.getUserInfo() != null }
        val startUpMs = (System.nanoTime() - startedAt) / 1_000_000
        // CreateEquipment: teen flag and server time kept.
        assertTrue(App.isYoungMode)
        assertTrue(SharedPUtils.getBoolean("is_young_mode"))
        assertTrue(App.serverTime > 0)
        // GetAppVersion: audit status and guide config; GetAppConfig; User/Info for the logged-in user.
        assertEquals(0, App.auditStatus)
        assertEquals("50", App.guideConfigBean!!.collect_gold)
        assertTrue(SharedPUtils.getString("guide_config")!!.contains("\"share_gold\":\"100\""))
        assertEquals("新人福利", App.appConfig!!.index_widget.widget_title)
        assertEquals(uid, SharedPUtils.getUserInfo()!!.user_id)
        // The splash stays on screen 2 s more unless start-up itself took 2 s (wall clock).
        if (startUpMs < 2000) assertEquals(listOf<String>(), started().pages())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        assertEquals(listOf(MainActivity::class.java.name), started().pages())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun failedStartRequestShowsToastAndStaysOnSplash() {
        SharedPUtils.putBoolean("is_agree", true)
        offline()
        val splash = launch()
        settle("toast") { lastToast() != null }
        assertEquals("抱歉，服务暂不可用,请稍后再试！", lastToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf<String>(), started().pages())
        assertFalse(splash.isFinishing)
    }
}
