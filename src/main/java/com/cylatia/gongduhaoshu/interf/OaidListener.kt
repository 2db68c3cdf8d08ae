/*
 * Receives the oaid result, which may arrive as null.
 */
package com.cylatia.gongduhaoshu.interf

interface OaidListener {
    fun oaidResult(oaid:String?)
}
