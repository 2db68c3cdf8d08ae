package com.cylatia.gongduhaoshu.interf

/**
 * Gets PermissionCheck's outcome; true needs every requested permission granted.
 */
interface PermissionResultListener {

    fun allow(allow: Boolean)
}
