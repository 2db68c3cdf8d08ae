/*
 * Holds one collected entry tying a book and chapter to display text and flags; implementing
 * Serializable lets instances pass through Java serialization.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

data class CollectItemBean(
    var business_type: String,
    var business_id: String,
    var book_id: String,
    var chapter_id: String,
    var book_title: String,
    var book_cover: String,
    var chapter_sort: String,
    var cover: String,
    var author: String,
    var desc: String,
    var is_new: Boolean,
    var is_vip_watch: Int
) : Serializable
