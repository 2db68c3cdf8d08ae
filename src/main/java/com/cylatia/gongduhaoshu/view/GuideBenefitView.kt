/*
 * Shows a full-overlay prompt with a cash amount that opens the income screen. It starts hidden.
 * show fills in the amount and wires the tap. A tap on the jump area updates the App guide flags,
 * opens the income screen and hides the overlay.
 */
package com.cylatia.gongduhaoshu.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.activity.income.MineIncomeActivity
import com.cylatia.gongduhaoshu.databinding.LayoutBenfitGuideBinding

class GuideBenefitView : FrameLayout {
    private val binding: LayoutBenfitGuideBinding = LayoutBenfitGuideBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.root
        // Hidden until show is called.
        visibility = GONE
    }

    fun show(money: String) {
        visibility = VISIBLE
        binding.cashNumTv.text = money
        // An empty listener consumes taps on the overlay so they do not reach views underneath.
        setOnClickListener { }
        binding.jumpFl.setOnClickListener {
            // Turns the benefit guide off and the Alipay-binding guide on before leaving, so the
            // next screen can show that guide.
            App.isShowBenefitGuide = false
            App.isShowBindZfbGuide = true
            context.startActivity(Intent(context, MineIncomeActivity::class.java))
            hide()
        }
    }

    private fun hide() {
        visibility = GONE
    }
}
