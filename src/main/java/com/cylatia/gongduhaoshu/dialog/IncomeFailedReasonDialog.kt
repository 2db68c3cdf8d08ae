/*
 * Shows a failure-reason string in a full-width dialog that the close icon, the confirm button or
 * a touch outside can dismiss, with nothing reported back to the caller.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.databinding.DialogIncomeFailReasonBinding
import com.cylatia.gongduhaoshu.utils.GdhsUtils

class IncomeFailedReasonDialog(
    context: Context,
    val failStr:String): Dialog(context, R.style.dialog){

    private lateinit var binding: DialogIncomeFailReasonBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and assigned here, so initView must run only after this line.
        binding = DialogIncomeFailReasonBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        val window = window
        if (window != null) {
            GdhsUtils.setFullWidthDialog(context, window)
        }
        setCanceledOnTouchOutside(true)
        initView()
    }

    private fun initView(){
        // failStr is shown as plain text with no HTML parsing.
        binding.bodyTv.text = failStr
        binding.closeIv.setOnClickListener {
            dismiss()
        }
        binding.confirmTv.setOnClickListener {
            dismiss()
        }
    }
}
