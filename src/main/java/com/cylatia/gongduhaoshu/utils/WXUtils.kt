/*
 * Wraps the WeChat open SDK for the app: it builds a registered API handle, checks whether WeChat
 * is present, starts an OAuth login request, opens a Work WeChat customer-service chat, and posts
 * a login token pair to the app's bind endpoint. Each SDK method builds its own handle through
 * initWX or WXAPIFactory, so no handle is shared between calls.
 */
package com.cylatia.gongduhaoshu.utils

import android.content.Context
import android.content.pm.PackageManager
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXUtils {

    companion object {
        /**
         * Creates the handle with signature checking on and registers the app id; sendWXReq and
         * isWeChatAppInstalled both go through here, so each of their calls registers again.
         */
        fun initWX(context: Context): IWXAPI {
            val api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID", true)
            api.registerApp("YOUR_WX_APP_ID")
            return api
        }

        fun isWeChatAppInstalled(context: Context): Boolean {
            val api = initWX(context)
            if (api.isWXAppInstalled) {
                return true
            }
            // When the SDK reports WeChat as missing, the package manager is asked directly as a
            // second check.
            return isWeChatInstalled(context)
        }

        private fun isWeChatInstalled(context: Context): Boolean {
            val packageManager: PackageManager = context.packageManager
            return try {
                // A NameNotFoundException means the package is not installed, which maps to false.
                packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES) != null
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        fun sendWXReq(context: Context) {
            val api = initWX(context)
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = ""
            // Nothing is returned here; sendReq only hands the authorization request to WeChat.
            api.sendReq(req)
        }

        fun bindWX(access_token: String,
                   openid: String,
                   responseCallback: ResponseCallback<String>) {
            val params: MutableMap<String, String> = mutableMapOf()
            params["access_token"] = access_token
            params["openid"] = openid
            HttpTaskManager.doPost("/api/app/user/wx_bind",
                    params,
                    String::class.java,
                    object : ResponseCallback<String> {
                        override fun success(clazz: String) {
                            // The caller gets the fixed string "success" rather than the server's
                            // response body.
                            responseCallback.success("success")
                        }

                        override fun fail(code: Int, msg: String) {
                            LogUtils.e("bindWx:code=${code},msg=${msg}")
                            responseCallback.fail(code, msg)
                        }

                    })
        }

        fun jumpWorkWX(context: Context, url: String , form: String) {
            LogUtils.e("pppppp---------------:${form}")
            try {
                val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID")
                // Below this supported-API level no request is sent and a toast asks the user to
                // check Work WeChat.
                if (api.getWXAppSupportAPI() >= 671090490) {
                    val req = WXOpenCustomerServiceChat.Req()
                    req.corpId = "YOUR_WORK_WX_CORP_ID" //企业ID
                    req.url = url //客服URL
                    api.sendReq(req)
                } else {
                    GdhsUtils.showToast("打开企业微信失败，请检查是否安装企业微信！")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
