/*
 * Shows the carrier one-tap phone login page and turns the SDK's JSON callbacks into simple
 * success and failure callbacks for the caller. start saves the caller's callbacks, builds the
 * page layout and overlay, wires the click handlers and asks for a token. prefetch and
 * checkLoginEnvAvailable use the same shared helper. Every SDK result passes through one listener
 * into handleTokenResult on the main thread. There, a pending environment check is answered first,
 * and otherwise the login callbacks are called. The callback fields are shared state, so only the
 * latest start or check call receives results.
 */
package com.cylatia.gongduhaoshu.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.login.LoginActivity
import com.cylatia.gongduhaoshu.activity.login.PhoneCodeLoginActivity
import com.cylatia.gongduhaoshu.http.UrlConstants
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import org.json.JSONObject

object AliOneKeyLoginManager {

    private const val TAG = "AliOneKeyLogin"
    private const val ONEKEY_BRAND_TOP_MARGIN_DP = 40
    /**
     * Vertical shift added to each page element below the title. For example, the number field
     * ends up at 236 + 73 = 309 dp, the login button at 290 + 73 = 363 dp and the switch link at
     * 362 + 73 = 435 dp.
     */
    private const val ONEKEY_BLOCK_SHIFT_DP = 73
    private const val ONEKEY_NUM_FIELD_OFFSET_Y_DP = 236
    private const val ONEKEY_LOG_BTN_OFFSET_Y_DP = 290 // 217 + 73
    private const val ONEKEY_SWITCH_OFFSET_Y_DP = 362 // ONEKEY_LOG_BTN_OFFSET_Y_DP + 48 + 24
    private const val ONEKEY_PRIVACY_OFFSET_BASE_DP = 280
    private const val ONEKEY_PRIVACY_TO_WECHAT_GAP_DP = 50
    private const val ONEKEY_WECHAT_BOTTOM_MARGIN_DP = 111
    private const val ONEKEY_WECHAT_ICON_SIZE_DP = 46
    /**
     * Works out to 111 + 46 + 50 = 207. This equals the 280 - 73 that is passed to
     * setPrivacyOffsetY_B in start.
     */
    private const val ONEKEY_PRIVACY_OFFSET_TARGET_DP =
        ONEKEY_WECHAT_BOTTOM_MARGIN_DP + ONEKEY_WECHAT_ICON_SIZE_DP + ONEKEY_PRIVACY_TO_WECHAT_GAP_DP // 207

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set by ensureHelper, and read by quitLoginPage and hideLoginLoading, which do nothing while
     * it is still null.
     */
    private var authHelper: PhoneNumberAuthHelper? = null
    private var tokenCallback: ((String) -> Unit)? = null
    private var failCallback: ((String) -> Unit)? = null
    /**
     * Not null only while checkLoginEnvAvailable waits for an answer. handleTokenResult checks it
     * before any login handling.
     */
    private var envCheckCallback: ((Boolean) -> Unit)? = null

