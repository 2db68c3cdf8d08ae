/*
 * Drives the 共创分 exchange end to end against the test server. A logged-in user opens 我的 and
 * switches to the 共创分 tab, then taps exchange. A VIP user, made VIP through a server order marked
 * paid, is sent to GcfActivity, where the test checks the preview, the over-balance guard, the
 * rules and confirm dialogs and, on reopening, the history. A non-VIP user gets a NoticeDialog
 * whose buy button opens the goods page. Every step waits or idles the main looper before it reads
 * views, because the screens fill in from posted work.
 */
package com.cylatia.gongduhaoshu

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.cylatia.gongduhaoshu.activity.income.GcfActivity
import com.cylatia.gongduhaoshu.activity.income.adapter.GcfChangeHistoryAdapter
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity
import com.cylatia.gongduhaoshu.dialog.CalGcfDialog
import com.cylatia.gongduhaoshu.dialog.NoticeDialog
import com.cylatia.gongduhaoshu.dialog.WithdrawalRulesDialog
import com.cylatia.gongduhaoshu.ui.BuildTogetherFragment
import com.cylatia.gongduhaoshu.ui.MineFragment
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** 共创分 (BuildTogetherFragment under 我的, and GcfActivity): preview, confirm, history, rules. */
@Config(qualifiers = "+w400dp-h2000dp")
class GcfTest : AppTestBase() {

    /** No earlier screens left on the event bus (AppTestBase resets the rest of the process). */
    @Before
    fun freshApp() {
        freshBus()
    }


    /**
     * Moves Robolectric's paused main looper on by ms of simulated time and runs the tasks that
     * fall due; wall-clock time does not change.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets wall-clock time pass too: the app's double-tap and toast guards read System.currentTimeMillis. */
    private fun later(ms: Long) {
        // Sleeps for real first so System.currentTimeMillis advances, then lets the looper catch
        // up by the same span.
        Thread.sleep(ms)
        idle(ms)
    }

    /**
     * Only a dialog that is still showing counts, so a dismissed latest dialog yields null and the
     * type checks below cannot match a stale one.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The last start of [page] among the activity starts so far (login may start others meanwhile). */
    private fun started(page: Class<*>): Intent =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList().last { it.component?.className == page.name }

    /**
     * Taps a text link by invoking its ClickableSpan directly; single() fails the test if the text
     * holds no link or more than one.
     */
    private fun TextView.tapLink() {
        val s = text as Spanned
        s.getSpans(0, s.length, ClickableSpan::class.java).single().onClick(this)
    }

