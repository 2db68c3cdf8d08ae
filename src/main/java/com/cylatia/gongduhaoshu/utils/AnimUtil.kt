/*
 * Two property-animation helpers for a given view. startAnim pulses the view's scale on X and Y
 * together. translateXAndAlpha chains three steps into one sequential AnimatorSet: a
 * slide-and-fade-in, a five-second hold and a slide-and-fade-out. Each call builds fresh
 * animators, and nothing is shared between calls.
 */
package com.cylatia.gongduhaoshu.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView

object AnimUtil {
    /**
     * 变小，变大，再变小
     */
    fun startAnim(view: ImageView) {
        // Each pass takes 500 ms and moves the scale between full size and 70 percent.
        val animA = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.7f)
        val animB = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.7f)
        animA.duration = 500
        animB.duration = 500
        // 31 repeats make 32 passes. With REVERSE, every even pass runs 0.7 back to 1, so the 32nd
        // pass leaves the view at normal size after 16 seconds.
        animA.repeatCount = 31
        animB.repeatCount = 31
        animA.repeatMode = ValueAnimator.REVERSE
        animB.repeatMode = ValueAnimator.REVERSE
        animA.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        animB.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })

        // Both animators have equal duration, repeat count and mode, so started together they
        // scale X and Y in step.
        animA.start()
        animB.start()
    }

    /**
     * 往左侧移动并显示，然后往右逐渐消失
     */
    fun translateXAndAlpha(view: View, moveDistancePx: Int, isAnimation:Boolean) {
        //translation移动 ，alpha透明度
        var translationAnimator =
            ObjectAnimator.ofFloat(view, "translationX", 0f - GdhsUtils.dp2px(moveDistancePx))
        // Fades from invisible to opaque. Alongside it, the single-value translation runs from the
        // view's current translationX to minus the converted distance.
        val alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val animatorSetHide = AnimatorSet()//组合动画
        animatorSetHide.playTogether(translationAnimator, alphaAnimator)
        animatorSetHide.duration = 300

        // 创建需要暂停的ValueAnimator
        val pauseAnimator = ValueAnimator.ofInt(0, 0)
        // ofInt(0, 0) changes nothing; its 5000 ms duration only holds the view still between the
        // two sets.
        pauseAnimator.duration = 5000

        // The first set already holds the earlier animator, so reassigning the variable leaves
        // that set unchanged. This one runs translationX from 0 to the positive distance.
        translationAnimator = ObjectAnimator.ofFloat(view, "translationX", 0f, GdhsUtils.dp2px(moveDistancePx).toFloat())
        val alphaAnimator2 =  ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        val animatorSetShow = AnimatorSet()
        animatorSetShow.playTogether(translationAnimator, alphaAnimator2)
        animatorSetShow.duration = 300


        // 使用playSequentially按顺序播放
        val animatorSetSequential = AnimatorSet()
        // The steps run in order and take 300 + 5000 + 300 = 5600 ms in total.
        animatorSetSequential.playSequentially(animatorSetHide, pauseAnimator, animatorSetShow)

        // 添加AnimatorListener来监听动画结束
        animatorSetSequential.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // On finish, the listener detaches itself from the set it is attached to.
            override fun onAnimationEnd(animation: Animator) {
                // 清除View上的动画
                view.clearAnimation()

                // 移除监听器
                animatorSetSequential.removeListener(this)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // 启动动画
        if (!isAnimation) {
            // The set starts only when isAnimation is false; otherwise it is built and dropped.
            animatorSetSequential.start()
        }

    }
}
