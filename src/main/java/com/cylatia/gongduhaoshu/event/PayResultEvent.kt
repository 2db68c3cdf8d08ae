/*
 * Event pairing an integer type with an integer resultCode, both required.
 */
package com.cylatia.gongduhaoshu.event

class PayResultEvent(var type:Int, var resultCode:Int)
