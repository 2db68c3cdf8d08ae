package com.cylatia.gongduhaoshu

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cylatia.gongduhaoshu.activity.income.MineIncomeActivity
import com.cylatia.gongduhaoshu.activity.model.LoginModel
import com.cylatia.gongduhaoshu.databinding.ActivityIncomeBinding
import com.cylatia.gongduhaoshu.dialog.BindPhoneNumDialog
import com.cylatia.gongduhaoshu.dialog.CashWithDrawDialog
import com.cylatia.gongduhaoshu.dialog.RealAuthDialog
import com.cylatia.gongduhaoshu.dialog.WithdrawalRulesDialog
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Cash withdrawal (MineIncomeActivity) and binding Alipay there. */
class WithdrawTest : AppTestBase() {

    /** No earlier screens left on the event bus (AppTestBase resets the rest of the process). */
    @Before
    fun freshApp() {
        freshBus()
    }

    private lateinit var page: ActivityController<MineIncomeActivity>
    private val b: ActivityIncomeBinding get() = page.get().mBinding!!

    /** Calls the server as the logged-in user (setup the app itself doesn't offer). */

    /** An 18-digit ID number with a valid check digit, distinct per [n]. */
    private fun idCard(n: Int): String {
        val base = "11010519900307" + "%03d".format(n)
        val w = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        return base + "10X98765432"[base.indices.sumOf { (base[it] - '0') * w[it] } % 11]
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets wall-clock time pass too: the app's double-tap and toast guards read System.currentTimeMillis. */
    private fun later(ms: Long) {
        Thread.sleep(ms)
        idle(ms)
    }

    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.content_tv)?.text?.toString()

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun open(options: Int = 4) {
        val app = RuntimeEnvironment.getApplication()
        page = Robolectric.buildActivity(MineIncomeActivity::class.java, Intent(app, MineIncomeActivity::class.java)).setup()
        waitUntil("withdrawal options") { b.recyclerView.adapter!!.itemCount == options }
        idle(300)
    }

