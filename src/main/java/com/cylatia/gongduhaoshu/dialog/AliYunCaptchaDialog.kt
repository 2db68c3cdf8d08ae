/*
 * Shows a captcha page in a WebView inside a dialog, takes the verification token the page hands
 * over through a JavaScript bridge, and posts it with the phone number, SMS type and user id to
 * the send-code endpoint. The outcome goes two ways: back into the page, by calling the JavaScript
 * function the page named, and to the host, through the registered AliYunCaptchaCallBack on a pass
 * or as a toast otherwise. onCreate assigns the webview that every later step uses, and onStop
 * detaches and destroys it.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.LinearLayout
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.GdhsConstants
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.json.JSONException
import org.json.JSONObject

class AliYunCaptchaDialog : Dialog {

    /**
     * Sent to the server as sms_type; it is "bind_mobile" when the constructor call leaves it out.
     */
    val type :String
    val mobile:String
    /**
     * Set through setAliYunCaptchaCallBack; while it is null, a passed check only notifies the
     * page.
     */
    private var callback: AliYunCaptchaCallBack? = null
    private var loadingLl: LinearLayout? = null
    private var loadingIv: ImageView? = null
    /**
     * Assigned in initWebview from onCreate; onStop, the bridge and the network callbacks all use
     * it, so they rely on onCreate having run first.
     */
    private lateinit var webview: WebView

    interface AliYunCaptchaCallBack{
        fun  success( )
    }

    constructor(mobile: String, context: Context,type:String = "bind_mobile") : super(context, R.style.dialog) {
        this.mobile = mobile
        this.type = type
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_captcha)

        findViewById<ImageView>(R.id.close_iv).setOnClickListener {
            dismiss()
        }
        loadingLl = findViewById<LinearLayout>(R.id.loading_ll)
        loadingIv = findViewById<ImageView>(R.id.loading_iv)
        initWebview()
    }

    override fun onStop() {
        super.onStop()
        // The bridge is removed under the same name it was added with, and the view leaves its
        // parent before destroy is called.
        webview.removeJavascriptInterface("testInterface")
        (webview.parent as? ViewGroup)?.removeView(webview)
        webview.destroy()
    }

    private fun initWebview() {
        webview = findViewById(R.id.webview)
        val webSettings: WebSettings = webview.getSettings()
        webSettings.setDomStorageEnabled(true)
        webSettings.setJavaScriptEnabled(true)
        // 图片
        webSettings.setBlockNetworkImage(false)
        webSettings.setUseWideViewPort(true)
        webSettings.setLoadWithOverviewMode(true)
        webview.setOverScrollMode(View.OVER_SCROLL_NEVER)
        // 不要缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        // onPageStarted only restarts the spinner, while onPageFinished hides the whole loading
        // container, so after the first finished page the container stays gone.
        webview.webViewClient = object : WebViewClient() {
            override fun onPageStarted(webView: WebView?, s: String?, bitmap: Bitmap?) {
                super.onPageStarted(webView, s, bitmap)
                showLoading()
            }

            override fun onPageFinished(webView: WebView?, s: String?) {
                super.onPageFinished(webView, s)
                hideLoading()
            }
        }
        // The page calls getVerifyResult and closeWebView through this name.
        webview.addJavascriptInterface(testJsInterface(), "testInterface")
        // Returning false leaves every touch to the WebView's own handling.
        webview.setOnTouchListener { _, _ -> false }

        WebView.setWebContentsDebuggingEnabled(true)
        // debugMode only chooses which of the two page paths is loaded.
        if (GdhsConstants.debugMode) {
            webview.loadUrl("https://static.captcha-host.example/app/yundun/rd/index.html")
        } else {
            webview.loadUrl("https://static.captcha-host.example/app/yundun/online/index.html")
        }
    }

    fun showLoading() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
        loadingIv?.startAnimation(animation)
    }

    fun hideLoading() {
        // 停止加载动画
        loadingLl?.setVisibility(View.GONE)
        loadingIv?.clearAnimation()
    }

    fun setAliYunCaptchaCallBack(callBack: AliYunCaptchaCallBack){
        this.callback = callBack
    }

    /**
     * closeWebView hands dismiss to the main looper rather than calling it directly, and the
     * network callbacks likewise post UI work through webview.post.
     */
    inner class testJsInterface {
        @JavascriptInterface
        @Throws(JSONException::class)
        fun getVerifyResult(jsonString: String) {
            println(jsonString)
            // 解析 JSON 字符串
            try {

                // Expects an object such as {"data": token, "callback": fnName}; a missing key
                // makes getString throw, the catch logs and uploads the message, and no request is
                // sent, so the page gets no result.
                val jsonObject = JSONObject(jsonString.toString())
                val captchaVerifyParam = jsonObject.getString("data")
                val callback = jsonObject.getString("callback")
                LogUtils.e("captchaVerifyParam:$captchaVerifyParam")
                captchaVerifyApi(captchaVerifyParam, callback)
            } catch (e: Exception) {
                CommonModel.upLoadXLog("AliYunCaptcha", e.message,"error")
                e.printStackTrace()
            }
        }

        @JavascriptInterface
        fun closeWebView() {
            val handler = Handler(Looper.getMainLooper())
            handler.post(Runnable { dismiss() })
        }
    }

    /**
     * Makes the JSON fit inside the single-quoted argument built in notifyH5VerifyResult; for
     * example {"a":1} becomes {\"a\":1}.
     */
    private fun escapeJavaScriptString(str: String): String {
        return str.replace("'", "\\'")
            .replace("\n", "\\n")
            .replace("\r", "\\r")
            .replace("\"", "\\\"")
    }

    /**
     * 向 H5 返回验证结果（callbackName 为 H5 传来的回调名称）
     */
    private fun notifyH5VerifyResult(callbackName: String, passed: Boolean) {
        // All three keys carry the same flag, so passed=true gives
        // {"captchaResult":true,"bizResult":true,"bizReuslt":true}.
        val json = JSONObject().apply {
            put("captchaResult", passed)
            put("bizResult", passed)
            put("bizReuslt", passed)
        }
        val jsonString = json.toString()
        // Builds a call such as fnName('{\"captchaResult\":false,...}') and runs it through the
        // WebView's own queue.
        webview.post {
            val script = "javascript:$callbackName('${escapeJavaScriptString(jsonString)}')"
            webview.evaluateJavascript(script, null)
        }
    }

    private fun captchaVerifyApi(captchaVerifyParam: String, callbackName: String) {
        val params: MutableMap<String, Any> = mutableMapOf()
        params["mobile"] = mobile
        params["sms_type"] = type
        params["captcha_verify_param"] = captchaVerifyParam
        // A uid that does not parse as a number after trimming, such as "abc", is sent as 0; " 123
        // " is sent as 123.
        val userId = SharedPUtils.getUid().trim().toLongOrNull() ?: 0L
        params["user_id"] = userId
        HttpTaskManager.doPost(
            url = "/api/v1/Common/SendCode",
            params = params,
            uClass = ResultBean::class.java,
            callback = object : ResponseCallback<ResultBean> {
                override fun success(clazz: ResultBean) {
                    // The page learns the outcome before the host callback or toast runs; the
                    // dialog itself is not dismissed here.
                    notifyH5VerifyResult(callbackName, clazz.result)
                    if (clazz.result) {
                        webview.post { callback?.success() }
                    } else {
                        // A null or blank errorMsg falls back to the default text.
                        val msg = clazz.errorMsg?.takeIf { it.isNotBlank() } ?: "验证未通过"
                        webview.post { GdhsUtils.showToast(msg) }
                    }
                }

                override fun fail(code: Int, msg: String) {
                    notifyH5VerifyResult(callbackName, false)
                    webview.post {
                        GdhsUtils.showToast(
                            msg.takeIf { it.isNotBlank() } ?: "验证失败，请重试"
                        )
                    }
                    // The failure log carries the code, message, phone number, SMS type and token
                    // as key/value pairs.
                    CommonModel.upLoadXLog2(
                        "AliYunCaptcha",
                        "fail",
                        "验证失败code: $code msg:$msg",
                        "mobile",
                        mobile,
                        "sms_type",
                        type,
                        "captcha_verify_param",
                        captchaVerifyParam
                    )
                }
            }
        )
    }

}
