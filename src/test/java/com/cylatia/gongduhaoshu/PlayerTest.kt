/*
 * Runs VideoPlayerActivity, the feed's episode list and the WeChat share round trip against the
 * test server under Robolectric. Dramas.prepare registers a ShadowMediaPlayer clip for every
 * catalogue episode, so each player starts rendering at once. It also pauses the Choreographer, so
 * time passes only as the looper clock is advanced. The other Dramas helpers open the player as
 * the app does, call the server as a plain HTTP client, and post WeChat answers through the SDK's
 * own channel. The VideoPlayerActivity extensions find the page at the current adapter position
 * with its player and controller, and playing() checks both the position and the player state.
 * tapEachButton is shared by other test classes and walks the like, favourite, comment and share
 * buttons on one controller.
 */
package com.cylatia.gongduhaoshu

import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.player.IPlayer
import com.cylatia.gongduhaoshu.activity.SchemeActivity
import com.cylatia.gongduhaoshu.activity.login.LoginActivity
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity
import com.cylatia.gongduhaoshu.bean.CollectItemBean
import com.cylatia.gongduhaoshu.dialog.CommentListDialog
import com.cylatia.gongduhaoshu.dialog.EpisodeListDialog
import com.cylatia.gongduhaoshu.dialog.VideoSettingDialog
import com.cylatia.gongduhaoshu.ui.MainFragment
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.cylatia.gongduhaoshu.view.AliPlayerView
import com.cylatia.gongduhaoshu.view.ShortVideoControllerView
import com.cylatia.gongduhaoshu.wxapi.WXEntryActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Shared by the player job's test files (player, comments, favourites, unlock, watch progress). */
internal object Dramas {
    /**
     * A getter, so each use reads the application of the test now running.
     */
    val app get() = RuntimeEnvironment.getApplication()

