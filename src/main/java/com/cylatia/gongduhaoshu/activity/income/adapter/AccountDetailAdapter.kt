/*
 * Binds one account log entry per row: an amount colored by sign, its title and date, and a status
 * icon chosen by the entry's source. Withdrawal entries (source 1) take their icon from the remark
 * text, and only a failed withdrawal shows the tappable icon that opens a dialog with remark_ask.
 */
package com.cylatia.gongduhaoshu.activity.income.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.base.BaseVBAdapter
import com.cylatia.gongduhaoshu.bean.AccountDetailItemBean
import com.cylatia.gongduhaoshu.databinding.ItemAccountDetialBinding
import com.cylatia.gongduhaoshu.dialog.IncomeFailedReasonDialog

class AccountDetailAdapter : BaseVBAdapter<AccountDetailItemBean, ItemAccountDetialBinding>() {

    override fun onBindViewHolder(holder: VBViewHolder<ItemAccountDetialBinding>, position: Int, item: AccountDetailItemBean?) {
        item?.let {
            // symbol is compared with the string "1"; any other value, including null, gives the
            // grey color.
            if (it.symbol == "1") {
                holder.mBinding.valueTv.setTextColor(Color.parseColor("#FC841E"))
            } else {
                holder.mBinding.valueTv.setTextColor(Color.parseColor("#A9A9A9"))
            }
            holder.mBinding.valueTv.text = it.income_num
            holder.mBinding.titleTv.text = it.title
            holder.mBinding.timeTv.text = it.show_date
            if (it.source == 1) {
                // For a withdrawal row, a null or empty remark hides both status icons.
                if (TextUtils.isEmpty(it.remark)) {
                    holder.mBinding.statusIv.visibility = View.GONE
                    holder.mBinding.failIv.visibility = View.GONE
                } else {
                    holder.mBinding.statusIv.visibility = View.VISIBLE
                    when (it.remark) {
                        "提现失败" -> {
                            holder.mBinding.failIv.visibility = View.VISIBLE
                            holder.mBinding.statusIv.setImageResource(R.mipmap.ic_income_fail)
                        }

                        "审核中" -> {
                            holder.mBinding.failIv.visibility = View.GONE
                            holder.mBinding.statusIv.setImageResource(R.mipmap.ic_shz)
                        }

                        "已到账" -> {
                            holder.mBinding.failIv.visibility = View.GONE
                            holder.mBinding.statusIv.setImageResource(R.mipmap.ic_ydz)
                        }
                    }
                }
            } else if (it.source == 2) {
                holder.mBinding.statusIv.visibility = View.VISIBLE
                holder.mBinding.failIv.visibility = View.GONE
                holder.mBinding.statusIv.setImageResource(R.mipmap.ic_xzb)
            } else if (it.source == 3) {
                holder.mBinding.statusIv.visibility = View.VISIBLE
                holder.mBinding.failIv.visibility = View.GONE
                holder.mBinding.statusIv.setImageResource(R.mipmap.ic_xsw)
            }
            // Set on every bind so a recycled holder opens the reason of the entry it now shows;
            // it can only be tapped while failIv is visible.
            holder.mBinding.failIv.setOnClickListener { _ ->
                IncomeFailedReasonDialog(context, it.remark_ask).show()
            }
        }
    }
}
