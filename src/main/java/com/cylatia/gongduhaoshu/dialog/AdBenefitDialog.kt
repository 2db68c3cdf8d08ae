/*
 * Dialog that splits its body text at line breaks into two text views. Both buttons dismiss it,
 * and the receive button also calls the optional listener after dismissing.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.databinding.DialogBenefitAdBinding

class AdBenefitDialog(context: Context,var bodyText: String,val listener: OnBtnClickListener?=null) :
    Dialog(context, R.style.dialog) {


    val binding: DialogBenefitAdBinding = DialogBenefitAdBinding.inflate(LayoutInflater.from(context))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        initView()
    }
    fun interface OnBtnClickListener {
        fun click()
    }

    private fun initView() {


        // The first two parts are shown only when the text contains a newline, and any later parts
        // are ignored. Without a newline, both text views keep their layout defaults.
        val list= bodyText.split("\n")
        if(list.size > 1){
            binding.bodyTv.text=list[0]
            binding.bodyTv2.text=list[1]
        }

        binding.closeIv.setOnClickListener {

            dismiss()
        }

        binding.receiveIv.setOnClickListener {
            dismiss()
            listener?.click()
        }


    }


}
