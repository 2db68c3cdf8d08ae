/*
 * Shows a titled daily benefit section. setData writes the module title and forwards the task list
 * and listener to the nested CommonBenefitView. setShowGuide passes straight through to that view.
 */
package com.cylatia.gongduhaoshu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cylatia.gongduhaoshu.bean.DailyBenefitDataBean
import com.cylatia.gongduhaoshu.databinding.LayoutDayBenefitBinding
import com.cylatia.gongduhaoshu.interf.ReceiveBenefitListener

class EverydayBenefitView : FrameLayout {
    /**
     * Inflated and attached to this frame in the property initializer, which runs once for either
     * constructor.
     */
    private val binding: LayoutDayBenefitBinding = LayoutDayBenefitBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.root
        // Lets child content draw outside this view's bounds.
        clipChildren = false
    }

    fun setData(bean: DailyBenefitDataBean, listener: ReceiveBenefitListener) {
        binding.titleTv.text = bean.module_title
        binding.commonBenefitView.setData(bean.task_list, listener)
    }

    fun setShowGuide(taskId: String) {
        binding.commonBenefitView.setShowGuide(taskId)
    }
}
