/*
 * Binds one selectable amount tile. The background and the text colors all switch on isSelect,
 * while the literal "自定义金额" entry is shown as smaller text without the unit label.
 */
package com.cylatia.gongduhaoshu.activity.income.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.base.BaseVBAdapter
import com.cylatia.gongduhaoshu.bean.PayMoneyBean
import com.cylatia.gongduhaoshu.databinding.ItemPayMoneyBinding

class PayMoneyAdapter : BaseVBAdapter<PayMoneyBean, ItemPayMoneyBinding>() {

    override fun onBindViewHolder(holder: VBViewHolder<ItemPayMoneyBinding>, position: Int, item: PayMoneyBean?) {
        item?.let {
            holder.mBinding.bodyFl.background = context.resources.getDrawable(
                if (it.isSelect) R.drawable.bg_fff2ec_r8 else R.drawable.bg_f6f6f6_r8, null
            )
            if (it.show_money == "自定义金额") {
                // The custom entry uses a 14sp label and hides the unit, while real amounts use
                // 20sp with the unit shown; both sizes are set on every bind because holders are
                // reused.
                holder.mBinding.moneyTv.textSize = 14f
                holder.mBinding.unitTv.visibility = View.GONE
                holder.mBinding.moneyTv.text = it.show_money

            } else {
                holder.mBinding.moneyTv.textSize = 20f
                holder.mBinding.unitTv.visibility = View.VISIBLE
                // Keeps the text before the first "元", so "50元" shows "50" next to the unit label;
                // a string without "元" is shown whole.
                val split = it.show_money.split("元")
                if (split.isNotEmpty()) {
                    holder.mBinding.moneyTv.text = split[0]
                }
            }

            holder.mBinding.moneyTv.setTextColor(Color.parseColor(if (it.isSelect) "#FFFF593D" else "#FF121212"))
            holder.mBinding.unitTv.setTextColor(Color.parseColor(if (it.isSelect) "#FFFF593D" else "#FF121212"))
            // A null or empty remark hides the description, and the text is still assigned, which
            // replaces any value left in a recycled row.
            holder.mBinding.descTv.visibility = if (TextUtils.isEmpty(it.remark)) View.GONE else View.VISIBLE
            holder.mBinding.descTv.setTextColor(Color.parseColor(if (it.isSelect) "#FFFF593D" else "#FF121212"))
            holder.mBinding.descTv.text = it.remark
            holder.mBinding.bodyFl
        }
    }
}
