/*
 * Runs a three-page guide overlay. The constructor loads page one and hides the view. show makes
 * it visible and wires the next button. Each press advances step. After the third press it posts
 * LookTimeExpertEvent, clears App.isShowDaRenGuide and hides the overlay.
 */
package com.cylatia.gongduhaoshu.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.databinding.LayoutMineGuideBinding
import com.cylatia.gongduhaoshu.event.LookTimeExpertEvent
import com.cylatia.gongduhaoshu.utils.RxBus

class GuideMineView : FrameLayout {
    private val binding: LayoutMineGuideBinding = LayoutMineGuideBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    /**
     * Index of the current page, from 0 to 2; it reaches 3 when the guide finishes and is never
     * reset.
     */
    private var step = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.root
        // Loads page one before the view is hidden, so it is ready when first shown.
        selectStep()
        visibility = GONE
    }

    fun show() {
        visibility = VISIBLE
        // An empty listener consumes taps so they do not pass through the overlay.
        setOnClickListener { }
        binding.nextBtn.setOnClickListener {
            // For example, presses take step from 0 to 1 and then to 2, showing pages two and
            // three. The third press makes it 3, which ends the guide.
            step++
            if (step > 2) {
                RxBus.getDefault().post(LookTimeExpertEvent())
                App.isShowDaRenGuide = false
                visibility = GONE
            } else {
                selectStep()
            }
        }
    }

    private fun selectStep() {
        // There is no else branch, so a step outside 0 to 2 leaves the current page unchanged.
        when (step) {
            0 -> {
                binding.guideIv.setImageResource(R.mipmap.mine_guide_one)
                binding.stepTv.text = "1/3"
                binding.btnText.text = "邀请用户可获得以下奖励"
            }
            1 -> {
                binding.guideIv.setImageResource(R.mipmap.mine_guide_two)
                binding.stepTv.text = "2/3"
                binding.btnText.text = "奖励记录和邀请记录\n会实时展示"
            }
            2 -> {
                binding.guideIv.setImageResource(R.mipmap.mine_guide_three)
                binding.stepTv.text = "3/3"
                binding.btnText.text = "快去邀请好友吧"
            }
        }
    }
}
