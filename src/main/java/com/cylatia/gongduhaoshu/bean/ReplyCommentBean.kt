package com.cylatia.gongduhaoshu.bean

/**
 * reply_id: 回复id
 * user_data:用户话题
 * content：回复内容
 * create_time:发布时间
 */
data class ReplyCommentBean(
    var reply_id:String,
    var comment_id:String,
    var business_type:Int,
    var uid:String,
    var content:String,
    var create_time:String,
    var user_data: UserBean,
    var is_del:Int
)
