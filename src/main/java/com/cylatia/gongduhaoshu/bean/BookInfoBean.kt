/*
 * Bundles a token, videos, the book and a chapter id; serializing it also needs StsBean and
 * VideoBean to serialize.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

data class BookInfoBean(
    var sts_token: StsBean,
    var video_list: List<VideoBean>,
    var book_info: BookBean,
    var play_chapter_id: String
): Serializable
