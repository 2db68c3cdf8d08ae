/*
 * Binds collected books into stack rows with cover, title, description and the author after a
 * fixed label. The new tag and the VIP icon have their visibility set both ways on each bind, so a
 * reused row drops the previous item's state.
 */
package com.cylatia.gongduhaoshu.ui.adapter

import android.view.View

import coil.load

import com.cylatia.gongduhaoshu.base.BaseVBAdapter
import com.cylatia.gongduhaoshu.bean.CollectItemBean
import com.cylatia.gongduhaoshu.databinding.ItemStackItemBinding

class StackItemAdapter : BaseVBAdapter<CollectItemBean, ItemStackItemBinding>() {
    override fun onBindViewHolder(holder: VBViewHolder<ItemStackItemBinding>, position: Int, item: CollectItemBean?) {
        item?.let {
            holder.mBinding.newTag.visibility = if (it.is_new) View.VISIBLE else View.GONE
            holder.mBinding.picIv.load(it.cover)
            holder.mBinding.titleTv.text = it.book_title
            holder.mBinding.subTitleTv.text = it.desc
            holder.mBinding.vipIv.visibility = if (it.is_vip_watch == 1) View.VISIBLE else View.GONE
            holder.mBinding.authorTv.text = "演播：" + it.author
        }
    }
}
