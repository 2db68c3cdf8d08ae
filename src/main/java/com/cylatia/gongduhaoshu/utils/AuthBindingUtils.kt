/*
 * Runs an Alipay authorization off the caller's thread and returns the result map to the caller's
 * Handler.
 */
package com.cylatia.gongduhaoshu.utils

import android.app.Activity
import android.os.Handler
import android.os.Message

import com.alipay.sdk.app.AuthTask

class AuthBindingUtils {
    companion object{
        const val ALI_AUTH_FLAG = 2

        fun authALiPay(authInfo:String, context: Activity, mHandler: Handler) {
            val runnable =
                Runnable {
                    val authTask = AuthTask(context)
                    // authV2 blocks until the user finishes, which is why it runs on its own
                    // thread.
                    val result: Map<String, String> = authTask.authV2(authInfo, true)
                    val msg = Message()
                    // The what tag lets the Handler tell this result from its other messages.
                    msg.what = ALI_AUTH_FLAG
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }

            // 必须异步调用
            val authThread = Thread(runnable)
            authThread.start()
        }
    }

}
