/*
 * Draws a hand image and starts an animation on it as soon as it is built. show and hide switch
 * visibility and stop or restart that animation.
 */
package com.cylatia.gongduhaoshu.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.utils.AnimUtil

class GuideHandView : AppCompatImageView {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setImageResource(R.mipmap.ic_guide_hand)
        // Starts the animation right away, even before show is called.
        AnimUtil.startAnim(this)
    }

    fun show() {
        visibility = VISIBLE
        // Clears any running animation before starting it again.
        clearAnimation()
        AnimUtil.startAnim(this)
    }

    fun hide() {
        visibility = GONE
        // Clears the animation so it does not keep running while hidden.
        clearAnimation()
    }
}
