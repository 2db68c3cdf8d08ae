package com.cylatia.gongduhaoshu

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.cylatia.gongduhaoshu.activity.model.LoginModel
import gdhs.server.ApiServer
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.locks.LockSupport

/**
 * Runs the app under Robolectric against the local API server (stubs/server), started once on a
 * free port and named to the app through the gdhs.server property, on a validated network.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {

    companion object {
        val server: ApiServer by lazy {
            ApiServer(0).start().also { System.setProperty("gdhs.server", it.baseUrl()) }
        }
    }

    @Before
    fun goOnline() {
        server
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /** Posts [body] to the local server as a plain client would, and returns the reply line. */
    fun post(path: String, body: String): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
        c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readLine()
    }

    /** Logs in through the app's own SMS-code login, with the code the server sent. */
    fun loginAs(mobile: String = "13800000001") {
        post("/api/v1/Common/SendCode", """{"mobile":"$mobile","sms_type":"login","captcha_verify_param":"t","user_id":0}""")
        LoginModel().phoneCodeLogin(mobile, server.lastSmsCode(mobile))
        waitUntil("login") { App.token.isNotEmpty() }
    }

    /** Runs the main looper, letting server replies arrive, until [done] holds (at most 300 rounds). */
    fun waitUntil(what: String, done: () -> Boolean) {
        var rounds = 0
        while (!done() && rounds++ < 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            LockSupport.parkNanos(20_000_000)
        }
        assertTrue("timed out waiting for $what", done())
    }
}
