/*
 * Receives speed changes as a Float and hd changes as an Int.
 */
package com.cylatia.gongduhaoshu.dialog

interface VideoSettingChangeListener {
    fun speedChange(speed: Float)
    fun hdChange(hd: Int)
}
