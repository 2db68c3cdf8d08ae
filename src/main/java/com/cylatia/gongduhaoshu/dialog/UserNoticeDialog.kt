/*
 * Non-cancelable privacy notice shown as a dialog fragment. Its body text embeds links to the
 * service and privacy articles. Confirming dismisses the dialog and calls the listener, while
 * declining finishes the host activity and then kills the process. The listener is optional and is
 * attached through setDialogClickListener rather than the constructor.
 */
package com.cylatia.gongduhaoshu.dialog

import android.graphics.Color
import android.os.Process
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.cylatia.gongduhaoshu.activity.webview.WebViewOnlyShowActivity
import com.cylatia.gongduhaoshu.base.BaseDialogFragment
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.databinding.LayoutUserNoticeDialogBinding

class UserNoticeDialog : BaseDialogFragment<LayoutUserNoticeDialogBinding, BaseVM>() {

    interface DialogClickListener {
        fun cancelClick()
        fun commitClick()
    }

    private var dialogClickListener: DialogClickListener? = null

    fun setDialogClickListener(dialogClickListener: DialogClickListener) {
        this.dialogClickListener = dialogClickListener
    }

    override fun initView() {
        setCancelable(false)
        // The steps run in order: dismiss, finish the host activity, notify the listener, then
        // kill. Any work cancelClick starts must complete synchronously, since nothing in this
        // process runs after the kill.
        mBinding?.cancelTV?.setOnClickListener {
            dismiss()
            activity?.finish()
            dialogClickListener?.cancelClick()
            // pid 0 signals the whole process group of the caller
            Process.killProcess(0)
        }
        mBinding?.commitTv?.setOnClickListener {
            dismiss()
            dialogClickListener?.commitClick()
        }
    }

    override fun initData() {
        val builder = SpannableStringBuilder("请您务必审慎阅读、充分理解“服务协议”" +
                "和“隐私协议”各条款，包括但不限于：为了向您提供即时通讯、内容分享等服务，我们需要收集您的定位信息、设备信息等个人信息。" +
                "您可以在“设置”中查看、变更，删除个人信息并管理您的授权。\n您可阅读")
        val string = SpannableString("《服务协议》")
        // A tap is ignored when the fragment is no longer attached, since activity is then null.
        string.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                activity?.let { WebViewOnlyShowActivity.startWebView(it,"/article?article_type=1") }
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(Color.BLUE)
                ds.setUnderlineText(false)
            }
        },0,string.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(string)
        builder.append("和")
        val string1 = SpannableString("《隐私协议》")
        // The range is taken from string.length; both titles are six characters, so the span
        // covers all of string1, and exclusive ends keep the appended sentence plain.
        string1.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                activity?.let {
                    WebViewOnlyShowActivity.startWebView(it,"/article?article_type=2") }
            }
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(Color.BLUE)
                ds.setUnderlineText(false)
            }
        },0,string.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(string1)
        // The closing sentence follows the second link. The whole builder goes to contentTv
        // together with LinkMovementMethod so the links receive taps.
        builder.append("了解详细信息。如您同意，请点击“同意”开始接受我们的服务。")
        mBinding?.contentTv?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.contentTv?.text = builder
    }

    override fun initObserve() {

    }


}
