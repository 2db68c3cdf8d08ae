/*
 * Starts the third-party SDKs through initThirdSdk, which runs a fixed chain: device-identifier
 * registration, ad SDKs, the X5 web core, analytics, crash reporting, then XZBSdk. The X5 and
 * XZBSdk setup steps return early until is_agree is true in SharedPUtils, while the ad, analytics
 * and crash steps always run. The OAID is looked up once, cached under the oaid key, and then
 * pushed into the XZBSdk config by resetXzb, along with the stored user's id, nickname and avatar.
 * Both resetXzb overloads are public, so they can be run again later.
 */
package com.cylatia.gongduhaoshu.utils

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.ad.AdSetUtils
import com.cylatia.gongduhaoshu.ad.GroMoreUtils
import com.cylatia.gongduhaoshu.ad.XiaoMiAdUtils
import com.cylatia.gongduhaoshu.interf.OaidListener
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.github.gzuliyujiang.oaid.IGetter
import com.qlkj.xiaozhuanbang.XZBConfig
import com.qlkj.xiaozhuanbang.XZBSdk
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.WebView
import com.evlavio.main.adn.tk.adapter.TurboCustomInit
import com.umeng.commonsdk.UMConfigure
import unnamed.VivoAdUtils
import java.nio.charset.Charset
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale

/**
 * 初始化第三方sdk
 */
