/*
 * Checks that the customer-service entries reach the WeChat SDK as an openCustomerServiceChat
 * request. installWeChat registers a WeChat package and a WeChatProvider under the SDK's provider
 * authority. Every query the SDK sends lands in the shared requests list, and chatUrls filters
 * that list down to the chat URL argument. requests sits in the companion object and
 * CommonModel.customerServiceResult is process-wide, so both are reset before each test. The login
 * and toast helpers drain started activities and zero the app's toast throttle field, so later
 * assertions see only what the tapped control caused.
 */
package com.cylatia.gongduhaoshu

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ProviderInfo
import android.content.pm.Signature
import android.database.Cursor
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.activity.setting.ClienteleServicesActivity
import com.cylatia.gongduhaoshu.activity.setting.SettingActivity
import com.cylatia.gongduhaoshu.activity.young.YoungForgetPasswordActivity
import com.cylatia.gongduhaoshu.activity.young.YoungPasswordSettingActivity
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import gdhs.server.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** Customer service (settings row and the teen-mode forgotten-password screen) into WeCom through the WeChat SDK. */
class CustomerServiceTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** WeChat's request provider as the WeChat app exports it: records what the SDK asks of it. */
    class WeChatProvider : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, args: Array<String>?, o: String?): Cursor? {
            // Stores the request name (the last path segment) with its selection args; chatUrls
            // reads the third arg as the chat URL. A null args array throws here.
            requests += uri.lastPathSegment!! to args!!.toList()
            return null
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    companion object {
        /**
         * Robolectric creates the provider instance, not the test, so its records are kept in this
         * static list where the tests can read them.
         */
        val requests = mutableListOf<Pair<String, List<String>>>()
    }

    @Before
    fun freshProcessState() {
        CommonModel.customerServiceResult.value = null // the shared LiveData starts empty in a new process
        requests.clear()
    }

    /** Logs in through the app's SMS login and leaves it there: the area screen it opens and its toast are not this test's. */
    private fun login(mobile: String) {
        loginAs(mobile)
        shadowOf(Looper.getMainLooper()).idle()
        // Pops every started activity until none is left, so started() later returns the one the
        // tapped control starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // Zeroing the static lastToastTime lets the next toast through the app's throttle.
        GdhsUtils::class.java.getDeclaredField("lastToastTime").apply { isAccessible = true }.setLong(null, 0L)
        ShadowToast.reset()
    }

    /**
     * Takes the next started intent, asserts its target class and returns it so the test can
     * launch that screen.
     */
    private fun started(cls: Class<*>): Intent =
        shadowOf(app).nextStartedActivity.also { assertEquals(cls.name, it.component!!.className) }

    /**
     * The toast uses a custom view, so its text is read from content_tv; the result is null when
     * no toast was shown.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.content_tv)?.text?.toString()

    /** WeChat installed on the phone: the package signed as the SDK checks, its SDK level, and its request provider. */
    private fun installWeChat() {
        // ISO-8859-1 maps each byte of the class file to exactly one char, so the regex below can
        // search the binary as text.
        val cls = String(javaClass.classLoader.getResourceAsStream("com/tencent/mm/opensdk/openapi/WXApiImplComm.class")!!.readBytes(), Charsets.ISO_8859_1)
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            // The package's signature is the first hex run beginning with 308202eb that occurs in
            // that SDK class.
            signatures = arrayOf(Signature(Regex("308202eb[0-9a-f]+").find(cls)!!.value))
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                metaData = Bundle().apply { putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x2A000000) }
            }
        })
        // Creates the provider under the authority the SDK queries, owned by the com.tencent.mm
        // package.
        Robolectric.buildContentProvider(WeChatProvider::class.java)
            .create(ProviderInfo().apply { authority = "com.tencent.mm.sdk.comm.provider"; packageName = "com.tencent.mm" })
    }

    private fun chatUrls() = requests.filter { it.first == "openCustomerServiceChat" }.map { it.second[2] }

    @Test
    fun settingsCustomerServiceOpensWeComChat() {
        installWeChat()
        login("13922220001")
        open(SettingActivity::class.java).mBinding!!.kfFl.performClick()
        val kf = open(ClienteleServicesActivity::class.java, started(ClienteleServicesActivity::class.java))
        // Opening the screen alone sends no request; only the tap on btnLl does.
        assertTrue(chatUrls().isEmpty())
        tap(kf.mBinding!!.btnLl)
        waitUntil("WeCom chat request") { chatUrls().isNotEmpty() }
        // The chat URL is the server's base URL plus /h5/kf?type=1.
        assertEquals(listOf(server.baseUrl() + "/h5/kf?type=1"), chatUrls())
        // Opened again, the screen waits for a tap of its own.
        open(ClienteleServicesActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, chatUrls().size)
    }

    @Test
    fun forgottenTeenPasswordAsksForResetAndOpensWeComChat() {
        installWeChat()
        tap(open(ClienteleServicesActivity::class.java).mBinding!!.btnLl) // the chat used earlier in this process
        waitUntil("earlier chat") { chatUrls().size == 1 }
        // Registers this device on the server and sets its teen-mode password to 2468, so the
        // password screen has a password to forget.
        val device = GdhsUtils.getUUID()
        post("/api/v1/App/CreateEquipment", """{"code":"$device","os":1}""")
        post("/api/v1/Teenager/SetPassword", """{"equipment_code":"$device","password":"2468","confirm_password":"2468"}""")
        val pw = open(YoungPasswordSettingActivity::class.java, Intent(app, YoungPasswordSettingActivity::class.java).putExtra("type", 2))
        pw.mBinding!!.forgetPasswordTv.performClick()
        val forget = open(YoungForgetPasswordActivity::class.java, started(YoungForgetPasswordActivity::class.java))
        assertFalse(forget.isFinishing)
        // The tap opens the chat a second time and closes the screen, so the list ends with two
        // identical URLs.
        forget.mBinding!!.btn.performClick()
        waitUntil("forgotten-password screen closes") { forget.isFinishing }
        assertEquals(List(2) { server.baseUrl() + "/h5/kf?type=1" }, chatUrls())
        @Suppress("UNCHECKED_CAST")
        val d = (ApiServer::class.java.getDeclaredField("devices").apply { isAccessible = true }.get(server) as Map<String, Any>)[device]!!
        waitUntil("reset request reached the server") { d.javaClass.getDeclaredField("resetAsked").apply { isAccessible = true }.getBoolean(d) }
    }

    @Test
    fun withoutWeChatOrNetworkNoChatOpens() {
        val kf = open(ClienteleServicesActivity::class.java)
        tap(kf.mBinding!!.btnLl) // WeChat not installed
        waitUntil("not-installed toast") { toast() == "打开企业微信失败，请检查是否安装企业微信！" }
        // Resetting the throttle and the recorded toasts lets the offline toast appear and be read
        // on its own.
        GdhsUtils::class.java.getDeclaredField("lastToastTime").apply { isAccessible = true }.setLong(null, 0L)
        ShadowToast.reset()

        installWeChat()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        tap(kf.mBinding!!.btnLl)
        waitUntil("offline toast") { toast() == "网络未连接，请检查设置" }
        assertTrue(chatUrls().isEmpty())
        assertFalse(kf.isFinishing)
    }
}
