/*
 * Non-cancelable dialog fragment whose text ends in two clickable agreement titles, each opening
 * an article page in WebViewOnlyShowActivity. The cancel and confirm buttons dismiss the dialog
 * before telling the optional listener.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Activity
import android.graphics.Color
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
import com.cylatia.gongduhaoshu.databinding.LayoutUserAgreementDialogBinding

/**
 * hostActivity must be set before a title is tapped, because the link handlers dereference it with
 * !! and throw otherwise.
 */
class UserAgreementDialog(var hostActivity: Activity? = null, var listener: DialogClickListener? = null) :
    BaseDialogFragment<LayoutUserAgreementDialogBinding, BaseVM>() {
    interface DialogClickListener {
        fun cancelClick()
        fun commitClick()
    }

    override fun initView() {
        setCancelable(false)
        mBinding?.cancelTV?.setOnClickListener {
            dismiss()
            listener?.cancelClick()
        }
        mBinding?.commitTv?.setOnClickListener {
            dismiss()
            listener?.commitClick()
        }
    }

    override fun initData() {
        val builder = SpannableStringBuilder("已同意并阅读")
        val string = SpannableString("《服务协议》")
        // The span covers the whole title and is exclusive at both ends, so text appended after it
        // stays plain.
        string.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                WebViewOnlyShowActivity.startWebView(hostActivity!!,"/article?article_type=1")
            }

            // Links are drawn in blue without the default underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(Color.BLUE)
                ds.setUnderlineText(false)
            }
        },0,string.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(string)
        builder.append("和")
        val string1 = SpannableString("《隐私协议》")
        // The range uses string.length, but both titles are six characters, so this span still
        // covers all of string1, which links to article_type=2.
        string1.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                WebViewOnlyShowActivity.startWebView(hostActivity!!,"/article?article_type=2")
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(Color.BLUE)
                ds.setUnderlineText(false)
            }
        },0,string.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(string1)
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan
        // handlers.
        mBinding?.contentTv?.movementMethod = LinkMovementMethod.getInstance()
        mBinding?.contentTv?.text = builder
    }

    override fun initObserve() {

    }
}
