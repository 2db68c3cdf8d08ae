/*
 * Runs an account-deletion check: passing a captcha starts a resend countdown on the code button,
 * then the entered code is sent to CommonModel.verifySmsCode. Only when that call reports a true
 * result does a confirmation dialog appear. Confirming calls the view model's destroy with the
 * reason from the intent. When destroy succeeds, stored preferences are cleared and the app
 * restarts after one second. The countdown coroutine lives in a main-thread scope that onDestroy
 * cancels.
 */
package com.cylatia.gongduhaoshu.activity.setting

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.databinding.ActivityVerifyBinding
import com.cylatia.gongduhaoshu.dialog.AliYunCaptchaDialog
import com.cylatia.gongduhaoshu.dialog.ConfirmUnregisterDialog
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.ui.model.MineFragmentModel
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class VerifyActivity : BaseMVVMActivity<ActivityVerifyBinding, MineFragmentModel>() {
    var reasonText=""
    override fun initData() {

    }

    override fun initView() {
        // If the "reason" extra is missing, an empty reason is sent to destroy.
        reasonText=intent.extras?.getString("reason")?:""
        mBinding?.titleView?.titleTv?.text="验证身份"
        mBinding?.phoneTv?.text= SharedPUtils.getUserInfo()?.mobile_text
    }

    override fun initObserve() {
        mBinding?.run {
            titleView.backIv.setOnClickListener { finish() }
            getCodeTv.setOnClickListener {
                // Taps only act while the button shows this exact idle label. During a countdown
                // the text is the seconds label, so repeat taps are ignored until the counter
                // reaches 0 and restores it.
                if (getCodeTv.text=="获取验证码"){
                    val aliYunCaptchaDialog = AliYunCaptchaDialog(
                        "",
                        this@VerifyActivity, "user_destroy"
                    )
                    aliYunCaptchaDialog.setAliYunCaptchaCallBack(object :AliYunCaptchaDialog.AliYunCaptchaCallBack{
                        override fun success() {
                            startCounter()
                        }
                    })
                    aliYunCaptchaDialog.show()
                }
            }
            nextTv.setOnClickListener {
                if (TextUtils.isEmpty(mBinding?.codeEt?.text)){
                    GdhsUtils.showToast("请输入验证码！")
                    return@setOnClickListener
                }
                // The code field is known to be non-empty here. A response whose result is false
                // shows nothing and leaves the user on this screen.
                CommonModel.verifySmsCode(mBinding!!.codeEt!!.text.toString(), callback = object : ResponseCallback<ResultBean> {
                    override fun success(clazz: ResultBean) {
                        if (clazz.result)
                        showUnRegisterDialog()
                    }

                    override fun fail(code: Int, msg: String) {
                        GdhsUtils.showToast(msg)
                    }

                })
            }
        }
    }

    fun showUnRegisterDialog(){
        val confirmUnregisterDialog = ConfirmUnregisterDialog(this)
        confirmUnregisterDialog.show()
        confirmUnregisterDialog.setDialogButtonClickListener(object : ConfirmUnregisterDialog.OnDialogButtonClickListener {
            override fun onCancelClick() {
                confirmUnregisterDialog.dismiss()
                // Cancelling closes the dialog and finishes this screen after 1000 ms.
                Handler(Looper.getMainLooper()).postDelayed({
                    finish()
                },1000)
            }

            override fun onConfirmClick(confirmText: String) {
                confirmUnregisterDialog.dismiss()
                mVM?.destroy(reasonText,object : ResponseCallback<String>{
                    override fun success(clazz: String) {
                        // The destroy response arrives as a raw JSON string. optBoolean yields
                        // false when "result" is absent, and in that case nothing happens.
                        if (JSONObject(clazz).optBoolean("result")){
                            GdhsUtils.showToast("注销成功")
                            // The screen stays up for 1000 ms while the success toast shows, then
                            // stored data is wiped and the app restarts.
                            Handler(Looper.getMainLooper()).postDelayed({
                                SharedPUtils.del()
                                GdhsUtils.restartApp(this@VerifyActivity)
                            },1000)
                        }
                    }

                    override fun fail(code: Int, msg: String) {
                        GdhsUtils.showToast(msg)
                    }

                })
            }
        })
    }

    /**
     * Uses the Main dispatcher, so the countdown can write view text directly without switching
     * threads.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private val counter = AtomicInteger(60)

    // Counts down once per second for 60 seconds, updating the resend button text
    fun startCounter() {
        // Resetting to 60 lets each new countdown start fresh. For example, after three ticks the
        // label reads "57s后重新获取", and the sixtieth tick brings the counter to 0 and restores the
        // idle label.
        counter.set(60)

        coroutineScope.launch {
            repeat(60) {
                delay(1000)
                counter.decrementAndGet()
                mBinding?.getCodeTv?.text =
                    (if (counter.get() == 0) "获取验证码" else "${counter.get()}s后重新获取")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running countdown so it no longer updates the binding after the activity is
        // destroyed.
        coroutineScope.cancel()
    }
}
