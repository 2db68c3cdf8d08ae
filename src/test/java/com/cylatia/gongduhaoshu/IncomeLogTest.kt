package com.cylatia.gongduhaoshu

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.cylatia.gongduhaoshu.activity.income.AccountDetailActivity
import com.cylatia.gongduhaoshu.activity.income.MineIncomeActivity
import com.cylatia.gongduhaoshu.databinding.ActivityAccountDetailBinding
import com.cylatia.gongduhaoshu.dialog.IncomeFailedReasonDialog
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Account detail (AccountDetailActivity): the coin and cash logs and a failed withdrawal's reason. */
class IncomeLogTest : AppTestBase() {

    /** No earlier screens left on the event bus (AppTestBase resets the rest of the process). */
    @Before
    fun freshApp() {
        freshBus()
    }

    private lateinit var b: ActivityAccountDetailBinding



    /** Opens the withdrawal page and taps 账户明细, as the user does. */
    private fun openDetail() {
        val app = RuntimeEnvironment.getApplication()
        val income = Robolectric.buildActivity(MineIncomeActivity::class.java, Intent(app, MineIncomeActivity::class.java)).setup().get()
        income.mBinding!!.accountDetailTv.performClick()
        val intent = started(AccountDetailActivity::class.java)
        b = Robolectric.buildActivity(AccountDetailActivity::class.java, intent).setup().get().mBinding!!
    }

    /** The last start of [page] among the activity starts so far (login may start others meanwhile). */
    private fun started(page: Class<*>): Intent =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList().last { it.component?.className == page.name }

    /** Row [i] of the log, scrolled into the list's view. */
    private fun row(i: Int): View {
        b.recyclerView.scrollToPosition(i)
        waitUntil("row $i") { b.recyclerView.findViewHolderForAdapterPosition(i) != null }
        return b.recyclerView.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun coinAndCashLogsShowAndAFailedWithdrawalTellsWhy() {
        loginAs("13812000101")
        // Coins from a check-in; cash from the red packet, withdrawn and then rejected by review.
        api("/api/v1/CheckIn/CheckAdd", """{"check_type":2,"is_check_again":2}""")
        api("/api/v1/Task/GetRedPkgMoney")
        api("/api/v1/User/AddRealAuth", """{"real_name":"王五","id_card_number":"11010519900307101X"}""")
        api("/api/v1/Common/GetCustomerService", """{"type":1}""")
        api("/api/v1/Ad/ReportPlayData", """{"position_code":"ad_play_page","task_id":"0","ad_id":"a","sub_ad_id":"s","ad_name":"gromore-x","ad_platform":2,"ecpm":"1","play_start_time":1}""")
        api("/api/v1/Reward/BandAccount", """{"auth_code":"alipay-auth-0101"}""")
        assertEquals(0, api("/api/v2/Reward/ApplyWithdraw", """{"money":"30"}""").getInt("errno"))
        assertEquals(1, server.reviewWithdrawals(App.uid, false, "支付宝账户未实名，请更换账户"))

        openDetail()
        assertEquals("用户ID：${App.uid}", b.userIdTv.text.toString())
        // The coin tab comes first.
        waitUntil("coin log") { b.recyclerView.adapter!!.itemCount == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals("签到奖励", text(row(0), R.id.title_tv))
        assertEquals(View.VISIBLE, b.coinSelectTv.visibility)
        waitUntil("balances") { b.cashTv.text.toString() == "0.30" }

        tap(b.cashDetailTv)
        waitUntil("cash log") { b.recyclerView.adapter!!.itemCount == 3 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(View.VISIBLE, b.cashSelectView.visibility)
        assertEquals(listOf("提现退回", "提现", "新人红包"), (0..2).map { text(row(it), R.id.title_tv) })
        assertEquals("0.30", text(row(1), R.id.value_tv))
        // Only the failed withdrawal carries the reason icon.
        assertEquals(View.VISIBLE, row(1).findViewById<View>(R.id.fail_iv).visibility)
        assertEquals(View.GONE, row(2).findViewById<View>(R.id.fail_iv).visibility)
        row(1).findViewById<View>(R.id.fail_iv).performClick()
        val why = ShadowDialog.getLatestDialog() as IncomeFailedReasonDialog
        assertEquals("支付宝账户未实名，请更换账户", why.findViewById<TextView>(R.id.body_tv).text.toString())
    }

    @Test
    fun anEmptyLogShowsTheEmptyView() {
        loginAs("13812000102")
        openDetail()
        waitUntil("empty coin log") { b.recyclerView.visibility == View.GONE }
        assertEquals(View.VISIBLE, b.emptyView.visibility)
        assertEquals(View.GONE, b.bottomTv.visibility)
    }
}
