package com.cylatia.gongduhaoshu.bean

/**
 * 成功失败
 */
data class ResultBean(
    var result:Boolean,
    //错误码
    var errorCode:Int,
    //错误信息
    var errorMsg:String,
    //是否已经是好友:false-非好友需要加好友；true-已经是好友
    var is_add_friend:Boolean
)
