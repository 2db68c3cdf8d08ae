package com.cylatia.gongduhaoshu.bean

/**
 * 父级评论
 */
data class CommentParentListBean(
    var list: MutableList<CommentParentBean>,
    var current_page: Int = -1,
    var total: Int,
    var noMoreData: Boolean,
)
