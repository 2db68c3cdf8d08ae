package com.cylatia.gongduhaoshu

import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class AppStartTest : AppTestBase() {

    private fun launch(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    @Test
    fun firstLaunchAgreeRegistersDeviceAndOpensMain() {
        assertTrue(RuntimeEnvironment.getApplication() is App)
        val splash = launch()
        val notice = splash.supportFragmentManager.findFragmentByTag("userDialog") as DialogFragment
        notice.dialog!!.findViewById<TextView>(R.id.commitTv).performClick()
        assertTrue(SharedPUtils.getBoolean("is_agree"))
        waitUntil("MainActivity") {
            shadowOf(splash).peekNextStartedActivity()?.component?.className == MainActivity::class.java.name
        }
        assertTrue(splash.isFinishing)
    }

    @Test
    fun cancelQuits() {
        val splash = launch()
        val notice = splash.supportFragmentManager.findFragmentByTag("userDialog") as DialogFragment
        notice.dialog!!.findViewById<TextView>(R.id.cancelTV).performClick()
        assertTrue(splash.isFinishing)
    }
}
