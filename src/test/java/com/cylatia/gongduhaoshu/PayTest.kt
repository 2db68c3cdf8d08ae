package com.cylatia.gongduhaoshu

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.cylatia.gongduhaoshu.activity.SchemeActivity
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.pay.PayActivity
import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity
import com.cylatia.gongduhaoshu.ui.MineFragment
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.cylatia.gongduhaoshu.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelpay.PayResp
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date

/** 我的's VIP card (MineFragment) and buying VIP (PayActivity from gdhsapp://pay, WeChat Pay, WXPayEntryActivity). */
@Config(qualifiers = "+w400dp-h2000dp")
class PayTest : AppTestBase() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** No earlier screens left on the event bus (AppTestBase resets the rest of the process). */
    @Before
    fun freshApp() {
        freshBus()
    }


    private fun serverSaysVip() = api("/api/v1/User/Info").getJSONObject("data").getJSONObject("user_info").getInt("is_vip") == 1

    /** WeChat is on the phone: its package, signed with the certificate the SDK checks for. */
    private fun installWeChat() {
        val cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
            .apply { isAccessible = true }.get(null) as String
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(cert))
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                metaData = Bundle().apply {
                    putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000)
                    putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.wallet_index.ui.OrderHandlerUI")
                }
            }
        })
    }

    /** WeChat's answer to the pay request, sent to the app the way WeChat sends it (the SDK's own message sender). */
    private fun weChatAnswers(errCode: Int, prepayId: String): ActivityController<WXPayEntryActivity> {
        Thread.sleep(1100) // the user spends a moment in WeChat (and the app's toast guard runs on the wall clock)
        val extras = Bundle()
        PayResp().apply { this.errCode = errCode; this.prepayId = prepayId }.toBundle(extras)
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            targetClassName = WXPayEntryActivity::class.java.name
            content = "weixin://sendresp?appid=wx-local-app"
            bundle = extras
        })
        val intent = started(WXPayEntryActivity::class.java)
        return Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).setup()
    }

    /** The last start of [page] among the activity starts so far (login may start others meanwhile). */
    private fun started(page: Class<*>): Intent =
        generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList().last { it.component?.className == page.name }

    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.content_tv)?.text?.toString()

    /** The goods page's 立即开通 link, gdhsapp://pay?goods_id=1, while the app is running. */
    private fun openPayLink(): ActivityController<PayActivity> {
        App.isLive = true
        Robolectric.buildActivity(SchemeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("gdhsapp://pay?goods_id=1"))).setup()
        val intent = started(PayActivity::class.java)
        val pay = Robolectric.buildActivity(PayActivity::class.java, intent).setup()
        val b = pay.get().mBinding!!
        waitUntil("goods") { b.title.titleTv.text.toString() == "年度VIP" }
        assertEquals("99.00", b.priceTv.text.toString())
        assertEquals("￥199.00", b.originalTv.text.toString())
        assertEquals("-￥100.00", b.discountTv.text.toString())
        return pay
    }

    /** Back on the pay page offers the retention dialog. */
    private fun retention(pay: PayActivity): DialogFragment {
        pay.onBackPressedDispatcher.onBackPressed()
        val d = { pay.supportFragmentManager.findFragmentByTag("RetentionDialog") as DialogFragment? }
        waitUntil("retention dialog") { d()?.dialog?.isShowing == true }
        return d()!!
    }

    /** The pay request WeChat received: its prepay id (the server's order). */
    private fun weChatPayRequest(): String {
        val seen = mutableListOf<Intent>()
        waitUntil("WeChat pay request") {
            generateSequence { shadowOf(app).nextStartedActivity }.toCollection(seen).any { it.component?.packageName == "com.tencent.mm" }
        }
        return seen.last { it.component?.packageName == "com.tencent.mm" }.getStringExtra("_wxapi_payreq_prepayid")!!
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun buyingVipPaysOnlyWhenTheOrderIsPaid() {
        installWeChat()
        loginAs("13812000501")
        val pay = openPayLink()
        tapWord(pay.get().mBinding!!.payIv, "立即支付")
        val order = weChatPayRequest()
        assertTrue(order.startsWith("order-"))

        // WeChat reports success; the app believes it, but VIP comes from the server, which is unpaid.
        weChatAnswers(0, order)
        waitUntil("pay page closes") { pay.get().isFinishing }
        assertEquals("支付成功！", toast())
        val next = started(MainActivity::class.java)
        assertEquals(3, next.getIntExtra("tab_index", 0))
        assertTrue(!serverSaysVip())
        assertTrue(server.markOrderPaid(order))
        assertTrue(serverSaysVip())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCancelledPaymentStaysAndTheRetentionDialogRetriesOrLeaves() {
        installWeChat()
        loginAs("13812000502")
        val pay = openPayLink()
        // Back: the retention dialog; paying from it sends a new request to WeChat.
        val keep = retention(pay.get())
        tapWord(keep.dialog!!.findViewById(R.id.pay_iv), "继续支付")
        val order = weChatPayRequest()
        assertTrue(keep.dialog?.isShowing != true)
        weChatAnswers(-2, order)
        waitUntil("failure told") { toast() == "支付失败！" }
        assertTrue(!pay.get().isFinishing)
        assertTrue(!serverSaysVip())
        // The screen rebuilt with the dialog showing (the phone turned): that copy closes, and back offers a new one.
        retention(pay.get())
        pay.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(pay.get().supportFragmentManager.findFragmentByTag("RetentionDialog"))
        // Closing the retention dialog leaves the page.
        retention(pay.get()).dialog!!.findViewById<View>(R.id.close_iv).performClick()
        assertTrue(pay.get().isFinishing)
    }

    @Test
    fun backLeavesAPayPageWhoseGoodsDidNotLoad() {
        loginAs("13812000504")
        App.isLive = true
        Robolectric.buildActivity(SchemeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("gdhsapp://pay?goods_id=999"))).setup()
        val pay = Robolectric.buildActivity(PayActivity::class.java, started(PayActivity::class.java)).setup().get()
        settleRequests()
        shadowOf(Looper.getMainLooper()).idle()
        pay.onBackPressedDispatcher.onBackPressed()
        assertTrue(pay.isFinishing)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun mineShowsTheBuyBannerThenTheVipCard() {
        loginAs("13812000503")
        api("/api/v1/User/UpdateCity", """{"city":"杭州市","country":"中国","district":"西湖区","province":"浙江省","ad_code":"330106"}""")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("tab_index", 3)).setup()
        val mine = main.get().supportFragmentManager.findFragmentByTag("fragment3") as MineFragment
        val v = mine.mBinding!!
        waitUntil("user refreshed") { SharedPUtils.getUserInfo()!!.province == "浙江省" }
        assertEquals(View.VISIBLE, v.vipBuyIv.visibility)
        assertEquals(View.GONE, v.vipLl.visibility)
        assertFalse(v.vipDayTv.isShown)
        val word = tapWord(v.vipBuyIv, "开通VIP")
        val goods = started(MyWebViewActivity::class.java)
        assertEquals("/goods?goods_id=1", goods.getStringExtra("url"))

        // Thirty days bought (the test pays the order); back on 我的 the card shows days and end date.
        val order = api("/api/v1/Vip/BuyVip", """{"goods_id":"2","pay_type":1}""").getJSONObject("data").getString("order_id")
        assertTrue(server.markOrderPaid(order))
        main.pause().resume()
        waitUntil("VIP card") { v.vipLl.visibility == View.VISIBLE }
        assertEquals(View.GONE, v.vipBuyIv.visibility)
        assertEquals(0, word.width)
        assertEquals("30天", v.vipDayTv.text.toString())
        assertEquals("开通VIP 全剧畅看", v.vipTipTv.text.toString())
        val end = SharedPUtils.getUserInfo()!!.vip_end_time.toLong() * 1000
        assertEquals(SimpleDateFormat("yyyy年M月d日").format(Date(end)) + "到期", v.vipDateTv.text.toString())
        // A tap on the card opens the goods page too.
        tap(v.vipDayTv)
        assertEquals("/goods?goods_id=1", started(MyWebViewActivity::class.java).getStringExtra("url"))
    }
}
