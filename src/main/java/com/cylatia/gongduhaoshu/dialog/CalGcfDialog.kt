/*
 * Shows a GcfBean summary in a full-width dialog: the total value plus two optional lines for the
 * income and VIP income amounts. The views are inflated in onCreate, so they exist only once the
 * dialog is first shown. Pressing knowTv hands both money strings and the dialog to
 * OnBtnClickListener and then dismisses; closeIv only dismisses.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.bean.GcfBean
import com.cylatia.gongduhaoshu.databinding.DialogCalGcfBinding
import com.cylatia.gongduhaoshu.utils.GdhsUtils

class CalGcfDialog(val gcfBean:GcfBean,
                   context: Context,
                   val listener:OnBtnClickListener)
    :Dialog(context,R.style.dialog) {

    private lateinit var binding: DialogCalGcfBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        binding = DialogCalGcfBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        window?.run { GdhsUtils.setFullWidthDialog(context, this) }
        initView()
        initListener()
    }

    private fun initView(){
        binding.totalMoneyTv.text = gcfBean.all_dp_value
        if (!TextUtils.isEmpty(gcfBean.income_money) && gcfBean.income_money.toDouble() != 0.00) {
            binding.flTv.visibility = View.VISIBLE
        }
        else {
            binding.flTv.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(gcfBean.vip_income_money) && gcfBean.vip_income_money.toDouble() != 0.00) {
            binding.drTv.visibility = View.VISIBLE
        }
        else {
            binding.drTv.visibility = View.GONE
        }
        // Both texts are filled even when their views are hidden, and a null dp value is shown as
        // "0".
        binding.flTv.text = java.lang.String.format(context.resources.getString(R.string.fl_gcf),gcfBean.income_money,gcfBean.income_dp_value ?: "0")
        binding.drTv.text = java.lang.String.format(context.resources.getString(R.string.dr_gcf),gcfBean.vip_income_money,gcfBean.vip_income_db_value ?: "0")

    }

    private fun initListener(){
        binding.knowTv.setOnClickListener {
            // The listener runs before dismiss and receives income_money as one and
            // vip_income_money as two.
            listener.click(gcfBean.income_money,gcfBean.vip_income_money,this)
            dismiss()
        }

        binding.closeIv.setOnClickListener {
            dismiss()
        }
    }

    interface OnBtnClickListener {
        fun click(one:String,two:String,dialog:CalGcfDialog)
    }
}
