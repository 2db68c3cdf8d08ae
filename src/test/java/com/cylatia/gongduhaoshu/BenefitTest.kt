package com.cylatia.gongduhaoshu

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.cylatia.gongduhaoshu.activity.income.BenefitActivity
import com.cylatia.gongduhaoshu.activity.income.MineIncomeActivity
import com.cylatia.gongduhaoshu.activity.login.LoginActivity
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.base.BaseVBAdapter
import com.cylatia.gongduhaoshu.bean.BannerItemBean
import com.cylatia.gongduhaoshu.databinding.FragmentBenefitBinding
import com.cylatia.gongduhaoshu.databinding.LayoutCommonBenefitBinding
import com.cylatia.gongduhaoshu.dialog.AdBenefitDialog
import com.cylatia.gongduhaoshu.dialog.AdGetCoinDialog
import com.cylatia.gongduhaoshu.dialog.SignInDialog
import com.cylatia.gongduhaoshu.ui.BenefitFragment
import com.cylatia.gongduhaoshu.ui.MainFragment
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.cylatia.gongduhaoshu.view.adapter.CommonBenefitAdapter
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.holder.BannerImageHolder
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.concurrent.locks.LockSupport

/** Shared setup of the rewards tests (BenefitTest, CheckinTest, TasksTest, AdCoinsTest, RedPacketTest). */
abstract class RewardsTestBase : AppTestBase() {
    val app get() = RuntimeEnvironment.getApplication()

    /** Rewards state of a fresh process and no earlier screens on the event bus (AppTestBase resets the rest). */
    @Before
    fun freshRewards() {
        freshBus()
        BenefitFragment.taskActionList.clear()
        App.localCoinProgressBean = null
        App.currentGetCoin = 0
    }

    @After
    fun resetRewards() {
        server.setClockOffset(0)
        App.isShowBenefitGuide = false
        App.isShowBindZfbGuide = false
        App.isShowDaRenGuide = false
    }

    /** Texts of the app's toasts shown in this test, oldest first. */
    fun toasts(): List<String> = shadowOf(app).shownToasts.mapNotNull {
        it.view?.findViewById<TextView>(R.id.content_tv)?.text?.toString()
    }

    /** Waits for the app to show a toast with [text]. */
    fun waitToast(text: String) {
        try {
            waitUntil("toast $text") { text in toasts() }
        } catch (e: AssertionError) {
            throw AssertionError("no toast \"$text\" among ${toasts()}")
        }
    }

    /** Lets [ms] pass on the main looper and on the wall clock (the app's throttles read the real time). */
    fun settle(ms: Long) {
        repeat((ms / 100).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            LockSupport.parkNanos(100_000_000)
        }
    }

    /** Calls the server as the logged-in user from another client (same account), returning `data`. */
    fun authPost(path: String, body: String = "{}"): JSONObject {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
        c.setRequestProperty("gd-user-token", App.token)
        c.setRequestProperty("gd-user-id", App.uid)
        c.outputStream.use { it.write(body.toByteArray()) }
        val reply = JSONObject(c.inputStream.bufferedReader().readLine())
        assertEquals(reply.toString(), 0, reply.getInt("errno"))
        return reply.getJSONObject("data")
    }

    /** user_status of a task as the server reports it now. */
    fun serverStatus(module: String, taskId: String): Int {
        val list = authPost("/api/v1/Task/$module").getJSONArray("task_list")
        for (i in 0 until list.length()) if (list.getJSONObject(i).getString("task_id") == taskId) return list.getJSONObject(i).getInt("user_status")
        throw AssertionError("no task $taskId in $module")
    }

    fun income(): JSONObject = authPost("/api/v1/User/IncomeData")

    /** Opens the rewards centre the way the app does (the coin view or the benefit deep link). */
    fun openBenefit(): Triple<ActivityController<BenefitActivity>, BenefitActivity, BenefitFragment> {
        val c = Robolectric.buildActivity(BenefitActivity::class.java, Intent(app, BenefitActivity::class.java)).setup()
        return Triple(c, c.get(), c.get().supportFragmentManager.findFragmentById(R.id.benefit_fragment) as BenefitFragment)
    }