    /**
     * No event-bus subscribers left by earlier tests' screens; animation frames wait for the looper clock (else a
     * running animation plays out at once and leaps the clock by its length); every episode of the catalogue a clip
     * of [ms] that starts rendering at once.
     */
    fun prepare(ms: Int = 3_600_000) {
        ShadowChoreographer.setPaused(true)
        freshBus()
        // Episode URLs are built from the book id and the episode number padded to three digits.
        // Book 101, episode 3 gives vid-101003.mp4, which matches chapter id 101003.
        for (b in AppTestBase.server.catalogue().getAsJsonArray("books")) {
            val id = b.asJsonObject["book_id"].asString
            for (n in 1..b.asJsonObject.getAsJsonArray("chapters").size()) {
                // The duration is ms with no preparation delay, so the default gives each clip an
                // hour.
                val info = ShadowMediaPlayer.MediaInfo(ms, 0)
                // A rendering-start info 1 ms after playback begins tells the player that its
                // first frame is up.
                info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("${AppTestBase.server.baseUrl()}/media/vid-$id${"%03d".format(n)}.mp4"), info)
            }
        }
    }

    /** The player as the library and favourites open it: from a CollectItemBean. */
    fun open(chapterId: String): VideoPlayerActivity {
        // The last three digits of a chapter id are the episode number, so "101004" becomes book
        // "101".
        val book = chapterId.dropLast(3)
        // A bare activity as the caller, so its shadow records the intent that
        // openVideoPlayerActivity starts.
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        VideoPlayerActivity.openVideoPlayerActivity(caller, CollectItemBean("1", book, book, chapterId, "", "", "", "", "", "", false, 0))
        // The recorded intent is then built into the real player, as the system would do.
        return launch(shadowOf(caller).nextStartedActivity)
    }

    /**
     * setup() takes the activity through create, start and resume, so it is on screen when
     * returned.
     */
    fun launch(intent: Intent): VideoPlayerActivity = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()

    /**
     * With the default 0 this only runs tasks that are already due, without moving the clock.
     */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.content_tv)?.text?.toString()

    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** A request by a plain client: as the user [uid]/[token] when given, else logged out. */
    fun call(path: String, body: String, uid: String = "", token: String = ""): JsonObject {
        val c = URL(AppTestBase.server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        if (token.isNotEmpty()) {
            c.setRequestProperty("gd-user-id", uid)
            c.setRequestProperty("gd-user-token", token)
        }
        c.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(c.inputStream.bufferedReader().readLine()).asJsonObject
    }

    /** Logs [mobile] in from a plain client (SMS code, as loginAs does) and returns its uid and token. */
    fun plainLogin(mobile: String): Pair<String, String> {
        // The same two steps as an app login, a code request and then a login with the code the
        // test server last issued for that number.
        call("/api/v1/Common/SendCode", """{"mobile":"$mobile","sms_type":"login","captcha_verify_param":"t","user_id":0}""")
        val data = call("/api/v1/Login/PhoneCodeLogin", """{"mobile":"$mobile","code":"${AppTestBase.server.lastSmsCode(mobile)}"}""").getAsJsonObject("data")
        // Returns (user_id, user_token), ready to pass to call as uid and token.
        return data.getAsJsonObject("user_data")["user_id"].asString to data.getAsJsonObject("token_data")["user_token"].asString
    }

    /** WeChat's answer to a share, sent back through the SDK's own channel. */
    fun weChatAnswers(errCode: Int): WXEntryActivity {
        // The response is serialised into a Bundle with the SDK's own toBundle, plus the token key
        // the SDK's receiver expects.
        val bundle = Bundle()
        SendMessageToWX.Resp().apply { this.errCode = errCode }.toBundle(bundle)
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        // The sending context reports WeChat's package name, so the message looks as if WeChat
        // sent it.
        val weChat = object : ContextWrapper(app) { override fun getPackageName() = "com.tencent.mm" }
        MMessageActV2.send(weChat, MMessageActV2.Args().apply { targetPkgName = app.packageName; this.bundle = bundle; content = "" })
        // MMessageActV2.send only starts WXEntryActivity, so the recorded start intent is built
        // and set up here.
        return Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** What BookVideoList tells a logged-out client about one episode. */
    fun served(chapterId: String, key: String): String =
        call("/api/v1/Index/BookVideoList", """{"collection_id":"${chapterId.dropLast(3)}","business_id":"","business_type":"1","chapter_id":""}""")
            .getAsJsonObject("data").getAsJsonArray("video_list").map { it.asJsonObject }.first { it["chapter_id"].asString == chapterId }[key].asString
}

/**
 * Taps like, favourite, comment and share at their place on the controller [c] gives, as a logged-in user: like and favourite change
 * their counts, comment opens the comment list (closed again); returns the share sheet the share tap opened.
 */
internal fun AppTestBase.tapEachButton(c: () -> ShortVideoControllerView?): Dialog {
    // A count change can rebind the list item, so the controller is looked up afresh each time and
    // waited for while c() returns null.
    fun now(): ShortVideoControllerView = c() ?: run { waitUntil("the item back after a change") { c() != null }; c()!! }
    // Each button is paired with the text view that shows its count.
    for ((button, count) in listOf(R.id.thumbs_up_iv to R.id.thumbs_num_tv, R.id.collect_iv to R.id.collect_num_tv)) {
        val before = now().findViewById<TextView>(count).text.toString()
        clearThrottles()
        tap(now().findViewById(button))
        // The count has changed when its text differs from the text read before the tap. The label
        // in the wait message comes from the button's resource entry name.
        waitUntil("a new count after tapping ${now().resources.getResourceEntryName(button)}") { c()?.findViewById<TextView>(count)?.text?.toString().let { it != null && it != before } }
    }
    clearThrottles()
    tap(now().mBinding.commentIv) // the click runs after the next frame
    waitUntil("the comment list") { ShadowDialog.getLatestDialog() is CommentListDialog }
    // Closed again, so the next getLatestDialog finds the share sheet and not this list.
    Dramas.dialog().apply { assertTrue(isShowing) }.dismiss()
    clearThrottles()
    tap(now().mBinding.shareIv)
    // Waiting until wx_tv is laid out means the caller's tap lands on a measured view.
    waitUntil("the share sheet, laid out") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.wx_tv)?.isLaidOut == true }
    return Dramas.dialog().apply { assertTrue(isShowing) }
}

