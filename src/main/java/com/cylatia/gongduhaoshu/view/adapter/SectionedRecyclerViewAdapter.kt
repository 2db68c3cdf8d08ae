package com.cylatia.gongduhaoshu.view.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter of sections. Each section is a header, then its items, then a footer when
 * hasFooterInSection says so. Positions are worked out from the counts on every call, so after
 * changing the data a notify call is all that is needed.
 */
abstract class SectionedRecyclerViewAdapter<H : RecyclerView.ViewHolder, VH : RecyclerView.ViewHolder, F : RecyclerView.ViewHolder> :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun getSectionCount(): Int

    abstract fun getItemCountForSection(section: Int): Int

    abstract fun hasFooterInSection(section: Int): Boolean

    abstract fun onCreateSectionHeaderViewHolder(parent: ViewGroup, viewType: Int): H

    abstract fun onCreateSectionFooterViewHolder(parent: ViewGroup, viewType: Int): F

    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun onBindSectionHeaderViewHolder(holder: H, section: Int)

    abstract fun onBindItemViewHolder(holder: VH, section: Int, position: Int)

    abstract fun onBindSectionFooterViewHolder(holder: F, section: Int)

    override fun getItemCount(): Int {
        var count = 0
        for (section in 0 until getSectionCount()) {
            count += 1 + getItemCountForSection(section) + if (hasFooterInSection(section)) 1 else 0
        }
        return count
    }

    override fun getItemViewType(position: Int): Int = locate(position)[1]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            TYPE_HEADER -> onCreateSectionHeaderViewHolder(parent, viewType)
            TYPE_FOOTER -> onCreateSectionFooterViewHolder(parent, viewType)
            else -> onCreateItemViewHolder(parent, viewType)
        }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (section, type, index) = locate(position)
        when (type) {
            TYPE_HEADER -> onBindSectionHeaderViewHolder(holder as H, section)
            TYPE_FOOTER -> onBindSectionFooterViewHolder(holder as F, section)
            else -> onBindItemViewHolder(holder as VH, section, index)
        }
    }

    /**
     * The section, view type and index within the section's items (-1 for a header or footer) of
     * an adapter position.
     */
    private fun locate(position: Int): IntArray {
        var rest = position
        for (section in 0 until getSectionCount()) {
            if (rest == 0) return intArrayOf(section, TYPE_HEADER, -1)
            rest--
            val items = getItemCountForSection(section)
            if (rest < items) return intArrayOf(section, TYPE_ITEM, rest)
            rest -= items
            if (hasFooterInSection(section)) {
                if (rest == 0) return intArrayOf(section, TYPE_FOOTER, -1)
                rest--
            }
        }
        throw IndexOutOfBoundsException("position $position")
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
        private const val TYPE_FOOTER = 2
    }
}
