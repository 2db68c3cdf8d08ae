/*
 * Event with a result string; chapterId defaults to empty when omitted.
 */
package com.cylatia.gongduhaoshu.event

class ShareResultEvent(
    /* 分享渠道 */
    var result: String,
    //章节id
    var chapterId: String = ""
)