    /** The dialog of type [T] now showing (over [owner] when given). */
    inline fun <reified T : Dialog> shown(owner: Activity? = null): T? = ShadowDialog.getShownDialogs()
        .filterIsInstance<T>().lastOrNull { d ->
            d.isShowing && (owner == null || generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.any { it === owner })
        }

    /** The row button of task [taskId] in a task list section (new-user or daily), once laid out. */
    @Suppress("UNCHECKED_CAST")
    fun taskButton(section: View, taskId: String): TextView? {
        val rv = section.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = rv.adapter as CommonBenefitAdapter
        val i = adapter.items.indexOfFirst { it.task_id == taskId }
        if (i < 0) return null
        return (rv.findViewHolderForAdapterPosition(i) as? BaseVBAdapter.VBViewHolder<LayoutCommonBenefitBinding>)?.mBinding?.btn
    }

    /** The new-user section's own sign button (its check-in cells have buttons of the same id). */
    fun noviceSign(b: FragmentBenefitBinding): TextView =
        (b.newUserBenefitView.getChildAt(0) as ViewGroup).children.first { it.id == R.id.sign_tv } as TextView

    fun startedClass(a: Activity): String? = shadowOf(a).peekNextStartedActivity()?.component?.className

    /** Starts the app from its launcher icon (consent given before) and builds the MainActivity the splash opens. */
    fun startApp(): MainActivity {
        SharedPUtils.putBoolean("is_agree", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        waitUntil("MainActivity") { startedClass(splash) == MainActivity::class.java.name }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    /**
     * Logs in through the app's SMS login and forgets the pages that login opened (the area picker);
     * then waits out the 1 s the app keeps further toasts back after its "登录成功！".
     */
    fun login(mobile: String) {
        loginAs(mobile)
        while (shadowOf(app).nextStartedActivity != null) Unit
        settle(1100)
    }

    fun TextView.str() = text.toString()
}

class BenefitTest : RewardsTestBase() {

    @Test
    fun loggedOutShowsOnlyTheLoginPrompt() {
        val (_, act, f) = openBenefit()
        val b = f.mBinding!!
        assertEquals(View.VISIBLE, b.noLoginLl.visibility)
        assertEquals(View.GONE, b.loginLl.visibility)
        assertEquals("hosted by BenefitActivity", View.VISIBLE, b.marginTopView.visibility)
        // NoviceModule answers "please log in", which hides the new-user section; no balances are asked for.
        settle(1500)
        assertEquals(View.GONE, b.newUserBenefitView.visibility)
        assertEquals("", b.coinNumTv.text.toString())
        assertFalse(b.coinNumTv.isShown)
        tap(b.goLoginTv)
        assertEquals(LoginActivity::class.java.name, startedClass(act))
        act.mBinding!!.backIv.performClick()
        assertTrue(act.isFinishing)
    }

    @Test
    fun theFeedsCoinViewOpensTheRewardsCentreWithBalancesSectionsBannerAndTheDueCheckin() {
        login("13800012001")
        authPost("/api/v1/Task/GetRedPkgMoney")
        authPost("/api/v1/CheckIn/CheckAdd", """{"check_type":1,"is_check_again":2}""")
        // The home feed's floating coin view shows once TaskInfo names the watch-for-coins task; a tap opens the centre.
        val main = startApp()
        val coinView = (main.supportFragmentManager.findFragmentByTag("fragment0") as MainFragment).mBinding!!.superVideoView.coinReceiveView!!
        waitUntil("coin view") { coinView.visibility == View.VISIBLE }
        assertEquals("4", App.localCoinProgressBean!!.taskId)
        coinView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(BenefitActivity::class.java.name, intent.component!!.className)
        val act = Robolectric.buildActivity(BenefitActivity::class.java, intent).setup().get()
        val f = act.supportFragmentManager.findFragmentById(R.id.benefit_fragment) as BenefitFragment
        val b = f.mBinding!!
        waitUntil("sections") {
            b.coinNumTv.text.toString() == "100" && taskButton(b.everyDayBenefitView, "5") != null &&
                taskButton(b.newUserBenefitView, "3") != null && b.readBookBenefitView.visibility == View.VISIBLE
        }
        // IncomeData: coins as they are, cash fen shown in yuan.
        assertEquals("0.30", b.cashNumTv.text.toString())
        assertEquals(View.VISIBLE, b.loginLl.visibility)
        // New-user section (NoviceModule): today signed, the red packet claimed.
        assertEquals(View.VISIBLE, b.newUserBenefitView.visibility)
        assertEquals("新人福利", b.newUserBenefitView.findViewById<TextView>(R.id.new_user_title_tv).str())
        assertEquals("已签到", noviceSign(b).str())
        assertEquals("已领取", taskButton(b.newUserBenefitView, "2")!!.str())
        // Read-book section (BookModule) and daily section (DailyModule).
        assertEquals("看剧领金币", b.readBookBenefitView.findViewById<TextView>(R.id.get_coin_tv).str())
        assertEquals("去观看", b.readBookBenefitView.findViewById<TextView>(R.id.right_bt).str())
        assertEquals("日常福利", b.everyDayBenefitView.findViewById<TextView>(R.id.title_tv).str())
        assertEquals("去签到", taskButton(b.everyDayBenefitView, "1")!!.str())
        // The daily check-in is due, so its dialog opens, and the ad popup keeps back behind it.
        waitUntil("daily sign dialog") { shown<SignInDialog>(act)?.bean != null }
        assertEquals("每日签到", shown<SignInDialog>(act)!!.binding.titleTv.str())
        settle(1000)
        assertNull(shown<AdBenefitDialog>(act))
        // Banner (GetBannerList, position 1): an outside link opens in the browser.
        assertEquals(View.VISIBLE, b.banner.visibility)
        @Suppress("UNCHECKED_CAST") val adapter = b.banner.adapter as BannerAdapter<BannerItemBean, *>
        // The user holds the banner (which stops its loop) and swipes to the outside-link one.
        b.banner.stop()
        repeat(adapter.realCount) {
            if (adapter.getRealData(b.banner.currentItem).link_type != 2) b.banner.setCurrentItem(b.banner.currentItem + 1, false)
        }
        settle(200)
        assertEquals(2, adapter.getRealData(b.banner.currentItem).link_type)
        val pager = b.banner.viewPager2.getChildAt(0) as RecyclerView
        (pager.findViewHolderForAdapterPosition(b.banner.currentItem) as BannerImageHolder).imageView.performClick()
        val view = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(Uri.parse(server.baseUrl() + "/h5/activity"), view.data)
        // A tap on a balance opens the income page.
        b.coinNumTv.performClick()
        assertEquals(MineIncomeActivity::class.java.name, startedClass(act))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun withNothingElseDueTheGuidePointsAtTheVideoTaskAndItsPopupPlaysOne() {
        login("13800012002")
        authPost("/api/v1/Task/GetRedPkgMoney")
        authPost("/api/v1/CheckIn/CheckAdd", """{"check_type":1,"is_check_again":2}""")
        authPost("/api/v1/CheckIn/CheckAdd", """{"check_type":2,"is_check_again":2}""")
        val coins = income().getString("gold_num").toInt()
        val (_, _, f) = openBenefit()
        val b = f.mBinding!!
        // BeginnerSGuide names task 5; with DailyModule's pop_window.is_pop and no sign dialog open, the popup shows.
        waitUntil("ad popup") { shown<AdBenefitDialog>() != null }
        assertNull(shown<SignInDialog>())
        val guided = (b.everyDayBenefitView.findViewById<RecyclerView>(R.id.recyclerView).adapter as CommonBenefitAdapter).items
            .filter { it.isShowGuide }.map { it.task_id }
        assertEquals(listOf("5"), guided)
        val popup = shown<AdBenefitDialog>()!!.binding
        assertEquals("看小视频，领金币" to "每看一个得100金币", popup.bodyTv.str() to popup.bodyTv2.str())
        tapWord(popup.receiveIv, "立即领取")
        assertNull(shown<AdBenefitDialog>())
        waitUntil("coins dialog") { shown<AdGetCoinDialog>() != null }
        assertEquals("100", shown<AdGetCoinDialog>()!!.findViewById<TextView>(R.id.coin_num_tv).str())
        assertEquals("${coins + 100}", income().getString("gold_num"))
    }
}
