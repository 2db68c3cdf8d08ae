/*
 * Callback reporting whether saving a picture succeeded or failed.
 */
package com.cylatia.gongduhaoshu.utils

interface SavePicResultListener {

    fun success()

    fun failed()

}
