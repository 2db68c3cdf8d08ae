/*
 * Pairs a list of comments with a total that is stored separately and not derived from the list's
 * size.
 */
package com.cylatia.gongduhaoshu.bean

data class CommentListBean(
    var list: MutableList<CommentBean>,
    var total: Int
)
