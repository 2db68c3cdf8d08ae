/*
 * Carries one comment with its author, text, times and like state, storing the like count as a
 * String; unlike the collect beans, it is not Serializable.
 */
package com.cylatia.gongduhaoshu.bean

data class CommentBean(
    var comment_id: String,
    var user_id: String,
    var user_img: String,
    var reply_flag: Int,
    var content: String,
    var create_time: String,
    var like_count: String,
    var is_like: Boolean,
    var relative_time: String,
    var user_name: String
)
