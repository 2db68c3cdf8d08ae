/*
 * Routes an incoming deep-link URI to a screen chosen by the URI host. When App.isLive is false,
 * the URI is handed to SplashActivity with a flag. When App.checkIsLogin returns false,
 * LoginActivity is opened and routing waits for a LoginEvent from RxBus. Otherwise the URI is
 * routed at once and the activity finishes. The subscription made while waiting for login is
 * released in onDestroy.
 */
package com.cylatia.gongduhaoshu.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.SplashActivity
import com.cylatia.gongduhaoshu.activity.login.LoginActivity
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.activity.pay.PayActivity
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity
import com.cylatia.gongduhaoshu.activity.setting.InviteActivity
import com.cylatia.gongduhaoshu.ad.AdUtils
import com.cylatia.gongduhaoshu.bean.CollectItemBean
import com.cylatia.gongduhaoshu.bean.CustomerServiceBean
import com.cylatia.gongduhaoshu.event.LoginEvent
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.WXUtils

import rx.Subscription

class SchemeActivity : AppCompatActivity() {

    /**
     * Set only on the login-wait branch, so it stays null on the other branches and onDestroy then
     * skips cleanup.
     */
    private var subscribe: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (App.isLive) {
            if (App.checkIsLogin(this)) {
                initScheme(intent)
                finish()
            } else {
                initObserver()
                val loginIntent = Intent(this, LoginActivity::class.java)
                startActivity(loginIntent)
            }
        } else {
            // Copies the original URI into data next to the schemeActivity flag for SplashActivity
            // to receive; this activity does not call finish on this branch or on the login
            // branch.
            val intent = Intent(this, SplashActivity::class.java)
            intent.putExtra("schemeActivity", true)
            intent.data = this.intent.data
            startActivity(intent)
        }
    }

    /**
     * Routes the URI of the new intent, not the one this activity was first started with.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        initScheme(intent)
        finish()
    }

    private fun initObserver() {
        // Each posted LoginEvent routes the stored launch intent, through getIntent, and then
        // finishes.
        subscribe = RxBus.getDefault().toObservable(LoginEvent::class.java).subscribe {
            initScheme(intent)
            finish()
        }
    }

    /**
     * A null intent, a missing URI or an unmatched host opens nothing and only reaches the finish
     * at the end.
     */
    private fun initScheme(intent: Intent?) {
        val uri = intent?.data
        uri?.let {
            LogUtils.e("host = ${uri.host} path = ${uri.path} query = ${uri.query}")
            when (uri.host) {
                "invite" -> {
                    val inviteIntent = Intent(this, InviteActivity::class.java)
                    startActivity(inviteIntent)
                }

                "benefit" -> {
                    //跳转福利中心页面
                    val benefitIntent = Intent(this, MainActivity::class.java)
                    // Opens MainActivity on tab index 2, which the comment above names as the
                    // benefits page.
                    benefitIntent.putExtra("tab_index", 2)
                    startActivity(benefitIntent)
                }

                "ad" -> {

                    //跳转广告页面
                    val adType = uri.getQueryParameter("ad_type") ?: ""
                    // A missing task_id becomes "0", and is_show_next counts as true when it is
                    // absent.
                    val taskId = uri.getQueryParameter("task_id") ?: "0"
                    val isShowNext = uri.getBooleanQueryParameter("is_show_next", true)
                    AdUtils.openAd(this, adType, taskId, isShowNext)
                }

                "app" -> {
                    val splashIntent = Intent(this, SplashActivity::class.java)
                    startActivity(splashIntent)
                }

                "pay" -> {
                    val goodsId = uri.getQueryParameter("goods_id") ?: ""
                    if (TextUtils.isEmpty(goodsId)) {
                        GdhsUtils.showToast("商品错误！")
                        // Because let is inline, this return leaves initScheme itself and skips
                        // the final finish, but every caller calls finish afterwards.
                        return
                    }
                    PayActivity.open(this, goodsId)
                }

                "mine" -> {
                    val tabIndex = uri.getQueryParameter("tab_index")
                    // Only "1" or "2" pass, so the !! and toInt cannot fail. MainActivity opens
                    // tab 3 with that inner tab; any other value opens nothing.
                    if (tabIndex == "1" || tabIndex == "2") {
                        val mineIntent = Intent(this, MainActivity::class.java)
                        mineIntent.putExtra("tab_index", 3)
                        mineIntent.putExtra("mine_tab_index", tabIndex!!.toInt())
                        startActivity(mineIntent)
                    }
                }

                "addWX" -> {
                    var wxType = 1
                    // A non-numeric value falls back to 1: "abc" gives 1, "3" gives 3.
                    uri.getQueryParameter("wx_type")?.let { wxType = it.toIntOrNull() ?: 1 }
                    // The request is asynchronous, so the jump happens after this method returns.
                    // An empty link or a failed request does nothing.
                    CommonModel.getCustomerService(wxType, object : ResponseCallback<CustomerServiceBean> {
                        override fun success(clazz: CustomerServiceBean) {
                            if (!TextUtils.isEmpty(clazz.link)) {
                                WXUtils.jumpWorkWX(this@SchemeActivity, clazz.link, "CashWithDrawVipDialog")
                            }
                        }

                        override fun fail(code: Int, msg: String) {}

                    })
                }

                "video" -> {
                    val businessType = uri.getQueryParameter("business_type") ?: "100"
                    val businessId = uri.getQueryParameter("business_id") ?: ""
                    val collectionId = uri.getQueryParameter("collection_id") ?: ""
                    val chapterId = uri.getQueryParameter("chapter_id") ?: ""
                    // A missing business_type becomes "100" and the missing ids become empty
                    // strings; the remaining positional arguments are fixed.
                    val item = CollectItemBean(businessType, businessId, collectionId, chapterId,
                        "", "", "", "", "", "", false, 2)
                    VideoPlayerActivity.openVideoPlayerActivity(this, item)
                }
            }
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        subscribe?.let {
            // Unsubscribes only when the subscription is still active.
            if (!it.isUnsubscribed) it.unsubscribe()
        }
    }
}
