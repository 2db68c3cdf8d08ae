/*
 * Checks the time expert pages under the mine tab and the VIP income withdrawal screen against the
 * test server. Setup goes straight through the server API, and the checks go through the UI.
 * Helpers sign up invited friends through SMS login and invite-code binding, and buy VIP goods for
 * them with the order marked paid, so shares of those purchases appear as the user's income. The
 * withdrawal tests move the server clock eight days forward so shares unfreeze, and set it back in
 * finally. Since the app's tap and toast guards read wall-clock time, cashOut really sleeps before
 * it taps.
 */
package com.cylatia.gongduhaoshu

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.cylatia.gongduhaoshu.activity.income.VipIncomeActivity
import com.cylatia.gongduhaoshu.activity.income.adapter.AccountDetailAdapter
import com.cylatia.gongduhaoshu.activity.income.adapter.PayMoneyAdapter
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.databinding.ActivityIncomeBinding
import com.cylatia.gongduhaoshu.dialog.CashWithDrawDialog
import com.cylatia.gongduhaoshu.dialog.CashWithDrawVipDialog
import com.cylatia.gongduhaoshu.dialog.DjsDescDialog
import com.cylatia.gongduhaoshu.dialog.VipLevelDialog
import com.cylatia.gongduhaoshu.ui.MineFragment
import com.cylatia.gongduhaoshu.ui.TimeExpertCommonFragment
import com.cylatia.gongduhaoshu.ui.TimeExpertFragment
import com.cylatia.gongduhaoshu.ui.TimeExpertInviteFragment
import com.cylatia.gongduhaoshu.ui.adapter.TimeExpertInviteAdapter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Time expert (TimeExpertFragment and its pages) and the VIP withdrawal (VipIncomeActivity). */
class VipIncomeTest : AppTestBase() {

    /** No earlier screens left on the event bus (AppTestBase resets the rest of the process). */
    @Before
    fun freshApp() {
        freshBus()
    }

    /**
     * Set by openVipIncome; b reads the binding through it, so b is usable only after
     * openVipIncome and always follows the page opened last.
     */
    private lateinit var page: ActivityController<VipIncomeActivity>
    private val b: ActivityIncomeBinding get() = page.get().mBinding!!



    /** A friend who signs up (outside this app instance) with the user's invite code: token to uid. */
    private fun friend(mobile: String): Pair<String, String> {
        // The SMS code is read back from the server's record of what it sent, then used for
        // PhoneCodeLogin, whose response gives the friend's token and uid.
        post("/api/v1/Common/SendCode", """{"mobile":"$mobile","sms_type":"login","captcha_verify_param":"t","user_id":0}""")
        val data = JSONObject(post("/api/v1/Login/PhoneCodeLogin", """{"mobile":"$mobile","code":"${server.lastSmsCode(mobile)}"}""")).getJSONObject("data")
        val who = data.getJSONObject("token_data").getString("user_token") to data.getJSONObject("user_data").getString("user_id")
        // The user's invite code is GD followed by App.uid; errno 0 confirms the friend is now
        // bound to the logged-in user.
        assertEquals(0, api("/api/v1/User/BindInviteCode", """{"invite_code":"GD${App.uid}"}""", who.first, who.second).getInt("errno"))
        return who
    }

    /** Orders VIP goods for a user; the test itself marks the order paid. */
    private fun buyVip(who: Pair<String, String>, goods: String) {
        // The order id from BuyVip is what markOrderPaid needs, and it must report success or the
        // test stops here.
        val order = api("/api/v1/Vip/BuyVip", """{"goods_id":"$goods","pay_type":1}""", who.first, who.second).getJSONObject("data").getString("order_id")
        assertTrue(server.markOrderPaid(order))
    }

    /** The last start of [page] among the activity starts so far (login may start others meanwhile). */
    private fun started(page: Class<*>): Intent =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList().last { it.component?.className == page.name }

    /**
     * Runs what is due on the paused main looper within ms of virtual time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets wall-clock time pass too: the app's double-tap and toast guards read System.currentTimeMillis. */
    private fun later(ms: Long) {
        // Sleeping alone would not run the looper's delayed work, and idling alone would not move
        // System.currentTimeMillis, so both are needed.
        Thread.sleep(ms)
        idle(ms)
    }

