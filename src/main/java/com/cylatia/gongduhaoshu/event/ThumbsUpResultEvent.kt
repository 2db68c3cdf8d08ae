/*
 * Event carrying only a chapterId, a mutable String with no default.
 */
package com.cylatia.gongduhaoshu.event

class ThumbsUpResultEvent(
    var chapterId: String
)
