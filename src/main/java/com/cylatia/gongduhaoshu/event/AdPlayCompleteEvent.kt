package com.cylatia.gongduhaoshu.event

/**
 *激励广告播放完成事件
 */
class AdPlayCompleteEvent(var adType: String, var chapterId: String = "")
