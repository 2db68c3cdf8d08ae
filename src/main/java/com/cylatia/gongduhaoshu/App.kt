/*
 * Holds process-wide state for the app in a companion object and sets up shared services when the
 * process starts. onCreate stores the application context, installs a Coil image loader that can
 * decode animated images, runs the SDK pre-initialization, registers this class for activity
 * lifecycle callbacks and restores the saved young-mode usage time. Other code reads and writes
 * the companion fields directly, so each field holds whatever the last writer left in it.
 */
package com.cylatia.gongduhaoshu

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import coil.Coil
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.cylatia.gongduhaoshu.activity.login.LoginActivity
import com.cylatia.gongduhaoshu.bean.AppConfigBean
import com.cylatia.gongduhaoshu.bean.GuideConfigBean
import com.cylatia.gongduhaoshu.bean.LocalCoinProgressBean
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.cylatia.gongduhaoshu.utils.ThirdSdkInitUtils

class App : Application(), Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * Assigned in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var context: Context
        var currentActivity: Activity? = null
        var auditStatus = 1
        var MAX_VIDEO = 12
        /**
         * Falls back to 2 when no user info is stored or its is_vip is null, so a signed-out user
         * reads as 2, never 1.
         */
        fun vip(): Int = if (SharedPUtils.getUserInfo() != null) SharedPUtils.getUserInfo()?.is_vip ?: 2 else 2
        var isNewDevice = false//是否是新设备
        var isShowBenefitGuide = false//是否展示福利期引导
        var isShowBindZfbGuide = false//是否展示提现绑定支付页引导
        var isShowDaRenGuide = false//是否展示达人专属页引导
        var guideConfigBean: GuideConfigBean? = null//引导配置
        fun isVip(): Boolean {
            LogUtils.e("vip:" + vip())
            // Only the value 1 counts as VIP; 2 or any other code returns false.
            return vip() == 1
        }

        var isYoungMode = false
        var serverTime = 0L
        var youngModeUseTime = 0
        var liftYoungModeOnce = false//是否退出过一次青少年模式
        var localCoinProgressBean: LocalCoinProgressBean? = null
        var currentGetCoin = 0
        /**
         * Read from storage on every access, so a token saved or cleared elsewhere is seen at
         * once.
         */
        val token: String get() = SharedPUtils.getToken()

        val uid: String get() = SharedPUtils.getUid()

        //判断是否已登陆
        fun checkIsLogin(context: Context, isGoLogin: Boolean = false): Boolean {
            // With isGoLogin, an empty token also opens LoginActivity, but the method still
            // returns false for that call.
            if (isGoLogin) {
                if (TextUtils.isEmpty(token)) {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                }
            }
            return !TextUtils.isEmpty(token)
        }

        var collectionShowGuide = false
        var shareShowGuide = false
        var appConfig: AppConfigBean? = null//app配置信息
        var isLive = false
        var adType = 0
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        initCoil()
        //预初始化友盟
        ThirdSdkInitUtils.initPreUM(context)
        registerActivityLifecycleCallbacks(this)
        initYoungModeUserTime()
    }

    //初始化使用时长
    private fun initYoungModeUserTime() {
        // Uses the stored record's time when one exists, otherwise resets to 0.
        SharedPUtils.getYoungModeUseTime()?.run {
            App.youngModeUseTime = this.time
        } ?: kotlin.run {
            App.youngModeUseTime = 0
        }
    }

    private fun initCoil() {
        val imageLoader = ImageLoader.Builder(this).componentRegistry {
            // ImageDecoderDecoder needs API 28 (P) or later; older devices fall back to GifDecoder
            // for animated GIFs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder(this@App))
            } else {
                add(GifDecoder())
            }
        }
            .build()
        //替换掉原有的ImageLoader，完成配置
        Coil.setImageLoader(imageLoader)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Only creation sets this, so it holds the most recently created activity until that one
        // is destroyed, not necessarily the visible one.
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps a newer activity's reference when an older activity is
        // destroyed after it.
        if (currentActivity === activity) {
            currentActivity = null
        }
    }
}