class ThirdSdkInitUtils {
    companion object {
        /**
         * Runs in a fixed order: OAID registration comes first, and the XZBSdk steps come last,
         * after initXzb has had its chance to build the SDK config.
         */
        fun initThirdSdk(context: Application) {
            //注册oaid
            initOaId(context)

            //广告sdk
            initAd(context)

            //x5适配
            initX5(context)

            //友盟
            initUM(context)

            //bugly
            initBugly(context)

            //xiaozhuanbang
            initXzb()
            resetXzb(context)
        }

        private fun initAd(context: Application) {
            TurboCustomInit.initTurboSdk(context, "YOUR_TURBO_APP_ID")
            AdSetUtils.initAd()

            //初始化GroMore广告
            GroMoreUtils.initMediationAdSdk(context)

            //初始化小米广告
            if ("xiaomi" == GdhsUtils.getManufacturer().lowercase(Locale.ROOT)) {
                // The manufacturer is lowercased with Locale.ROOT so the result does not depend on
                // the device language, e.g. "Xiaomi" matches; the two names differ, so at most one
                // of these vendor SDKs starts.
                XiaoMiAdUtils.initAd(context)
            }

            //初始化vivo广告
            if ("vivo" == GdhsUtils.getManufacturer().lowercase(Locale.ROOT)) {
                VivoAdUtils.initAd(context)
            }
        }

        private fun initOaId(context: Application) {
            DeviceIdentifier.register(context)
        }

        fun resetXzb(context: Context, listener: OaidListener? = null) {
            // When an oaid is already cached, the lookup is skipped; a successful lookup caches
            // the value, so later calls take the else branch.
            if (TextUtils.isEmpty(SharedPUtils.getString("oaid"))) {
                DeviceID.getOAID(context, object : IGetter {
                    override fun onOAIDGetComplete(result: String?) {
                        // A null result returns without caching anything or calling the listener,
                        // so nothing is reported back in that case.
                        if (result == null) {
                            return
                        }
                        SharedPUtils.putString("oaid", result)
                        // Runs after the oaid is stored, so the no-argument overload reads the new
                        // value.
                        resetXzb()
                        listener?.oaidResult(result)
                    }

                    override fun onOAIDGetError(error: java.lang.Exception?) {
                        error?.printStackTrace()
                        // On error nothing is cached and the listener gets null, so the next call
                        // tries the lookup again.
                        listener?.oaidResult(null)
                    }

                })
            } else {
                resetXzb()
                listener?.oaidResult(SharedPUtils.getString("oaid"))
            }
        }

        fun resetXzb() {
            // Each field reads the stored values again; missing user data or oaid is sent as an
            // empty string.
            XZBSdk.getInstance().config.refreshOAID(SharedPUtils.getString("oaid") ?: "")
            XZBSdk.getInstance().config.refreshMediaUserId(SharedPUtils.getUserInfo()?.user_id ?: "")
            XZBSdk.getInstance().config.refreshMediaUserNickName(SharedPUtils.getUserInfo()?.nickname ?: "")
            XZBSdk.getInstance().config.refreshMediaUserHeadImageUrl(
                SharedPUtils.getUserInfo()?.avatar ?: ""
            )
        }

        fun initXzb() {
            // Skipped until is_agree is true; the user and OAID fields start empty and are filled
            // in later by resetXzb.
            if (!SharedPUtils.getBoolean("is_agree")) return

            XZBSdk.getInstance().init(
                App.context,
                XZBConfig.Builder()
                    .setDebug(GdhsConstants.debugMode)
                    .setMediaId("YOUR_XZB_MEDIA_ID")
                    .setAppKey("YOUR_XZB_APP_KEY")
                    .setMediaUserId("")
                    .setOaid("")
                    .setMediaUserNickName("")
                    .setMediaUserHeadImageUrl("")
                    .setFontScale("1.5")
                    .build()
            )
        }

        private fun initX5(context: Context) {
            // Also waits for is_agree, like initXzb.
            if (!SharedPUtils.getBoolean("is_agree")) return

            val map = HashMap<String, Any>()
            map["use_speedy_classloader"] = true
            map["use_dexloader_service"] = true
            QbSdk.initTbsSettings(map)
            val cb: QbSdk.PreInitCallback = object : QbSdk.PreInitCallback {
                override fun onViewInitFinished(arg0: Boolean) {
                    LogUtils.d("x5 onViewInitFinished is $arg0")
                }

                override fun onCoreInitFinished() {
                    LogUtils.d("x5 onCoreInitFinished")
                }
            }
            // The callback only logs when core init finishes and the result of view init.
            QbSdk.initX5Environment(context, cb)
        }

        /**
         * Not called from initThirdSdk; it turns on logging and pre-initializes with the same
         * resource app key that initUM later passes to the full init.
         */
        fun initPreUM(context: Context){
            UMConfigure.setLogEnabled(true)
            UMConfigure.preInit(context, context.resources.getString(R.string.um_appkey), null)
        }

        private fun initUM(context: Context) {
            UMConfigure.init(
                context,
                context.resources.getString(R.string.um_appkey),
                null,
                UMConfigure.DEVICE_TYPE_PHONE,
                null
            )
        }

        private fun initBugly(context: Context) {
            // The strategy collects version, package, channel, device id and model, and is handed
            // to initCrashReport below.
            val userStrategy = CrashReport.UserStrategy(context)
            userStrategy.setAppVersion(GdhsUtils.getVersionName(context))
            userStrategy.setAppPackageName(GdhsUtils.getPackageName())
            userStrategy.setAppChannel(GdhsUtils.getChannelName())
            userStrategy.setDeviceID(GdhsUtils.getUUID())
            userStrategy.setDeviceModel(Build.MODEL)
            userStrategy.setCrashHandleCallback(object : CrashReport.CrashHandleCallback() {
                override fun onCrashHandleStart(
                    crashType: Int,
                    errorType: String?,
                    errorMessage: String?,
                    errorStack: String?
                ): MutableMap<String, String> {
                    // Adds the X5 crash message under the key x5crashInfo to the data returned for
                    // each crash.
                    val map = LinkedHashMap<String, String>()
                    val x5CrashInfo = WebView.getCrashExtraMessage(context)
                    map.put("x5crashInfo", x5CrashInfo!!)
                    return map
                }

                override fun onCrashHandleStart2GetExtraDatas(
                    crashType: Int,
                    errorType: String?,
                    errorMessage: String?,
                    errorStack: String?
                ): ByteArray? {
                    try {
                        // Returns a fixed UTF-8 payload; if encoding throws, the trace is printed
                        // and null is returned.
                        return "Extra data.".toByteArray(Charset.forName("UTF-8"))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return null
                    }
                }

            })
            // Debug output follows GdhsConstants.debugMode.
            CrashReport.initCrashReport(
                context,
                "YOUR_BUGLY_APP_ID",
                GdhsConstants.debugMode,
                userStrategy
            )
        }
    }
}
