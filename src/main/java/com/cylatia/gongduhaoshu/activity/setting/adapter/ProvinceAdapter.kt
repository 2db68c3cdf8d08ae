/*
 * Shows provinces as an alphabetical list with a letter header before each group, and passes a
 * tapped province to the listener. The groups are flattened into one list of header strings and
 * Province objects. That list alone decides each row's view type, which holder is created and what
 * it binds. A province row shows its divider only when the next row is a header.
 */
package com.cylatia.gongduhaoshu.activity.setting.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.bean.Province

class ProvinceAdapter(
    private val groups: Map<String, List<Province>>,
    private val indexLetters: List<String>,
    var listener: OnItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }

    /**
     * Built once, when the adapter is constructed, so later changes to groups do not appear. A
     * letter with no entry in groups still gets a header with no rows under it. For letters [A, B]
     * with one province each, the list is [A, p1, B, p2].
     */
    private val flatList = mutableListOf<Any>().apply {
        indexLetters.forEach { letter ->
            add(letter) // 添加字母头
            addAll(groups[letter] ?: emptyList()) // 添加该组省份
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every String entry is a header, so onBindViewHolder can cast each entry by the type of
        // its holder.
        return if (flatList[position] is String) TYPE_HEADER else TYPE_ITEM
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        if (viewType == TYPE_HEADER) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_letter_header, parent, false)
            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_province, parent, false)
            ItemViewHolder(view)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.bind(flatList[position] as String)
        } else if (holder is ItemViewHolder) {
            holder.bind(flatList[position] as Province,isLastItemInGroup(position))
        }
    }

    override fun getItemCount(): Int = flatList.size

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(letter: String) {
            itemView.findViewById<TextView>(R.id.tvLetter).text = letter

        }
    }

    /** 判断当前项是否为其所属字母组的最后一项 */
    private fun isLastItemInGroup(position: Int): Boolean {
        // 若当前项是整个列表的最后一个，返回 false
        if (position == flatList.size - 1) {
            // With [A, p1, B, p2], position 1 is followed by B and gets a divider, while position
            // 3 ends the list and gets none.
            return false
        }
        // 下一项是字母头，说明当前项是所属组的最后一个省份
        return flatList[position + 1] is String
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(province: Province, isLast: Boolean) {
            itemView.findViewById<TextView>(R.id.tvProvince).text = province.name

            itemView.findViewById<View>(R.id.line).visibility = if (isLast) View.VISIBLE else View.GONE

            // The listener property is read at tap time, so assigning a new listener also applies
            // to rows that are already bound.
            itemView.setOnClickListener {
                listener.itemClick(province)
            }
        }
    }

    interface OnItemClickListener {
        fun itemClick(bean: Province)

    }
}
