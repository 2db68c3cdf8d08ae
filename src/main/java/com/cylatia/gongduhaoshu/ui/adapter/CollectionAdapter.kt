/*
 * Binds collected books into rows, showing the title and loading the cover with Coil. A null item
 * leaves the row's views as they were last bound.
 */
package com.cylatia.gongduhaoshu.ui.adapter

import coil.load

import com.cylatia.gongduhaoshu.base.BaseVBAdapter
import com.cylatia.gongduhaoshu.bean.CollectItemBean
import com.cylatia.gongduhaoshu.databinding.ItemCollectionBinding

class CollectionAdapter : BaseVBAdapter<CollectItemBean, ItemCollectionBinding>() {
    override fun onBindViewHolder(holder: VBViewHolder<ItemCollectionBinding>, position: Int, item: CollectItemBean?) {
        item?.let {
            holder.mBinding.bookNameTv.text = it.book_title
            holder.mBinding.bookCoverIv.load(it.book_cover)
        }
    }
}
