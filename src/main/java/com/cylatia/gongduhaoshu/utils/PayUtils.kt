/*
 * Starts payments from a server order string: Alipay runs on a worker thread and reports back
 * through a Handler, WeChat pay and the WeChat mini-program launch map JSON fields onto SDK
 * requests, and an Alipay mini-program path opens as a URI. No method here waits for the payment
 * outcome.
 */
package com.cylatia.gongduhaoshu.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONException
import org.json.JSONObject

class PayUtils {

    companion object {

        const val ALI_PAY_FLAG = 1

        /**
         * payV2 blocks until the user leaves the Alipay UI, so it runs on a new thread; the result
         * goes to mHandler as msg.obj with what set to ALI_PAY_FLAG, and is handled on that
         * Handler's thread.
         */
        fun aliPay(orderInfo: String, context: Activity, mHandler: Handler){
            val payRunnable = Runnable {
                val alipay = PayTask(context)
                val result = alipay.payV2(orderInfo, true)
                val msg = Message()
                msg.what = ALI_PAY_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }

            val payThread = Thread(payRunnable)
            payThread.start()

        }

        //微信支付
        fun wxPay(orderInfo: String, context: Activity){
            if (TextUtils.isEmpty(orderInfo)) {
                return
            }
            // An empty string returns early, but malformed JSON throws JSONException to the
            // caller; missing keys become empty strings through optString.
            val json = JSONObject(orderInfo)
            val api = WXAPIFactory.createWXAPI(context, json.optString("appid"))
            api.registerApp(json.optString("appid"))
            val request = PayReq()
            request.appId = json.optString("appid")
            request.partnerId = json.optString("partner_id")
            request.prepayId= json.optString("prepay_id")
            request.packageValue = json.optString("package")
            request.nonceStr= json.optString("nonce_str")
            request.timeStamp= json.optString("timestamp")
            request.sign= json.optString("sign")
            api.sendReq(request)
        }

        //微信小程支付
        @Throws(JSONException::class)
        fun miniWxPay(orderInfo: String, context: Activity){
            if (TextUtils.isEmpty(orderInfo)) {
                return
            }
            val json = JSONObject(orderInfo)
            // gAppid becomes the mini-program's user name and path the page to open; the release
            // build is always targeted.
            val weixinAppId = json.optString("gAppid")
            val pagePath = json.optString("path")
            val msgApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
            val req = WXLaunchMiniProgram.Req()
            req.userName = weixinAppId
            req.path = pagePath
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            msgApi.sendReq(req)
        }

        //支付宝小程支付
        fun miniAliPay(orderInfo: String, context: Activity){
            if (TextUtils.isEmpty(orderInfo)) {
                return
            }
            // Bad JSON, or no app able to open the URI, is caught and only printed.
            try {
                val json = JSONObject(orderInfo)
                val path = json.optString("path")
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(path)))
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

    }

}
