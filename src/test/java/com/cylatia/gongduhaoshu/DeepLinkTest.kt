package com.cylatia.gongduhaoshu

import android.content.Intent
import android.net.Uri
import com.cylatia.gongduhaoshu.activity.SchemeActivity
import com.cylatia.gongduhaoshu.activity.login.LoginActivity
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.pay.PayActivity
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity
import com.cylatia.gongduhaoshu.activity.setting.InviteActivity
import com.cylatia.gongduhaoshu.bean.CollectItemBean
import com.cylatia.gongduhaoshu.event.AdPlayCompleteEvent
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

class DeepLinkTest : AppRunTest() {

    /** The system delivering a gdhsapp:// link to the app. */
    private fun open(link: String): ActivityController<SchemeActivity> =
        Robolectric.buildActivity(SchemeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()

    /** The page a link opens (null: none), checking that the link screen closes. */
    private fun opened(link: String): Intent? {
        // Drains the starts made so far, so only those caused by this link remain.
        started()
        val scheme = open(link).get()
        assertTrue(link, scheme.isFinishing)
        // Null when the link started nothing, and also when it started more than one page.
        return started().singleOrNull()
    }

    @Test
    fun linksWhileRunningOpenTheirPages() {
        loginAs("13900090301")
        coldStart()
        assertEquals(InviteActivity::class.java.name, opened("gdhsapp://invite")?.page)
        opened("gdhsapp://benefit").let {
            assertEquals(MainActivity::class.java.name, it?.page)
            // benefit opens MainActivity on tab_index 2.
            assertEquals(2, it!!.getIntExtra("tab_index", 0))
        }
        assertEquals(SplashActivity::class.java.name, opened("gdhsapp://app")?.page)
        opened("gdhsapp://pay?goods_id=1").let {
            assertEquals(PayActivity::class.java.name, it?.page)
            assertEquals("1", it!!.getStringExtra("goodsId"))
        }
        opened("gdhsapp://mine?tab_index=2").let {
            assertEquals(MainActivity::class.java.name, it?.page)
            // mine opens MainActivity on tab 3 and passes its own tab_index on as mine_tab_index:
            // 2 here.
            assertEquals(3 to 2, it!!.getIntExtra("tab_index", 0) to it.getIntExtra("mine_tab_index", 0))
        }
        opened("gdhsapp://video?business_type=1&business_id=101&collection_id=101&chapter_id=101003").let {
            assertEquals(VideoPlayerActivity::class.java.name, it?.page)
            val drama = it!!.getSerializableExtra("collectInfo") as CollectItemBean
            // The link's collection_id arrives as book_id in the CollectItemBean.
            assertEquals(listOf("1", "101", "101", "101003"), listOf(drama.business_type, drama.business_id, drama.book_id, drama.chapter_id))
        }
        // A video link without a type plays as type 100.
        assertEquals("100", (opened("gdhsapp://video?collection_id=102").let { it!!.getSerializableExtra("collectInfo") } as CollectItemBean).business_type)
    }

    @Test
    fun linksWithWrongArgumentsOpenNothing() {
        loginAs("13900090302")
        coldStart()
        clearThrottles()
        // pay without goods_id opens nothing and shows 商品错误！. mine with tab_index 3, mine without
        // a tab_index, and an unknown host also open nothing.
        assertNull(opened("gdhsapp://pay"))
        assertEquals("商品错误！", lastToast())
        assertNull(opened("gdhsapp://mine?tab_index=3"))
        assertNull(opened("gdhsapp://mine"))
        assertNull(opened("gdhsapp://nowhere"))
    }

    @Test
    fun adLinkPlaysARewardAdOfItsType() {
        loginAs("13900090303")
        coldStart()
        val played = mutableListOf<String>()
        // Collects the ad type of each AdPlayCompleteEvent; the finally block unsubscribes so
        // later tests do not feed this list.
        val sub = RxBus.getDefault().toObservable(AdPlayCompleteEvent::class.java).subscribe { played += it.adType }
        try {
            open("gdhsapp://ad?ad_type=ad_play_page&task_id=5&is_show_next=false")
            waitUntil("ad played") { played.isNotEmpty() }
            assertEquals(listOf("ad_play_page"), played)
        } finally {
            sub.unsubscribe()
        }
    }

    @Test
    fun addWxLinkOpensCustomerServiceChat() {
        loginAs("13900090304")
        coldStart()
        // No WeChat Work on this device: the app says so.
        assertEquals("打开企业微信失败，请检查是否安装企业微信！", toastOf {
            open("gdhsapp://addWX?wx_type=x")
            waitUntil("answer") { lastToast() != null }
        })
    }

    @Test
    fun loggedOutLinkWaitsForLogin() {
        coldStart()
        started()
        // Logged out, the link opens LoginActivity and the link screen stays open. After login,
        // InviteActivity starts and the link screen finishes.
        val scheme = open("gdhsapp://invite").get()
        assertEquals(listOf(LoginActivity::class.java.name), started().pages())
        assertFalse(scheme.isFinishing)
        loginAs("13900090305")
        assertTrue(started().pages().contains(InviteActivity::class.java.name))
        assertTrue(scheme.isFinishing)
    }

    @Test
    fun linkWhileNotRunningGoesThroughTheSplash() {
        SharedPUtils.putBoolean("is_agree", true)
        val link = Uri.parse("gdhsapp://benefit")
        val scheme = open(link.toString())
        val toSplash = started().of(SplashActivity::class.java)
        // The splash is started with schemeActivity set to true and the link as its data.
        assertTrue(toSplash.getBooleanExtra("schemeActivity", false))
        assertEquals(link, toSplash.data)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, toSplash).setup().get()
        val seen = mutableListOf<Intent>()
        // Every started intent is kept across the polls because each call to started() drains
        // them.
        waitUntil("start-up") { seen += started(); seen.isNotEmpty() }
        val back = seen.single()
        assertEquals(SchemeActivity::class.java.name, back.page)
        assertEquals(link, back.data)
        assertTrue(splash.isFinishing)
        // SchemeActivity is singleTask: the waiting instance gets the link back.
        scheme.newIntent(back)
        val main = started().of(MainActivity::class.java)
        assertEquals(2, main.getIntExtra("tab_index", 0))
        assertTrue(scheme.get().isFinishing)
    }
}
