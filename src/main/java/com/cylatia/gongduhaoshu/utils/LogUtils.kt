package com.cylatia.gongduhaoshu.utils

import android.util.Log

/**
 * App-wide log calls, all under one tag.
 */
object LogUtils {
    private const val TAG = "gdhs"

    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    fun d(msg: String) {
        Log.d(TAG, msg)
    }
}
