/*
 * Binds episode rows whose title color follows the selected flag. For non-VIP users on VIP-only
 * books, the title ends with an inline icon. When is_watch is set, that icon is one of two
 * variants chosen by the selected flag; otherwise it is a lock. setSelectedItem moves the flag and
 * rebinds every row, so colors and icons follow.
 */
package com.cylatia.gongduhaoshu.ui.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan

import androidx.core.content.ContextCompat

import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.base.BaseVBAdapter
import com.cylatia.gongduhaoshu.bean.VideoBean
import com.cylatia.gongduhaoshu.databinding.ItemEposdeListBinding

class EpisodeListAdapter : BaseVBAdapter<VideoBean, ItemEposdeListBinding>() {
    override fun onBindViewHolder(
        holder: VBViewHolder<ItemEposdeListBinding>,
        position: Int,
        item: VideoBean?
    ) {
        item?.let {
            holder.mBinding.descTv.text = it.chapter_title
            holder.mBinding.descTv.setTextColor(context.resources.getColor(if (it.selected) R.color.c_dd112d else R.color.c_121212))

            if (!App.isVip() && it.book_info.is_vip_watch == 1) {
                // 创建 SpannableString 来绘制图片和文字
                val ss = SpannableString(it.chapter_title + "  ")  // 添加空格以腾出空间放置图标

                // 根据状态选择图标
                val iconResId = if (it.is_watch) {
                    if (it.selected) R.mipmap.ic_free_watch else R.mipmap.ic_free_watch2
                } else {
                    R.mipmap.ic_lock2
                }
                
                // 获取图标并设置到 SpannableString 的末尾
                val drawable = ContextCompat.getDrawable(context, iconResId)
                drawable?.let { d ->
                    // 设置图标在垂直方向上居中
                    val verticalAlignment = ((holder.mBinding.descTv.paint.fontMetrics.descent - holder.mBinding.descTv.paint.fontMetrics.ascent - d.intrinsicHeight) / 2).toInt()
                    // The offset centers the icon on the text height, which is descent minus a
                    // negative ascent. Example: ascent -30, descent 8 and an icon 24 high give (38
                    // - 24) / 2 = 7, so the bounds run from 7 to 31. A taller icon gives a
                    // negative offset.
                    d.setBounds(0, verticalAlignment, d.intrinsicWidth, d.intrinsicHeight + verticalAlignment)
                    // The span covers only the last of the two appended spaces, so the first space
                    // stays as a gap before the icon.
                    ss.setSpan(ImageSpan(d), ss.length - 1, ss.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    
                    // 设置TextView去除字体内边距
                    holder.mBinding.descTv.includeFontPadding = false
                    
                    // 更新TextView内容
                    holder.mBinding.descTv.text = ss
                }
            }
        }
    }

    fun setSelectedItem(chapterId: String) {
        // Items whose chapter_id matches are selected and all others are cleared. With no match,
        // none is selected.
        items.forEach {
            it.selected = it.chapter_id == chapterId
        }
        notifyDataSetChanged()
    }
}
