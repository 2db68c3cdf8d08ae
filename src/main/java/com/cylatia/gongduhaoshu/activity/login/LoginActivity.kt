/*
 * Runs the login screen, where both WeChat login and one-key phone login must pass an agreement
 * check before they start. WeChat login marks a pending "login" request and sends the WeChat
 * request. The token comes back later as an RxBus WXInfoBean event, and it is forwarded to the
 * view model only while that pending mark can be consumed. One-key phone login hands its access
 * code to the view model, or on failure closes the authorization page and opens phone code login.
 * A successful loginResult or a FinishLoginActivityEvent closes the screen, and failures show a
 * toast plus the notice text.
 */
package com.cylatia.gongduhaoshu.activity.login

import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.activity.model.LoginModel
import com.cylatia.gongduhaoshu.activity.webview.WebViewOnlyShowActivity
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.databinding.ActivityLoginBinding
import com.cylatia.gongduhaoshu.dialog.UserAgreementDialog
import com.cylatia.gongduhaoshu.event.FinishLoginActivityEvent
import com.cylatia.gongduhaoshu.event.WXInfoBean
import com.cylatia.gongduhaoshu.utils.AliOneKeyLoginManager
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.WXUtils
import com.cylatia.gongduhaoshu.utils.WxLoginPending

class LoginActivity : BaseMVVMActivity<ActivityLoginBinding, LoginModel>() {
    override fun initView() {
        mBinding?.loginLl?.setOnClickListener {
            // The install check runs before the agreement check, so without WeChat the agreement
            // dialog never appears and an error log is uploaded instead.
            if (!WXUtils.isWeChatAppInstalled(this)) { // 判断是否安装了微信
                GdhsUtils.showToast("未安装微信，请先安装")
                CommonModel.upLoadXLog("WxLogin", "未安装微信，请先安装", "error")
                return@setOnClickListener
            }

            ensureAgreementThen {
                // The pending mark is set before the request is sent, because the WXInfoBean
                // subscriber in initObserve acts only when tryConsume("login") returns true.
                WxLoginPending.prepare("login")
                WXUtils.sendWXReq(this)
            }
        }

        mBinding?.phoneLoginLl?.setOnClickListener {
            ensureAgreementThen { startAliOneKeyLogin() }
        }

        mBinding?.agreementTv?.setOnClickListener {
            WebViewOnlyShowActivity.startWebView(this, "/article?article_type=1")
        }

        mBinding?.yinsiTv?.setOnClickListener {
            WebViewOnlyShowActivity.startWebView(this, "/article?article_type=2")
        }
    }

    override fun initObserve() {
        // Both subscriptions go into rxBusList, which is held by the base class.
        val d = RxBus.getDefault().toObservable(WXInfoBean::class.java).subscribe {
            if (!WxLoginPending.tryConsume("login")) return@subscribe
            mVM?.wxLogin(it.access_token, it.openid)
        }
        rxBusList.add(d)
        val d2 = RxBus.getDefault().toObservable(FinishLoginActivityEvent::class.java).subscribe {
            // This check skips finish when the activity is already finishing or destroyed, for
            // example when loginResult has already closed it.
            if (!isDestroyed && !isFinishing) {
                finish()
            }
        }
        rxBusList.add(d2)

        mVM?.wxLoginFailResult?.observe(this) {
            GdhsUtils.showToast("微信登录失败！")
            mBinding?.noticeTv?.text = it
        }

        mVM?.phoneLoginFailResult?.observe(this) {
            GdhsUtils.showToast(it)
            mBinding?.noticeTv?.text = it
        }

        mVM?.loginResult?.observe(this) {
            finish()
        }
    }

    override fun initData() {
        AliOneKeyLoginManager.prefetch(this)
    }

    /**
     * 确保用户已阅读并同意协议：未勾选时弹窗，同意后自动勾选并执行后续动作；已勾选直接执行
     */
    private fun ensureAgreementThen(action: () -> Unit) {
        // When the binding is null, nothing runs. If the user cancels the dialog, the action is
        // dropped and the box stays unchecked.
        mBinding?.agreementCB?.let { agreeCb ->
            if (!agreeCb.isChecked) {
                UserAgreementDialog(this, object : UserAgreementDialog.DialogClickListener {
                    override fun commitClick() {
                        agreeCb.isChecked = true
                        action.invoke()
                    }

                    override fun cancelClick() {
                    }
                }).show(supportFragmentManager, "userDialog")
            } else {
                action.invoke()
            }
        }
    }

    /**
     * 一键登录授权页
     */
    fun startAliOneKeyLogin() {
        // The first callback receives the access code on success, and the second receives a
        // failure message.
        AliOneKeyLoginManager.start(
            this,
            { accessCode ->
                mVM?.phoneLogin(accessCode)
            },
            { msg ->
                // 关闭授权页loading与授权页，跳转到手机号验证码登录Activity
                AliOneKeyLoginManager.hideLoginLoading()
                AliOneKeyLoginManager.quitLoginPage()
                // A blank message shows no toast, but the screen still switches to phone code
                // login.
                if (msg.isNotBlank()) {
                    GdhsUtils.showToast(msg)
                }
                startActivity(PhoneCodeLoginActivity.newIntent(this))
            }
        )
    }
}