    /** 我的 → the 共创分 tab. */
    private fun openTab(): BuildTogetherFragment {
        val app = RuntimeEnvironment.getApplication()
        // The fragment looked up next is the one tagged fragment3, which is where tab_index 3 is
        // expected to land; setup() runs the activity through create, start and resume.
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("tab_index", 3)).setup().get()
        val mine = main.supportFragmentManager.findFragmentByTag("fragment3") as MineFragment
        // Lets the Mine page's posted work run before its tab strip is touched.
        idle(300)
        // The custom view of the tab at index 3 is clicked, which brings up the 共创分 page in the
        // child fragments.
        mine.mBinding!!.tabLayout.getTabAt(3)!!.customView!!.performClick()
        lateinit var tab: BuildTogetherFragment
        // The fragment can exist before it resumes, so the wait keeps looking until it finds a
        // resumed one and stores it in tab.
        waitUntil("共创分 page") {
            mine.childFragmentManager.fragments.filterIsInstance<BuildTogetherFragment>().firstOrNull { it.isResumed }?.also { tab = it } != null
        }
        return tab
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aVipExchangesCashForGcf() {
        loginAs("13812000301")
        // This claim gives the 0.30 cash balance that the preview later proposes.
        api("/api/v1/Task/GetRedPkgMoney")
        val order = api("/api/v1/Vip/BuyVip", """{"goods_id":"2","pay_type":1}""").getJSONObject("data").getString("order_id")
        assertTrue(server.markOrderPaid(order))
        val tab = openTab()
        // Waits until App.isVip() is true before tapping exchange; the non-VIP path is the
        // NoticeDialog of the other test.
        waitUntil("VIP known and balance shown") { App.isVip() && tab.mBinding!!.coinTv.text.toString() == "0.00" }
        waitUntil("notice") { tab.mBinding!!.noticeTv.text.contains("共创分可由现金与VIP收益兑换") }
        tap(tab.mBinding!!.exchangeBtn)
        // Robolectric records the start instead of launching, so the intent is taken from the
        // queue and the activity is built from it by hand.
        val intent = started(GcfActivity::class.java)

        val gcf = Robolectric.buildActivity(GcfActivity::class.java, intent).setup().get()
        val g = gcf.mBinding!!
        // The whole balance is proposed with its preview (0.30元 × 10 × 1 × 1), and no history yet.
        waitUntil("preview") { g.flMoneyNumTv.text.toString() == "0.30" && g.changeCoinTv.text.toString() == "3.00" }
        // With no history yet, the list is hidden and the empty view shows.
        waitUntil("history") { g.recyclerView.visibility == View.GONE }
        assertEquals(View.VISIBLE, g.emptyView.visibility)
        assertEquals("可兑换共创分：0.00", g.canUseCoinTv.text.toString())

        // More than a second of real time passes so the time guard lets the rules link through.
        later(1100)
        g.rulesTv.tapLink()
        waitUntil("rules") { dialog() is WithdrawalRulesDialog }
        assertEquals("兑换规则", dialog()!!.findViewById<TextView>(R.id.title_tv).text.toString())
        dialog()!!.dismiss()

        // More than the balance: the note shows and the button is off.
        g.flMoneyNumTv.setText("0.50")
        // 0.50 is more than the 0.30 balance, so the note names that maximum and the button is
        // disabled and dimmed to half alpha.
        assertEquals(View.VISIBLE, g.noticeOneTv.visibility)
        assertEquals("超出账户最大余额0.30", g.noticeOneTv.text.toString())
        assertFalse(g.changeBtnIv.isEnabled)
        assertEquals(0.5f, g.changeBtnIv.alpha)
        // A tap on the disabled button must open no confirm dialog.
        tapWord(g.changeBtnIv, "兑换")
        assertFalse(dialog() is CalGcfDialog)
        // 0.20 fits the balance, so the note hides and the preview becomes 0.20 × 10 = 2.00.
        g.flMoneyNumTv.setText("0.20")
        assertEquals(View.GONE, g.noticeOneTv.visibility)
        assertEquals("2.00", g.changeCoinTv.text.toString())
        assertTrue(g.changeBtnIv.isEnabled)

        tapWord(g.changeBtnIv, "兑换")
        waitUntil("confirm dialog") { dialog() is CalGcfDialog }
        val confirm = dialog()!!
        assertEquals("福利余额0.20元，可兑换2.00共创分", confirm.findViewById<TextView>(R.id.fl_tv).text.toString())
        assertEquals(View.GONE, confirm.findViewById<View>(R.id.dr_tv).visibility)
        // The time guard again, before the confirm button is clicked.
        later(1100)
        confirm.findViewById<View>(R.id.know_tv).performClick()
        // A successful exchange finishes GcfActivity, so isFinishing marks it done.
        waitUntil("exchanged") { gcf.isFinishing }
        assertEquals("兑换成功！", ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.content_tv).text.toString())

        // Opened again: the new total, the rest of the cash, and the exchange in the history.
        val again = Robolectric.buildActivity(GcfActivity::class.java, intent).setup().get().mBinding!!
        // Rebuilt from the same intent, the page now lists the one 现金兑换 entry.
        waitUntil("history") { (again.recyclerView.adapter as GcfChangeHistoryAdapter).items.size == 1 }
        assertEquals("现金兑换", (again.recyclerView.adapter as GcfChangeHistoryAdapter).items.single().title)
        // 2.00 共创分 gained and 0.30 − 0.20 = 0.10 cash left.
        waitUntil("totals") { again.gcfTv.text.toString() == "2.00" && again.flMoneyNumTv.text.toString() == "0.10" }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aNonVipGetsTheNoticeAndTheWayToBuy() {
        loginAs("13812000302")
        // The goods page wants a known area; 我的 re-reads the user when it shows.
        api("/api/v1/User/UpdateCity", """{"city":"杭州市","country":"中国","district":"西湖区","province":"浙江省","ad_code":"330106"}""")
        val tab = openTab()
        // Both conditions are awaited so the stored user already has the province set by
        // UpdateCity before the buy path runs.
        waitUntil("balance and area") { tab.mBinding!!.coinTv.text.toString() == "0.00" && SharedPUtils.getUserInfo()!!.province == "浙江省" }
        tap(tab.mBinding!!.exchangeBtn)
        // This is checked straight after the tap: for a non-VIP user, exchange shows the notice
        // instead of starting GcfActivity.
        assertTrue(dialog() is NoticeDialog)
        waitUntil("notice") { dialog()!!.findViewById<TextView>(R.id.title_tv).text.toString() == "共创分说明" }
        assertEquals("共创分可由现金与VIP收益兑换。", dialog()!!.findViewById<TextView>(R.id.body_tv).text.toString().trim())
        tapWord(dialog()!!.findViewById(R.id.buy_bt), "立即开通")
        val intent = started(MyWebViewActivity::class.java)
        // The goods page for goods_id 1 opens in the app's web view with a relative url.
        assertEquals("/goods?goods_id=1", intent.getStringExtra("url"))
        // The notice closes once it has sent the user on.
        assertFalse(dialog()?.isShowing ?: false)
    }
}
