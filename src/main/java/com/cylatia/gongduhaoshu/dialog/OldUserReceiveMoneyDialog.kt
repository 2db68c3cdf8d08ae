/*
 * Tells the user how much money is waiting to be withdrawn, with the amount highlighted. Close
 * simply dismisses. Receive sets a global App flag, notifies the listener and then dismisses.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.databinding.DialogReceiveRedpackageOldUserBinding
import com.cylatia.gongduhaoshu.utils.GdhsUtils

class OldUserReceiveMoneyDialog(context: Context, val money:Int, val listener: OnBtnClickListener):Dialog(context, R.style.dialog) {


    interface OnBtnClickListener{
        fun click()
    }

    /**
     * Inflated at construction from the constructor's context, so binding already exists before
     * onCreate calls setContentView.
     */
    val binding = DialogReceiveRedpackageOldUserBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()

    }

    private fun initView(){
        // Converts money through GdhsUtils.divide by 100 with a scale of 2, and the result is used
        // in both strings below.
        val m = GdhsUtils.divide(money, 100, 2)
        // Only the "${m}元" part of the sentence is coloured #FFFF2442. The rest keeps the layout's
        // text colour.
        binding.bodyTv.text = GdhsUtils.setInflateTextColor("您有${m}元待提现", "${m}元", Color.parseColor("#FFFF2442"))
        binding.closeIv.setOnClickListener {
            dismiss()
        }
        binding.receiveIv.setOnClickListener {
            // The flag is set before listener.click(), so the listener already sees it as true.
            App.isShowBenefitGuide = true
            listener.click()
            dismiss()
        }
    }
}
