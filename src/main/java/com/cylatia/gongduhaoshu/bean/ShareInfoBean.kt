package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

/**
 * 分享内容
 */
data class ShareInfoBean (
    //分享标题
    var title:String,
    //分享描述
    var desc:String,
    //分享缩略图片
    var img:String,
    //分享链接
    var url:String
): Serializable
