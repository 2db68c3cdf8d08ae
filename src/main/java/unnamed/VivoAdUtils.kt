/*
 * Sets up the vivo ad SDK and loads and shows rewarded video ads. initAd looks up or reuses a
 * cached OAID, then initializes the SDK with a controller that refuses every listed device-data
 * permission. loadRewardAd creates a fresh ad, shows it once it is ready, and reports show, error
 * and reward outcomes to an AdUtils.AdListener. The current ad and its reward flag are single
 * shared fields on this object, so a second load replaces the first ad's state.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.text.TextUtils
import com.cylatia.gongduhaoshu.ad.AdUtils
import com.cylatia.gongduhaoshu.utils.GdhsConstants
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import com.vivo.mobilead.manager.VInitCallback
import com.vivo.mobilead.manager.VivoAdManager
import com.vivo.mobilead.model.VAdConfig
import com.vivo.mobilead.model.VCustomController
import com.vivo.mobilead.unified.base.AdParams
import com.vivo.mobilead.unified.base.VivoAdError
import com.vivo.mobilead.unified.base.callback.MediaListener
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener

object VivoAdUtils {
    private var vivoRewardVideoAd: UnifiedVivoRewardVideoAd? = null
    /**
     * Set only by onRewardVerify and read on close; cleared at the start of each load.
     */
    private var isRewardValid = false;
    /**
     * The OAID is the only device identifier handed to the SDK; every isCanUse and
     * personal-recommend check returns false.
     */
    private fun initAd(context: Application, oaid: String) {
        val builder = VAdConfig.Builder()
        builder.setMediaId("YOUR_VIVO_MEDIA_ID")
        builder.setDebug(GdhsConstants.debugMode)
        builder.setCustomController(object : VCustomController() {
            override fun getOaid(): String {
                return oaid
            }
            override fun isCanUseLocation(): Boolean {
                return false
            }

            override fun isCanUseAndroidId(): Boolean {
                return false
            }

            override fun isCanUseApplist(): Boolean {
                return false
            }

            override fun isCanUseMac(): Boolean {
                return false
            }

            override fun isCanUseIp(): Boolean {
                return false
            }

            override fun isCanUsePhoneState(): Boolean {
                return false
            }

            override fun isCanPersonalRecommend(): Boolean {
                return false
            }

            override fun isCanUseImsi(): Boolean {
                return false
            }
        })
        val vAdConfig = builder.build()
        // Success or failure is only logged, and loading ads does not wait for this callback.
        VivoAdManager.getInstance().init(context, vAdConfig, object : VInitCallback {
            override fun suceess() {
                LogUtils.e("vivoAd:success")
            }

            override fun failed(vivoAdError: VivoAdError?) {
                LogUtils.e("vivoAd:failed:$vivoAdError")
            }
        })
    }


    fun initAd(context: Application) {
        // The OAID is cached after the first successful lookup, so later launches skip DeviceID. A
        // null result caches nothing and initializes with an empty OAID.
        if(TextUtils.isEmpty(SharedPUtils.getString("oaid"))) {
            DeviceID.getOAID(context, object : IGetter {
                override fun onOAIDGetComplete(result: String?) {
                    if (result != null) {
                        SharedPUtils.putString("oaid", result)
                        initAd(context, result)
                    } else {
                        initAd(context, "")
                    }
                }

                override fun onOAIDGetError(error: Exception?) {
                    error?.printStackTrace()
                    initAd(context, "")
                }
            })
        }else{
            // The elvis operator guards against a null read and falls back to an empty OAID.
            initAd(context, SharedPUtils.getString("oaid")?:"")
        }
    }

    /**
     * Call order is load, then SDK onAdReady, then show. The listener receives onAdShow with the
     * price just before showing, onHideLoading once it is displayed, and onRewardArrived on close.
     */
    fun loadRewardAd(adId: String, context: Activity, adListener: AdUtils.AdListener) {
        // Reset so a reward verified for an earlier ad is not reported for this one.
        isRewardValid = false
        val adParamsBuilder = AdParams.Builder(adId)
        adParamsBuilder.setWxAppid("YOUR_WECHAT_APP_ID")
        // Stored in the shared field before loadAd runs, so the callbacks below read this ad
        // through it.
        vivoRewardVideoAd = UnifiedVivoRewardVideoAd(context, adParamsBuilder.build(), object :
            UnifiedVivoRewardVideoAdListener {
            override fun onAdReady() {
                LogUtils.e("vivoAd:onAdReady---------")
                if (vivoRewardVideoAd != null) {
                    // Logs pricing only when a price or price level is present; the show path
                    // below runs either way.
                    if (vivoRewardVideoAd!!.price > 0 || !TextUtils.isEmpty(vivoRewardVideoAd!!.priceLevel)) {
                        LogUtils.e("vivo ecpm:" + vivoRewardVideoAd!!.price + " ===priceLevel:" + vivoRewardVideoAd!!.priceLevel)
                    }
                    // The price is passed as a string, so a price of 0 is reported as "0".
                    adListener.onAdShow(adId, "vivo", vivoRewardVideoAd!!.price.toString())
                    vivoRewardVideoAd!!.showAd(context)
                }
            }

            override fun onAdShow() {
                adListener.onHideLoading()
            }

            override fun onAdClose() {
                LogUtils.e("vivoAd:onAdClose---------")
                // Reports false when the ad closes before onRewardVerify fired.
                adListener.onRewardArrived(isRewardValid)
            }

            override fun onAdClick() {

            }

            override fun onAdFailed(vivoAdError: VivoAdError?) {
                LogUtils.e("vivoAd:onAdFailed---------$vivoAdError")
                // With a null error the code becomes the string "null" and the message is null.
                adListener.onError(vivoAdError?.code.toString(), vivoAdError?.msg, "vivo")
            }

            override fun onRewardVerify() {
                isRewardValid= true
                LogUtils.e("vivoAd:onRewardVerify---------")
            }
        })
        // Attached before loadAd so that video playback errors also reach adListener.onError.
        vivoRewardVideoAd!!.setMediaListener(object : MediaListener {
            override fun onVideoStart() {
            }

            override fun onVideoPause() {
            }

            override fun onVideoPlay() {
            }

            override fun onVideoCompletion() {
                LogUtils.e("vivo onVideoCompletion")
            }

            override fun onVideoError(vivoAdError: VivoAdError?) {
                LogUtils.e("vivo onVideoError:$vivoAdError")
                adListener.onError(vivoAdError?.code.toString(), vivoAdError?.msg, "vivo")
            }

            override fun onVideoCached() {
            }
        })
        // Loading is asynchronous; results arrive only through the listeners above.
        vivoRewardVideoAd?.loadAd()
    }
}
