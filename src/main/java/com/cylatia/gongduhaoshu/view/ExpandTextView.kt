package com.cylatia.gongduhaoshu.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Shows a text folded to two lines with a tappable "展开" that unfolds it; the unfolded text ends in
 * "收起", which folds it again. Text that fits in two lines is shown as it is.
 */
class ExpandTextView(private val context: Context) {

    /**
     * widthDp is the width the text is laid out in, since the TextView may not be measured yet.
     */
    fun show(textView: TextView, text: String, widthDp: Int) {
        val width = (widthDp * context.resources.displayMetrics.density + 0.5f).toInt()
        if (lineCount(textView, text, width) <= MAX_LINES) {
            textView.text = text
            return
        }
        var end = text.length
        while (end > 0 && lineCount(textView, text.substring(0, end) + "…" + EXPAND, width) > MAX_LINES) {
            end--
        }
        val folded = text.substring(0, end) + "…"
        fold(textView, folded, text)
    }

    private fun fold(textView: TextView, folded: String, text: String) {
        setWithAction(textView, folded, EXPAND) { unfold(textView, folded, text) }
    }

    private fun unfold(textView: TextView, folded: String, text: String) {
        setWithAction(textView, "$text ", COLLAPSE) { fold(textView, folded, text) }
    }

    private fun setWithAction(textView: TextView, shown: String, action: String, onClick: () -> Unit) {
        val spannable = SpannableString(shown + action)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }
        }, shown.length, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannable
        textView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun lineCount(textView: TextView, text: String, width: Int): Int =
        StaticLayout.Builder.obtain(text, 0, text.length, textView.paint, width).build().lineCount

    companion object {
        private const val MAX_LINES = 2
        private const val EXPAND = "展开"
        private const val COLLAPSE = "收起"
    }
}
