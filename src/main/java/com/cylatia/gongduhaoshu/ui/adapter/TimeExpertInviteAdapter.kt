/*
 * Binds invited-user rows with nickname, reward gold and a labeled register date. On each bind it
 * rebuilds a FlexboxLayout of tag chips from the item's tag list. setTagLayout creates one
 * TextView per tag, with fixed margins, padding, background, color and text size.
 */
package com.cylatia.gongduhaoshu.ui.adapter

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView

import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.base.BaseVBAdapter
import com.cylatia.gongduhaoshu.bean.VipInviteItemBean
import com.cylatia.gongduhaoshu.databinding.ItemTimeExpertInviteBinding
import com.google.android.flexbox.FlexboxLayout

import java.util.ArrayList

class TimeExpertInviteAdapter : BaseVBAdapter<VipInviteItemBean, ItemTimeExpertInviteBinding>() {
    override fun onBindViewHolder(
        holder: VBViewHolder<ItemTimeExpertInviteBinding>,
        position: Int,
        item: VipInviteItemBean?
    ) {
        item?.let {
            holder.mBinding.userNameTv.text = it.nickname
            holder.mBinding.coinTv.text = it.reward_gold
            holder.mBinding.registerDateTv.text = "注册日期：" + it.register_date
            val tagList = it.tag_list
            val flexBoxLayout = holder.mBinding.flexBoxLayout
            setTagLayout(tagList, flexBoxLayout)
        }
    }

    private fun setTagLayout(tagList: ArrayList<String>, view: FlexboxLayout) {
        // The layout is reused across rows, so old tags must be cleared or they would pile up. An
        // empty tag list leaves the box empty.
        view.removeAllViews()
        for (s in tagList) {
            // 创建 LinearLayout.LayoutParams 对象
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // 设置 topMargin 为 16 像素
            layoutParams.topMargin = 16

            // 设置右边距为 8 像素
            layoutParams.rightMargin = 8
            val tagView = TextView(context)
            // Margins and padding here are raw pixels, so their size on screen varies with
            // density. The textSize of 12f below is read as sp.
            tagView.setPadding(10, 4, 10, 4)
            tagView.setBackgroundResource(R.drawable.bg_fcf4f2_r3)
            tagView.text = s
            tagView.setTextColor(Color.parseColor("#ffdb6b19"))
            tagView.textSize = 12f
            tagView.layoutParams = layoutParams
            view.addView(tagView)
        }
    }
}
