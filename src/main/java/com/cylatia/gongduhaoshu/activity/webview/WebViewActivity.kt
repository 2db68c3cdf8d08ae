/*
 * Shows a web page in the smtt SDK WebView. initView resolves the url extra, turns on JavaScript,
 * DOM storage and fixed text zoom, and installs a client that routes every navigation itself. Page
 * JavaScript alerts, confirms and prompts appear as native dialogs the user must answer. A page
 * file input opens a system content picker through resultLauncher, and the page's pending request
 * is kept in one of the two upload callback fields until the launcher callback answers and clears
 * it. For this to work, resultLauncher has to be registered in initObserve before any chooser
 * opens.
 */
package com.cylatia.gongduhaoshu.activity.webview

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.databinding.ActivityWebviewBinding
import com.cylatia.gongduhaoshu.http.UrlConstants
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class WebViewActivity : BaseMVVMActivity<ActivityWebviewBinding, BaseVM>() {

    /**
     * Single-Uri callback stored by openFileChooser; it is answered with the picked data or null,
     * then set back to null.
     */
    var mUploadMessage: ValueCallback<Uri>? = null
    /**
     * Multi-Uri callback stored by onShowFileChooser; whenever it is set, a result goes through
     * onActivityResultAboveL rather than to mUploadMessage.
     */
    var uploadMessage: ValueCallback<Array<Uri>>? = null

    /**
     * Holds the raw url extra; initView rewrites it into a full address before loading.
     */
    private var url = ""

    /**
     * Sent as an extra and read back in the launcher callback; because the read uses this same
     * value as its default, the check there passes whenever the extra is absent.
     */
    private val FILE_CHOOSER_RESULT_CODE = 10000
    /**
     * Assigned in initObserve; launching before that throws UninitializedPropertyAccessException.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    companion object {
        // Starts this screen with the address under the "url" key, which initView reads.
        fun open(context: Activity, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("url", url))
        }
    }

    override fun initView() {
        // A missing extra becomes an empty string, which the prefixing below turns into
        // UrlConstants.h5URL alone.
        url = intent.getStringExtra("url") ?: ""
        mBinding?.apply {

            titleLayout.backIv.setOnClickListener { finish() }
            //js暴露
            webview.addJavascriptInterface(JavaScriptInterface(), "AndroidWebView")
            val webSettings = webview.settings
            //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.textZoom = 100
            webview.webViewClient = object : WebViewClient() {
                // Returning true on every path keeps the WebView from loading anything by itself.
                // sharebookapp links with host h5 open their url query parameter in this view.
                // http, https and file addresses are reloaded here. Every other scheme is handed
                // to the system with ACTION_VIEW.
                override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
                    val httpRequest = request?.url
                    if (httpRequest?.scheme == "sharebookapp") {
                        if (httpRequest?.host == "h5") {
                            // For a sharebookapp link with host h5 whose url parameter holds a
                            // page address, that page address is loaded instead of the link
                            // itself.
                            val url = httpRequest?.getQueryParameter("url")
                            webview.loadUrl("$url")
                        } else {
                            startActivity(Intent(Intent.ACTION_VIEW, httpRequest))
                        }
                    } else if (httpRequest?.scheme == "http" || httpRequest?.scheme == "https" || httpRequest?.scheme == "file") {
                        webview.loadUrl(httpRequest.toString())
                    } else {
                        startActivity(Intent(Intent.ACTION_VIEW, httpRequest))
                    }
                    return true
                }

                override fun onPageFinished(p0: WebView?, p1: String?) {
                    super.onPageFinished(p0, p1)
                    // The page's own title is shown only while `title` is empty, so a heading that
                    // is already set is kept.
                    if (TextUtils.isEmpty(title)) {
                        titleLayout.titleTv.text = p0?.title ?: ""
                        titleLayout.titleTv.visibility = View.VISIBLE
                    }
                }

                @RequiresApi(21)
                override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                    handler?.cancel() //证书校验失败，拒绝加载
                    // Besides refusing this page, this bars later loads from mixing plain-http
                    // content into secure pages.
                    webview.settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW)
                }
            }
            webview.webChromeClient = MyWebChromeClient()
            // An address with the xueliapp scheme is handed to the system and nothing loads here;
            // any other value is completed and shown.
            val parse = Uri.parse(url)
            if (parse.scheme == "xueliapp") {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } else {
                // Values starting with file or http are kept as they are. Anything else is treated
                // as a path under UrlConstants.h5URL, so "book/1" loads h5URL followed by
                // "book/1".
                if (!url.startsWith("file")) {
                    if (!url.startsWith("http")) {
                        url = UrlConstants.h5URL + url
                    }
                }
                LogUtils.e("webview url : $url")
                webview.loadUrl(url)
            }
        }
    }

    override fun initData() {
    }

    override fun initObserve() {
        // registerForActivityResult must be called before the activity reaches STARTED;
        // registering later throws.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result ->
                if (result.resultCode == RESULT_OK) {
                    val intent = result.data
                    // A picker's reply carries only the chosen data, not the request's extras.
                    if (intent != null) {
                        val requestCode = intent.getIntExtra("requestCode", FILE_CHOOSER_RESULT_CODE)
                        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
                            // When both callbacks are set, the array callback takes the result;
                            // the single-Uri one only ever receives intent.data.
                            if (uploadMessage != null) {
                                onActivityResultAboveL(requestCode, result.resultCode, intent)
                            } else {
                                mUploadMessage?.let {
                                    it.onReceiveValue(intent.data)
                                    mUploadMessage = null
                                }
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
            })
    }

    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        // This guard is what makes the !! below hold.
        if (requestCode != FILE_CHOOSER_RESULT_CODE || uploadMessage == null) return

        var results: Array<Uri>? = null
        if (resultCode == RESULT_OK) {
            if (intent != null) {
                val dataString = intent.dataString
                val clipData = intent.clipData
                if (clipData != null) {
                    // Picking three files with multi-select gives a clipData with three items, and
                    // so a three-element array.
                    results = Array(clipData.itemCount) { i ->
                        clipData.getItemAt(i).uri
                    }
                }
                // A non-null dataString replaces any clipData array with its single Uri.
                if (dataString != null)
                    results = arrayOf(Uri.parse(dataString))
            }
        }
        // A non-OK result or a missing intent passes null.
        uploadMessage!!.onReceiveValue(results)
        uploadMessage = null
    }

    private fun openImageChooserActivity() {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_OPENABLE)
        i.type = "*/*"
        i.putExtra("requestCode", FILE_CHOOSER_RESULT_CODE)
        resultLauncher.launch(Intent.createChooser(i, "Image Chooser"))
    }

    /**
     * Exposed to page scripts as AndroidWebView, but it declares no members.
     */
    inner class JavaScriptInterface {
    }

    inner class MyWebChromeClient : WebChromeClient() {
        /**
         * Returning true tells the WebView this dialog handles the alert. Because the dialog
         * cannot be cancelled, the page waits until OK calls confirm.
         */
        override fun onJsAlert(webView: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            val builder = AlertDialog.Builder(this@WebViewActivity)
            builder.setTitle("提示")
            builder.setMessage(message)
            builder.setPositiveButton("确定", object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    result?.confirm()
                    dialog?.dismiss()
                }
            })
            builder.setCancelable(false)
            builder.create().show()
            return true
        }

        /**
         * OK calls confirm() and Cancel calls cancel(), which window.confirm returns to the page
         * as true and false.
         */
        override fun onJsConfirm(webView: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            val builder = AlertDialog.Builder(this@WebViewActivity)
            builder.setTitle("提示")
            builder.setMessage(message)
            builder.setPositiveButton("确定") { dialog, which ->
                result?.confirm()
                dialog.dismiss()
            }
            builder.setNegativeButton("取消") { dialog, which ->
                result?.cancel()
                dialog.dismiss()
            }
            builder.setCancelable(false)
            builder.create().show()
            return true
        }

        /**
         * Only an OK button exists. The input starts with defaultValue, or empty, and OK hands the
         * edited text back as window.prompt's return value.
         */
        override fun onJsPrompt(webView: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
            val builder = AlertDialog.Builder(this@WebViewActivity)
            builder.setTitle("提示")
            builder.setMessage(message)
            val input = EditText(this@WebViewActivity)
            input.setText(defaultValue ?: "")
            builder.setView(input)
            builder.setPositiveButton("确定") { dialog, which ->
                result?.confirm(input.text.toString())
                dialog.dismiss()
            }
            builder.setCancelable(false)
            builder.create().show()
            return true
        }

        /**
         * Launching before storing the callback still works, because the picker's result is
         * delivered only after this method has returned and the field is set.
         */
        override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
            openImageChooserActivity()
            mUploadMessage = uploadMsg
        }

        /**
         * Returning true commits to answering filePathCallback, which the launcher callback does
         * with either a result or null.
         */
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
            openImageChooserActivity()
            uploadMessage = filePathCallback
            return true
        }
    }
}
