/*
 * Shows a full-width dialog with a user's name and ID number in masked form and a close button.
 * The view binding is inflated in the constructor, so it already exists when onCreate sets it as
 * content, widens the window and fills in the fields.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.databinding.DialogAuthCompleteBinding
import com.cylatia.gongduhaoshu.utils.GdhsUtils

class AuthInfoDialog : Dialog {

    private var binding:DialogAuthCompleteBinding
    private val name:String
    private val idNumber:String

    constructor(context: Context,name:String,idNumber:String) : super(context,R.style.dialog) {
        this.name = name
        this.idNumber = idNumber
        binding = DialogAuthCompleteBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupWindow()
        initView()
    }

    private fun setupWindow() {
        window?.let {
            GdhsUtils.setFullWidthDialog(context,it)
        }
        // Tapping outside the dialog also dismisses it.
        setCanceledOnTouchOutside(true)
    }

    private fun initView() {
        binding.nameTv.setText(GdhsUtils.maskName(name))
        // Replaces indices 1 through 16 with sixteen asterisks, so an 18-character number keeps
        // only its first and last characters; idNumber needs at least 17 characters or
        // replaceRange throws.
        binding.idNubmeTv.setText(idNumber.replaceRange(1..16,"****************"))
        binding.closeIv.setOnClickListener {
            dismiss()
        }
    }
}
