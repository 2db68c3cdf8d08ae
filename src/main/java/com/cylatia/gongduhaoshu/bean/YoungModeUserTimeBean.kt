package com.cylatia.gongduhaoshu.bean

/**
 * 青少年模式累计用时实体类
 */
data class YoungModeUserTimeBean (
   var timeStamp:Long,//记录用时的时间戳
   var time:Int//累计用时
)
