/*
 * Shows a web page in the smtt SDK WebView, with a back button and a heading taken from each
 * loaded page. initView reads the url extra, applies JavaScript, storage and zoom settings,
 * installs a client that routes every navigation itself, and then loads the address; the other
 * lifecycle hooks are empty.
 */
package com.cylatia.gongduhaoshu.activity.webview

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.databinding.ActivityOnlyShowWebviewBinding
import com.cylatia.gongduhaoshu.http.UrlConstants
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class WebViewOnlyShowActivity : BaseMVVMActivity<ActivityOnlyShowWebviewBinding, BaseVM>() {

    companion object {
        /**
         * Accepts any Context and puts the address under the "url" key that initView reads.
         */
        fun startWebView(context: Context, url: String) {
            context.startActivity(Intent(context, WebViewOnlyShowActivity::class.java).putExtra("url", url))
        }
    }

    override fun initView() {
        // Declared with var because a relative value gets a prefix below; a missing extra becomes
        // empty.
        var url = intent.getStringExtra("url") ?: ""
        //js暴露
        mBinding?.webview?.addJavascriptInterface(JavaScriptInterface(), "AndroidWebView")
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        val webSettings = mBinding?.webview?.settings
        webSettings?.javaScriptEnabled = true
        webSettings?.domStorageEnabled = true
        webSettings?.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings?.useWideViewPort = true
        webSettings?.loadWithOverviewMode = true
        webSettings?.textZoom = 100
        mBinding?.webview?.webViewClient = object : WebViewClient() {
            // Routing matches the full web screen but is keyed on the xueliapp scheme. Host h5
            // loads its url query parameter here, web and file addresses reload in this view, and
            // other schemes go to the system. Returning true stops the WebView's own load.
            override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
                val httpRequest = request?.url
                if (httpRequest?.scheme == "xueliapp") {
                    if (httpRequest?.host == "h5") {
                        val url = httpRequest?.getQueryParameter("url")
                        mBinding?.webview?.loadUrl("$url")
                    } else {
                        startActivity(Intent(Intent.ACTION_VIEW, httpRequest))
                    }
                } else if (httpRequest?.scheme == "http" || httpRequest?.scheme == "https" || httpRequest?.scheme == "file") {
                    mBinding?.webview?.loadUrl(httpRequest.toString())
                } else {
                    startActivity(Intent(Intent.ACTION_VIEW, httpRequest))
                }
                return true
            }

            @RequiresApi(21)
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
                handler?.cancel() //证书校验失败，拒绝加载
                // Checks at runtime for the @RequiresApi(21) level before barring mixed content
                // for later loads.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mBinding?.webview?.settings?.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW)
                }
            }

            override fun onPageFinished(p0: WebView?, p1: String?) {
                super.onPageFinished(p0, p1)
                // Unlike the full web screen, the heading is replaced after every finished page,
                // and it becomes empty when the page has no title.
                mBinding?.titleTv?.text = p0?.title ?: ""
            }
        }
        // Only a leading http keeps the value unchanged; any other value, such as "book/1", is
        // loaded as UrlConstants.h5URL followed by it.
        if (!url.startsWith("http")) {
            url = UrlConstants.h5URL + url
        }
        mBinding?.webview?.loadUrl(url)
        mBinding?.backIv?.setOnClickListener { finish() }
    }

    override fun initData() {
    }

    override fun initObserve() {
    }

    /**
     * Registered for page scripts as AndroidWebView, but it has no members.
     */
    inner class JavaScriptInterface {
    }
}