    private fun pick(position: Int) {
        idle(300)
        b.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Taps cash out after the 1.5 s double-tap guard and the 1 s toast guard have passed. */
    private fun cashOut() {
        later(1600)
        b.cashOutTv.performClick()
    }

    /** The user comes back to the page (e.g. from WeCom): the options reload. */
    private fun comeBack(until: String) {
        page.pause().resume()
        waitUntil("notice $until") { b.btnNoticeTv.text.toString() == until && b.btnNoticeTv.visibility == View.VISIBLE }
    }

    private fun newUserWithRedPacket(mobile: String) {
        loginAs(mobile)
        assertEquals(0, api("/api/v1/Task/GetRedPkgMoney").getInt("errno"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun withdrawsTheNewUserAmountOnceEveryPrerequisiteIsMet() {
        newUserWithRedPacket("13812000001")
        api("/api/v1/User/AddRealAuth", """{"real_name":"张三","id_card_number":"${idCard(1)}"}""")
        api("/api/v1/Common/GetCustomerService", """{"type":1}""")
        api("/api/v1/Ad/ReportPlayData", """{"position_code":"ad_play_page","task_id":"0","ad_id":"a","sub_ad_id":"s","ad_name":"gromore-x","ad_platform":2,"ecpm":"1","play_start_time":1}""")
        api("/api/v1/Reward/BandAccount", """{"auth_code":"alipay-auth-0001"}""")
        open()
        waitUntil("balance") { b.cashTv.text.toString() == "0.30" }
        assertEquals("支付宝用户0001", b.bindZfbTv.text.toString())
        assertEquals(View.GONE, b.btnNoticeTv.visibility)

        // 5元 is more than the 0.30 balance: refused before any request.
        val cell = b.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView
        assertEquals("5元", cell.findViewById<TextView>(R.id.money_tv).text.toString() + cell.findViewById<TextView>(R.id.unit_tv).text)
        pick(2)
        cashOut()
        assertEquals("账号现金不足", toast())
        assertEquals("0", api("/api/v1/User/IncomeData").getJSONObject("data").getString("freeze_num"))

        // The notice's 提现规则说明 link opens the rules.
        waitUntil("notice") { b.noticeTv.text.contains("提现规则说明") }
        later(1100)
        val notice = b.noticeTv.text as Spanned
        notice.getSpans(0, notice.length, ClickableSpan::class.java).single().onClick(b.noticeTv)
        waitUntil("rules dialog") { dialog() is WithdrawalRulesDialog }
        assertTrue(dialog()!!.findViewById<TextView>(R.id.desc_tv).text.contains("每日可提现一次"))
        dialog()!!.findViewById<View>(R.id.know_tv).performClick()
        // Only the link opens them: the page opened again shows none by itself.
        open()
        assertNull(dialog())

        pick(0)
        cashOut()
        waitUntil("success dialog") { dialog() is CashWithDrawDialog }
        val done = dialog()!!
        assertEquals("0.3元已提现到支付宝", done.findViewById<TextView>(R.id.body_tv).text.toString())
        assertEquals("添加共读君好友加速提现", done.findViewById<TextView>(R.id.bt_tv).text.toString())
        waitUntil("balance after") { b.cashTv.text.toString() == "0.00" }
        done.findViewById<View>(R.id.close_iv).performClick()
        // The new-user amount is offered once only.
        waitUntil("options reloaded") { b.recyclerView.adapter!!.itemCount == 3 }
        assertEquals("30", api("/api/v1/User/IncomeData").getJSONObject("data").getString("freeze_num"))
    }

    @Test
    fun eachPrerequisiteLeadsToItsStepByErrorCode() {
        newUserWithRedPacket("13812000002")
        open()
        // 6006022: real name first; a short ID number is refused by the dialog itself.
        cashOut()
        waitUntil("real-name dialog") { dialog() is RealAuthDialog }
        val auth = dialog()!!
        auth.findViewById<EditText>(R.id.name_et).setText("李四")
        auth.findViewById<EditText>(R.id.id_number_et).setText("1101051990")
        later(1100)
        auth.findViewById<View>(R.id.confirm_tv).performClick()
        assertEquals("请输入正确的身份证号码", toast())
        auth.findViewById<EditText>(R.id.id_number_et).setText(idCard(2))
        later(1100)
        auth.findViewById<View>(R.id.confirm_tv).performClick()
        // Verified, the withdrawal is retried at once (its 6006031 answer falls within the toast guard).
        waitUntil("verified") { !auth.isShowing }
        assertEquals("认证成功", toast())

        // 6006031: add the service account (the server counts the customer-service request).
        comeBack("需先添加共读君微信好友")
        cashOut()
        assertEquals("需先添加共读君微信好友", toast())
        waitUntil("service account added") { api("/api/v2/Reward/GetApplyList").getJSONObject("data").getJSONObject("other_err").getInt("err_code") == 6006033 }
        // 6006033: watch an ad; its completion retries the withdrawal, which now wants Alipay.
        comeBack("需先观看一个小视频")
        cashOut()
        assertEquals("需先观看一个小视频", toast())
        Thread.sleep(1100)
        waitUntil("ad reported as watched") { api("/api/v2/Reward/GetApplyList").getJSONObject("data").getJSONObject("other_err").getInt("err_code") == 6006034 }
        waitUntil("retry after the ad") { toast() == "请先绑定支付宝账号" }

        // 6006034: a toast only, no request (the server has the answer above).
        page.pause().resume()
        waitUntil("notice hidden") { b.btnNoticeTv.visibility == View.GONE }
        cashOut()
        assertEquals("请先绑定支付宝账号", toast())
    }

    @Test
    fun aWeChatUserBindsAPhoneBeforeWithdrawing() {
        LoginModel().wxLogin("wx-token-j12b", "openid-j12b-1")
        waitUntil("wechat login") { App.token.isNotEmpty() }
        assertEquals(0, api("/api/v1/Task/GetRedPkgMoney").getInt("errno"))
        open()
        cashOut()
        waitUntil("bind-phone dialog") { dialog() is BindPhoneNumDialog }
        val bind = dialog()!!
        assertEquals("为保障您的资金安全，请先绑定手机号", bind.findViewById<TextView>(R.id.desc_tv).text.toString())
        val mobile = "13812000003"
        bind.findViewById<EditText>(R.id.phone_et).setText(mobile)
        post("/api/v1/Common/SendCode", """{"mobile":"$mobile","sms_type":"bind_mobile","captcha_verify_param":"t","user_id":0}""")
        bind.findViewById<EditText>(R.id.code_et).setText(server.lastSmsCode(mobile))
        bind.findViewById<View>(R.id.confirm_tv).performClick()
        // Bound, the withdrawal goes ahead and the server's 6006022 opens the real-name dialog.
        waitUntil("real-name dialog after binding") { dialog() is RealAuthDialog }
        assertFalse(bind.isShowing)
        assertTrue(SharedPUtils.isBindPhone())
    }

    @Test
    fun alipayRefusalLeavesTheAccountUnbound() {
        newUserWithRedPacket("13812000004")
        open()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.bind_zfb), b.bindZfbTv.text.toString())
        later(1100)
        b.bindZfbTv.performClick()
        // The served Alipay SDK can't reach Alipay here and answers 4000; the app reports it and binds nothing.
        waitUntil("refusal reported") { ShadowLog.getLogs().any { it.msg.contains("ALiResultStatus") && it.msg.contains("4000") } }
        idle(1000)
        val list = api("/api/v2/Reward/GetApplyList").getJSONObject("data")
        assertFalse(list.getBoolean("is_bind"))
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.bind_zfb), b.bindZfbTv.text.toString())
    }
}
