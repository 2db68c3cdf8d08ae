/*
 * Initializes XSSDK with the app credentials and the stored user id, or an empty string when no
 * user info is saved, on each call to show. It then shows content for the given oaId; the show,
 * close and error callbacks are only logged and never reach the caller.
 */
package com.cylatia.gongduhaoshu.ad

import android.app.Activity
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.lingku.xuanshang.XSSDK
import com.lingku.xuanshang.core.data.model.XSListener

object XsSdkUtils {

    fun show(context: Activity, oaId: String) {
        val user_id = SharedPUtils.getUserInfo()?.user_id ?: ""
        XSSDK.init("YOUR_XS_APP_ID", "YOUR_XS_APP_SECRET", user_id, 0)
        XSSDK.show(context, oaId, object : XSListener {
            override fun onShow() {
                LogUtils.e("XsSdkUtils onShow")
            }

            override fun onClose() {
                LogUtils.e("XsSdkUtils onClose")
            }

            override fun onError(code: Int, msg: String) {
                LogUtils.e("XsSdkUtils code:${code} msg:$msg")
            }
        })
    }
}
