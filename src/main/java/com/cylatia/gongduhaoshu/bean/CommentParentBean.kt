package com.cylatia.gongduhaoshu.bean

/**
 * 父级评论
 */
data class CommentParentBean(
    var id: String,
    var comment_id: String,
    var business_type: Int,
    var object_id: String,
    var uid: String,
    var like_count: String,
    var reply_count: Int,
    var share_count: String,
    var forward_count: String,
    var reply_top_id: String,
    var reply_flag: Int,
    var is_stick: String,
    var source_from: String,
    var content: String,
    var reply_list: MutableList<ReplyCommentBean>,
    var is_digg: Int,
    var user_data: UserBean,
    var is_del: Int,
    var create_time: String,
    var no_more_data: Boolean,
    var children_no_more_data: Boolean,
    var children_page: Int,
    var isSpread: Int,
)
