/*
 * Wraps a vertical RecyclerView of benefit task items in a frame layout. The constructor inflates
 * the layout and builds the adapter, so later calls to setData only hand the listener and list to
 * that adapter. setShowGuide flags the items whose task_id matches and rebinds the whole list.
 */
package com.cylatia.gongduhaoshu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.bean.TaskListItemBean
import com.cylatia.gongduhaoshu.interf.ReceiveBenefitListener
import com.cylatia.gongduhaoshu.view.adapter.CommonBenefitAdapter

class CommonBenefitView : FrameLayout {
    private var recyclerView: RecyclerView
    private lateinit var commonBenefitAdapter: CommonBenefitAdapter
    /**
     * Kept after setData; until then it is uninitialized, so reading it earlier would throw.
     */
    private lateinit var listener: ReceiveBenefitListener

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.layout_common_benefit_recycler_view, this, true)
        recyclerView = view.findViewById(R.id.recyclerView)
        // Turns off nested scrolling so this list takes no part in a parent's nested-scroll
        // handling.
        recyclerView.isNestedScrollingEnabled = false
        // Must run in the constructor because setData and setShowGuide both use the lateinit
        // adapter it creates.
        initView()
    }

    fun setData(bean: ArrayList<TaskListItemBean>, listener: ReceiveBenefitListener) {
        this.listener = listener
        // The listener is set before the list is submitted, so rows bound from the new list get
        // it.
        commonBenefitAdapter.setBenefitClickListener(listener)
        commonBenefitAdapter.submitList(bean)
    }

    private fun initView() {
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = linearLayoutManager
        commonBenefitAdapter = CommonBenefitAdapter()
        recyclerView.adapter = commonBenefitAdapter
    }


    /**
     * For example, with items "a" and "b" and taskId "a", item "a" gets true and "b" gets false.
     */
    fun setShowGuide(taskId: String) {
        for (bean in commonBenefitAdapter.items) {
            bean.isShowGuide = bean.task_id == taskId
        }
        // The flags are changed in place on the existing items, so the whole list is rebound to
        // show them.
        commonBenefitAdapter.notifyDataSetChanged()
    }
}
