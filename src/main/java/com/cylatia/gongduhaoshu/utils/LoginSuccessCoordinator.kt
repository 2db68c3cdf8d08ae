/*
 * Completes a login: closes the one-key page, clears any pending WeChat login, broadcasts the
 * user, then tells the login screens to finish.
 */
package com.cylatia.gongduhaoshu.utils

import android.content.Intent
import android.text.TextUtils
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.activity.login.WelcomeActivity
import com.cylatia.gongduhaoshu.bean.UserBean
import com.cylatia.gongduhaoshu.event.FinishLoginActivityEvent
import com.cylatia.gongduhaoshu.event.LoginEvent

object LoginSuccessCoordinator {

    fun onLoginSuccess(user: UserBean) {
        AliOneKeyLoginManager.quitLoginPage()
        WxLoginPending.clear()
        RxBus.getDefault().post(LoginEvent(user))
        // A user with no province goes to WelcomeActivity first; NEW_TASK is needed because the
        // start uses the application context.
        if (TextUtils.isEmpty(user.province)) {
            val intent2 = Intent(App.context, WelcomeActivity::class.java)
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            App.context.startActivity(intent2)
        }
        RxBus.getDefault().post(FinishLoginActivityEvent())
    }
}
