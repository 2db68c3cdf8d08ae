/*
 * Wraps a Tencent X5 WebView in a FrameLayout. It loads the app's H5 pages with identity cookies,
 * decides for each link whether it opens in the view or in another app, and reports the page title
 * to a WebViewListener. The constructor adds the view and writes the cookies, and initView must
 * run next: it sets up settings, clients and the JavaScript bridge, then loads the first address.
 * Each finished page is pushed onto urlHistory, which handleBackPressed pops to step back. File
 * uploads go through openImageChooserActivity and the host's resultLauncher, and the host passes
 * the result to initActivityResult to answer the pending upload callback.
 */
package com.cylatia.gongduhaoshu.view

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.JavascriptInterface
import android.widget.EditText
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.http.UrlConstants
import com.cylatia.gongduhaoshu.utils.GdhsConstants
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.json.JSONObject
import java.util.Stack

class MyWebView: FrameLayout {

    /**
     * Set in initView; it receives the title after each finished page and after the page calls
     * resetNavigationBartitle.
     */
    private var listener: WebViewListener? = null

    // 定义webView
    val webView: WebView = WebView(context)
    /**
     * Assigned only in initView, so calling getWebSettings before initView throws.
     */
    private lateinit var settings: WebSettings

    private var url: String = ""
    // Set by the hosting activity, which registers it.
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Sent as an extra with the chooser request, and also used as the default when reading the
     * reply, so the request-code check in initActivityResult passes.
     */
    private val FILE_CHOOSER_RESULT_CODE = 10000
    /**
     * Callback for the single-Uri openFileChooser path; cleared once answered.
     */
    var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Callback for onShowFileChooser; it takes the upload when both are set, and is cleared once
     * answered.
     */
    var uploadMessage: ValueCallback<Array<Uri>>? = null

    // 定义页面title名称
    private var titleName: String = ""

