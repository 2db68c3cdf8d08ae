/*
 * Runs a phone-number login screen with three routes: SMS code, WeChat, and one-key login through
 * AliOneKeyLoginManager. initView wires the buttons, and each login route first passes through
 * ensureAgreementThen, which runs the action only once the agreement box is ticked. Results come
 * back through the view model's LiveData and through RxBus events, both observed in initObserve.
 * Each failure handler calls showLoginLoading(false), which clears isLoading and re-runs
 * updateInputState so the confirm button can be pressed again. The SMS countdown lives in the
 * get-code button's text, and the button's click handler reads that text before allowing a new
 * request.
 */
package com.cylatia.gongduhaoshu.activity.login

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.cylatia.gongduhaoshu.activity.model.LoginModel
import com.cylatia.gongduhaoshu.activity.webview.WebViewOnlyShowActivity
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.databinding.ActivityPhoneCodeLoginBinding
import com.cylatia.gongduhaoshu.dialog.AliYunCaptchaDialog
import com.cylatia.gongduhaoshu.dialog.UserAgreementDialog
import com.cylatia.gongduhaoshu.event.FinishLoginActivityEvent
import com.cylatia.gongduhaoshu.event.WXInfoBean
import com.cylatia.gongduhaoshu.utils.AliOneKeyLoginManager
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.WXUtils
import com.cylatia.gongduhaoshu.utils.WxLoginPending
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PhoneCodeLoginActivity : BaseMVVMActivity<ActivityPhoneCodeLoginBinding, LoginModel>() {

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, PhoneCodeLoginActivity::class.java)
        }
    }

    override fun initData() {

    }

    private var isLoading = false
    /**
     * The countdown writes view text directly, so it needs the main dispatcher; onDestroy cancels
     * this scope so the loop stops touching the binding.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)

    override fun initObserve() {
        // WeChat results arrive on a shared bus, and the subscription is kept in rxBusList with
        // the other subscriptions.
        RxBus.getDefault().toObservable(WXInfoBean::class.java)
            .subscribe { wxBean ->
                // Only handle WeChat results for a login started from this screen
                if (!WxLoginPending.tryConsume("phone_code")) {
                    return@subscribe
                }
                mVM?.wxLogin(wxBean.access_token, wxBean.openid)
            }.apply { rxBusList.add(this) }

        RxBus.getDefault().toObservable(FinishLoginActivityEvent::class.java)
            .subscribe {
                // Skips finish() when the screen is already closing, so a second finish request is
                // not issued.
                if (isDestroyed || isFinishing) return@subscribe
                finish()
            }.apply { rxBusList.add(this) }

        // Every failure observer clears the loading state, shows a toast and also leaves the
        // message in the notice text so it stays visible.
        mVM?.wxLoginFailResult?.observe(this) {
            showLoginLoading(false)
            GdhsUtils.showToast("微信登录失败！")
            mBinding?.phoneCodeLoginTxtNotice?.text = it
        }

        mVM?.phoneCodeLoginFailResult?.observe(this) {
            showLoginLoading(false)
            // The !! throws if a null message is ever posted.
            GdhsUtils.showToast(it!!)
            mBinding?.phoneCodeLoginTxtNotice?.text = it
        }

        mVM?.phoneLoginFailResult?.observe(this) {
            showLoginLoading(false)
            GdhsUtils.showToast(it!!)
            mBinding?.phoneCodeLoginTxtNotice?.text = it
        }

        // Any posted login result closes the screen, whatever value it carries.
        mVM?.loginResult?.observe(this) {
            showLoginLoading(false)
            finish()
        }
    }

    override fun initView() {
        mBinding?.apply {
            // The one-key button stays hidden until the environment check reports it is usable;
            // runOnUiThread is used because the callback may not arrive on the main thread.
            phoneCodeLoginBtnOneKey.visibility = View.GONE
            AliOneKeyLoginManager.checkLoginEnvAvailable(this@PhoneCodeLoginActivity) {
                runOnUiThread {
                    mBinding?.phoneCodeLoginBtnOneKey?.visibility = if (it) View.VISIBLE else View.GONE
                }
            }
            phoneCodeLoginBtnClear.setOnClickListener {
                phoneCodeLoginInputPhone.setText("")
            }
            phoneCodeLoginBtnUserAgreement.setOnClickListener {
                WebViewOnlyShowActivity.startWebView(this@PhoneCodeLoginActivity, "/article?article_type=1")
            }
            phoneCodeLoginBtnPrivacyAgreement.setOnClickListener {
                WebViewOnlyShowActivity.startWebView(this@PhoneCodeLoginActivity, "/article?article_type=2")
            }
            phoneCodeLoginBtnWx.setOnClickListener {
                if (!WXUtils.isWeChatAppInstalled(this@PhoneCodeLoginActivity)) {
                    GdhsUtils.showToast("未安装微信，请先安装")
                    return@setOnClickListener
                }
                ensureAgreementThen {
                    // The pending mark must be set before the request is sent, otherwise the
                    // tryConsume("phone_code") in initObserve would drop the returning result.
                    WxLoginPending.prepare("phone_code")
                    WXUtils.sendWXReq(this@PhoneCodeLoginActivity)
                }
            }
            phoneCodeLoginBtnGetCode.setOnClickListener {
                // The button only reacts while no countdown is running
                if (phoneCodeLoginBtnGetCode.text != "获取验证码") return@setOnClickListener
                val phone = phoneCodeLoginInputPhone.text?.toString()?.trim().orEmpty()
                if (!checkPhone(phone)) return@setOnClickListener
                // The countdown starts only from the captcha's success callback, so a failed or
                // dismissed captcha leaves the button text at "获取验证码" and clickable.
                AliYunCaptchaDialog(phone, this@PhoneCodeLoginActivity, "login").apply {
                    setAliYunCaptchaCallBack(object : AliYunCaptchaDialog.AliYunCaptchaCallBack {
                        override fun success() {
                            startCounter()
                        }
                    })
                }.show()

            }
            phoneCodeLoginBtnConfirm.setOnClickListener {
                val phone = phoneCodeLoginInputPhone.text?.toString()?.trim().orEmpty()
                val code = phoneCodeLoginInputCode.text?.toString()?.trim().orEmpty()
                if (!checkPhone(phone)) return@setOnClickListener
                // Codes shorter than 6 characters are rejected here with a toast.
                if (code.length < 6) {
                    GdhsUtils.showToast("请输入验证码")
                    return@setOnClickListener
                }
                ensureAgreementThen {
                    // Loading is set before the request so the confirm button stays disabled until
                    // a result or failure observer clears it.
                    showLoginLoading(true)
                    mVM?.phoneCodeLogin(phone, code)
                }
            }
            phoneCodeLoginBtnOneKey.setOnClickListener {
                ensureAgreementThen {
                // On success the token goes to phoneLogin; on failure the one-key page is closed
                // and local loading is reset.
                AliOneKeyLoginManager.start(
                    this@PhoneCodeLoginActivity,
                    { token ->
                        mVM?.phoneLogin(token)
                    },
                    { msg ->
                        AliOneKeyLoginManager.hideLoginLoading()
                        AliOneKeyLoginManager.quitLoginPage()
                        showLoginLoading(false)
                        GdhsUtils.showToast(msg)
                        mBinding?.phoneCodeLoginTxtNotice?.text = msg
                    }
                )
                }
            }

            // A single watcher is shared by both inputs, so an edit to either field re-checks the
            // whole form.
            val textWatcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) { updateInputState() }
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            phoneCodeLoginInputPhone.addTextChangedListener(textWatcher)
            phoneCodeLoginInputCode.addTextChangedListener(textWatcher)

            // Runs once up front so the clear and confirm buttons match the fields before any
            // typing.
            updateInputState()
        }
    }

    /**
     * Returns false with a different toast for an empty number than for one that fails
     * GdhsUtils.checkPhoneNum, and true only when both checks pass.
     */
    private fun checkPhone(mobile: String): Boolean {
        if (TextUtils.isEmpty(mobile)) {
            GdhsUtils.showToast("请输入手机号码")
            return false
        }
        if (!GdhsUtils.checkPhoneNum(mobile)) {
            GdhsUtils.showToast("输入的手机号码有误")
            return false
        }
        return true
    }

    /**
     * If the box is unticked, the dialog's confirm ticks it and then runs the action, so later
     * actions skip the dialog; cancel drops the action.
     */
    private fun ensureAgreementThen(action: () -> Unit) {
        val checkBox = mBinding?.phoneCodeLoginBtnCheck
        if (checkBox?.isChecked == true) {
            action()
        } else {
            UserAgreementDialog(this, object : UserAgreementDialog.DialogClickListener {
                override fun commitClick() {
                    checkBox?.isChecked = true
                    action()
                }
                override fun cancelClick() {}
            }).show(supportFragmentManager, "userDialog")
        }
    }

    private val counter = AtomicInteger(60)
    /**
     * Resets to 60 and runs 60 one-second steps; after the first step the text reads "59s", and
     * after the 60th the counter reaches 0 and the text returns to "获取验证码", which unlocks the
     * get-code click.
     */
    fun startCounter() {
        counter.set(60)
        coroutineScope.launch {
            repeat(60) {
                delay(1000)
                counter.decrementAndGet()
                mBinding?.phoneCodeLoginBtnGetCode?.text = if (counter.get() == 0) {
                    "获取验证码"
                } else {
                    "${counter.get()}s"
                }
            }
        }
    }

    /**
     * The clear button is shown only while the phone field has text; confirm is enabled only when
     * not loading, the phone is exactly 11 characters and the code exactly 6, so a 5-character
     * code keeps it disabled with the grey background.
     */
    private fun updateInputState() {
        val phone = mBinding?.phoneCodeLoginInputPhone?.text?.toString()?.trim().orEmpty()
        val code = mBinding?.phoneCodeLoginInputCode?.text?.toString()?.trim().orEmpty()
        mBinding?.phoneCodeLoginBtnClear?.visibility = if (phone.isNotEmpty()) View.VISIBLE else View.GONE
        val enabled = !isLoading && phone.length == 11 && code.length == 6
        mBinding?.phoneCodeLoginBtnConfirm?.apply {
            isEnabled = enabled
            setBackgroundResource(
                if (enabled) com.cylatia.gongduhaoshu.R.drawable.bg_c4455e_24 else com.cylatia.gongduhaoshu.R.drawable.bg_f3f3f3_24
            )
        }
    }

    fun showLoginLoading(loading: Boolean) {
        // The flag must be set before updateInputState runs so the enabled state reflects the new
        // loading value.
        isLoading = loading
        mBinding?.apply {
            updateInputState()
            phoneCodeLoginLoading.visibility = if (loading) View.VISIBLE else View.GONE
            phoneCodeLoginBtnConfirm.text = if (loading) "正在登录…" else "登录"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops a countdown still running, so it does not update the view after the
        // screen is destroyed.
        coroutineScope.cancel()
    }
}
