/*
 * Robolectric tests drive the account-settings screens against a test server, covering phone
 * binding, real-name entry, the recommendation switches and account deletion. Each test opens a
 * WeChat session (no phone) or an SMS session, then taps through activities and dialogs, solving
 * the captcha by calling the dialog page's script interface directly. Results are checked on
 * screen, in SharedPUtils and App.token, and on the server through appPost and errnoFor.
 */
package com.cylatia.gongduhaoshu

import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.cylatia.gongduhaoshu.activity.model.LoginModel
import com.cylatia.gongduhaoshu.activity.setting.AccountSafeActivity
import com.cylatia.gongduhaoshu.activity.setting.UnRegisterActivity
import com.cylatia.gongduhaoshu.activity.setting.VerifyActivity
import com.cylatia.gongduhaoshu.dialog.AliYunCaptchaDialog
import com.cylatia.gongduhaoshu.dialog.AuthInfoDialog
import com.cylatia.gongduhaoshu.dialog.BindPhoneNumDialog
import com.cylatia.gongduhaoshu.dialog.ConfirmUnregisterDialog
import com.cylatia.gongduhaoshu.dialog.RealAuthDialog
import com.cylatia.gongduhaoshu.dialog.UnInitNoticeDialog
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

class AccountTest : AppTestBase() {
    /**
     * Robolectric's application, whose shadow keeps the queue of started activities that the
     * session helpers and deletion tests read.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /** Like [toastOf], for an action whose toast comes with the server's answer. */
    private fun serverToastOf(action: () -> Unit) = toastOf { action(); waitUntil("answer") { ShadowToast.getLatestToast() != null } }