    // 添加一个堆栈来跟踪用户的操作
    private val urlHistory: Stack<String?> = Stack()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Cookies are written here, before any load, so the first request already carries the uid and
     * token that App holds at construction time.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // 定义webView的布局参数
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, // 宽度填充父布局
            LayoutParams.MATCH_PARENT // 高度填充父布局
        )
        webView.setLayoutParams(layoutParams)

        addView(webView)
        setCookie()

    }

    fun getWebSettings(): WebSettings {
        return settings
    }

    private fun reloadPageWithoutCache() {
        // 通过 JavaScript 强制刷新页面
        webView.evaluateJavascript("window.location.reload(true);", null)
    }

    /**
     * The top of urlHistory is the current page. With [A, B, C], back pops C and loads B; when B
     * finishes, the top already equals B, so nothing is pushed. With one entry left, the method
     * returns false and the host handles back itself.
     */
    fun handleBackPressed(): Boolean {
        // 判断是否可以回退历史堆栈
        if (webView.canGoBack() && !urlHistory.empty()) {
            urlHistory.pop()
            // 如果堆栈不为空，返回上一个页面
            if (!urlHistory.empty()) {
                val previousUrl = urlHistory.peek()
                webView.loadUrl(previousUrl)
                return true // 已经消耗了返回事件
            }
        }
        return false // 未消耗返回事件
    }

    /**
     * Call once, after construction and before any other use. urls may be a full http or file
     * address, a relative H5 path, or a xueliapp link.
     */
    fun initView(urls: String, listener: WebViewListener? = null) {
        this.listener = listener

        url = urls

        // 添加 JavaScript 接口
        webView.addJavascriptInterface(JavaScriptInterface(), "AndroidWebView")

        settings = webView.settings
        settings.javaScriptEnabled = true
        // Storage and caching are turned off, so each load fetches from the network.
        settings.domStorageEnabled = false
        settings.setAppCacheEnabled(false)
        settings.cacheMode = WebSettings.LOAD_NO_CACHE

        // 设置自适应屏幕，两者合用
        settings.useWideViewPort = true
        // 缩放至屏幕的大小
        settings.loadWithOverviewMode = true

        settings.textZoom = 100

        webView.webViewClient = object : WebViewClient() {
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                // 证书校验失败时不继续加载
                handler?.cancel()
                // Runs after the cancelled load and blocks mixed content on later loads.
                webView.settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val uri = request?.url // 使用request.url获取Uri对象
                // 检查不同的URI跳转协议
                if (uri?.scheme == "gdhsapp") {
                    if (uri.host == "h5") {
                        val h5str = uri.getQueryParameter("url")
                        webView.loadUrl(h5str.toString())
                    } else {
                        // 其他自定义协议的处理
                        val activity = context
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        activity.startActivity(intent)
                    }
                } else if (uri?.scheme == "http" || uri?.scheme == "https" || uri?.scheme == "file") {
                    // 处理其他协议或链接，这里直接让WebView加载
                    webView.loadUrl(uri.toString())
                } else {
                    context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
                return true // 在所有情况下返回true，表示我们处理了URL
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                // A title set by the page or by an earlier load is kept. If "Home" was set first,
                // later pages titled "Detail" still report "Home".
                if (TextUtils.isEmpty(titleName)) { // 如果 titleName 为空
                    titleName = view?.title ?: "" // 获取HTML标题
                }

                listener?.getTitle(titleName)

                // 如果堆栈为空，或当前页面与堆栈栈顶页面不同，才添加到堆栈中
                if (urlHistory.empty() || urlHistory.peek() != view?.url) {
                    urlHistory.push(view?.url)
                }

            }
        }
        webView.webChromeClient = MyWebChromeClient()

        //拦截xueliapp跳转其他应用
        val uri = Uri.parse(url)
        // A xueliapp address goes to another app, and nothing is loaded in the view.
        if (uri.scheme == "xueliapp") {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else {
            //string截取，判断是否有http
            if (url.startsWith("http") || url.startsWith("file")) {
                this.url = url
            } else {
                // 默认前面添加H5地址
                this.url = UrlConstants.h5URL + url
            }

            LogUtils.e("webview url : ${this.url}")
            webView.loadUrl(this.url)
        }
    }

    /**
     * The extra headers ask the server and any proxy not to serve or keep a cached copy.
     */
    private fun loadUrlWithNoCache(url: String) {
        // 设置请求头，强制要求资源不使用缓存
        val extraHeaders: HashMap<String, String> = HashMap()
        extraHeaders["Cache-Control"] = "no-cache, no-store, must-revalidate"
        extraHeaders["Pragma"] = "no-cache"
        extraHeaders["Expires"] = "0"

        webView.loadUrl(url, extraHeaders)
    }

    fun getTitle(): String {
        return titleName;
    }

    private fun setCookie() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Session cookies from an earlier login are dropped before the current identity is
        // written.
        cookieManager.removeSessionCookies(null)

        cookieManager.setCookie(GdhsConstants.hostUrl(), "gd-user-id=" + App.uid)
        cookieManager.setCookie(GdhsConstants.hostUrl(), "gd-user-token=" + App.token)
        cookieManager.setCookie(GdhsConstants.hostUrl(), "gd-soft=" + GdhsUtils.getVersionName(App.context))
        cookieManager.setCookie(GdhsConstants.hostUrl(), "device-os=" + "android")
        cookieManager.setCookie(GdhsConstants.hostUrl(), "device-type=" + "android")
        cookieManager.setCookie(GdhsConstants.hostUrl(), "gd-device-id=" + GdhsUtils.getUUID())
        cookieManager.setCookie(GdhsConstants.hostUrl(), "Domain=" + GdhsConstants.hostUrl())
        cookieManager.setCookie(GdhsConstants.hostUrl(), "Path=/")
        // Writes the cookies to persistent storage so a page loaded right away sees them.
        cookieManager.flush()
    }

    /**
     * The host calls this from its resultLauncher callback. On success only the callback that is
     * set is answered; on any other result code both are answered with null.
     */
    fun initActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            // A picker's reply carries only the chosen data, not the request's extras.
            if (data != null) {
                val requestCode: Int = data.getIntExtra("requestCode", FILE_CHOOSER_RESULT_CODE)
                if (requestCode == FILE_CHOOSER_RESULT_CODE) {
                    // The array callback is checked first, so when both are set the single-Uri one
                    // stays pending.
                    if (uploadMessage != null) {
                        onActivityResultAboveL(requestCode, result.resultCode, data)
                    } else if (mUploadMessage != null) {
                        val result = if (data.data == null) null else data.data
                        mUploadMessage!!.onReceiveValue(result)
                        mUploadMessage = null
                    }
                }
            }
        } else {
            // A cancelled pick is answered too, or the page takes no further file choice.
            uploadMessage?.onReceiveValue(null)
            uploadMessage = null
            mUploadMessage?.onReceiveValue(null)
            mUploadMessage = null
        }
    }

    /**
     * Any MIME type is accepted, limited to content that can be opened as a stream. It needs
     * resultLauncher to be set by the host first.
     */
    private fun openImageChooserActivity() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "*/*"
        i.putExtra("requestCode", FILE_CHOOSER_RESULT_CODE)

        // 使用 resultLauncher 启动新的活动
        val intent = Intent.createChooser(i, "Image Chooser")
        resultLauncher.launch(intent)
    }

    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Returns without answering if no array callback is pending.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessage == null) return

        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK && intent != null) {
            val dataString = intent.dataString
            val clipData = intent.clipData
            // Multiple selection fills clipData. Three picked items give three Uris, but if
            // dataString is also set, it replaces them with a one-element array.
            if (clipData != null) {
                results = Array(clipData.itemCount) { i ->
                    clipData.getItemAt(i).uri
                }
            }
            if (dataString != null) {
                results = arrayOf(Uri.parse(dataString))
            }
        }
        // A null results value tells the page that nothing was chosen.
        uploadMessage!!.onReceiveValue(results)
        uploadMessage = null
    }

    /**
     * Registered in initView as window.AndroidWebView, so page scripts call
     * AndroidWebView.webToApp(...) and AndroidWebView.resetNavigationBartitle(...).
     */
    inner class JavaScriptInterface {
        // 定义一个 JavaScript 可调用的方法 webToApp
        @JavascriptInterface
        fun webToApp(json: String) {
            LogUtils.e( "webToApp:$json")

            // Expects input like {"data":{"scheme":"..."}}. A missing data object makes Uri.parse
            // get null and throw, which the outer catch logs.
            if (TextUtils.isEmpty(json)) return
            try {
                val json = JSONObject(json)
                val jsonData = json.optJSONObject("data")
                val uri = Uri.parse(jsonData?.optString("scheme"))
                val activity = context
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Only a page of the app's own site opens screens. The page's address is read on the view's thread.
                post {
                    // The host of the current page must equal the host of h5URL. A page on any
                    // other host is ignored silently.
                    if (Uri.parse(webView.url ?: "").host == Uri.parse(UrlConstants.h5URL).host) {
                        try {
                            activity.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Expects input like {"title":"..."}. A missing title gives an empty string, so the next
         * finished page fills titleName from its HTML title.
         */
        @JavascriptInterface
        fun resetNavigationBartitle(json: String) {
            LogUtils.e( "resetNavigationBartitle:$json")

            if (TextUtils.isEmpty(json)) return
            val json = JSONObject(json)
            titleName = json.optString("title")
            // Posted so the listener runs on the view's thread rather than the bridge's thread.
            post {
                listener?.getTitle(titleName)
            }
        }
    }

    /**
     * Replaces the page's JavaScript dialogs with native AlertDialogs. Each handler returns true,
     * so the page waits for result. The dialogs can't be cancelled, so leaving one is only
     * possible through a button, and each button answers result.
     */
    inner class MyWebChromeClient : WebChromeClient() {
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            AlertDialog.Builder(context).apply {
                setTitle("提示")
                setMessage(message)
                setPositiveButton("确定") { dialog, _ ->
                    result?.confirm()
                    dialog.dismiss()
                }
                setCancelable(false)
                create().show()
            }
            return true
        }

        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            AlertDialog.Builder(context).apply {
                setTitle("提示")
                setMessage(message)
                setPositiveButton("确定") { dialog, _ ->
                    result?.confirm()
                    dialog.dismiss()
                }
                setNegativeButton("取消") { dialog, _ ->
                    result?.cancel()
                    dialog.dismiss()
                }
                setCancelable(false)
                create().show()
            }
            return true
        }

        override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
            AlertDialog.Builder(context).apply {
                setTitle("提示")
                setMessage(message)
                val input = EditText(context)
                input.setText(defaultValue ?: "")
                setView(input)
                setPositiveButton("确定") { dialog, _ ->
                    result?.confirm(input.text.toString())
                    dialog.dismiss()
                }
                setCancelable(false)
                create().show()
            }
            return true
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // 不处理加载进度
        }

        /**
         * The chooser launch returns at once and its result arrives later, so storing the callback
         * after launching still comes before initActivityResult reads it.
         */
        override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
            openImageChooserActivity()
            mUploadMessage = uploadMsg
        }

        /**
         * Returning true commits the app to answering filePathCallback, which initActivityResult
         * does with the choice or with null.
         */
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
            openImageChooserActivity()
            uploadMessage = filePathCallback
            return true
        }
    }

    /**
     * Implemented by the host to show the title.
     */
    interface WebViewListener {
        fun getTitle(titleName: String)
    }

    /**
     * Stops loading, detaches the client and destroys the view, which can't be used afterward.
     */
    fun destroyWebView() {
        webView.stopLoading();
        webView.webViewClient = null // 取消设置 WebView 的 WebViewClient
        webView.destroy() // 销毁 WebView
    }

}
