package com.cylatia.gongduhaoshu.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.cylatia.gongduhaoshu.event.ShareResultEvent
import com.cylatia.gongduhaoshu.event.WXInfoBean
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.ShareUtil
import com.cylatia.gongduhaoshu.utils.WXUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * WeChat's answer to a login or a share. A successful login posts WXInfoBean; a share posts
 * ShareResultEvent with the chapter ShareUtil last shared, "发送成功" meaning success. The screen
 * closes once the answer is handled.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXUtils.initWX(this).handleIntent(intent, this)
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        WXUtils.initWX(this).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        LogUtils.e("weixin resp:${resp?.type} errCode:${resp?.errCode}")
        when (resp) {
            is SendAuth.Resp -> {
                // The answer carries the auth code only. It goes on as the token, and the API
                // server's Login/Wechat takes it from there.
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    RxBus.getDefault().post(WXInfoBean(resp.code ?: "", resp.openId ?: "", resp.code ?: ""))
                }
            }

            is SendMessageToWX.Resp -> {
                val result = when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> "发送成功"
                    BaseResp.ErrCode.ERR_USER_CANCEL -> "发送取消"
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> "发送被拒绝"
                    else -> "发送失败"
                }
                RxBus.getDefault().post(ShareResultEvent(result, ShareUtil.chapterId))
            }
        }
    }
}