internal val VideoPlayerActivity.videos get() = mBinding!!.superVideoView
/**
 * This is null while the item at the current position has no bound view holder.
 */
internal fun VideoPlayerActivity.page(): View? = videos.recyclerView?.findViewHolderForAdapterPosition(videos.getCurrentPosition())?.itemView
internal fun VideoPlayerActivity.player(): AliPlayerView? = page()?.findViewById(R.id.ali_player)
internal fun VideoPlayerActivity.controller(): ShortVideoControllerView = page()!!.findViewById(R.id.controller_view)
/**
 * Both checks must hold: the pager is at position, and that page's player reports playing.
 */
internal fun VideoPlayerActivity.playing(position: Int) = videos.getCurrentPosition() == position && player()?.isPlaying() == true

class PlayerTest : AppTestBase() {

    @Before
    fun media() = Dramas.prepare()

    @Test
    fun deepLinkOpensDramaAtItsChapter() {
        loginAs("13810000001")
        // The app is running (MainActivity marks it live), so the link is handled at once.
        App.isLive = true
        val scheme = Robolectric.buildActivity(SchemeActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("gdhsapp://video?business_type=1&business_id=101&collection_id=101&chapter_id=101003"))).setup().get()
        val act = Dramas.launch(shadowOf(scheme).nextStartedActivity)
        // Positions start at 0, so chapter 101003 is position 2.
        waitUntil("episode 3 playing") { act.playing(2) }
        assertEquals(5, act.videos.videoAdapter!!.itemCount)
        assertEquals("第3集 风波", act.controller().mBinding.titleTv.text.toString())
        assertEquals("全5集", act.controller().mBinding.episodeTv.text.toString())
    }

    @Test
    fun tapPausesAndResumesSeekShowsTimeAndSettingsAreKept() {
        val act = Dramas.open("101001")
        waitUntil("playing") { act.playing(0) }
        val player = act.player()!!
        val texture = player.findViewById<TextureView>(R.id.texture_view)
        val playIcon = player.findViewById<View>(R.id.play_iv)
        // A click on the picture toggles the player between paused, with the play icon shown, and
        // playing, with it hidden.
        texture.performClick()
        assertEquals(IPlayer.paused, player.mAliListPlayer!!.playerStatus)
        assertEquals(View.VISIBLE, playIcon.visibility)
        texture.performClick()
        assertTrue(player.isPlaying())
        assertEquals(View.GONE, playIcon.visibility)

        // Dragging the seek bar shows the target and the length over the picture; letting go seeks there.
        Dramas.idle(1000)
        val bar = player.findViewById<SeekBar>(R.id.seekbar)
        val overlay = player.findViewById<View>(R.id.time_ll)
        assertEquals(View.GONE, overlay.visibility)
        val t = SystemClock.uptimeMillis()
        // All events share the down time t and touch the middle of the bar's height.
        fun touch(action: Int, x: Float) = bar.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, bar.height / 2f, 0))
        // Dragging to half the bar over the default one-hour clip targets about 1,800,000 ms. The
        // assertion accepts 1.2 to 2.4 million to allow for the bar's padding.
        touch(MotionEvent.ACTION_DOWN, bar.width * 0.1f)
        touch(MotionEvent.ACTION_MOVE, bar.width * 0.5f)
        assertEquals(View.VISIBLE, overlay.visibility)
        val target = bar.progress
        assertTrue(target in 1_200_000..2_400_000)
        assertEquals(GdhsUtils.formatMs(target.toLong()) + " / ", player.findViewById<TextView>(R.id.time_tv).text.toString())
        // The clip length of 3,600,000 ms is shown as 01:00:00.
        assertEquals("01:00:00", player.findViewById<TextView>(R.id.time_tv2).text.toString())
        touch(MotionEvent.ACTION_UP, bar.width * 0.5f)
        assertEquals(View.GONE, overlay.visibility)
        Dramas.idle(100)
        // After release and 100 ms of playback the position is at or past the target, so the seek
        // took place.
        assertTrue(player.mAliListPlayer!!.currentPosition >= target)

        // A long press offers speed and quality; the choice is stored and used by the next player.
        texture.performLongClick()
        val settings = Dramas.dialog() as VideoSettingDialog
        settings.findViewById<View>(R.id.speed_four).performClick()
        assertEquals(1.5f, player.mAliListPlayer!!.speed)
        assertEquals("已切换至1.5倍速播放", Dramas.toast())
        clearThrottles()
        settings.findViewById<View>(R.id.hd_three).performClick()
        assertEquals("高清", Dramas.toast())
        // Both choices are stored under SPEED and HD and read back here with default 1.
        assertEquals(3, SharedPUtils.getInt("SPEED", 1))
        assertEquals(2, SharedPUtils.getInt("HD", 1))
        act.finish()
        // A new player for 101002 at position 1 plays at 1.5x, so it reads the stored speed.
        val again = Dramas.open("101002")
        waitUntil("second player") { again.playing(1) }
        assertEquals(1.5f, again.player()!!.mAliListPlayer!!.speed)
    }

    @Test
    fun completionMovesToNextAndTheLastReplaysOnTap() {
        // Three-second clips, so completion is reached soon on the looper clock.
        Dramas.prepare(ms = 3000)
        val act = Dramas.open("102005")
        waitUntil("episode 5") { act.playing(4) }
        // Finishing episode 5 moves the pager to episode 6, the last, and a toast marks it as the
        // last.
        waitUntil("episode 6 after completion") { act.playing(5) }
        assertEquals("最后一个视频啦~", Dramas.toast())
        clearThrottles()
        val player = act.player()!!
        waitUntil("last completes") { player.mAliListPlayer!!.playerStatus == IPlayer.completion }
        assertEquals("已经是最后一个视频了", Dramas.toast())
        // When the last episode completes, the pager stays at position 5 and the play icon offers
        // a replay.
        assertEquals(5, act.videos.getCurrentPosition())
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.play_iv).visibility)
        player.findViewById<View>(R.id.texture_view).performClick()
        waitUntil("replaying") { player.isPlaying() }
    }

    /**
     * Opens the episode dialog from the controller and waits until row 0 has a bound view holder,
     * so row() can read it.
     */
    private fun episodeRows(act: VideoPlayerActivity): RecyclerView {
        act.controller().mBinding.episodeTv.performClick()
        val list = (Dramas.dialog() as EpisodeListDialog).findViewById<RecyclerView>(R.id.episode_recycler_view)
        waitUntil("episode list") { (list.adapter?.itemCount ?: 0) > 0 && list.findViewHolderForAdapterPosition(0) != null }
        return list
    }

    private fun RecyclerView.row(i: Int): TextView = findViewHolderForAdapterPosition(i)!!.itemView.findViewById(R.id.desc_tv)

    /**
     * Returns the resource id of the single ImageSpan in the row text, or null when the text has
     * no spans or more than one.
     */
    private fun TextView.icon(): Int? = (text as? Spanned)?.getSpans(0, text.length, ImageSpan::class.java)?.singleOrNull()
        ?.let { shadowOf(it.drawable).createdFromResId }

    @Test
    fun episodeListMarksCurrentLocksVipEpisodesAndJumps() {
        loginAs("13810000003")
        val act = Dramas.open("103001")
        waitUntil("playing") { act.playing(0) }
        val list = episodeRows(act)
        assertEquals(4, list.adapter!!.itemCount)
        // The current episode is drawn in c_dd112d and the others in c_121212.
        assertEquals(act.getColor(R.color.c_dd112d), list.row(0).currentTextColor)
        assertEquals(act.getColor(R.color.c_121212), list.row(1).currentTextColor)
        // In this drama episodes 1 and 2 carry the free icons and 3 and 4 the lock.
        assertEquals(listOf(R.mipmap.ic_free_watch, R.mipmap.ic_free_watch2, R.mipmap.ic_lock2, R.mipmap.ic_lock2), (0..3).map { list.row(it).icon() })
        // Tapping a row switches the player to that episode and closes the dialog.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitUntil("episode 2 playing") { act.playing(1) }
        assertFalse(Dramas.dialog().isShowing)
    }

    @Test
    fun feedEpisodeListOpensThePlayerAtTheTappedEpisode() {
        loginAs("13810000005")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Dramas.app, MainActivity::class.java)).setup().get()
        // The feed on 首页 uses the same super video view as the player.
        val feed = (main.supportFragmentManager.findFragmentByTag("fragment0") as MainFragment).mBinding!!.superVideoView
        waitUntil("feed") { feed.getCurrentPosition() == 0 && feed.recyclerView!!.findViewHolderForAdapterPosition(0) != null }
        feed.recyclerView!!.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<ShortVideoControllerView>(R.id.controller_view).mBinding.episodeTv.performClick()
        val list = (Dramas.dialog() as EpisodeListDialog).findViewById<RecyclerView>(R.id.episode_recycler_view)
        waitUntil("episode list") { list.adapter!!.itemCount == 5 }
        // Scrolling first makes sure row 3 has a view holder before it is clicked.
        list.scrollToPosition(2)
        waitUntil("row 3") { list.findViewHolderForAdapterPosition(2) != null }
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Other starts may come before it, so the first intent aimed at VideoPlayerActivity is
        // taken.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == VideoPlayerActivity::class.java.name }
        val act = Dramas.launch(started)
        waitUntil("episode 3 playing") { act.playing(2) }
        assertEquals("第3集 风波", act.controller().mBinding.titleTv.text.toString())
    }

    @Test
    fun episodeListOfFreeDramaHasNoIcons() {
        loginAs("13810000004")
        val act = Dramas.open("101002")
        waitUntil("playing") { act.playing(1) }
        val list = episodeRows(act)
        assertEquals(act.getColor(R.color.c_dd112d), list.row(1).currentTextColor)
        assertEquals(listOf(null, null, null), (0..2).map { list.row(it).icon() })
    }

    @Test
    fun episodeListWithoutLoginOpensLogin() {
        val act = Dramas.open("101001")
        waitUntil("playing") { act.playing(0) }
        act.controller().mBinding.episodeTv.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(Dramas.app).nextStartedActivity.component!!.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun buttonsAnswerTapsAndAShareIsCountedWhenWeChatAnswersOk() {
        loginAs("13810000006")
        App.auditStatus = 0 // as the app's version check leaves it: comments shown
        val act = Dramas.open("101004")
        waitUntil("playing") { act.playing(3) }
        val shareNum = act.controller().mBinding.shareNumTv
        // Before any share the count view shows the word 分享 rather than a number.
        assertEquals("分享", shareNum.text.toString())
        tap(tapEachButton { act.controller() }.findViewById(R.id.wx_tv))

        clearThrottles()
        // A cancelled answer finishes WXEntryActivity at once, shows 发送取消 and leaves the count
        // unchanged.
        assertTrue(Dramas.weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing)
        Dramas.idle()
        assertEquals("发送取消", Dramas.toast())
        assertEquals("分享", shareNum.text.toString())

        clearThrottles()
        Dramas.weChatAnswers(BaseResp.ErrCode.ERR_OK)
        Dramas.idle()
        // Only an ERR_OK answer counts the share on the screen and sets the first_share flag.
        assertEquals("1", shareNum.text.toString())
        assertTrue(SharedPUtils.getBoolean("first_share"))
        // The server's forward_num is polled until the share reaches it.
        waitUntil("share counted") { Dramas.served("101004", "forward_num") == "1" }
    }
}
