package com.cylatia.gongduhaoshu.event

/**
 *视频播放页面销毁事件
 */
class VideoPlayerCloseEvent
