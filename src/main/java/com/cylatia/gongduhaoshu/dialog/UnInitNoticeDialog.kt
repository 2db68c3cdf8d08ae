/*
 * Non-cancelable notice dialog that shows a coin text and a cash text, and reports which of its
 * two buttons was tapped to the listener given in the constructor.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.databinding.DialogUninitNoticeBinding

class UnInitNoticeDialog(context: Context, val listener: DialogClickListener) :
    Dialog(context, R.style.dialog) {

    interface DialogClickListener {
        fun cancelClick()
        fun commitClick()
    }

    /**
     * Assigned only in onCreate, which runs when the dialog is first shown, so calling
     * setCoinAndCash before show() throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogUninitNoticeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogUninitNoticeBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        setCancelable(false)
        initListener()
    }

    private fun initListener() {
        // Each button dismisses the dialog first and then calls the listener, so the callback runs
        // with the dialog already closing.
        binding.closeTv.setOnClickListener {
            dismiss()
            listener.cancelClick()
        }
        binding.confirmTv.setOnClickListener {
            dismiss()
            listener.commitClick()
        }
    }

    fun setCoinAndCash(coin: String, cash: String) {
        binding.coinTv.text = coin
        binding.cashTv.text = cash
    }
}
