/*
 * Event carrying a read-only tabIndex that is set once at construction.
 */
package com.cylatia.gongduhaoshu.event

class TabSelectEvent(val tabIndex: Int)
