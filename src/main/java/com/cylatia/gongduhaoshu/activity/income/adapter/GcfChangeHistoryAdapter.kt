/*
 * Binds one history row with its title, its date and a signed amount made by putting a sign before
 * income_num.
 */
package com.cylatia.gongduhaoshu.activity.income.adapter

import com.cylatia.gongduhaoshu.base.BaseVBAdapter
import com.cylatia.gongduhaoshu.bean.GcfChangeItemBean
import com.cylatia.gongduhaoshu.databinding.ItemGcfHistoryBinding

class GcfChangeHistoryAdapter :BaseVBAdapter<GcfChangeItemBean, ItemGcfHistoryBinding>() {

    override fun onBindViewHolder(
        holder: VBViewHolder<ItemGcfHistoryBinding>,
        position: Int,
        item: GcfChangeItemBean?
    ) {

        item?.let {
            holder.mBinding.apply {
                titleTv.text = it.title
                timeTv.text = it.show_date
                // Only the Int 1 gives "+"; for example, income_num "30" shows "+30" with symbol 1
                // and "-30" with symbol 0.
                val marks = if (it.symbol == 1) {
                    "+"
                } else {
                    "-"
                }
                coinTv.text = "$marks${it.income_num}"
            }
        }
    }
}
