/*
 * A general text dialog with a title, which defaults to the withdrawal rules heading, and a body
 * string. Both the know button and the close icon dismiss it. The body is either parsed as HTML or
 * passed through simple tag replacement, depending on isHtml.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.databinding.DialogWithdrawalRulesBinding
import com.cylatia.gongduhaoshu.utils.GdhsUtils

class WithdrawalRulesDialog(
    val text: String,
    context: Context,
    var title: String = "提现规则",
    var isHtml: Boolean = false
) : Dialog(context, R.style.dialog) {

    private lateinit var binding: DialogWithdrawalRulesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        binding = DialogWithdrawalRulesBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        window?.let {
            GdhsUtils.setFullWidthDialog(context, it, 400)
        }

        initView()
    }

    private fun initView() {
        binding.titleTv.text = title
        binding.knowTv.setOnClickListener {
            dismiss()
        }
        binding.closeIv.setOnClickListener {
            dismiss()
        }
        // Html.fromHtml handles full markup. The other path handles only <p>, </p>, <br> and <br
        // />, so any other tag shows literally. For example, "<p>a</p>b<br>c" becomes "a\nb\nc".
        if (isHtml) {
            binding.descTv.text = Html.fromHtml(text)
        } else {
            binding.descTv.text = text.replace("<p>", "").replace("</p>", "\n")
                .replace("<br>", "\n")
                .replace("<br />", "\n")
        }
    }

}
