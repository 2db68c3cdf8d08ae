/*
 * Checks where each rewards-centre task button leads, using Robolectric against the test server.
 * Each test logs in with its own number, builds the centre through page() and taps tasks. It then
 * checks the result: the activity started and its extras, whether the centre finishes, a tab
 * switch inside MainActivity, a toast, or the task's status at the server. A tap that ends in
 * finishing needs a new centre for the next tap, so tapIn builds a fresh one every time.
 */
package com.cylatia.gongduhaoshu

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.cylatia.gongduhaoshu.activity.income.BenefitActivity
import com.cylatia.gongduhaoshu.activity.income.MineIncomeActivity
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity
import com.cylatia.gongduhaoshu.activity.setting.InviteActivity
import com.cylatia.gongduhaoshu.activity.setting.profile.ProfileActivity
import com.cylatia.gongduhaoshu.bean.CollectItemBean
import com.cylatia.gongduhaoshu.dialog.XbzNoticeDialog
import com.cylatia.gongduhaoshu.ui.BenefitFragment
import com.cylatia.gongduhaoshu.ui.MineFragment
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.lingku.xuanshang.XSSDK
import com.qlkj.xiaozhuanbang.XZBSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class TasksTest : RewardsTestBase() {

    /** The rewards centre with every list laid out. */
    private fun page(): Pair<BenefitActivity, BenefitFragment> {
        // openBenefit yields three values; only the activity and the fragment are kept here.
        val (_, act, f) = openBenefit()
        val b = f.mBinding!!
        // Task 16 in the daily list and task 3 in the new-user list mark each list as filled.
        // Without this wait, taskButton could still return null and the callers' `!!` would throw.
        waitUntil("task lists") {
            taskButton(b.everyDayBenefitView, "16") != null && taskButton(b.newUserBenefitView, "3") != null &&
                b.readBookBenefitView.visibility == View.VISIBLE
        }
        return act to f
    }

    /** Taps daily task [taskId] of a fresh rewards centre and returns the centre. */
    private fun tapIn(taskId: String): BenefitActivity {
        // tapIn returns the centre so callers can check isFinishing or the intent it started.
        val (act, f) = page()
        taskButton(f.mBinding!!.everyDayBenefitView, taskId)!!.performClick()
        return act
    }

    @Test
    fun tasksToDoOpenTheirPages() {
        login("13800032001")
        val (act, f) = page()
        val b = f.mBinding!!
        // Taps one task, then compares the class of the next started intent. For the drama player
        // it also checks the chapter sent (business 101, chapter 101001) and that the task id is
        // passed on.
        fun opens(section: View, taskId: String, page: Class<*>) {
            taskButton(section, taskId)!!.performClick()
            // nextStartedActivity pops started intents oldest first. Each check therefore reads
            // its own tap's intent only because every earlier tap's intent was popped. A tap that
            // starts nothing gives null and fails at `component!!`.
            val next = shadowOf(act).nextStartedActivity
            assertEquals("task $taskId", page.name, next.component!!.className)
            if (page == VideoPlayerActivity::class.java) {
                val book = next.getSerializableExtra("collectInfo") as CollectItemBean
                assertEquals("101" to "101001", book.business_id to book.chapter_id)
                assertEquals(taskId, next.getStringExtra("taskId"))
            }
        }
        opens(b.newUserBenefitView, "3", MineIncomeActivity::class.java)    // 3 withdraw
        opens(b.newUserBenefitView, "13", ProfileActivity::class.java)      // 13 complete the profile
        opens(b.newUserBenefitView, "19", VideoPlayerActivity::class.java)  // 16 watch a given drama
        opens(b.everyDayBenefitView, "12", InviteActivity::class.java)      // 12 invite friends
        // None of the four taps closes the centre.
        assertFalse(act.isFinishing)
        // 6 add the customer-service WeCom: the task is finished, then WeCom is asked to open (not installed here).
        taskButton(b.everyDayBenefitView, "6")!!.performClick()
        waitToast("打开企业微信失败，请检查是否安装企业微信！")
        // In these tests, status 2 follows finishing a task and 3 follows claiming it. Task 6
        // counts as finished even though opening WeCom failed.
        assertEquals(2, serverStatus("DailyModule", "6"))
    }

    @Test
    fun tasksDoneElsewhereLeaveTheRewardsCentre() {
        login("13800032002")
        // 8 share, 9 watch 10 minutes, 4 watch for coins: back to the feed.
        for (id in listOf("8", "9")) tapIn(id).let { assertTrue("task $id", it.isFinishing); assertNull(startedClass(it)) }
        // The reading section has one button, right_bt, and no task id.
        page().let { (act, f) ->
            f.mBinding!!.readBookBenefitView.findViewById<View>(R.id.right_bt).performClick()
            assertTrue(act.isFinishing)
        }
        // 11 collect and 17 共创分: 我的, on its inner tab; 17 counts as done on the way.
        for ((id, tab) in listOf("11" to 1, "17" to 3)) tapIn(id).let {
            val next = shadowOf(it).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component!!.className)
            assertEquals(3 to tab, next.getIntExtra("tab_index", -1) to next.getIntExtra("mine_tab_index", -1))
            assertTrue(it.isFinishing)
        }
        // Polled because task 17's completion reaches the server after the centre has already
        // closed.
        waitUntil("17 finished") { serverStatus("DailyModule", "17") == 2 }
        // 15 time expert: 我的's expert tab with its guide, and the task is done once the guide is read through.
        val act = tapIn("18")
        val next = shadowOf(act).nextStartedActivity
        assertEquals(3 to 2, next.getIntExtra("tab_index", -1) to next.getIntExtra("mine_tab_index", -1))
        // The guide flag is already set by the time the main screen is started.
        assertTrue(App.isShowDaRenGuide)
        // Builds the main screen from the very intent the centre started, so MineFragment (tag
        // fragment3) opens on the expert tab and shows the guide.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val guide = (main.supportFragmentManager.findFragmentByTag("fragment3") as MineFragment).mBinding!!.guideView
        waitUntil("expert guide") { guide.visibility == View.VISIBLE }
        // Three taps on next_btn walk through the guide and hide it.
        repeat(3) { guide.findViewById<View>(R.id.next_btn).performClick() }
        assertEquals(View.GONE, guide.visibility)
        waitUntil("18 finished") { serverStatus("DailyModule", "18") == 2 }
    }

    @Test
    fun inTheRewardsTabTasksDoneElsewhereSwitchTabs() {
        login("13800032006")
        val main = startApp()
        val tabs = main.mBinding!!.bottomTabLayout
        // Exactly one main fragment is visible at a time; single() throws if none or several are.
        fun shownTab() = main.supportFragmentManager.fragments.single { it.tag?.startsWith("fragment") == true && !it.isHidden }.tag
        // Tab position 2 hosts the rewards fragment, tagged fragment2.
        tabs.getTabAt(2)!!.view.performClick()
        val f = main.supportFragmentManager.findFragmentByTag("fragment2") as BenefitFragment
        waitUntil("rewards tab") { shownTab() == "fragment2" && taskButton(f.mBinding!!.everyDayBenefitView, "8") != null }
        assertEquals("no top margin in the tab", View.GONE, f.mBinding!!.marginTopView.visibility)
        // 8 share: to the feed tab.
        taskButton(f.mBinding!!.everyDayBenefitView, "8")!!.performClick()
        waitUntil("feed tab") { shownTab() == "fragment0" }
        // 11 collect: 我的, on its favourites tab.
        tabs.getTabAt(2)!!.view.performClick()
        waitUntil("rewards tab again") { shownTab() == "fragment2" }
        taskButton(f.mBinding!!.everyDayBenefitView, "11")!!.performClick()
        val mine = main.supportFragmentManager.findFragmentByTag("fragment3") as MineFragment
        waitUntil("我的 tab") { shownTab() == "fragment3" && mine.mBinding!!.viewPage.currentItem == 1 }
        // Collect stays in the same activity and starts nothing.
        assertNull(startedClass(main))
    }

    @Test
    fun claimingAFinishedTaskShowsItsRewardAndReloads() {
        login("13800032003")
        // Task 17 is finished at the server before the page loads, so its button shows the claim
        // label.
        authPost("/api/v1/Task/FinishTask", """{"task_id":"17"}""")
        val (act, f) = page()
        val b = f.mBinding!!
        // The coin text is saved so the reload can be detected by the change.
        val coins = b.coinNumTv.text.toString()
        val claim = taskButton(b.everyDayBenefitView, "17")!!
        assertEquals("领取", claim.str())
        claim.performClick()
        waitToast("领取成功！")
        waitUntil("reloaded") { taskButton(b.everyDayBenefitView, "17")?.str() == "已完成" && b.coinNumTv.text.toString() != coins }
        // The claim brings the balance to exactly 50 coins.
        assertEquals("50", b.coinNumTv.text.toString())
        assertEquals(3, serverStatus("DailyModule", "17"))
        // The new-user red packet is claimed with GetRedPkgMoney and shows in the cash balance.
        settle(1100)
        // Task 2 is in the new-user list, not the daily one.
        taskButton(b.newUserBenefitView, "2")!!.performClick()
        // After the claim the button label changes and cash reads 0.30.
        waitUntil("red packet") { taskButton(b.newUserBenefitView, "2")?.str() == "已领取" && b.cashNumTv.text.toString() == "0.30" }
        assertFalse(act.isFinishing)
    }

    @Test
    fun claimingARewardAlreadyTakenShowsTheServersRefusal() {
        login("13800032004")
        // The task is finished and the page loads showing it as claimable.
        authPost("/api/v1/Task/FinishTask", """{"task_id":"17"}""")
        val (_, f) = page()
        // The reward is then taken directly at the server, so the page's claim button is out of
        // date when tapped.
        authPost("/api/v1/Reward/Receive", """{"task_id":"17","task_sort":"1"}""")
        taskButton(f.mBinding!!.everyDayBenefitView, "17")!!.performClick()
        waitToast("奖励已领取")
        // The balance still holds one reward: the second claim added nothing.
        assertEquals("50", income().getString("gold_num"))
    }

    @Test
    fun taskWallsShowTheirNoticeThenOpenTheWallWithTheOaid() {
        login("13800032005")
        val (act, f) = page()
        val b = f.mBinding!!
        // Task 15 (action 14): notice article 16, then the XZB wall.
        taskButton(b.everyDayBenefitView, "15")!!.performClick()
        // Task 15's tap opens the notice dialog first; the wall opens only from its do_job_tv
        // button.
        val xzb = shown<XbzNoticeDialog>()!!
        waitUntil("article 16") { xzb.findViewById<TextView>(R.id.body_tv).str().trim() == "完成合作方任务可获得奖励，奖励以合作方结算为准。" }
        assertEquals("任务墙说明", xzb.findViewById<TextView>(R.id.title_tv).str())
        xzb.findViewById<View>(R.id.do_job_tv).performClick()
        // The device OAID stored in SharedPUtils must be non-empty and must reach the XZB SDK
        // config unchanged.
        val oaid = SharedPUtils.getString("oaid")
        assertFalse(TextUtils.isEmpty(oaid))
        assertEquals(oaid, XZBSdk.getInstance().config.oaid)
        // The SDK records which activity opened its home page; here it is the centre itself.
        assertSame(act, XZBSdk.getInstance().homePageOpenedFrom)
        assertFalse(xzb.isShowing)
        // Task 16: notice article 17, then the XS wall with the OAID.
        taskButton(b.everyDayBenefitView, "16")!!.performClick()
        val xs = shown<XbzNoticeDialog>()!!
        waitUntil("article 17") { xs.findViewById<TextView>(R.id.body_tv).str().trim() == "完成合作方任务可获得奖励。" }
        xs.findViewById<View>(R.id.do_job_tv).performClick()
        assertSame(act, XSSDK.getShownFrom())
        // The same stored OAID is passed to the XS wall.
        assertEquals(oaid, XSSDK.getShownOaid())
        // The notice can be closed instead.
        taskButton(b.everyDayBenefitView, "15")!!.performClick()
        shown<XbzNoticeDialog>()!!.findViewById<View>(R.id.close_iv).performClick()
        // shown() returns null once no notice dialog is showing.
        assertNull(shown<XbzNoticeDialog>())
    }
}
