package com.cylatia.gongduhaoshu.event

/**
 *解锁好课事件
 */
class UnlockChapterEvent(var chapterId: String)
