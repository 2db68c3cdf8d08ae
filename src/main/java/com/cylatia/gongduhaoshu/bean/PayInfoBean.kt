package com.cylatia.gongduhaoshu.bean

/**
 * Every field is a String, timestamp included, so numbers arrive as text.
 */
data class PayInfoBean(//支付信息
    var appid:String,//公众号id
    var partner_id:String,//商户号
    var prepay_id:String,//预支付交易会话id
    var nonce_str:String,//随机字符串
    var timestamp:String,//unix时间戳
    var sign:String,//签名
) {


}
