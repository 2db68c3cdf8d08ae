package com.cylatia.gongduhaoshu.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets through only a number with at most integerDigits digits before the point and decimalDigits
 * after it; an edit that would break that is dropped. With (10, 2), "12.3" may become "12.34" but
 * not "12.345".
 */
class DecimalDigitsInputFilter(integerDigits: Int, decimalDigits: Int) : InputFilter {
    private val pattern = Regex("\\d{0,$integerDigits}(\\.\\d{0,$decimalDigits})?")

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        val result = dest.substring(0, dstart) + source.substring(start, end) + dest.substring(dend)
        return if (pattern.matches(result)) null else ""
    }
}
