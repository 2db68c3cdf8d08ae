package com.cylatia.gongduhaoshu.event

import com.cylatia.gongduhaoshu.bean.VideoBean

/**
 *播放模快页面详情播放事件
 */
class VideoProgressEvent(
    //视频信息
    var videoBean: VideoBean,
    //当前播放时间 毫秒
    var currentTime: Long,
    //视频总时间
    var totalTime: Long,
    //是否正在播放
    var isPlay: Boolean,

    // 0 左右滑动切换视频，1 分类切换
    // 当前视频信息有本地视频信息和从服务端获取的两种数据类型 防止切换数据类型时错乱
    var type: Int = 0
)
