/*
 * Holds one course playback session's start and end positions, total progress and times, keyed by
 * course type and ids, and is Serializable so it can go through Java serialization.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

/**
 * 提交课程播放位置和进度：数据
 */
data class RecordProgressBean(
    //课程类型：1-系列，2-单课，3-短视频，4-大咖视频
    var business_type:String,
    //1类型是系列课的云集id，其他类型是课程id
    var business_id:String,
    //1类型是系列课的分集id，其他类型是返回0
    var collection_id:String,
    //该课程对应的系列课的分集id,2/3/4类型是返回0
    var chapter_id:String,
    //课程总长度
    var time_length:Int,
    //本次播放起始点
    var start_progress:Long,
    //本次播放结束点
    var learning_progress:Long,
    //总已学进度的总播放进度
    var total_progress:Long,
    //本次播放时间节点
    var play_start_time:Long,
    //本次结束播放结束时间节点
    var play_end_time:Long
): Serializable {
    /**
     * Lists all ten fields as name=value in declaration order, with the four String ids in single
     * quotes and the numbers unquoted.
     */
    override fun toString(): String {
        return "RecordProgressBean(business_type='$business_type', business_id='$business_id', collection_id='$collection_id', chapter_id='$chapter_id', time_length=$time_length, start_progress=$start_progress, learning_progress=$learning_progress, total_progress=$total_progress, play_start_time=$play_start_time, play_end_time=$play_end_time)"
    }
}
