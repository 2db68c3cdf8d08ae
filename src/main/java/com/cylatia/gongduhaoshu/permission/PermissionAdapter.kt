/*
 * Shows each PermissionBean's title and description as one ListView row, rebinding recycled rows
 * instead of inflating new ones.
 */
package com.cylatia.gongduhaoshu.permission

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.cylatia.gongduhaoshu.databinding.ItemPermissionBinding

/**
 * The rows of the permission explanation popup's ListView, one item_permission per bean.
 */
class PermissionAdapter(private val context: Context) : BaseAdapter() {
    private var list: List<PermissionBean> = emptyList()

    /**
     * Keeps the given list itself and redraws, so later changes to it show only after another
     * call.
     */
    fun setList(list: List<PermissionBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): PermissionBean = list[position]

    /**
     * The id is the position, so ids are not stable across setList.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView is rebound; a new row takes the parent's layout params but is
        // left for the ListView to add.
        val binding = if (convertView == null) {
            ItemPermissionBinding.inflate(LayoutInflater.from(context), parent, false)
        } else {
            ItemPermissionBinding.bind(convertView)
        }
        binding.title.text = list[position].title
        binding.description.text = list[position].description
        return binding.root
    }
}