    /**
     * Depth-first search of the view tree. It returns the view itself if it is a WebView,
     * otherwise the first WebView found among the children in index order, or null if there is
     * none.
     */
    private fun findWebView(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findWebView(g.getChildAt(it)) } }

    /** The captcha page the dialog shows hands back its verification, as its script does once solved. */
    private fun passCaptcha() {
        // Fails with a cast error if the latest dialog is not the captcha dialog. The interface
        // object is the one registered on that dialog's WebView under the name testInterface.
        val d = ShadowDialog.getLatestDialog() as AliYunCaptchaDialog
        (shadowOf(findWebView(d.window!!.decorView)!!).getJavascriptInterface("testInterface") as AliYunCaptchaDialog.testJsInterface)
            .getVerifyResult("""{"data":"captcha-passed","callback":"onVerified"}""")
    }

    /**
     * Class.cast lets a null dialog through, so the non-null assertion is what fails when no
     * dialog was shown, while a dialog of another type fails the cast.
     */
    private fun <T : Dialog> latest(cls: Class<T>): T = cls.cast(ShadowDialog.getLatestDialog())!!

    private fun text(d: Dialog, id: Int) = d.findViewById<TextView>(id)

    /** Posts through the app's own client for the logged-in user and returns the data. */
    private fun appPost(path: String, params: MutableMap<String, Any> = mutableMapOf()): JSONObject {
        var r: String? = null
        // Both outcomes fill r: success with the raw body text, failure with an object holding
        // only errno. The caller can parse either one as JSON.
        HttpTaskManager.doPost(path, params, String::class.java, object : ResponseCallback<String> {
            override fun success(clazz: String) { r = clazz }
            override fun fail(code: Int, msg: String) { r = """{"errno":$code}""" }
        })
        // The callback may come later, so waitUntil polls until one of them has set r. A call that
        // never answers fails the wait instead of returning null.
        waitUntil(path) { r != null }
        return JSONObject(r!!)
    }

    /** The errno the server gives [path] for a caller holding [token]. */
    private fun errnoFor(token: String, path: String): Int {
        // Goes around the app's client so that any token can be tried, such as one saved before
        // deletion. Only the first line of the body is parsed, so the reply must be one-line JSON.
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.setRequestProperty("gd-user-token", token)
        return JSONObject(c.inputStream.bufferedReader().readLine()).getInt("errno")
    }

    /** A WeChat user (no phone) logged in through the app's WeChat login. */
    private fun weChatSession(openId: String) {
        // The previous token is kept so the wait ends only on a different, non-empty token, not on
        // one left over from an earlier login.
        val before = App.token
        LoginModel().wxLogin("code-$openId", openId)
        waitUntil("wechat login") { App.token.isNotEmpty() && App.token != before }
        // Drains every activity the login started, so later nextStartedActivity reads return only
        // starts caused by the test's own taps.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    private fun smsSession(mobile: String) {
        loginAs(mobile)
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /** An 18-digit ID card number with a valid check character for someone born on [birth] (yyyyMMdd). */
    private fun idCard(birth: String): String {
        // Worked example for birth 19900520: the weighted digit sum of 11010119900520123 is 177,
        // 177 mod 11 is 1, and index 1 of the check string is '0', giving 110101199005201230.
        val body = "110101" + birth + "123"
        val w = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        return body + "10X98765432"[body.indices.sumOf { (body[it] - '0') * w[it] } % 11]
    }

    private fun bindDialog(safe: AccountSafeActivity, mobile: String): BindPhoneNumDialog {
        safe.mBinding!!.bindPhoneTv.performClick()
        val bind = latest(BindPhoneNumDialog::class.java)
        bind.findViewById<EditText>(R.id.phone_et).setText(mobile)
        return bind
    }

    @Test
    fun bindPhoneWithTheSmsCode() {
        val mobile = "13611040001"
        weChatSession("openid-acct-1")
        val safe = open(AccountSafeActivity::class.java)
        val b = safe.mBinding!!
        assertEquals("去绑定", b.bindPhoneTv.text.toString())
        val bind = bindDialog(safe, mobile)
        text(bind, R.id.code_tv).performClick()
        // Passing the captcha is what sends the SMS. The label reaching 59s shows that the send
        // succeeded and the countdown has started.
        passCaptcha()
        waitUntil("countdown") { text(bind, R.id.code_tv).text == "59s后重新获取" }
        // The real code is read from the test server, as a user would read it from the message.
        bind.findViewById<EditText>(R.id.code_et).setText(server.lastSmsCode(mobile))
        text(bind, R.id.confirm_tv).performClick()
        waitUntil("bound") { SharedPUtils.isBindPhone() }
        assertFalse(bind.isShowing)
        // The masked form keeps the first three and last four digits, so 13611040001 becomes
        // 136****0001.
        assertEquals("136****0001", b.bindPhoneTv.text.toString())
        assertEquals(View.GONE, b.rightArrowIv.visibility)
        assertEquals("136****0001", appPost("/api/v1/User/Info").getJSONObject("user_info").getString("mobile_text"))
        // once bound, the row no longer opens the dialog
        b.bindPhoneTv.performClick()
        // Passes if no new bind dialog appeared or if the latest one is not showing, which covers
        // both ways the row could ignore the tap.
        assertTrue(ShadowDialog.getLatestDialog() !is BindPhoneNumDialog || !ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun bindPhoneRefusesATakenNumberAndAWrongCode() {
        val taken = "13611040002"
        // Logging in with the number first creates the account that owns it. The WeChat login
        // after it replaces App.token.
        smsSession(taken) // this number belongs to another account
        weChatSession("openid-acct-2")
        val safe = open(AccountSafeActivity::class.java)
        var bind = bindDialog(safe, taken)
        text(bind, R.id.code_tv).performClick()
        // The taken number is refused when the code is requested, right after the captcha, not at
        // confirmation. The label staying 获取验证码 shows that no countdown started.
        assertEquals("该手机号已被其他账号绑定", serverToastOf { passCaptcha() })
        assertEquals("获取验证码", text(bind, R.id.code_tv).text.toString())
        bind.dismiss()
        bind = bindDialog(safe, "13611040003")
        text(bind, R.id.code_tv).performClick()
        passCaptcha()
        waitUntil("code sent") { server.lastSmsCode("13611040003") != null }
        bind.findViewById<EditText>(R.id.code_et).setText("000000")
        assertEquals("验证码错误", serverToastOf { text(bind, R.id.confirm_tv).performClick() })
        assertTrue(bind.isShowing)
        assertFalse(SharedPUtils.isBindPhone())
        assertEquals("去绑定", safe.mBinding!!.bindPhoneTv.text.toString())
    }

    @Test
    fun realNameEntryThenShownMaskedAndRecommendationSwitches() {
        smsSession("13611040004")
        val safe = open(AccountSafeActivity::class.java)
        val b = safe.mBinding!!
        waitUntil("real-name status") { b.authIdTv.text.toString() == "去认证" }
        b.authLl.performClick()
        val entry = latest(RealAuthDialog::class.java)
        val id = idCard("19900520")
        entry.findViewById<EditText>(R.id.name_et).setText("张小明")
        entry.findViewById<EditText>(R.id.id_number_et).setText(id)
        text(entry, R.id.confirm_tv).performClick()
        waitUntil("verified") { b.authIdTv.text.toString() == "已认证" }
        assertFalse(entry.isShowing)
        b.authLl.performClick()
        val info = latest(AuthInfoDialog::class.java)
        // For 张小明 the name shows as two asterisks followed by its last character. The 18-character
        // ID keeps its first and last characters around 16 asterisks.
        assertEquals("**明", text(info, R.id.name_tv).text.toString())
        assertEquals(id.first() + "*".repeat(16) + id.last(), text(info, R.id.id_nubme_tv).text.toString())
        // the two recommendation switches start on and flip on a tap, each on its own
        assertTrue(SharedPUtils.getBoolean("ad_recommend") && SharedPUtils.getBoolean("content_recommend"))
        b.adRecommendIv.performClick()
        assertFalse(SharedPUtils.getBoolean("ad_recommend"))
        assertTrue(SharedPUtils.getBoolean("content_recommend"))
        b.contentRecommendIv.performClick()
        assertFalse(SharedPUtils.getBoolean("content_recommend"))
        b.adRecommendIv.performClick()
        assertTrue(SharedPUtils.getBoolean("ad_recommend"))
    }

    @Test
    fun realNameRefusesShortWrongAndUnderageIds() {
        smsSession("13611040005")
        val safe = open(AccountSafeActivity::class.java)
        waitUntil("real-name status") { safe.mBinding!!.authIdTv.text.toString() == "去认证" }
        safe.mBinding!!.authLl.performClick()
        val entry = latest(RealAuthDialog::class.java)
        entry.findViewById<EditText>(R.id.name_et).setText("张小明")
        val idEt = entry.findViewById<EditText>(R.id.id_number_et)
        // Seventeen characters are rejected on the device itself, so plain toastOf is enough and
        // there is no server round trip.
        idEt.setText(idCard("19900520").dropLast(1))
        assertEquals("请输入正确的身份证号码", toastOf { text(entry, R.id.confirm_tv).performClick() })
        // With the check character '0' from the worked example, the last character becomes '1'.
        // The number has the right length but the wrong checksum, and the server answers with its
        // own refusal.
        idEt.setText(idCard("19900520").dropLast(1) + (if (idCard("19900520").last() == '0') "1" else "0"))
        assertEquals("身份证号码有误", serverToastOf { text(entry, R.id.confirm_tv).performClick() })
        // A birth date ten years back, formatted yyyyMMdd, gives a well-formed number with a valid
        // check character, so the refusal concerns age alone.
        idEt.setText(idCard(java.time.LocalDate.now().minusYears(10).format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE)))
        assertEquals("未满18周岁无法认证", serverToastOf { text(entry, R.id.confirm_tv).performClick() })
        assertTrue(entry.isShowing)
        assertEquals("去认证", safe.mBinding!!.authIdTv.text.toString())
    }

    @Test
    fun deleteAccountWithBalanceAndPhoneGoesThroughSmsVerification() {
        val mobile = "13611040006"
        smsSession(mobile)
        // A check-in gives the account coins, so the deletion flow must show the balance warning
        // before verification.
        appPost("/api/v1/CheckIn/CheckAdd", mutableMapOf("check_type" to 2, "is_check_again" to 2)) // some coins earned
        val token = App.token
        val safe = open(AccountSafeActivity::class.java)
        safe.mBinding!!.unregisterFl.performClick()
        val un = open(UnRegisterActivity::class.java, shadowOf(safe).nextStartedActivity)
        val b = un.mBinding!!
        waitUntil("balance") { b.coinTv.text.isNotEmpty() }
        tap(b.cb3)
        b.nextTv.performClick()
        assertEquals(View.VISIBLE, b.secondStepSv.visibility)
        assertFalse(b.cb3.isShown)
        b.unregisterTv.performClick()
        val warning = latest(UnInitNoticeDialog::class.java)
        assertEquals(b.coinTv.text.toString(), text(warning, R.id.coin_tv).text.toString())
        text(warning, R.id.confirm_tv).performClick()
        val verifyIntent = shadowOf(un).nextStartedActivity
        assertEquals("内容不喜欢", verifyIntent.getStringExtra("reason"))
        assertTrue(un.isFinishing)

        val verify = open(VerifyActivity::class.java, verifyIntent)
        val v = verify.mBinding!!
        assertEquals("136****0006", v.phoneTv.text.toString())
        v.getCodeTv.performClick()
        passCaptcha()
        waitUntil("countdown") { v.getCodeTv.text == "59s后重新获取" }
        v.codeEt.setText(server.lastSmsCode(mobile))
        v.nextTv.performClick()
        waitUntil("confirmation") { ShadowDialog.getLatestDialog() is ConfirmUnregisterDialog }
        val confirm = latest(ConfirmUnregisterDialog::class.java)
        // Spaces around the phrase are accepted, so the typed text is compared after trimming.
        confirm.findViewById<EditText>(R.id.confirm_et).setText(" 我确认注销 ")
        assertEquals("注销成功", serverToastOf { text(confirm, R.id.confirm_tv).performClick() })
        // Logout and the return to the splash screen come after a delay. One second of fake time
        // lets them run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("", App.token)
        assertNull(SharedPUtils.getUserInfo())
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The server now refuses the old token with errno 3000006, so deletion took effect on the
        // server and not just on the device.
        assertEquals(3000006, errnoFor(token, "/api/v1/User/Info"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun deleteAccountWithoutPhoneNeedsAReasonAndTheTypedConfirmation() {
        weChatSession("openid-acct-7")
        val token = App.token
        val safe = open(AccountSafeActivity::class.java)
        val row = safe.mBinding!!.unregisterFl // the page's last row, reached by scrolling it into view
        // The rectangle is in the row's own coordinates and covers all of it. Passing true forbids
        // an animated or delayed scroll, so the tap lands on the row at once.
        row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height), true)
        tap(row)
        val un = open(UnRegisterActivity::class.java, shadowOf(safe).nextStartedActivity)
        val b = un.mBinding!!
        waitUntil("balance") { b.coinTv.text.isNotEmpty() }
        // Reasons are checked in order: choosing none gives the first toast, and choosing 其他 then
        // also requires typed text.
        assertEquals("请选择原因", toastOf { b.nextTv.performClick() })
        tap(b.cb5) // 其他
        assertEquals("请选填写原因", toastOf { b.nextTv.performClick() })
        b.reasonEt.setText("换号了")
        b.nextTv.performClick()
        assertEquals("换号了", un.reasonText) // the reason the deletion request carries
        b.unregisterTv.performClick() // no balance: no warning, no phone: no SMS step
        val confirm = latest(ConfirmUnregisterDialog::class.java)
        assertEquals("请输入“我确认注销”", confirm.findViewById<EditText>(R.id.confirm_et).hint.toString())
        confirm.findViewById<EditText>(R.id.confirm_et).setText("确认")
        // A wrong phrase is refused on the device, and the token stays untouched.
        assertEquals("请输入：我确认注销", toastOf { text(confirm, R.id.confirm_tv).performClick() })
        assertEquals(token, App.token)
        confirm.findViewById<EditText>(R.id.confirm_et).setText("我确认注销")
        text(confirm, R.id.confirm_tv).performClick()
        waitUntil("logged out") { App.token.isEmpty() }
        assertEquals(3000006, errnoFor(token, "/api/v1/User/Info"))
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun deleteAccountStopsOnCancelledWarningOrAWrongSmsCode() {
        val mobile = "13611040008"
        smsSession(mobile)
        appPost("/api/v1/CheckIn/CheckAdd", mutableMapOf("check_type" to 2, "is_check_again" to 2))
        val token = App.token
        val un = open(UnRegisterActivity::class.java)
        val b = un.mBinding!!
        waitUntil("balance") { b.coinTv.text.isNotEmpty() }
        tap(b.cb1)
        b.nextTv.performClick()
        b.unregisterTv.performClick()
        // Closing the balance warning ends the deletion flow: the page finishes and starts
        // nothing.
        text(latest(UnInitNoticeDialog::class.java), R.id.close_tv).performClick()
        assertTrue(un.isFinishing)
        assertNull(shadowOf(un).nextStartedActivity)
        // a wrong SMS code on the verification screen
        val verify = open(VerifyActivity::class.java, Intent(app, VerifyActivity::class.java).putExtra("reason", "不想用了"))
        val v = verify.mBinding!!
        v.getCodeTv.performClick()
        passCaptcha()
        waitUntil("code sent") { server.lastSmsCode(mobile) != null }
        // An empty code field is refused on the device before any request is made.
        assertEquals("请输入验证码！", toastOf { v.nextTv.performClick() })
        v.codeEt.setText("000000")
        assertEquals("验证码错误", serverToastOf { v.nextTv.performClick() })
        assertFalse(ShadowDialog.getLatestDialog() is ConfirmUnregisterDialog)
        assertEquals(token, App.token)
        // Errno 0 for the original token shows that the account still exists on the server.
        assertEquals(0, errnoFor(token, "/api/v1/User/Info"))
    }
}
