/*
 * Drives MainActivity's bottom-tab shell through Robolectric on top of AppRunTest's helpers
 * (coldStart, loginAs, started, tap, waitUntil, serverClockAt, teenDevice). The private extensions
 * read the TabLayout from the activity binding. They click a tab and then drain the main looper,
 * so the fragment switch has run before anything is checked. They report which tab page is visible
 * through the fragment tags "fragment0" to "fragment3". The tests cover switching tabs and
 * following new intents, back-to-exit, the unread dot, 我的's login gating, and teen mode by day, at
 * night and over the daily limit.
 */
package com.cylatia.gongduhaoshu

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.setting.profile.ProfileActivity
import com.cylatia.gongduhaoshu.activity.young.YoungModelActivity
import com.cylatia.gongduhaoshu.activity.young.YoungNoticeActivity
import com.cylatia.gongduhaoshu.ui.BenefitFragment
import com.cylatia.gongduhaoshu.ui.BuildTogetherFragment
import com.cylatia.gongduhaoshu.ui.MainFragment
import com.cylatia.gongduhaoshu.ui.MineFragment
import com.cylatia.gongduhaoshu.ui.StackFragment
import com.cylatia.gongduhaoshu.ui.TimeExpertFragment
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.locks.LockSupport

class MainShellTest : AppRunTest() {

    /**
     * mBinding is non-null only once the activity has been created, so call this after
     * coldStart().get().
     */
    private val MainActivity.tabs get() = mBinding!!.bottomTabLayout

    /**
     * Every tab carries a custom view, and the tests look up tab_content_text and red_dot_iv
     * inside it.
     */
    private fun MainActivity.tabView(i: Int) = tabs.getTabAt(i)!!.customView!!

