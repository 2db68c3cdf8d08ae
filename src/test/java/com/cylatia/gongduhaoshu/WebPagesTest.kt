/*
 * Tests the in-app web pages against the test server's H5 host. Relative URLs must resolve on the
 * base URL, and the login cookies must be set for that host. Bridge calls and gdhsapp links must
 * lead to SchemeActivity, and file choosers must hand back the picked file. Each page is started
 * through its activity's helper from a plain host activity, and the recorded start is then built
 * into a live activity. The tests reach the web view's clients through the shadow of the engine
 * and fetch page HTML directly with the app's cookies.
 */
package com.cylatia.gongduhaoshu

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import com.cylatia.gongduhaoshu.activity.SchemeActivity
import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity
import com.cylatia.gongduhaoshu.activity.webview.WebViewActivity
import com.cylatia.gongduhaoshu.activity.webview.WebViewOnlyShowActivity
import com.cylatia.gongduhaoshu.activity.young.YoungModelActivity
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.cylatia.gongduhaoshu.view.MyWebView
import com.tencent.smtt.sdk.CookieManager
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** In-app web pages on the X5 web view (system web view under Robolectric): MyWebViewActivity, WebViewActivity, WebViewOnlyShowActivity. */
class WebPagesTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val base get() = server.baseUrl()

    /** Logs in through the app's SMS login and leaves it there: the area screen it opens and its toast are not this test's. */
    private fun login(mobile: String) {
        loginAs(mobile)
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every start recorded so far, so later checks see only starts made by this test.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // Zeroing lastToastTime by reflection sets the app's last toast time back as if no toast
        // had been shown.
        GdhsUtils::class.java.getDeclaredField("lastToastTime").apply { isAccessible = true }.setLong(null, 0L)
        ShadowToast.reset()
    }

    /**
     * A plain activity used only as the context pages are started from.
     */
    private fun host(): Activity = open(Activity::class.java)

    /**
     * Takes the next recorded start and asserts it is for cls, so starts must be consumed in the
     * order they were made.
     */
    private fun started(cls: Class<*>): Intent =
        shadowOf(app).nextStartedActivity.also { assertEquals(cls.name, it.component!!.className) }

    /** The engine under the X5 web view: Robolectric's system web view. */
    private fun engine(web: com.tencent.smtt.sdk.WebView) = web.view as android.webkit.WebView

    /** A tap on a link in the page, as the engine reports it. */
    private fun tap(engine: android.webkit.WebView, url: String): Boolean =
        shadowOf(engine).webViewClient.shouldOverrideUrlLoading(engine, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })

    /** Fetches [url] from the H5 host as the web view does, with the cookies the app set for it. */
    private fun fetch(url: String): String {
        val c = URL(url).openConnection() as HttpURLConnection
        // With no cookie stored for the base URL, the request goes without a Cookie header.
        CookieManager.getInstance().getCookie(base)?.let { c.setRequestProperty("Cookie", it) }
        return c.inputStream.bufferedReader().readText()
    }

    /** The screen an ACTION_VIEW intent the app started would open. */
    private fun viewedBy(intent: Intent): String {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The package manager resolves the intent against the registered intent filters, giving
        // the activity that would open it.
        return app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
    }

    private fun myWebView(url: String): MyWebViewActivity {
        // The helper only starts the activity from host; the recorded start is then built into a
        // live activity.
        MyWebViewActivity.open(host(), url)
        return open(MyWebViewActivity::class.java, started(MyWebViewActivity::class.java))
    }

    @Test
    fun relativePageLoadsOnTheH5HostWithTheLoginCookies() {
        login("13955550001")
        val page = myWebView("/siteMessage")
        val engine = engine(page.mBinding!!.webview.webView)
        // The relative /siteMessage is resolved against the H5 base URL.
        assertEquals("$base/siteMessage", shadowOf(engine).lastLoadedUrl)
        val cookie = CookieManager.getInstance().getCookie(base)
        assertTrue(cookie, cookie.contains("gd-user-token=${App.token}") && cookie.contains("gd-user-id=${App.uid}"))
        val html = fetch("$base/siteMessage")
        assertTrue(html, html.contains("欢迎加入"))

        val title = Regex("<title>(.*?)</title>").find(html)!!.groupValues[1]
        (shadowOf(engine).getJavascriptInterface("AndroidWebView") as MyWebView.JavaScriptInterface)
            .resetNavigationBartitle("""{"title":"$title"}""") // what the page's script sends
        // Idled so any title update the bridge posted runs before the title bar is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("消息中心", page.mBinding!!.titleLayout.titleTv.text.toString())

        SharedPUtils.del() // logged out: the next page carries no identity
        myWebView("/siteMessage")
        // The token cookie is still sent, but the old token is gone from it.
        assertTrue(CookieManager.getInstance().getCookie(base).contains("gd-user-token=;"))
        assertTrue(fetch("$base/siteMessage").contains("请先登录"))
    }

    @Test
    fun bridgeAndAppLinksLeadToSchemeActivity() {
        login("13955550002")
        val page = open(MyWebViewActivity::class.java, Intent(app, MyWebViewActivity::class.java).putExtra("url", "/goods?goods_id=1"))
        val engine = engine(page.mBinding!!.webview.webView)
        // The pay link is taken from the served goods page, so the bridge gets exactly what the
        // page's buy button carries.
        val scheme = Regex("gdhsapp://pay\\?goods_id=\\d+").find(fetch("$base/goods?goods_id=1"))!!.value
        (shadowOf(engine).getJavascriptInterface("AndroidWebView") as MyWebView.JavaScriptInterface)
            .webToApp("""{"data":{"scheme":"$scheme"}}""") // the page's buy button
        shadowOf(Looper.getMainLooper()).idle()
        val buy = shadowOf(app).nextStartedActivity
        // The bridge starts an ACTION_VIEW intent carrying the scheme URL unchanged.
        assertEquals(scheme, buy.dataString)
        assertEquals(SchemeActivity::class.java.name, viewedBy(buy))

        assertTrue(tap(engine, "gdhsapp://invite"))
        assertEquals(SchemeActivity::class.java.name, viewedBy(shadowOf(app).nextStartedActivity))

        // An h5 link to the base host is unwrapped and the decoded URL is loaded in the same
        // engine.
        assertTrue(tap(engine, "gdhsapp://h5?url=" + URLEncoder.encode("$base/article?article_id=7", "UTF-8")))
        assertEquals("$base/article?article_id=7", shadowOf(engine).lastLoadedUrl)
        // a page of another site, reached the same way, opens no screen through the bridge
        assertTrue(tap(engine, "gdhsapp://h5?url=" + URLEncoder.encode("https://elsewhere.example/buy", "UTF-8")))
        (shadowOf(engine).getJavascriptInterface("AndroidWebView") as MyWebView.JavaScriptInterface)
            .webToApp("""{"data":{"scheme":"$scheme"}}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(app).nextStartedActivity)
        // A plain link on the base host returns true but is loaded in place, and it starts no
        // screen.
        assertTrue(tap(engine, "$base/article?article_type=2"))
        assertEquals("$base/article?article_type=2", shadowOf(engine).lastLoadedUrl)
        assertNull(shadowOf(app).nextStartedActivity)
        // a phone link is handed to the phone, and the page stays
        assertTrue(tap(engine, "tel:4001234567"))
        assertEquals("tel:4001234567", shadowOf(app).nextStartedActivity.dataString)
        assertEquals("$base/article?article_type=2", shadowOf(engine).lastLoadedUrl)
    }

    @Test
    fun pagesGetTheFileTheUserPicks() {
        val my = myWebView("/siteMessage")
        WebViewActivity.open(host(), "/article?article_type=1")
        val plain = open(WebViewActivity::class.java, started(WebViewActivity::class.java))
        assertEquals("$base/article?article_type=1", shadowOf(engine(plain.mBinding!!.webview)).lastLoadedUrl)

        // The same checks run for MyWebViewActivity and WebViewActivity, each paired with its own
        // web view.
        for ((activity, web) in listOf(my to my.mBinding!!.webview.webView, plain to plain.mBinding!!.webview)) {
            val engine = engine(web)
            // Starts as an empty array, not null, so null after a cancel proves the callback was
            // called.
            var picked: Array<Uri>? = arrayOf()
            fun choose(): Intent {
                // onShowFileChooser must claim the request, and the picker intent is read as the
                // activity's next start for result.
                assertTrue(shadowOf(engine).webChromeClient.onShowFileChooser(engine, ValueCallback { picked = it }, object : WebChromeClient.FileChooserParams() {
                    override fun getMode() = MODE_OPEN
                    override fun getAcceptTypes() = arrayOf("image/*")
                    override fun isCaptureEnabled() = false
                    override fun getTitle(): CharSequence? = null
                    override fun getFilenameHint(): String? = null
                    override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT)
                }))
                return shadowOf(activity).nextStartedActivityForResult.intent
            }
            shadowOf(activity).receiveResult(choose(), Activity.RESULT_CANCELED, null) // the user backs out
            assertNull(picked) // the page hears of it, and may ask again
            val chooser = choose()
            // The page's ACTION_GET_CONTENT intent reaches the user wrapped in a chooser.
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            @Suppress("DEPRECATION")
            assertEquals(Intent.ACTION_GET_CONTENT, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
            val file = Uri.parse("content://media/external/images/media/7")
            shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(file)) // what a picker returns
            // The picker's data URI reaches the page as a one-element array.
            assertArrayEquals(arrayOf(file), picked)
        }
    }

    @Test
    fun showOnlyPageKeepsAbsoluteUrlsAndFollowsLinks() {
        // The agreement link on the young-mode screen opens the show-only page with an absolute
        // URL, which is loaded as is.
        open(YoungModelActivity::class.java).mBinding!!.youngAgreementRole.performClick()
        val page = open(WebViewOnlyShowActivity::class.java, started(WebViewOnlyShowActivity::class.java))
        val engine = engine(page.mBinding!!.webview)
        assertEquals("$base/article?article_id=7", shadowOf(engine).lastLoadedUrl)
        // A link tapped on this page is loaded in the same engine.
        assertTrue(tap(engine, "$base/article?article_type=1"))
        assertEquals("$base/article?article_type=1", shadowOf(engine).lastLoadedUrl)
    }
}
