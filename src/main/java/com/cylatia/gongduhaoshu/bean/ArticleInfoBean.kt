/*
 * Holds an article's title, content, image and file strings, a highlight list and an integer type.
 */
package com.cylatia.gongduhaoshu.bean

data class ArticleInfoBean(
    var title: String,
    var content: String,
    var img_url: String,
    var file_url: String,
    var high_light: ArrayList<String>,
    var type: Int
)
