/*
 * Shows a guide overlay that points the user to bind Alipay. It starts hidden. show stores the
 * callback, makes the overlay visible and pushes its body down by a given top margin. A tap on the
 * guide area calls the callback, clears App.isShowBindZfbGuide and hides the overlay.
 */
package com.cylatia.gongduhaoshu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.databinding.LayoutGuideZfbBinding
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils

class GuideBindZfbView : FrameLayout {
    private val binding: LayoutGuideZfbBinding
    /**
     * Null until show runs, so a tap before that only clears the flag and hides.
     */
    private var clickListener: GuideBindZfbViewClickListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutGuideZfbBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        binding.root
        visibility = GONE
        // Registers the tap handler once here rather than on each show.
        initView()
    }

    private fun initView() {
        binding.guideFl.setOnClickListener {
            clickListener?.clickBindZfb()
            App.isShowBindZfbGuide = false
            visibility = GONE
        }
    }

    /**
     * Each call replaces the body's layout params. For example, a margin of 200 puts the body 200
     * pixels below the top, at full width with its content's height.
     */
    fun show(margin: Int, clickListener: GuideBindZfbViewClickListener) {
        this.clickListener = clickListener
        visibility = VISIBLE
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Logs the requested margin next to the status bar height.
        LogUtils.e("height:" + margin + "  bar:" + GdhsUtils.getStatusBarHeightByReflect(context))
        params.topMargin = margin
        binding.bodyLl.layoutParams = params
    }

    /**
     * Callback that runs when the guide area is tapped, before the overlay hides.
     */
    interface GuideBindZfbViewClickListener {
        fun clickBindZfb()
    }
}
