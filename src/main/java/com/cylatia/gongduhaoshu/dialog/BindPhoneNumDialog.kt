/*
 * Collects a phone number and an SMS code in a full-width bottom sheet and posts them to bind the
 * number to the user. Requesting a code first validates the number, then opens
 * AliYunCaptchaDialog. When the captcha succeeds, a 60-second countdown starts on codeTv, and that
 * label also decides whether a new request is allowed. Confirming validates the number again and
 * calls bindMobile. A successful bind stores the formatted number, notifies the BindResultListener
 * and closes the dialog.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.databinding.DialogBindPhoneNumBinding
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 绑定手机号
 */
class BindPhoneNumDialog(context: Context,themeResId:Int):Dialog(context,themeResId) {

    private lateinit var binding:DialogBindPhoneNumBinding
    /**
     * Runs on the main dispatcher so the countdown coroutine can write to codeTv directly.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    /**
     * Seconds left in the countdown; it is reset to 60 at each start and decremented once per
     * second.
     */
    private val counter = AtomicInteger(60)
    /**
     * Optional; bindMobile notifies it only after a successful bind and skips it when it was never
     * set.
     */
    private var callback:BindResultListener?= null

    constructor(context: Context):this(context,R.style.dialog)


    /**
     * 设置绑定结果返回监听
     * @param callback 回调
     */
    fun setBindResultListener(callback: BindResultListener){
        this.callback = callback
    }

    /**
     * 展示提醒
     * @param text 提醒的文字
     */
    fun showNotify(isShow:Boolean,text:String = ""){
        // Visibility follows isShow, but the text is replaced only for a non-empty argument, so
        // showNotify(true) re-shows whatever descTv held before.
        binding.descTv.visibility = if (isShow) View.VISIBLE else View.GONE
        if (!TextUtils.isEmpty(text)) {
            binding.descTv.text = text
        }
    }

    init {
        // 加载布局
        binding = DialogBindPhoneNumBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // 处理弹窗宽度
        window?.run {
            setWindowAnimations(R.style.bottomToTopAnim)
            val params: WindowManager.LayoutParams = attributes
            params.width = context.resources.displayMetrics.widthPixels
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity = Gravity.BOTTOM
            attributes = params
        }
        initView()
    }

    private fun initView(){
        // 关闭弹窗
        binding.closeIv.setOnClickListener {
            this.dismiss()
        }

        // 获取验证码
        binding.codeTv.setOnClickListener {
            if (!checkPhone()) return@setOnClickListener
            // The label doubles as state: while it reads e.g. 42s后重新获取 this check fails and the
            // tap is ignored, so a new code can be requested only after the count returns to zero.
            if (binding.codeTv.text == "获取验证码") {
                val aliYunCaptchaDialog = AliYunCaptchaDialog(binding.phoneEt.text.toString(),context)
                aliYunCaptchaDialog.setAliYunCaptchaCallBack(object : AliYunCaptchaDialog.AliYunCaptchaCallBack{
                    override fun success() {
                        // The countdown starts only after the captcha reports success, not when
                        // the captcha is merely shown.
                        startCounter()
                    }
                })
                aliYunCaptchaDialog.show()
            }
        }

        // 绑定手机号
        binding.confirmTv.setOnClickListener {
            if (!checkPhone()) return@setOnClickListener
            // Only emptiness of the code is checked here; whether it is correct is decided by the
            // server response.
            if (TextUtils.isEmpty(binding.codeEt.text.toString())) {
                GdhsUtils.showToast("请输入验证码")
                return@setOnClickListener
            }
            bindMobile()
        }
    }

    /** 判断手机号码是否正确*/
    private fun checkPhone():Boolean{
        // Shows a toast for the first failing check and returns false; empty input is reported
        // before a format error.
        if (TextUtils.isEmpty(binding.phoneEt.text.toString())) {
            GdhsUtils.showToast("请输入手机号码")
            return false
        }

        if (!GdhsUtils.checkPhoneNum(binding.phoneEt.text.toString())) {
            GdhsUtils.showToast("输入的手机号码有误")
            return false
        }
        return true
    }

    /**
     * 开始计时
     */
    private fun startCounter() {
        counter.set(60)
        // 每隔1秒更新一次UI
        coroutineScope.launch {
            // Each of the 60 iterations waits one second and then decrements. After the first, the
            // label reads 59s后重新获取; on the 60th the counter hits 0 and the label returns to 获取验证码,
            // which re-enables requests.
            repeat(60) { time ->
                delay(1000)
                counter.decrementAndGet()
                binding.codeTv.text = if (counter.get() == 0) {
                    "获取验证码"
                } else {
                    counter.get().toString() + "s后重新获取"
                }
            }
        }
    }

    /**
     * 绑定手机号
     */
    private fun bindMobile(){
        val map = mutableMapOf("mobile" to binding.phoneEt.text.toString() ,"sms_code" to binding.codeEt.text.toString())
        HttpTaskManager.doPost("/api/v1/User/BindMobile",map,ResultBean::class.java,object :ResponseCallback<ResultBean>{
            override fun success(clazz: ResultBean) {
                // A response with result false still closes the dialog below, but it stores
                // nothing and does not notify the listener.
                if (clazz.result) {
                    // The formatted form, not the raw input, is what gets saved and passed to
                    // bindSuccess.
                    val bindPhone = GdhsUtils.formatPhoneNumber(binding.phoneEt.text.toString())
                    SharedPUtils.setBindPhone(bindPhone)
                    callback?.bindSuccess(bindPhone)
                    GdhsUtils.showToast("手机号绑定成功！")
                }
                this@BindPhoneNumDialog.dismiss()
            }
            override fun fail(code: Int, msg: String) {
                // On a request failure the dialog stays open and shows the returned message.
                GdhsUtils.showToast(msg)
            }
        })
    }

    override fun dismiss() {
        super.dismiss()
    }

    interface BindResultListener {
        fun bindSuccess(mobile:String)
    }
}
