/*
 * Plays locked episodes and checks the buy-VIP guide that stops them. Watching an ad unlocks the
 * episode and the server keeps the unlock, buying opens the goods web page, and close or back
 * leaves the player. A VIP user gets no guide at all. lockedEpisode opens a chapter, waits for the
 * guide and checks the player is stopped behind it; guide() finds the guide for one given player.
 */
package com.cylatia.gongduhaoshu

import android.view.KeyEvent
import android.view.View
import com.aliyun.player.IPlayer
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity
import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity
import com.cylatia.gongduhaoshu.dialog.GuideBuyVipDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

class UnlockTest : AppTestBase() {

    @Before
    fun media() = Dramas.prepare()

    /**
     * Dialogs from earlier players in the same test stay in ShadowDialog's list, so the search is
     * filtered by activity and takes the latest match. It returns null when that player has shown
     * no guide.
     */
    private fun VideoPlayerActivity.guide(): GuideBuyVipDialog? =
        ShadowDialog.getShownDialogs().filterIsInstance<GuideBuyVipDialog>().lastOrNull { it.activity == this }

    /** Opens the episode and waits until it has been stopped behind the buy-VIP guide. */
    private fun lockedEpisode(chapter: String): Pair<VideoPlayerActivity, GuideBuyVipDialog> {
        val act = Dramas.open(chapter)
        waitUntil("buy-VIP guide") { act.guide()?.isShowing == true }
        // The guide appears only after playback has been stopped.
        assertEquals(IPlayer.stopped, act.player()!!.mAliListPlayer!!.playerStatus)
        return act to act.guide()!!
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun watchingTheAdUnlocksTheEpisodeAndPlaybackResumes() {
        loginAs("13840000001")
        val (act, guide) = lockedEpisode("103003")
        // Throttles are cleared so the ad tap is not ignored right after opening.
        clearThrottles()
        tapWord(guide.findViewById(R.id.watch_ad_iv), "看广告解锁")
        waitUntil("unlocked and playing") { act.playing(2) }
        assertFalse(guide.isShowing)
        // The success toast can come after playback has already resumed.
        waitUntil("unlock confirmed") { Dramas.toast() == "解锁成功！" }

        // The server keeps the unlock: the episode opens again without the guide.
        val again = Dramas.open("103003")
        waitUntil("playing again") { again.playing(2) }
        // The extra half second gives a late guide time to appear before checking there is none.
        Dramas.idle(500)
        assertEquals(null, again.guide())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun buyOpensTheGoodsPageAndClosingOrBackLeavesThePlayer() {
        // A user with an area goes straight to the goods page.
        val (uid, token) = Dramas.plainLogin("13840000002")
        // The area is saved at the server before the app logs in.
        Dramas.call("/api/v1/User/UpdateCity", """{"province":"广东省","city":"深圳市","district":"南山区"}""", uid, token)
        loginAs("13840000002")
        val (act, guide) = lockedEpisode("104004")
        tapWord(guide.findViewById(R.id.buy_iv), "开通会员")
        waitUntil("goods page") { shadowOf(act).peekNextStartedActivity() != null }
        val page = shadowOf(act).nextStartedActivity
        assertEquals(MyWebViewActivity::class.java.name, page.component!!.className)
        // The web page is loaded with the goods page for item 1.
        assertTrue(page.getStringExtra("url")!!.contains("/goods?goods_id=1"))
        // The guide stays open while the goods page opens.
        assertTrue(guide.isShowing)

        guide.findViewById<View>(R.id.close_iv).performClick()
        // Closing the guide closes the player too.
        assertTrue(act.isFinishing)

        val (other, guide2) = lockedEpisode("104003")
        // The back key is sent straight to the dialog as a key-up event.
        guide2.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        Dramas.idle()
        assertFalse(guide2.isShowing)
        assertTrue(other.isFinishing)
    }

    @Test
    fun vipUserWatchesVipEpisodesWithoutGuideOrLocks() {
        val (uid, token) = Dramas.plainLogin("13840000003")
        val order = Dramas.call("/api/v1/Vip/BuyVip", """{"goods_id":"1","pay_type":1}""", uid, token)
            .getAsJsonObject("data")["order_id"].asString
        // The order is marked paid at the server before the app logs in, so the login already sees
        // VIP.
        assertTrue(server.markOrderPaid(order))
        loginAs("13840000003")
        assertTrue(App.isVip())
        val act = Dramas.open("103004")
        waitUntil("VIP episode playing") { act.playing(3) }
        Dramas.idle(500)
        assertEquals(null, act.guide())
        act.controller().mBinding.episodeTv.performClick()
        val list = Dramas.dialog().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.episode_recycler_view)
        waitUntil("episode list") { list.findViewHolderForAdapterPosition(0) != null }
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.desc_tv)
        // For a VIP user, the first episode's description is plain text with no spans.
        assertFalse(first.text is android.text.Spanned)
    }
}
