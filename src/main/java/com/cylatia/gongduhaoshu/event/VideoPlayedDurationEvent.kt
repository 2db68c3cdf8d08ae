/*
 * Event pairing a played duration in seconds with its taskId.
 */
package com.cylatia.gongduhaoshu.event

class VideoPlayedDurationEvent(
    // 当前视频播放的长度(单位:秒)
    var duration: Int,
    var taskId: String
)
