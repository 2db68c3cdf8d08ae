/*
 * Runs the login flows against the test server and Robolectric shadows: WeChat login through the
 * WeChat SDK's message channel, one-key login, SMS code login behind the captcha dialog, and the
 * welcome screen a user sees after a first login. WeChat is stood in for by installing a package
 * that carries a signature read out of the SDK's own class file, then sending an auth reply from a
 * context that claims WeChat's package name, so the app receives it in WXEntryActivity. Agreement
 * dialogs are found by their "userDialog" fragment tag and have to be answered before a login goes
 * ahead. KnownPlaceGeocoder, put in place by @Config on one test only, makes reverse geocoding
 * return a fixed area.
 */
package com.cylatia.gongduhaoshu

import android.Manifest
import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.telephony.TelephonyManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.cylatia.gongduhaoshu.activity.login.LoginActivity
import com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity
import com.cylatia.gongduhaoshu.activity.login.WelcomeActivity
import com.cylatia.gongduhaoshu.activity.model.LoginModel
import com.cylatia.gongduhaoshu.activity.setting.profile.EditAreaActivity
import com.cylatia.gongduhaoshu.dialog.AliYunCaptchaDialog
import com.cylatia.gongduhaoshu.dialog.UserAgreementDialog
import com.cylatia.gongduhaoshu.event.LoginEvent
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.cylatia.gongduhaoshu.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Locale

class LoginTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Depth-first over the view tree; returns the first WebView found, or null if there is none.
     */
    private fun findWebView(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findWebView(g.getChildAt(it)) } }

    /** The captcha page inside the dialog: what its script calls once the user has solved it. */
    private fun captchaPage(d: AliYunCaptchaDialog) =
        shadowOf(findWebView(d.window!!.decorView)!!).getJavascriptInterface("testInterface") as AliYunCaptchaDialog.testJsInterface

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** WeChat as installed on the phone: the package with the signature the WeChat SDK checks for. */
    private fun installWeChat() {
        // ISO-8859-1 maps each byte to one char, so ASCII text inside the class bytes survives
        // intact and the regex can find the first hex run with that prefix.
        val cls = String(javaClass.classLoader.getResourceAsStream("com/tencent/mm/opensdk/openapi/WXApiImplComm.class")!!.readBytes(), Charsets.ISO_8859_1)
        val sig = Regex("308202eb[0-9a-f]+").find(cls)!!.value
        // Installing the package with that signature lets the SDK's check for an installed WeChat
        // pass.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(sig))
            applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
        })
    }

    /** Clicks the agreement dialog's button (commit or cancel) that [host] shows. */
    private fun agreementDialog(host: FragmentActivity, commit: Boolean) {
        // Idling first commits the dialog fragment so the lookup finds it; idling after lets the
        // click's effects run.
        idle()
        val d = host.supportFragmentManager.findFragmentByTag("userDialog") as DialogFragment
        d.dialog!!.findViewById<View>(if (commit) R.id.commitTv else R.id.cancelTV).performClick()
        idle()
    }

    /** WeChat's answer to the auth request, sent back through the SDK's own channel as WeChat does. */
    private fun weChatAnswers(code: String, openId: String, errCode: Int = BaseResp.ErrCode.ERR_OK): WXEntryActivity {
        val bundle = Bundle()
        // toBundle writes the response fields into the bundle in the SDK's own format, so the app
        // reads them as it would a real reply.
        SendAuth.Resp().apply { this.code = code; this.openId = openId; this.errCode = errCode }.toBundle(bundle)
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        // The wrapper reports WeChat's package name, so the message looks as if it came from
        // WeChat.
        val weChat = object : ContextWrapper(app) { override fun getPackageName() = "com.tencent.mm" }
        // The SDK starts an activity in the app's package; the next assert checks that it lands on
        // WXEntryActivity.
        MMessageActV2.send(weChat, MMessageActV2.Args().apply { targetPkgName = app.packageName; this.bundle = bundle; content = "" })
        val answer = nextStarted()!!
        assertEquals(WXEntryActivity::class.java.name, answer.component!!.className)
        return open(WXEntryActivity::class.java, answer)
    }

    @Test
    fun weChatLoginStoresUserOpensWelcomeAndClosesLogin() {
        installWeChat()
        val events = mutableListOf<LoginEvent>()
        // Collects every LoginEvent posted during the test; unsubscribed at the end so later tests
        // do not feed the list.
        val sub = RxBus.getDefault().toObservable(LoginEvent::class.java).subscribe { events += it }
        val login = open(LoginActivity::class.java)
        login.findViewById<View>(R.id.loginLl).performClick()
        agreementDialog(login, commit = true)
        // Accepting the dialog also ticks the agreement box.
        assertTrue(login.findViewById<CheckBox>(R.id.agreementCB).isChecked)
        val req = nextStarted()!!
        assertEquals("com.tencent.mm", req.component!!.packageName)
        // The auth request goes out as extras carrying the SendAuth command type and the userinfo
        // scope.
        assertEquals(SendAuth.Req().type, req.getIntExtra("_wxapi_command_type", 0))
        assertEquals("snsapi_userinfo", req.getStringExtra("_wxapi_sendauth_req_scope"))

        val entry = weChatAnswers("wx-code-1", "openid-login-1")
        // The entry activity finishes as soon as it has handed over the answer.
        assertTrue(entry.isFinishing)
        waitUntil("wechat login") { App.token.isNotEmpty() }
        idle()
        assertTrue(SharedPUtils.getUserInfo()!!.nickname.startsWith("微信用户"))
        assertEquals(SharedPUtils.getUserInfo()!!.user_id, App.uid)
        // single() fails unless exactly one login event was posted.
        assertEquals(App.uid, events.single().bean.user_id)
        assertEquals(WelcomeActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(login.isFinishing)
        sub.unsubscribe()
    }

    @Test
    fun weChatLoginNeedsWeChatAgreementAndAnOkAnswer() {
        val login = open(LoginActivity::class.java)
        // not installed: a toast, nothing sent
        assertEquals("未安装微信，请先安装", toastOf { login.findViewById<View>(R.id.loginLl).performClick() })
        assertNull(nextStarted())
        // installed, agreement refused: nothing sent, box stays unticked
        installWeChat()
        login.findViewById<View>(R.id.loginLl).performClick()
        agreementDialog(login, commit = false)
        assertNull(nextStarted())
        assertFalse(login.findViewById<CheckBox>(R.id.agreementCB).isChecked)
        // agreed, but the user cancels in WeChat: no login
        login.findViewById<View>(R.id.loginLl).performClick()
        agreementDialog(login, commit = true)
        assertEquals("com.tencent.mm", nextStarted()!!.component!!.packageName)
        // A user-cancel answer must not log in: after two seconds of idling there is still no
        // token and the login screen stays open.
        weChatAnswers("", "", BaseResp.ErrCode.ERR_USER_CANCEL)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("", App.token)
        assertFalse(login.isFinishing)
    }

    @Test
    fun weChatLoginFromTheSmsScreenIsTakenThereAndClosesBothLoginScreens() {
        installWeChat()
        val login = open(LoginActivity::class.java)
        val sms = open(PhoneCodeLoginActivity::class.java)
        sms.findViewById<View>(R.id.phoneCodeLoginBtnWx).performClick()
        agreementDialog(sms, commit = true)
        assertEquals("com.tencent.mm", nextStarted()!!.component!!.packageName)
        weChatAnswers("wx-code-2", "openid-login-2")
        waitUntil("wechat login") { App.token.isNotEmpty() }
        idle()
        // Logging in from the SMS screen closes that screen and the login screen under it.
        assertTrue(sms.isFinishing)
        assertTrue(login.isFinishing)
    }

    @Test
    fun oneKeyLoginWithTheNumberAuthToken() {
        SharedPUtils.putBoolean("is_agree", true) // the consent given at first start
        val login = open(LoginActivity::class.java)
        // The box is ticked first, so the one-key tap goes ahead without an agreement dialog.
        login.findViewById<CheckBox>(R.id.agreementCB).performClick()
        login.findViewById<View>(R.id.phoneLoginLl).performClick()
        waitUntil("one-key login") { App.token.isNotEmpty() }
        idle()
        // The stored mobile is masked as three digits, four stars and four digits, such as
        // 136****0001.
        assertTrue(SharedPUtils.getUserInfo()!!.mobile_text.matches(Regex("1\\d{2}\\*{4}\\d{4}")))
        assertEquals(WelcomeActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun theAgreementDialogShowingWhenTheScreenIsRebuiltClosesAndIsAskedForAgain() {
        SharedPUtils.putBoolean("is_agree", true)
        val page = Robolectric.buildActivity(PhoneCodeLoginActivity::class.java).setup()
        idle()
        page.get().findViewById<View>(R.id.phoneCodeLoginBtnOneKey).performClick()
        idle()
        // After the rebuild the dialog is gone, and tapping again shows a new one.
        page.recreate() // the phone turned
        idle()
        assertNull(page.get().supportFragmentManager.findFragmentByTag("userDialog"))
        page.get().findViewById<View>(R.id.phoneCodeLoginBtnOneKey).performClick()
        idle()
        assertTrue(page.get().supportFragmentManager.findFragmentByTag("userDialog") is UserAgreementDialog)
        page.destroy()
    }

    @Test
    fun oneKeyLoginFromTheSmsScreenAsksForTheAgreementFirst() {
        SharedPUtils.putBoolean("is_agree", true)
        val page = open(PhoneCodeLoginActivity::class.java)
        idle()
        page.findViewById<View>(R.id.phoneCodeLoginBtnOneKey).performClick()
        idle()
        assertTrue(page.supportFragmentManager.findFragmentByTag("userDialog") is UserAgreementDialog)
        // Lets pending requests finish; the token stays empty because the agreement dialog was
        // never answered.
        settleRequests()
        idle()
        assertEquals("", App.token)
    }

    @Test
    fun oneKeyFailureFallsBackToSmsLogin() {
        SharedPUtils.putBoolean("is_agree", true)
        // With no SIM the one-key attempt fails at once, and the app toasts and opens the SMS
        // screen.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimState(TelephonyManager.SIM_STATE_ABSENT)
        val login = open(LoginActivity::class.java)
        login.findViewById<CheckBox>(R.id.agreementCB).performClick()
        assertEquals("未检测到 SIM 卡", toastOf { login.findViewById<View>(R.id.phoneLoginLl).performClick() })
        val sms = nextStarted()!!
        assertEquals(PhoneCodeLoginActivity::class.java.name, sms.component!!.className)
        assertEquals("", App.token)
        // the SMS screen's environment check keeps its one-key button hidden
        val page = open(PhoneCodeLoginActivity::class.java, sms)
        idle()
        // The SMS screen's own check sees no SIM either, so its one-key button stays hidden.
        assertEquals(View.GONE, page.findViewById<View>(R.id.phoneCodeLoginBtnOneKey).visibility)
    }

    @Test
    fun smsCodeLoginAfterCaptchaWithTheCodeTheServerSent() {
        val mobile = "13611010001"
        val page = open(PhoneCodeLoginActivity::class.java)
        idle()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.phoneCodeLoginBtnOneKey).visibility)
        val getCode = page.findViewById<TextView>(R.id.phoneCodeLoginBtnGetCode)
        val confirm = page.findViewById<TextView>(R.id.phoneCodeLoginBtnConfirm)
        page.findViewById<EditText>(R.id.phoneCodeLoginInputPhone).setText(mobile)
        getCode.performClick()
        val captcha = ShadowDialog.getLatestDialog() as AliYunCaptchaDialog
        // A reply with non-empty data counts as passed, which makes the app ask the server to send
        // a code.
        captchaPage(captcha).getVerifyResult("""{"data":"captcha-passed","callback":"onVerified"}""")
        // The countdown starts at 59 s once the code has been sent.
        waitUntil("countdown") { getCode.text == "59s" }
        val code = server.lastSmsCode(mobile)!!
        getCode.performClick() // no new captcha while counting down
        // The same dialog instance is still the latest, so the tap opened no new captcha.
        assertTrue(ShadowDialog.getLatestDialog() === captcha)
        // After sixty seconds the countdown ends and the button returns to its first text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        assertEquals("获取验证码", getCode.text.toString())

        page.findViewById<EditText>(R.id.phoneCodeLoginInputCode).setText(code)
        // Six digits enable the confirm button; with five it stays off.
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        // Confirming without the box ticked shows the agreement dialog, and accepting it sends the
        // login.
        agreementDialog(page, commit = true)
        waitUntil("sms login") { App.token.isNotEmpty() }
        idle()
        // Mobile 13611010001 is stored masked as 136****0001.
        assertEquals("136****0001", SharedPUtils.getUserInfo()!!.mobile_text)
        assertTrue(page.isFinishing)
    }

    @Test
    fun smsLoginRejectsBadPhoneShortCodeFailedCaptchaAndWrongCode() {
        val mobile = "13611010002"
        val page = open(PhoneCodeLoginActivity::class.java)
        val phone = page.findViewById<EditText>(R.id.phoneCodeLoginInputPhone)
        val code = page.findViewById<EditText>(R.id.phoneCodeLoginInputCode)
        val getCode = page.findViewById<View>(R.id.phoneCodeLoginBtnGetCode)
        val confirm = page.findViewById<TextView>(R.id.phoneCodeLoginBtnConfirm)
        // With an empty number, or one that fails the app's format check, a toast appears and no
        // captcha opens.
        assertEquals("请输入手机号码", toastOf { getCode.performClick() })
        phone.setText("12345678901")
        assertEquals("输入的手机号码有误", toastOf { getCode.performClick() })
        assertNull(ShadowDialog.getLatestDialog())
        // the captcha page hands back no verification: the server sends no code
        phone.setText(mobile)
        getCode.performClick()
        val captcha = ShadowDialog.getLatestDialog() as AliYunCaptchaDialog
        assertEquals("人机验证未通过", toastOf {
            // Empty data in the reply counts as a failed captcha, so the server records no code
            // for this number.
            captchaPage(captcha).getVerifyResult("""{"data":"","callback":"onVerified"}""")
            waitUntil("captcha refused") { ShadowToast.getLatestToast() != null }
        })
        assertNull(server.lastSmsCode(mobile))
        assertEquals("获取验证码", (getCode as TextView).text.toString())
        // a code shorter than 6 digits keeps the login button off
        code.setText("12345")
        assertFalse(confirm.isEnabled)
        // a wrong code: the server's answer is shown and nobody is logged in
        page.findViewById<CheckBox>(R.id.phoneCodeLoginBtnCheck).performClick()
        code.setText("000000")
        confirm.performClick()
        // The server's refusal is written into the notice text rather than toasted; the button
        // stays enabled and the screen stays open.
        waitUntil("refused") { page.findViewById<TextView>(R.id.phoneCodeLoginTxtNotice).text.isNotEmpty() }
        assertEquals("验证码错误", page.findViewById<TextView>(R.id.phoneCodeLoginTxtNotice).text.toString())
        assertEquals("", App.token)
        assertTrue(confirm.isEnabled)
        assertFalse(page.isFinishing)
    }

    /** A user made by a plain client; returns the user's invite code. */
    private fun otherUser(mobile: String): String {
        post("/api/v1/Common/SendCode", """{"mobile":"$mobile","sms_type":"login","captcha_verify_param":"t","user_id":0}""")
        val reply = post("/api/v1/Login/PhoneCodeLogin", """{"mobile":"$mobile","code":"${server.lastSmsCode(mobile)}"}""")
        // The invite code is "GD" followed by the user id, so user id 42 gives "GD42".
        return "GD" + JSONObject(reply).getJSONObject("data").getJSONObject("user_data").getString("user_id")
    }

    /** The raw data of [path] as the app's own client gets it for the logged-in user. */
    private fun appPost(path: String): String {
        var r: String? = null
        // The callback stores the success body, or "code message" on failure, and the wait below
        // spins the looper until one of them has run.
        HttpTaskManager.doPost(path, mutableMapOf(), String::class.java, object : ResponseCallback<String> {
            override fun success(clazz: String) { r = clazz }
            override fun fail(code: Int, msg: String) { r = "$code $msg" }
        })
        waitUntil(path) { r != null }
        return r!!
    }

    /** Logs in a new user by SMS and opens the WelcomeActivity the login starts. */
    private fun firstLogin(mobile: String): WelcomeActivity {
        loginAs(mobile)
        // A new user's first login starts WelcomeActivity.
        val welcome = nextStarted()!!
        assertEquals(WelcomeActivity::class.java.name, welcome.component!!.className)
        return open(WelcomeActivity::class.java, welcome)
    }

    @Test
    @Config(shadows = [KnownPlaceGeocoder::class])
    fun firstLoginCompletionSavesTheLocatedAreaAndTheInviteCode() {
        val inviteCode = otherUser("13611010010")
        val welcome = firstLogin("13611010011")
        val b = welcome.mBinding!!
        assertEquals(View.VISIBLE, b.inviteLl.visibility)
        b.areaLl.performClick()
        val pick = shadowOf(welcome).nextStartedActivityForResult
        // the phone knows where it is
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val lm = app.getSystemService(LocationManager::class.java)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 30.26; longitude = 120.13 })
        val edit = open(EditAreaActivity::class.java, pick.intent)
        // The area screen shows the located area joined by spaces.
        waitUntil("located") { edit.mBinding!!.areaTv.text.toString() == "浙江省 杭州市 西湖区" }
        edit.mBinding!!.locationFl.performClick()
        assertTrue(edit.isFinishing)
        // The area screen's result is handed back to the welcome screen as the picker's answer.
        shadowOf(welcome).receiveResult(pick.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        // The welcome screen shows the same area joined by hyphens.
        assertEquals("浙江省-杭州市-西湖区", b.areaTv.text.toString())

        // The code is typed in lower case and is still accepted when the welcome screen is saved.
        b.inviteCodeTv.setText(inviteCode.lowercase())
        b.completeTv.performClick()
        waitUntil("saved") { welcome.isFinishing }
        waitUntil("user info re-read") { SharedPUtils.getUserInfo()!!.province == "浙江省" }
        assertEquals("西湖区", SharedPUtils.getUserInfo()!!.district)
        // The inviter the server returns for this user, with "GD" before its id, must match the
        // code typed in.
        assertEquals(inviteCode, "GD" + JSONObject(appPost("/api/v1/User/MyInviter")).getJSONObject("inviter_info").getString("user_id"))
        // with an area on record, the next login opens no welcome screen
        val token = App.token
        // Empties the started-activity queue so the last check sees only what the second login
        // starts.
        while (nextStarted() != null) Unit
        post("/api/v1/Common/SendCode", """{"mobile":"13611010011","sms_type":"login","captcha_verify_param":"t","user_id":0}""")
        // The second login goes straight through LoginModel, without the login screens.
        LoginModel().phoneCodeLogin("13611010011", server.lastSmsCode("13611010011")!!)
        waitUntil("second login") { App.token != token }
        idle()
        // With an area already saved, the second login starts no activity.
        assertNull(nextStarted())
    }

    @Test
    fun firstLoginCompletionNeedsAnAreaAndAKnownInviteCode() {
        val welcome = firstLogin("13611010012")
        val b = welcome.mBinding!!
        // Completing with no area chosen is refused with a toast and the screen stays open.
        assertEquals("请选择省、市、区", toastOf { b.completeTv.performClick() })
        assertFalse(welcome.isFinishing)
        // the picker hands back an area
        b.areaLl.performClick()
        val pick = shadowOf(welcome).nextStartedActivityForResult
        // These extras are what the welcome screen reads from the area picker's result.
        shadowOf(welcome).receiveResult(pick.intent, Activity.RESULT_OK, Intent().putExtra("province", "四川省")
            .putExtra("city", "成都市").putExtra("district", "武侯区").putExtra("districtCode", "510107"))
        b.inviteCodeTv.setText("GD999999")
        assertEquals("邀请码不存在", toastOf { b.completeTv.performClick(); waitUntil("refused") { ShadowToast.getLatestToast() != null } })
        assertFalse(welcome.isFinishing)
        // The refused save leaves the stored province empty.
        assertEquals("", SharedPUtils.getUserInfo()!!.province)
        // Skipping closes the welcome screen without saving anything.
        b.skipTv.performClick()
        assertTrue(welcome.isFinishing)
    }
}

/** The phone's geocoder, which knows the place the tests stand at. */
@Implements(Geocoder::class)
class KnownPlaceGeocoder {
    /**
     * Returns the same single address whatever coordinates and maxResults are passed.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOf(Address(Locale.SIMPLIFIED_CHINESE).apply { adminArea = "浙江省"; locality = "杭州市"; subLocality = "西湖区" })
}
