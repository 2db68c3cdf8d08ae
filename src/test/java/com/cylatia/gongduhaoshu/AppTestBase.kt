package com.cylatia.gongduhaoshu

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import gdhs.server.ApiServer
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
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
