/*
 * Shows the launch screen, gates startup on the user's privacy consent and then runs a chain of
 * requests before leaving. Once consent is stored, third-party SDKs are initialized, a device
 * registration request is sent and app config is fetched. The registration result sets young-mode
 * state and triggers the version request, whose success stores audit and guide settings and routes
 * to either SchemeActivity or MainActivity. The two timestamps measure how long that chain took so
 * the jump to the main screen can be delayed.
 */
package com.cylatia.gongduhaoshu

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.cylatia.gongduhaoshu.activity.SchemeActivity
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.activity.model.MainModel
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.AppUpdateBean
import com.cylatia.gongduhaoshu.databinding.ActivitySplashBinding
import com.cylatia.gongduhaoshu.dialog.UserNoticeDialog
import com.cylatia.gongduhaoshu.http.GsonUtils
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.cylatia.gongduhaoshu.utils.ThirdSdkInitUtils

class SplashActivity : BaseMVVMActivity<ActivitySplashBinding, MainModel>() {
    //第一次访问网络时间
    private var firstLoginTime: Long = 0
    //请求数据加载完毕的时间
    private var requestOverTime: Long = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val splashScreen = installSplashScreen()
        // A condition that is always false lets the system splash go away as soon as the first
        // frame draws, leaving this activity's own layout on screen.
        splashScreen.setKeepOnScreenCondition { false }
    }

    override fun initView() {
        // Start of the timing window that goToMain compares against requestOverTime.
        firstLoginTime = System.currentTimeMillis()
        // Consent saved on an earlier run skips the notice dialog and starts the same three steps
        // that the commit button runs.
        if (SharedPUtils.getBoolean("is_agree")) {
            ThirdSdkInitUtils.initThirdSdk(this@SplashActivity.application)
            mVM?.createEquipment()
            CommonModel.getAppConfig()
        } else {
            val dialog = UserNoticeDialog()
            dialog.setDialogClickListener(object : UserNoticeDialog.DialogClickListener {
                override fun commitClick() {
                    // Ignores a rapid repeat tap so the SDK setup and device request are not
                    // started twice.
                    if (!GdhsUtils.isFastClick()) {
                        SharedPUtils.putBoolean("is_agree", true)
                        ThirdSdkInitUtils.initThirdSdk(this@SplashActivity.application)
                        mVM?.createEquipment()
                        CommonModel.getAppConfig()
                    }
                }

                override fun cancelClick() {

                }
            })
            dialog.show(supportFragmentManager, "userDialog")
        }
    }


    override fun initObserve() {
        mVM?.createEquipmentResult?.observe(this) {
            // Young mode is on only when open_teenage is 1; the flag is also persisted so later
            // launches can read it.
            App.isYoungMode = it.open_teenage == 1
            App.serverTime = it.current_time
            SharedPUtils.putBoolean("is_young_mode", it.open_teenage == 1)
            // The version request waits for the device result, so its routing always follows the
            // young-mode update.
            getAppInfo()
        }
    }

    override fun initData() {
        // Only a stored non-empty token triggers the user info fetch; isGoLogin defaults to false,
        // so no login screen opens here.
        if (App.checkIsLogin(this)) {
            mVM?.getUserInfo()
        }
    }

    private fun getAppInfo() {
        mVM?.getAppVersion(object : ResponseCallback<AppUpdateBean> {
            override fun success(clazz: AppUpdateBean) {
                App.auditStatus = clazz.app.audit_status
                App.guideConfigBean = clazz.guide_config
                SharedPUtils.putString(
                    "guide_config",
                    GsonUtils.objectToJson(clazz.guide_config)
                )
                SharedPUtils.getUserInfo()
                requestOverTime = System.currentTimeMillis()
                // A launch carrying the schemeActivity extra forwards its data Uri to
                // SchemeActivity and skips the main screen and its delay.
                if (intent.hasExtra("schemeActivity")) {
                    val intent = Intent(this@SplashActivity, SchemeActivity::class.java)
                    intent.data = this@SplashActivity.getIntent().data
                    startActivity(intent)
                    finish()
                } else {
                    goToMain()
                }
            }

            override fun fail(code: Int, msg: String) {
                // On failure the activity stays on the splash with only a toast; nothing here
                // retries the request.
                GdhsUtils.showToast("抱歉，服务暂不可用,请稍后再试！")
            }
        })
    }

    //跳转首页，启动页至少展示两秒
    private fun goToMain() {
        Handler(Looper.getMainLooper()).postDelayed({
            startActivity(MainActivity::class.java)
            finish()
        }, if (requestOverTime - firstLoginTime >= 2000) 0 else 2000)
    }

}
