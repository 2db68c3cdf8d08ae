package com.cylatia.gongduhaoshu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.cylatia.gongduhaoshu.activity.model.LoginModel
import com.cylatia.gongduhaoshu.ad.AdUtils
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import gdhs.server.ApiServer
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.locks.LockSupport
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import rx.subjects.PublishSubject
import rx.subjects.SerializedSubject

/**
 * Runs the app under Robolectric against the local API server (stubs/server), started once on a
 * free port and named to the app through the gdhs.server property, on a validated network.
 */
@RunWith(AppTestBase.Runner::class)
abstract class AppTestBase {

    /** Test classes with their own config get their own sandbox; all share the server's classes, so one server serves all. */
    class Runner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun createClassLoaderConfig(method: FrameworkMethod): InstrumentationConfiguration =
            InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method)).doNotAcquirePackage("gdhs.server").doNotAcquirePackage("com.google.gson").build()
    }

    companion object {
        val server: ApiServer by lazy {
            System.getProperties()["gdhs.test.server"] as ApiServer? ?: ApiServer(0).start().also {
                System.getProperties()["gdhs.test.server"] = it
                System.setProperty("gdhs.server", it.baseUrl())
            }
        }
    }

    @Before
    fun goOnline() {
        server
        freshProcess()
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private val controllers = mutableListOf<ActivityController<*>>()

    /** Starts [cls] by [intent] as the app would; its screen is destroyed after the test. */
    fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(RuntimeEnvironment.getApplication(), cls)): T =
        Robolectric.buildActivity(cls, intent).also { controllers += it }.setup().get()

    /** Destroys the screens [open] started, then lets the requests they leave hand in their answers. */
    @After
    fun closeScreens() {
        controllers.forEach { runCatching { it.destroy() } }
        settleRequests()
    }

    /** The toast [action] shows (with the toast throttle cleared first). */
    fun toastOf(action: () -> Unit): String? {
        clearThrottles()
        ShadowToast.reset()
        action()
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.content_tv)?.text?.toString()
    }

    /**
     * Touches the screen at the middle of [view] as a finger does: the touch goes into the view's window at that
     * place, so it reaches whatever is shown there (a container the view stands in, or something covering it).
     */
    fun tap(view: View) {
        assertTrue("$view is not on screen", view.isShown && view.width > 0 && view.height > 0)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Touches the [word] shown on [button]'s placeholder bar (it stands beside the button in its container) after
     * checking that it lies on the bar in one line, as it does where text measures as on a phone (NATIVE graphics).
     */
    fun tapWord(button: View, word: String): View {
        val found = ArrayList<View>().also { (button.parent as View).findViewsWithText(it, word, View.FIND_VIEWS_WITH_TEXT) }
        val w = found.single() as TextView
        waitUntil("$word laid out") { w.isShown && w.width > 0 }
        assertTrue("$word lies on its bar in one line", w.lineCount == 1 && button.rectInWindow().contains(w.rectInWindow()))
        tap(w)
        return w
    }

    /**
     * Waits (without running the main looper) until no request of the app's is running or queued, so each answer
     * is on the main looper, ahead of anything the test does next. After a test Robolectric drops them with the
     * looper; handed later, the next test's setup would run them before its app exists.
     */
    fun settleRequests() {
        val pool = HttpTaskManager.getInstance() as ThreadPoolExecutor
        val end = System.nanoTime() + 10_000_000_000
        while ((pool.activeCount > 0 || pool.queue.isNotEmpty()) && System.nanoTime() < end) LockSupport.parkNanos(10_000_000)
    }

    /** Posts [body] to the local server as a plain client would (as user [token]/[uid] when given), and returns the reply line. */
    fun post(path: String, body: String, token: String = "", uid: String = ""): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
        c.setRequestProperty("gd-user-token", token)
        c.setRequestProperty("gd-user-id", uid)
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readLine()
    }

    /** [post] as the logged-in user, the reply parsed. */
    fun api(path: String, body: String = "{}", token: String = App.token, uid: String = App.uid) =
        JSONObject(post(path, body, token, uid))

    /** Logs in through the app's own SMS-code login, with the code the server sent. */
    fun loginAs(mobile: String = "13800000001") {
        post("/api/v1/Common/SendCode", """{"mobile":"$mobile","sms_type":"login","captcha_verify_param":"t","user_id":0}""")
        LoginModel().phoneCodeLogin(mobile, server.lastSmsCode(mobile))
        waitUntil("login") { App.token.isNotEmpty() }
    }

    /**
     * Runs the main looper, letting server replies arrive, until [done] holds (at most 300 rounds); then lets
     * requests still in flight (such as a page's second load) hand in their answers before the test goes on.
     */
    fun waitUntil(what: String, done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            LockSupport.parkNanos(20_000_000)
        }
        assertTrue("timed out waiting for $what", done())
        settleRequests()
    }
}

/** Where this view stands in its window. */
internal fun View.rectInWindow(): Rect = IntArray(2).also { getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + width, it[1] + height) }

/**
 * App-wide state outlives a test in this JVM (companion statics, the preferences object
 * SharedPUtils took from the first test's app, throttles stamped by earlier tests): this puts it
 * back as a freshly launched process has it.
 */
internal fun freshProcess() {
    SharedPUtils.sp = App.context.getSharedPreferences("gdhs", Context.MODE_PRIVATE)
    App.isLive = false; App.isYoungMode = false; App.liftYoungModeOnce = false; App.isNewDevice = false
    App.appConfig = null; App.auditStatus = 1; App.serverTime = 0; App.youngModeUseTime = 0
    App.guideConfigBean = null; App.isShowBenefitGuide = false
    clearThrottles()
    // FileProvider keeps the first test's paths; each test has its own data directory.
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}

/** Forgets the last tap, toast and ad request: the next one is not dropped as coming too soon after it. */
internal fun clearThrottles() {
    for ((cls, name) in listOf(GdhsUtils::class.java to "lastClickTime", GdhsUtils::class.java to "lastToastTime", AdUtils::class.java to "cacheTime"))
        cls.getDeclaredField(name).apply { isAccessible = true }.setLong(null, -100_000L)
}

/** Drops every event-bus subscriber, so screens of earlier tests in this JVM no longer react to events. */
internal fun freshBus() {
    RxBus::class.java.getDeclaredField("bus").apply { isAccessible = true }
        .set(RxBus.getDefault(), SerializedSubject<Any, Any>(PublishSubject.create()))
}
