/*
 * Receives WeChat payment callbacks, republishes each pay result on RxBus as a PayResultEvent,
 * then closes itself. Both onCreate and onNewIntent hand the current intent to
 * IWXAPI.handleIntent, which calls back onResp or onReq on this activity.
 */
package com.cylatia.gongduhaoshu.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.cylatia.gongduhaoshu.event.PayResultEvent
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * Created in onCreate; onNewIntent dereferences it with !!, so it relies on onCreate having
     * run first.
     */
    private var api: IWXAPI? = null
    companion object {
        private const val TAG = "WXPayEntryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        api!!.handleIntent(intent, this)
        api!!.registerApp("YOUR_WECHAT_APP_ID")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Keeps getIntent() in step with the intent being handled.
        setIntent(intent)
        api!!.handleIntent(intent, this)
    }

    override fun onResp(p0: BaseResp?) {
        if (p0 != null) {
            LogUtils.e("weixin pay:" + p0.errCode + "==")
            // 5: WeChat pay response
            if (p0.type == 5) {
                // 2: WeChat pay result
                RxBus.getDefault().post(
                    PayResultEvent(
                    2,
                    p0.errCode
                ))
                // Only pay responses close the activity; a null response, or one of another type,
                // leaves it open.
                finish()
            }
        }
    }

    override fun onReq(p0: BaseReq?) {

    }
}
