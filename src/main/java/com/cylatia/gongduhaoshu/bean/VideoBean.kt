/*
 * Describes one video entry with its counts, like and collect flags, and book and share details;
 * Serializable, so BookBean and ShareInfoBean must also be serializable for writing to succeed.
 */
package com.cylatia.gongduhaoshu.bean

import java.io.Serializable

/**
 * The counts are Strings, not numbers; abstract needs backticks because it is a Kotlin keyword.
 */
data class VideoBean(
    var type:String,
    var business_type:String,
    var business_id:String,
    var collection_id:String,
    var chapter_id:String,
    var chapter_title:String,
    var `abstract`:String,
    var oss_video_id:String,
    var like_num:String,
    var comment_num:String,
    var collect_num:String,
    var is_like:Boolean,
    var is_collect:Boolean,
    var forward_num:String,
    var book_info:BookBean,
    var share_info:ShareInfoBean,
    var oss_video_cover:String,
    var selected: Boolean,//是否选中
    var is_watch:Boolean,
) : Serializable
