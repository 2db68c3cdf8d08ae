/*
 * Asks the user to type 我确认注销 before a confirmation is passed on, in a full-width dialog whose
 * content is set up in the constructor rather than in onCreate. The confirm and cancel buttons are
 * forwarded to an optional OnDialogButtonClickListener, and close just dismisses.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.databinding.DialogUnregisterReasonBinding
import com.cylatia.gongduhaoshu.utils.GdhsUtils

class ConfirmUnregisterDialog(context: Context, themeResId: Int) :
    Dialog(context, themeResId) {
    private var onDialogButtonClickListener: OnDialogButtonClickListener? = null

    /**
     * Declared above the init block, so it is already inflated when init sets the content and
     * wires the clicks.
     */
    private var binding = DialogUnregisterReasonBinding.inflate(LayoutInflater.from(context))

    constructor(context: Context) : this(context, R.style.dialog)


    init {
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        window?.let {
            GdhsUtils.setFullWidthDialog(
                context,
                it
            )
        }
        initView()
    }

    fun setDialogButtonClickListener(onDialogButtonClickListener: OnDialogButtonClickListener) {
        this.onDialogButtonClickListener = onDialogButtonClickListener
    }

    private fun initView() {
        binding.closeIv.setOnClickListener {
            dismiss()
        }
        binding.confirmTv.setOnClickListener {
            // Surrounding spaces are trimmed before the comparison, and the listener receives the
            // same trimmed text; with no listener set, a correct entry does nothing.
            if (binding.confirmEt.text.toString().trim() == "我确认注销") {
                onDialogButtonClickListener?.onConfirmClick(binding.confirmEt.text.toString().trim())
            } else {
                GdhsUtils.showToast("请输入：我确认注销")
            }
        }
        binding.dropTv.setOnClickListener {
            // Cancel only informs the listener and does not dismiss the dialog.
            onDialogButtonClickListener?.onCancelClick()
        }
    }

    interface OnDialogButtonClickListener {
        fun onCancelClick()
        fun onConfirmClick(confirmText: String)
    }
}
