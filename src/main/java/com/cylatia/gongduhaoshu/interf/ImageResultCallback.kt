/*
 * Image capture result: a pre-camera hook, then a File or failure.
 */
package com.cylatia.gongduhaoshu.interf

import java.io.File

interface ImageResultCallback {

    fun beforeCamera()

    fun onSuccess(file: File)

    fun onFailure()
}
