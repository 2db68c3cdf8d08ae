/*
 * Exercises MainActivity's home video feed after cold starts against the test server: paging and
 * pull to refresh, the buttons on each item, the floating widget, and the red-packet offers for
 * new and known devices. Before each test, every catalogue episode is registered with
 * ShadowMediaPlayer so the feed's player can open it and report its first frame. The widget
 * settings live in the server's catalogue object: tests edit them in place and they are put back
 * after each test. Extension helpers reach the home fragment and its feed, fake the refresh
 * gesture, call the server as the logged-in user, and pick out the showing dialogs of one
 * activity.
 */
package com.cylatia.gongduhaoshu

import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cylatia.gongduhaoshu.activity.login.LoginActivity
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity
import com.cylatia.gongduhaoshu.dialog.OldUserReceiveMoneyDialog
import com.cylatia.gongduhaoshu.dialog.OpenRedPackageDialog
import com.cylatia.gongduhaoshu.dialog.RedPackageDialog
import com.cylatia.gongduhaoshu.ui.MainFragment
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.cylatia.gongduhaoshu.view.ShortVideoControllerView
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.modelbase.BaseResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

class HomeFeedTest : AppRunTest() {

    /**
     * Registers one-minute clips; a test that needs longer clips calls clips again for the same
     * sources.
     */
    @Before
    fun media() = clips(60_000)

    /** Every episode in the catalogue a clip of [ms] (one minute unless a test says otherwise) that the player can open. */
    private fun clips(ms: Int) {
        // Episode n of a book is served as vid-<book_id><n padded to three digits>.mp4, so book_id
        // 12, chapter 3 gives vid-12003.mp4.
        for (b in server.catalogue().getAsJsonArray("books")) {
            val book = b.asJsonObject
            for (n in 1..book.getAsJsonArray("chapters").size()) {
                // MediaInfo(ms, 0) is a clip of ms milliseconds with no preparation delay; the
                // info at offset 0 tells the player that rendering has started.
                val info = ShadowMediaPlayer.MediaInfo(ms, 0)
                info.scheduleInfoAtOffset(0, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("${server.baseUrl()}/media/vid-${book["book_id"].asString}${"%03d".format(n)}.mp4"), info)
            }
        }
    }

    /**
     * A getter, so each read returns the live catalogue object that the tests edit and the server
     * serves.
     */
    private val widget: JsonObject get() = server.catalogue().getAsJsonObject("app_config").getAsJsonObject("index_widget")

    @After
    fun restore() {
        // Puts back link_type 1 and the widget image, which some tests change, so the next test
        // starts with the usual widget.
        widget.addProperty("link_type", 1)
        widget.addProperty("widget_img", "${server.baseUrl()}/img/widget.png")
    }

    /**
     * The fragment tagged fragment0 is the home MainFragment.
     */
    private fun MainActivity.home() = supportFragmentManager.findFragmentByTag("fragment0") as MainFragment

    private fun MainActivity.feed() = home().mBinding!!.superVideoView

    /**
     * The adapter's item count grows as each page is appended.
     */
    private fun MainActivity.count() = feed().videoAdapter!!.itemCount

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Swipes down on the top of the home feed, as a pull to refresh. Robolectric runs no view
     * animations, so the spinner's settle animation, which ends by calling the refresh listener,
     * is stood in for by calling that listener once the swipe has set the spinner refreshing.
     */
    private fun MainActivity.pullDown() {
        val v = home().mBinding!!.refreshView
        val t = SystemClock.uptimeMillis()
        val x = v.width / 2f
        // One down near the top, then twenty moves 30 px apart at 10 ms steps, reaching y = 10 +
        // 20 × 30 = 610, where the finger lifts.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10f, 0))
        for (y in 1..20) v.dispatchTouchEvent(MotionEvent.obtain(t, t + y * 10, MotionEvent.ACTION_MOVE, x, 10f + y * 30, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, 610f, 0))
        assertTrue("the swipe starts refreshing", v.isRefreshing)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(v) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Lets the refresh request the listener posted get going.
        idle(100)
    }

