/*
 * Event carrying only the chapterId string, which it requires on construction.
 */
package com.cylatia.gongduhaoshu.event

class CollectionResultEvent(var chapterId: String)
