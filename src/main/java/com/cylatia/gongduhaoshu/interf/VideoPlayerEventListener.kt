/*
 * Player events, reported as integer error codes and integer states.
 */
package com.cylatia.gongduhaoshu.interf

interface VideoPlayerEventListener {

    /**
     * 错误反馈
     */
    fun onErrorListener(code: Int)

    /**
     * 播放状态改变
     */
    fun onStateChangedListener(state: Int)
}