    /** A call to the server as the logged-in user. */
    private fun postAs(path: String): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.setRequestProperty("gd-user-token", App.token)
        c.setRequestProperty("gd-user-id", App.uid)
        // Only the first line of the reply is read, and callers search it for a field.
        return c.inputStream.bufferedReader().readLine()
    }

    /**
     * Keeps dialogs of type T that still show and whose context resolves to this activity, so
     * dialogs from an earlier cold start are ignored.
     */
    private inline fun <reified T> MainActivity.dialogs() = ShadowDialog.getShownDialogs().filterIsInstance<T>().filter { GdhsUtils.getActivity((it as android.app.Dialog).context) == this && it.isShowing }

    @Test
    fun feedLoadsPagesLoadsMoreWhenFewAreLeftAndRefreshes() {
        // The total number of episodes, which is the feed's length once every page is in.
        val all = server.catalogue().getAsJsonArray("books").sumOf { it.asJsonObject.getAsJsonArray("chapters").size() }
        val act = coldStart().get()
        // The first page holds 12 items.
        waitUntil("first page playing") { act.count() == 12 && act.feed().getCurrentPosition() == 0 }
        act.feed().recyclerView!!.smoothScrollToPosition(8)
        waitUntil("episode 9") { act.feed().getCurrentPosition() == 8 }
        idle(500)
        // At index 8 no new page is requested yet; at index 9 one is, so the load-more threshold
        // lies between the two.
        assertEquals("four left: no new page yet", 12, act.count())
        act.feed().recyclerView!!.smoothScrollToPosition(9)
        waitUntil("second page") { act.count() == all }
        // The second page was short: it was the last one.
        clearThrottles()
        act.feed().recyclerView!!.scrollToPosition(all - 1)
        waitUntil("last video") { act.feed().getCurrentPosition() == all - 1 }
        assertEquals("最后一个视频啦~", lastToast())
        // A second later there are still no more items: reaching the end requests no further page.
        idle(1000)
        assertEquals(all, act.count())
        act.feed().recyclerView!!.scrollToPosition(0)
        waitUntil("back at the top") { act.feed().getCurrentPosition() == 0 }
        act.pullDown()
        // The refresh replaces the feed with a fresh first page of 12, and the spinner stops.
        waitUntil("refreshed") { act.count() == 12 && !act.home().mBinding!!.refreshView.isRefreshing }
    }

    /** Like, favourite, comment and share answer a tap at their place, on the first feed item and, after a share, the second. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun feedButtonsAnswerTapsAtTheirPlaceAlsoAfterAShare() {
        clips(3_600_000) // the feed does not move on by itself meanwhile
        loginAs("13850000011")
        val act = coldStart().get()
        // Returns null while item i has no view holder.
        fun buttonsOf(i: Int): ShortVideoControllerView? = act.feed().recyclerView!!.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<ShortVideoControllerView>(R.id.controller_view)
        waitUntil("first video") { act.feed().getCurrentPosition() == 0 }
        // tapEachButton returns the dialog left open, the same one dismissed at the end; its wx_tv
        // entry shares to WeChat.
        tap(tapEachButton { buttonsOf(0) }.findViewById(R.id.wx_tv))
        // Answers the share request as WeChat would, with ERR_OK.
        Dramas.weChatAnswers(BaseResp.ErrCode.ERR_OK)
        // first_share becomes true once the success reply is handled.
        waitUntil("shared") { SharedPUtils.getBoolean("first_share") }
        act.feed().recyclerView!!.smoothScrollToPosition(1)
        waitUntil("second video") { act.feed().getCurrentPosition() == 1 }
        // The same checks run on the second item, then the open dialog is closed.
        tapEachButton { buttonsOf(1) }.dismiss()
    }

    @Test
    fun refreshWhileOfflineShowsTheErrorAndStops() {
        val act = coldStart().get()
        waitUntil("first page") { act.count() == 12 }
        // Lets the first page settle before going offline.
        idle(1500)
        offline()
        clearThrottles()
        act.pullDown()
        waitUntil("error") { lastToast() == "网络未连接，请检查设置" && !act.home().mBinding!!.refreshView.isRefreshing }
        // The failed refresh leaves the 12 loaded items in place.
        assertEquals(12, act.count())
    }

    @Test
    fun floatingWidgetNeedsLoginThenOpensItsLink() {
        val act = coldStart().get()
        val widgetIv = act.home().mBinding!!.widgetIv
        // A click listener appears only once the widget config is handled, so it marks the widget
        // as ready.
        waitUntil("widget") { widgetIv.hasOnClickListeners() }
        assertEquals(View.VISIBLE, widgetIv.visibility)
        // This drains earlier activity starts, so the next call sees only what the click starts.
        started()
        widgetIv.performClick()
        // When logged out, the tap only opens login.
        assertEquals(listOf(LoginActivity::class.java.name), started().pages())
        loginAs("13900090201")
        started()
        widgetIv.performClick()
        // With link_type 1, the link opens inside MyWebViewActivity.
        val web = started().of(MyWebViewActivity::class.java)
        assertEquals("${server.baseUrl()}/h5/activity", web.getStringExtra("url"))
        // link_type 2 goes to the browser.
        widget.addProperty("link_type", 2)
        // A new cold start picks up the edited link_type.
        val again = coldStart().get().home().mBinding!!.widgetIv
        waitUntil("widget") { again.hasOnClickListeners() }
        started()
        again.performClick()
        // There is exactly one start, an ACTION_VIEW to the same URL.
        val browser = started().single()
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse("${server.baseUrl()}/h5/activity"), browser.data)
    }

    @Test
    fun floatingWidgetHiddenInTeenModeOrWithoutImage() {
        teenDevice()
        // The home page's own GetAppConfig reply is the one that decides.
        val teen = coldStart { App.appConfig = null }.get()
        waitUntil("home config") { App.appConfig != null }
        // The widget is hidden in teen mode.
        assertEquals(View.GONE, teen.home().mBinding!!.widgetIv.visibility)
        freshProcess()
        SharedPUtils.putString("uuid", "")
        // With no widget image, the widget stays hidden outside teen mode too.
        widget.addProperty("widget_img", "")
        val plain = coldStart { App.appConfig = null }.get()
        waitUntil("home config") { App.appConfig != null }
        assertFalse(App.isYoungMode)
        assertEquals(View.GONE, plain.home().mBinding!!.widgetIv.visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measures as on a phone
    fun newDeviceRedPacketLeadsToLoginThenOpensTheRedPacket() {
        val act = coldStart().get()
        // The device is unknown to the server, so the cold start treats it as new and shows the
        // RedPackageDialog.
        assertTrue(App.isNewDevice)
        val offer = act.dialogs<RedPackageDialog>().single()
        // The offer's words stand on one line, not broken into a narrow column.
        assertEquals(1, (offer.findViewById<ViewGroup>(R.id.body_fl).getChildAt(0) as TextView).lineCount)
        started()
        // A tap on the offer stores is_show_red_package and sends the logged-out user to login.
        tap(offer.findViewById(R.id.body_fl))
        assertTrue(SharedPUtils.getBoolean("is_show_red_package"))
        assertEquals(listOf(LoginActivity::class.java.name), started().pages())
        loginAs("13900090202")
        // After login, the packet opens by itself for the 0.30 new-user money.
        waitUntil("red packet") { act.dialogs<OpenRedPackageDialog>().isNotEmpty() }
        val open = act.dialogs<OpenRedPackageDialog>().single()
        assertEquals("0.30", open.findViewById<TextView>(R.id.money_tv).text.toString())
        assertEquals("新人红包", open.findViewById<TextView>(R.id.title_tv).text.toString())
        // Opening it claims the packet on the server.
        waitUntil("claimed") { postAs("/api/v1/User/Info").contains("\"income_draw_money\":30") }
        // look_more selects the bottom tab at index 2 and sets the benefit guide flag.
        open.findViewById<View>(R.id.look_more_tv).performClick()
        idle(100)
        assertEquals(2, act.mBinding!!.bottomTabLayout.selectedTabPosition)
        assertTrue(App.isShowBenefitGuide)
    }

    @Test
    fun closedRedPacketIsNotOpenedAtLogin() {
        val act = coldStart().get()
        // Closing the offer rather than tapping it leaves is_show_red_package false, so the login
        // below opens no packet.
        act.dialogs<RedPackageDialog>().single().findViewById<View>(R.id.close_iv).performClick()
        assertFalse(SharedPUtils.getBoolean("is_show_red_package"))
        loginAs("13900090203")
        idle(1000)
        assertTrue(act.dialogs<OpenRedPackageDialog>().isEmpty())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun oldDeviceLoginOffersUncashedMoneyOnlyToUsersWhoHaveNotCashed() {
        // A user who claimed the new-user packet and never withdrew it.
        loginAs("13900090204")
        // The packet is claimed through the server as this user, outside the app.
        postAs("/api/v1/Task/GetRedPkgMoney")
        // Local storage is cleared, then the same device uuid is registered on the server, so the
        // next cold start sees a known device.
        SharedPUtils.del()
        post("/api/v1/App/CreateEquipment", """{"code":"${GdhsUtils.getUUID()}","os":1}""")
        val act = coldStart().get()
        assertFalse(App.isNewDevice)
        assertTrue(act.dialogs<RedPackageDialog>().isEmpty())
        // A user with nothing left to withdraw gets no offer.
        loginAs("13900090205")
        idle(500)
        assertTrue("nothing to cash", act.dialogs<OldUserReceiveMoneyDialog>().isEmpty())
        SharedPUtils.del()
        loginAs("13900090204")
        // The user who holds the unwithdrawn 0.30 gets the OldUserReceiveMoneyDialog.
        waitUntil("offer") { act.dialogs<OldUserReceiveMoneyDialog>().isNotEmpty() }
        val offer = act.dialogs<OldUserReceiveMoneyDialog>().single()
        assertEquals("您有0.30元待提现", offer.binding.bodyTv.text.toString())
        tapWord(offer.binding.receiveIv, "立即领取")
        idle(100)
        // Receiving selects the bottom tab at index 2 and closes the offer.
        assertEquals(2, act.mBinding!!.bottomTabLayout.selectedTabPosition)
        assertFalse(offer.isShowing)
    }
}
