package com.cylatia.gongduhaoshu.event

/**
 * 微信access_token返回
 */
data class WXInfoBean (
    var access_token:String,
    //openid
    var openid:String,
    //授权码
    var code:String
)