    /**
     * Reads the text from the app's own toast layout; null when no toast has been shown or its
     * view has no content_tv.
     */
    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.content_tv)?.text?.toString()

    /**
     * Null once the latest dialog has been dismissed, so a closed dialog never satisfies a check.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * Throws if the row hasn't been laid out yet, which is why callers idle before using it.
     */
    private fun RecyclerView.row(i: Int): View = findViewHolderForAdapterPosition(i)!!.itemView


    /**
     * Skips child fragments of type T whose view is null (not created yet or already torn down),
     * then applies match.
     */
    private inline fun <reified T : Fragment> Fragment.child(noinline match: (T) -> Boolean = { true }): T? =
        childFragmentManager.fragments.filterIsInstance<T>().firstOrNull { it.view != null && match(it) }

    private fun openVipIncome() {
        val app = RuntimeEnvironment.getApplication()
        // setup runs the activity up to resume; the wait is for the four amount options, and the
        // 300 ms idle lets their rows be laid out for pick.
        page = Robolectric.buildActivity(VipIncomeActivity::class.java, Intent(app, VipIncomeActivity::class.java)).setup()
        waitUntil("VIP options") { b.recyclerView.adapter!!.itemCount == 4 }
        idle(300)
    }

    private fun pick(position: Int) {
        // findViewHolderForAdapterPosition only returns rows that have been laid out.
        idle(300)
        b.recyclerView.row(position).performClick()
    }

    private fun cashOut() {
        // 1600 ms of real and looper time pass before every tap, so a tap soon after the previous
        // one is not dropped by the time-based guard.
        later(1600)
        b.cashOutTv.performClick()
    }

    @Test
    fun timeExpertShowsIncomeLevelLogsAndTheSortedInviteList() {
        // The user invites two friends but only the first buys VIP goods 1, so there are two
        // invites and a single cash share.
        loginAs("13812000201")
        val first = friend("13812000202")
        val second = friend("13812000203")
        buyVip(first, "1")

        val app = RuntimeEnvironment.getApplication()
        // tab_index 3 and mine_tab_index 2 open MainActivity on the mine tab's time expert page,
        // which is then found under fragment3.
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("tab_index", 3).putExtra("mine_tab_index", 2)).setup().get()
        val mine = main.supportFragmentManager.findFragmentByTag("fragment3") as MineFragment
        lateinit var te: TimeExpertFragment
        waitUntil("time expert page") { mine.child<TimeExpertFragment>()?.also { te = it } != null }
        val v = te.mBinding!!
        // Coins: two invites; cash: 10% of the friend's 99元 VIP, still frozen, counts too.
        waitUntil("VIP income") { v.coinNumTv.text.toString() == "2000" && v.moneyNumTv.text.toString() == "9.90" }
        waitUntil("banner") { v.banner.visibility == View.VISIBLE && v.banner.realCount == 1 }
        // Two task rows; the second is the level row used next.
        assertEquals(2, v.taskLl.childCount)

        // The second task row opens the level dialog for the user's level (1 -> article 12).
        v.taskLl.getChildAt(1).performClick()
        waitUntil("level dialog") { (dialog() as? VipLevelDialog)?.findViewById<TextView>(R.id.buy_bt)?.text?.toString() == "邀请0-4人：收益比例10%" }
        dialog()!!.findViewById<View>(R.id.close_iv).performClick()

        lateinit var coins: TimeExpertCommonFragment
        // The coin and cash logs are the same fragment class, told apart by the type argument: 2
        // for coins, 1 for cash.
        waitUntil("coin log page") { te.child<TimeExpertCommonFragment> { it.arguments?.getInt("type") == 2 }?.also { coins = it } != null }
        waitUntil("coin log") { coins.mBinding!!.recyclerView.adapter!!.itemCount == 2 }

        v.tabLayout.getTabAt(1)!!.customView!!.performClick()
        lateinit var cash: TimeExpertCommonFragment
        waitUntil("cash log page") { te.child<TimeExpertCommonFragment> { it.arguments?.getInt("type") == 1 }?.also { cash = it } != null }
        waitUntil("cash log") { cash.mBinding!!.recyclerView.adapter!!.itemCount == 1 }
        idle(300)
        // The cash entry names the paying friend by user id.
        assertEquals("好友用户${first.second}开通VIP分成", (cash.mBinding!!.recyclerView.adapter as AccountDetailAdapter).items.single().title)

        v.tabLayout.getTabAt(2)!!.customView!!.performClick()
        lateinit var invites: TimeExpertInviteFragment
        waitUntil("invite page") { te.child<TimeExpertInviteFragment>()?.also { invites = it } != null }
        val names = { (invites.mBinding!!.recyclerView.adapter as TimeExpertInviteAdapter).items.map { it.nickname } }
        waitUntil("invite list") { names().size == 2 }
        // Newest sign-up first, then oldest first after tapping 注册时间.
        assertEquals(listOf("用户${second.second}", "用户${first.second}"), names())
        invites.mBinding!!.registerTimeTv.performClick()
        waitUntil("re-sorted") { names() == listOf("用户${first.second}", "用户${second.second}") }

        v.withdrawTv.performClick()
        // The withdraw link must start VipIncomeActivity; started throws otherwise.
        started(VipIncomeActivity::class.java)
    }

    @Test
    fun aVipWithdrawsACustomAmountWithinItsBalance() {
        loginAs("13812000211")
        val me = App.token to App.uid
        // The user is a VIP, is real-name verified and has an Alipay account bound, so none of the
        // stops in the next test apply.
        buyVip(me, "2")
        api("/api/v1/User/AddRealAuth", """{"real_name":"赵六","id_card_number":"110105199003072012"}""")
        api("/api/v1/Reward/BandAccount", """{"auth_code":"alipay-auth-0211"}""")
        val first = friend("13812000212")
        // Eleven 99元 purchases at a 10% share give 11 × 9.90 = 108.90元.
        repeat(11) { buyVip(first, "1") }
        // 8 × 86,400,000 ms is eight days, past the seven-day freeze for shares bought before the
        // move; a purchase made after the move is still frozen.
        server.setClockOffset(8 * 86_400_000L)
        try {
            // A week on, the 11 shares (108.90元) are free; a new friend's share is frozen.
            buyVip(friend("13812000213"), "2")
            openVipIncome()
            waitUntil("balances") { b.cashTv.text.toString() == "108.90" && b.djsCoinTv.text.toString() == "1.99" }
            tap(b.djsTitleTv)
            assertEquals("好友开通VIP的分成7天后解冻", (dialog() as DjsDescDialog).findViewById<TextView>(R.id.desc_tv).text.toString())
            dialog()!!.dismiss()
            waitUntil("VIP notice") { b.noticeTv.text.contains("VIP收益解冻后可提现") }

            // Position 3 is the custom amount, which shows moneyNumTv because the balance is at
            // least 100元.
            pick(3)
            assertEquals(View.VISIBLE, b.moneyNumTv.visibility)
            b.moneyNumTv.setText("150")
            cashOut()
            // 150 is more than the 108.90 available.
            waitUntil("over the balance") { toast() == "可提现余额不足" }
            // A cleared field sends nothing (not the 150 typed before).
            b.moneyNumTv.setText("")
            assertNull(toastOf { cashOut(); settleRequests() })
            // 101 fits within 108.90, and success leaves 108.90 − 101 = 7.90 with no amount option
            // still selected.
            b.moneyNumTv.setText("101")
            cashOut()
            waitUntil("success dialog") { dialog() is CashWithDrawDialog }
            dialog()!!.findViewById<View>(R.id.close_iv).performClick()
            waitUntil("balance and options after") {
                b.cashTv.text.toString() == "7.90" && (b.recyclerView.adapter as PayMoneyAdapter).items.none { it.isSelect }
            }
            // 100元 is now more than is left.
            pick(2)
            cashOut()
            assertEquals("账号现金不足", toast())
        } finally {
            // Reset even when an assertion fails, so later tests don't run on the moved clock.
            server.setClockOffset(0)
        }
    }

    @Test
    fun withoutAlipayOrVipTheWithdrawalStops() {
        loginAs("13812000221")
        api("/api/v1/User/AddRealAuth", """{"real_name":"孙七","id_card_number":"110105199003072020"}""")
        val first = friend("13812000222")
        // Two shares of 9.90 make 19.80元 once the clock has moved past the freeze.
        repeat(2) { buyVip(first, "1") }
        server.setClockOffset(8 * 86_400_000L)
        try {
            openVipIncome()
            waitUntil("balance") { b.cashTv.text.toString() == "19.80" }
            // Under 100元 the custom amount can't be chosen.
            pick(3)
            assertEquals(View.GONE, b.moneyNumTv.visibility)
            pick(0)
            cashOut()
            // The user has neither Alipay nor VIP, and the Alipay stop is the one that shows.
            assertEquals("请先绑定支付宝", toast())

            api("/api/v1/Reward/BandAccount", """{"auth_code":"alipay-auth-0221"}""")
            // The page is closed and opened again so it loads the account with Alipay now bound.
            page.pause().stop().destroy()
            openVipIncome()
            pick(0)
            cashOut()
            // With Alipay bound, the remaining stop is that the user never bought VIP.
            waitUntil("VIP-only dialog") { dialog() is CashWithDrawVipDialog }
            assertEquals("仅VIP用户可提现时研师收益", dialog()!!.findViewById<TextView>(R.id.body_tv).text.toString())
            assertEquals("开通VIP后即可提现", dialog()!!.findViewById<TextView>(R.id.sub_title_tv).text.toString())
        } finally {
            server.setClockOffset(0)
        }
    }
}
