/*
 * Describes one book; Serializable lets it pass whole, and is_vip_watch is 1 unless given.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

data class BookBean(
    var cover: String,
    var title: String,
    var book_id: String,
    var book_title: String,
    var chapter_num: String,
    var is_vip_watch: Int = 1
): Serializable