    fun start(activity: FragmentActivity, onToken: (String) -> Unit, onFail: (String) -> Unit) {
        // Clears any pending environment check, so that this login's results are not used up as a
        // check answer.
        envCheckCallback = null
        val isAgree = SharedPUtils.getBoolean("is_agree")
        if (!isAgree) {
            onFail("未同意隐私政策")
            return
        }
        tokenCallback = onToken
        failCallback = onFail

        // Failure here means the SDK could not be set up, and the user gets a generic unavailable
        // message.
        val helper = ensureHelper(activity) ?: run {
            onFail("一键登录不可用")
            return
        }

        val h5 = UrlConstants.h5URL

        helper.setAuthPageUseDayLight(true)
        helper.removeAuthRegisterViewConfig()
        helper.setAuthUIConfig(
            AuthUIConfig.Builder()
                .setNavHidden(true)
                .setStatusBarColor(Color.parseColor("#FFFFFF"))
                .setBottomNavColor(Color.parseColor("#FFFFFF"))
                .setLightColor(true)
                .setNavColor(Color.parseColor("#FFFFFF"))
                .setNavReturnImgDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_notify_close))
                .setNavReturnHidden(true)
                .setNavText("")
                .setNumberColor(Color.parseColor("#101010"))
                .setNumberSizeDp(20)
                .setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setNumFieldOffsetY(ONEKEY_NUM_FIELD_OFFSET_Y_DP + ONEKEY_BLOCK_SHIFT_DP)
                .setLogBtnText("手机号码一键登录")
                .setLogBtnTextSizeDp(16)
                .setLogBtnTextColor(Color.WHITE)
                .setLogBtnBackgroundDrawable(
                    ContextCompat.getDrawable(activity, R.drawable.bg_c4455e_24)
                )
                .setLogBtnHeight(48)
                .setLogBtnMarginLeftAndRight(40)
                .setLogBtnLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setLogBtnOffsetY(ONEKEY_LOG_BTN_OFFSET_Y_DP + ONEKEY_BLOCK_SHIFT_DP)
                .setSwitchAccHidden(false)
                .setSwitchAccText("手机验证码登录 >")
                .setSwitchAccTextSizeDp(14)
                .setSwitchAccTextColor(Color.parseColor("#101010"))
                .setSwitchOffsetY(ONEKEY_SWITCH_OFFSET_Y_DP + ONEKEY_BLOCK_SHIFT_DP)
                .setPrivacyBefore("已同意并阅读")
                .setPrivacyEnd("")
                .setPrivacyState(true)
                .setAppPrivacyOne("《用户协议》", "$h5/article?article_type=1")
                .setAppPrivacyTwo("《隐私协议》", "$h5/article?article_type=2")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPrivacyOperatorIndex(2)
                .setPrivacyConectTexts(arrayOf("和", "、", "、"))
                .setAppPrivacyColor(Color.parseColor("#999999"), Color.parseColor("#121212"))
                .setPrivacyOperatorColor(Color.parseColor("#121212"))
                .protocolLineSpaceDp(2)
                .setPrivacyTextSizeDp(12)
                .setProtocolLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setPrivacyMargin(65)
                .setCheckBoxWidth(12)
                .setCheckBoxHeight(12)
                .setCheckedImgDrawable(
                    ContextCompat.getDrawable(activity, R.drawable.ic_checked)
                )
                .setUncheckedImgDrawable(
                    ContextCompat.getDrawable(activity, R.drawable.ic_dischecked)
                )
                .setPrivacyOffsetY_B(ONEKEY_PRIVACY_OFFSET_BASE_DP - 73)
                .setPageBackgroundDrawable(
                    ContextCompat.getDrawable(activity, R.color.white)
                )
                .setLogoHidden(true)
                .setSloganHidden(true)
                .create()
        )
        // Removes any earlier overlay config before addOverlayXml adds the one for this activity.
        helper.removeAuthRegisterXmlConfig()
        addOverlayXml(activity, helper)

        // Starts with the agreement box ticked, to match setPrivacyState(true) above.
        helper.setProtocolChecked(true)
        helper.setUIClickListener { code, context, _ ->
            when (code) {
                // 切换到验证码登录
                "700001" -> {
                    helper.quitLoginPage()
                    activity.startActivity(PhoneCodeLoginActivity.newIntent(activity))
                }

                "700002", "700003", "700004" -> {
                    helper.hideLoginLoading()
                    // Uses the context that the SDK passes in when it is an Activity, and falls
                    // back to the activity that started the login.
                    val act = context as? Activity ?: activity
                    showAuthProtocolDialog(act, helper)
                }

                else -> Unit
            }
        }

        // Cleans up when the starting activity is destroyed, so the helper stops holding click
        // handlers that reference it.
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event != Lifecycle.Event.ON_DESTROY) return
                source.lifecycle.removeObserver(this)
                // Identity check on the lambda. If a later start call has already replaced the
                // callbacks, this older activity leaves them alone.
                if (tokenCallback !== onToken) return
                tokenCallback = null
                failCallback = null
                helper.setUIClickListener(null)
                helper.removeAuthRegisterXmlConfig()
            }
        })

        Log.e(TAG, "getLoginToken start")
        // Shows the page and asks for a token, with 5000 as the timeout. The result comes back
        // through the listener set in ensureHelper.
        helper.getLoginToken(activity, 5000)
    }

    /**
     * Warms up the login page ahead of time. It does nothing until the user has agreed to the
     * privacy policy, and it only logs the outcome.
     */
    fun prefetch(activity: Activity) {
        if (!SharedPUtils.getBoolean("is_agree")) {
            return
        }
        val helper = ensureHelper(activity) ?: return
        runCatching {
            helper.accelerateLoginPage(5000, object : PreLoginResultListener {
                override fun onTokenSuccess(vendor: String?) {
                    Log.e(TAG, "accelerate success vendor=$vendor")
                }

                override fun onTokenFailed(vendor: String?, msg: String?) {
                    Log.e(TAG, "accelerate fail vendor=$vendor msg=$msg")
                }
            })
        }.onFailure {
            Log.e(TAG, "accelerateLoginPage error", it)
        }
    }

    /**
     * The answer comes back later through handleTokenResult. It is false at once if the helper
     * cannot be created or the call throws.
     */
    fun checkLoginEnvAvailable(activity: Activity, onResult: (Boolean) -> Unit) {
        val helper = ensureHelper(activity) ?: run {
            onResult(false)
            return
        }
        envCheckCallback = onResult
        runCatching {
            helper.checkEnvAvailable(2)
        }.onFailure {
            envCheckCallback = null
            Log.e(TAG, "checkEnvAvailable error", it)
            onResult(false)
        }
    }

    fun quitLoginPage() {
        runCatching {
            authHelper?.quitLoginPage()
        }
    }

    fun hideLoginLoading() {
        runCatching {
            authHelper?.hideLoginLoading()
        }
    }

    /**
     * Runs on every start, prefetch and check call. It hands a fresh listener to getInstance and
     * setAuthListener, then saves the helper in authHelper. Any exception is logged and returns
     * null.
     */
    private fun ensureHelper(activity: Activity): PhoneNumberAuthHelper? =
        runCatching {
            val listener = object : TokenResultListener {
                override fun onTokenSuccess(result: String) {
                    handleTokenResult(result, true)
                }

                override fun onTokenFailed(result: String) {
                    handleTokenResult(result, false)
                }
            }
            PhoneNumberAuthHelper
                .getInstance(activity.applicationContext, listener)
                .also { helper ->
                    helper.setAuthListener(listener)
                    runCatching {
                        helper.reporter?.setLoggerEnable(true)
                    }
                    helper.setAuthSDKInfo(sdkInfo)
                    authHelper = helper
                }
        }.onFailure {
            Log.e(TAG, "sdk init exception", it)
        }.getOrNull()

    /**
     * Takes the raw JSON result. If parsing fails, code and msg are empty and the else branch
     * reports a failure built from the raw text.
     */
    private fun handleTokenResult(result: String, isSuccess: Boolean) {
        val json = runCatching { JSONObject(result) }.getOrNull()
        val code = json?.optString("code").orEmpty()
        val msg = json?.optString("msg").orEmpty()
        Log.e(TAG, "sdk callback isSuccess=$isSuccess code=$code msg=$msg")

        // Posted to the main looper, so the callbacks and UI calls run on the main thread.
        mainHandler.post {
            envCheckCallback?.let { callback ->
                if (code.startsWith("6000")
                    && code != "600000"
                    && code != "600001"
                    && code != "700006"
                ) {
                    envCheckCallback = null
                    // A 6000-prefixed code other than 600000 or 600001 ends the check. Only 600024
                    // gives true; for example, 600008 gives false.
                    callback(code == "600024" || code == "600024")
                    return@post
                }
            }

            when (code) {
                "600002" -> return@post
                "600000" -> if (isSuccess) {
                    val token = json?.optString("token").orEmpty()
                    if (token.isNotEmpty()) {
                        tokenCallback?.invoke(token)
                    } else {
                        hideLoginLoading()
                        failCallback?.invoke("一键登录未获取到号码")
                    }
                } else {
                    hideLoginLoading()
                    failCallback?.invoke(friendlyFailMsg(code, msg, result))
                }
                "600001", "700006" -> return@post
                "700000", "700001", "700002", "700003", "700004", "700010", "700011" -> {
                    hideLoginLoading()
                }

                else -> {
                    // Finishes quietly here when 600024 arrives with no environment check waiting.
                    if (code == "600024" || code == "600024") {
                        return@post
                    }
                    hideLoginLoading()
                    failCallback?.invoke(friendlyFailMsg(code, msg, result))
                }
            }
        }
    }

    private fun friendlyFailMsg(code: String, msg: String, result: String): String {
        val base = when (code) {
            "600002" -> "唤起授权页失败"
            "600015" -> "一键登录超时，请检查移动网络"
            "600023" -> "授权页加载失败"
            "600034" -> "一键登录配置无效，请检查包名和签名"
            "600007" -> "未检测到 SIM 卡"
            "600008" -> "请打开移动数据后再试一键登录"
            else -> msg
        }
        // Falls back in order. For example, code 600011 with an empty msg returns the raw result,
        // and if that is blank too, the fixed default text.
        return base.ifBlank { result.ifBlank { "一键登录失败" } }
    }

    private fun showAuthProtocolDialog(host: Activity, helper: PhoneNumberAuthHelper) {
        AlertDialog.Builder(host)
            .setMessage("请先同意用户协议和隐私协议")
            .setNegativeButton("取消", null)
            .setPositiveButton("同意") { _, _ ->
                helper.setProtocolChecked(true)
                GdhsUtils.showToast("请再次点击一键登录")
            }
            .show()
    }

    private fun dp(activity: Activity, value: Int): Int {
        val density = activity.resources.displayMetrics.density
        // Truncates rather than rounds. For example, 113 dp at density 2.75 gives 310.
        return (value * density).toInt()
    }

    private fun addOverlayXml(activity: Activity, helper: PhoneNumberAuthHelper) {
        // Read once when the overlay is set up, and added to the top margins below.
        val statusBarHeight = statusBarHeight(activity)
        helper.addAuthRegisterXmlConfig(
            AuthRegisterXmlConfig.Builder()
                .setLayout(
                    R.layout.layout_onekey_login_overlay,
                    object : AbstractPnsViewDelegate() {
                        override fun onViewCreated(view: View) {
                            runCatching {
                                findViewById<View>(R.id.onekeyLoginBtnClose)?.setOnClickListener {
                                    helper.quitLoginPage()
                                }
                                findViewById<View>(R.id.onekeyLoginTxtTitle)?.let { titleView ->
                                    (titleView.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                                        params.topMargin = dp(activity, 52) + statusBarHeight
                                        titleView.layoutParams = params
                                    }
                                }
                                findViewById<View>(R.id.onekeyLoginBrand)?.let { brandView ->
                                    (brandView.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                                        params.topMargin =
                                            dp(activity, ONEKEY_BRAND_TOP_MARGIN_DP + ONEKEY_BLOCK_SHIFT_DP) + statusBarHeight
                                        brandView.layoutParams = params
                                    }
                                }

                                findViewById<View>(R.id.onekeyLoginBtnWechat)?.let { wechatView ->
                                    (wechatView.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
                                        params.bottomMargin = dp(activity, ONEKEY_WECHAT_BOTTOM_MARGIN_DP)
                                        wechatView.layoutParams = params
                                    }
                                }
                                // Leaves the one-tap page for the regular login screen. CLEAR_TOP
                                // with SINGLE_TOP brings back an existing LoginActivity instead of
                                // stacking a new one.
                                findViewById<View>(R.id.onekeyLoginBtnWechat)?.setOnClickListener {
                                    helper.quitLoginPage()
                                    val intent = Intent(activity, LoginActivity::class.java)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                                    activity.startActivity(intent)
                                }
                            }.onFailure {
                                Log.e(TAG, "overlay onViewCreated error", it)
                            }
                        }
                    }
                )
                .build()
        )
    }

    private fun statusBarHeight(activity: Activity): Int {
        val resId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Returns 0 when the platform dimension is missing, so the margins then use dp values
        // only.
        return if (resId > 0) activity.resources.getDimensionPixelSize(resId) else 0
    }

    /**
     * Built on first use and passed to setAuthSDKInfo on every ensureHelper call.
     */
    private val sdkInfo: String by lazy {
        "YOUR_AUTH_SDK_INFO"
    }
}