    /**
     * The click only posts the fragment switch; the idle after it runs that work, so shown() and
     * selectedTabPosition already reflect the new tab.
     */
    private fun MainActivity.click(i: Int) {
        tabs.getTabAt(i)!!.view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Tags of the tab pages on screen (one at a time). */
    private fun MainActivity.shown() = supportFragmentManager.fragments.filter { !it.isHidden && it.tag!!.startsWith("fragment") }.map { it.tag }

    /**
     * Moves the Robolectric main-looper clock forward by ms and runs whatever falls due, which
     * covers work the activity posts while it handles an intent.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun fourTabsSwitchPagesAndFollowNewIntents() {
        val main = coldStart()
        val act = main.get()
        // The four labels come in tab order, so index 0 is 首页 and index 3 is 我的.
        assertEquals(listOf("首页", "书库", "福利", "我的"), (0 until act.tabs.tabCount).map { act.tabView(it).findViewById<TextView>(R.id.tab_content_text).text.toString() })
        val types = listOf(MainFragment::class.java, StackFragment::class.java, BenefitFragment::class.java, MineFragment::class.java)
        // All four pages already exist after a cold start, before any tab is tapped. Switching
        // shows one and hides the others, which is why shown() skips hidden fragments.
        assertEquals(types, (0..3).map { act.supportFragmentManager.findFragmentByTag("fragment$it")!!.javaClass })
        assertEquals(listOf("fragment0"), act.shown())
        act.click(1)
        assertEquals(listOf("fragment1"), act.shown())
        assertEquals(1, act.tabs.selectedTabPosition)
        // A later intent (a deep link, a notice) picks the tab, and 我的's inner tab.
        main.newIntent(Intent(act, MainActivity::class.java).putExtra("tab_index", 3).putExtra("mine_tab_index", 2))
        // The new intent is handled through posted work, so 100 ms of looper time passes before
        // the tab is checked.
        idle(100)
        assertEquals(listOf("fragment3"), act.shown())
        assertEquals(3, act.tabs.selectedTabPosition)
        // mine_tab_index 2 selects the third page of 我的's inner ViewPager.
        assertEquals(2, (act.supportFragmentManager.findFragmentByTag("fragment3") as MineFragment).mBinding!!.viewPage.currentItem)
        // Without tab_index the intent goes back to the home tab.
        main.newIntent(Intent(act, MainActivity::class.java))
        idle(100)
        assertEquals(listOf("fragment0"), act.shown())
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        val act = coldStart().get()
        clearThrottles()
        act.onBackPressed()
        assertEquals("再按一次退出", lastToast())
        assertFalse(act.isFinishing)
        // The window is measured on the wall clock.
        LockSupport.parkNanos(2_100_000_000)
        act.onBackPressed()
        assertFalse("a press after 2 s only warns again", act.isFinishing)
        act.onBackPressed()
        assertTrue(act.isFinishing)
    }

    @Test
    fun redDotOnMineFollowsUnreadMessages() {
        val loggedOut = coldStart().get()
        // While logged out, 我的's dot stays hidden.
        assertEquals(View.GONE, loggedOut.tabView(3).findViewById<ImageView>(R.id.red_dot_iv).visibility)
        loginAs("13900090101")
        // The seeded user arrives with is_message_read 1, and with that value the dot on 我的 is
        // expected to show.
        assertEquals(1, SharedPUtils.getUserInfo()!!.is_message_read)
        // A second cold start, so the activity is built with the stored logged-in user.
        val act = coldStart().get()
        assertEquals(View.VISIBLE, act.tabView(3).findViewById<ImageView>(R.id.red_dot_iv).visibility)
        // Only 我的 carries the dot; 首页's stays hidden.
        assertEquals(View.GONE, act.tabView(0).findViewById<ImageView>(R.id.red_dot_iv).visibility)
    }

    @Test
    fun mineAsksLoggedOutUsersToLogInAndOpensTheProfileFromTheUserRow() {
        val main = coldStart()
        main.get().click(3)
        val mine = main.get().supportFragmentManager.findFragmentByTag("fragment3") as MineFragment
        val b = mine.mBinding!!
        assertTrue(b.loginBt.isShown)
        assertFalse(b.nameTv.isShown)
        // 时光达人 and 共创分 hide their bodies behind a login prompt.
        tap(b.tabLayout.getTabAt(2)!!.customView!!)
        lateinit var te: TimeExpertFragment
        // Pages can stay in the child fragment manager after they leave the screen, so the resumed
        // TimeExpertFragment is taken as the page on screen. Once the wait succeeds, te has been
        // set.
        waitUntil("时光达人") { mine.childFragmentManager.fragments.filterIsInstance<TimeExpertFragment>().firstOrNull { it.isResumed }?.also { te = it } != null }
        assertTrue(te.mBinding!!.noLoginView.isShown)
        assertFalse(te.mBinding!!.coinNumTv.isShown)
        tap(b.tabLayout.getTabAt(3)!!.customView!!)
        lateinit var gcf: BuildTogetherFragment
        waitUntil("共创分") { mine.childFragmentManager.fragments.filterIsInstance<BuildTogetherFragment>().firstOrNull { it.isResumed }?.also { gcf = it } != null }
        assertTrue(gcf.mBinding!!.noLoginTv.isShown)
        assertFalse(gcf.mBinding!!.coinTv.isShown)
        loginAs("13900090102")
        // Pausing and resuming lets 我的 pick up the login made in the background.
        main.pause().resume()
        // Waiting for a non-zero width as well means the row has been laid out before it is
        // tapped.
        waitUntil("user row") { b.nameTv.isShown && b.nameTv.width > 0 }
        assertFalse(b.loginBt.isShown)
        started()
        tap(b.nameTv)
        started().of(ProfileActivity::class.java)
    }

    @Test
    fun teenModeHidesRewardsTabAndSendsMineToYoungMode() {
        // Server clock at 12 o'clock, which is daytime for the teen-mode check.
        serverClockAt(12)
        teenDevice()
        val act = coldStart().get()
        assertTrue(App.isYoungMode)
        // Teen mode hides the 福利 tab at index 2 but keeps 我的.
        assertEquals(View.GONE, act.tabs.getTabAt(2)!!.view.visibility)
        assertEquals(View.VISIBLE, act.tabs.getTabAt(3)!!.view.visibility)
        // Daytime and within the daily limit: no lock.
        assertEquals(listOf<String>(), started().pages())
        act.click(3)
        val young = started().of(YoungModelActivity::class.java)
        // Tapping 我的 in teen mode opens YoungModelActivity with type 1 instead of the page.
        assertEquals(1, young.getIntExtra("type", 0))
        // After the redirect the shell falls back to 首页, and 600 ms of looper time lets that run.
        idle(600)
        assertEquals(0, act.tabs.selectedTabPosition)
        assertEquals(listOf("fragment0"), act.shown())
    }

    @Test
    fun teenModeAtNightOrOverTheDailyLimitOpensTheNotice() {
        serverClockAt(23)
        teenDevice()
        coldStart()
        assertTrue(started().pages().contains(YoungNoticeActivity::class.java.name))
        // Unlocked once with the password: no notice until the app restarts.
        App.liftYoungModeOnce = true
        coldStart()
        assertFalse(started().pages().contains(YoungNoticeActivity::class.java.name))
        // Daytime, but the day's hour is used up.
        freshProcess()
        serverClockAt(12)
        // 60 * 60 = 3600 seconds, the day's hour that the existing comment refers to.
        App.youngModeUseTime = 60 * 60
        coldStart()
        assertTrue(started().pages().contains(YoungNoticeActivity::class.java.name))
    }

    @Test
    fun nightTimeDoesNotLockWithoutTeenMode() {
        serverClockAt(23)
        val act = coldStart().get()
        assertFalse(App.isYoungMode)
        assertEquals(View.VISIBLE, act.tabs.getTabAt(2)!!.view.visibility)
        act.click(3)
        // Without teen mode the night hour starts nothing, and 我的 opens as an ordinary tab.
        assertEquals(listOf<String>(), started().pages())
        assertEquals(listOf("fragment3"), act.shown())
    }
}
