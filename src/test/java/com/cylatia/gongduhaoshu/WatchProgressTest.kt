package com.cylatia.gongduhaoshu

import android.view.View
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.ui.MainFragment
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.cylatia.gongduhaoshu.utils.WatchVideoProgressUtil
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import java.util.concurrent.locks.LockSupport

/**
 * Checks how watched playback is recorded and rewarded: WatchVideoProgressUtil's saved progress
 * segments, the watch task, and the coin ring on the player and on the feed. The util lives as
 * long as the process, so utilAsAtProcessStart rewrites its private static fields by reflection
 * and reruns its start-up methods. It then waits until the util knows the watch task id. Where
 * segment lengths are checked, real time is made to pass with parkNanos. watch_second in the
 * shared catalogue is set back to 300 after each test, because one test lowers it to 3.
 */
class WatchProgressTest : AppTestBase() {

    /**
     * The task whose task_action is 16 in the server catalogue; edits to this object change what
     * the server requires for it.
     */
    private val watchTask: JsonObject
        get() = server.catalogue().getAsJsonArray("tasks").map { it.asJsonObject }.first { it["task_action"].asInt == 16 }

    @Before
    fun fresh() {
        // Loaded before the event bus is renewed, so that its subscription is known to be gone and is made again below.
        WatchVideoProgressUtil.isPlaying
        Dramas.prepare()
    }

    @After
    fun taskBack() = watchTask.addProperty("watch_second", 300)

    private val util = WatchVideoProgressUtil::class.java
    /**
     * get(null) reads the field as a static one, without an instance.
     */
    private fun utilField(name: String): Any? = util.getDeclaredField(name).apply { isAccessible = true }.get(null)

    /** WatchVideoProgressUtil lives as long as the process: set back to how a process start (logged in) makes it. */
    private fun utilAsAtProcessStart() {
        // watchBookBenefitTime comes from the saved preference, as a start would read it; the
        // other fields go to zero, empty or true.
        mapOf("timeLength" to 0, "learningProgress" to 0L, "todayFinishWatchBookBenefit" to true, "reportWatchBookBenefitTime" to 0,
            "watchBookBenefitTaskId" to "", "watchBookBenefitTime" to SharedPUtils.getInt("watch_book_benefit_time"))
            .forEach { (k, v) -> util.getDeclaredField(k).apply { isAccessible = true }.set(null, v) }
        // Both private start-up methods are invoked on the util object after the fields are reset.
        for (m in listOf("initWatchDog", "getNewUserWatchBenefit")) util.getDeclaredMethod(m).apply { isAccessible = true }.invoke(WatchVideoProgressUtil)
        // Until the util holds the catalogue's watch task id, played time would not count toward
        // that task.
        waitUntil("watch task known") { utilField("watchBookBenefitTaskId") == watchTask["task_id"].asString }
    }

    /**
     * Asks the server directly, so the status reflects what the app has already reported.
     */
    private fun watchTaskStatus() = Dramas.call("/api/v1/Task/NoviceModule", "", App.uid, App.token).getAsJsonObject("data")
        .getAsJsonArray("task_list").map { it.asJsonObject }.first { it["task_action"].asInt == 16 }["user_status"].asInt

    /**
     * Seconds to nanoseconds, e.g. 3.5 s parks 3,500,000,000 ns of real time.
     */
    private fun realSeconds(s: Double) = LockSupport.parkNanos((s * 1e9).toLong())

    @Test
    fun watchedSegmentIsKeptFinishesTheWatchTaskAndIsUploadedAtNextStart() {
        // With watch_second at 3, a 3.5 s play is enough to finish the task.
        watchTask.addProperty("watch_second", 3)
        loginAs("13850000001")
        utilAsAtProcessStart()
        val act = Dramas.open("101002")
        waitUntil("playing") { act.playing(1) }
        realSeconds(3.5)
        // The tap pauses playback, which saves the segment read next.
        act.player()!!.findViewById<View>(R.id.texture_view).performClick()
        val segment = SharedPUtils.getRecordProgressBean()!!.single()
        assertEquals("101002", segment.chapter_id)
        // At least 3 s is recorded because 3.5 s really passed.
        assertTrue(segment.time_length >= 3)
        assertTrue(segment.play_end_time >= segment.play_start_time)
        waitUntil("watch task finished") { watchTaskStatus() == 2 }

        // A new MainActivity uploads the saved segments, after which the stored list reads null.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil("segments uploaded") { SharedPUtils.getRecordProgressBean() == null }
        val resume = Dramas.call("/api/v1/Index/BookVideoList", """{"collection_id":"101","business_id":"101","business_type":"1","chapter_id":""}""", App.uid, App.token)
        // The server resumes the collection at the chapter that was watched.
        assertEquals("101002", resume.getAsJsonObject("data")["play_chapter_id"].asString)
    }

    @Test
    fun segmentsUnderThreeSecondsAreNotKeptButTheirSecondsCarryOver() {
        loginAs("13850000002")
        utilAsAtProcessStart()
        val act = Dramas.open("101003")
        val texture = { act.player()!!.findViewById<View>(R.id.texture_view) }
        // Each report of playing counts a first second at once (prepared and started both report it).
        waitUntil("playing") { act.playing(2) }
        // The two seconds counted at once are under three, so this pause saves nothing; after
        // resuming and 1.5 s more, the carried seconds bring the next segment to at least 3.
        texture().performClick()
        assertNull(SharedPUtils.getRecordProgressBean())
        texture().performClick()
        realSeconds(1.5)
        texture().performClick()
        val segment = SharedPUtils.getRecordProgressBean()!!.single()
        assertEquals("101003", segment.chapter_id)
        assertTrue(segment.time_length >= 3)
        // With the task back at its usual length, these few seconds leave it at 1, not the 2 seen
        // when it finishes.
        assertEquals(1, watchTaskStatus())
    }

    @Test
    fun aChunkTheTimerFlushesEndsWherePlaybackHasGotAndTheNextStartsThere() {
        loginAs("13850000005")
        utilAsAtProcessStart()
        val act = Dramas.open("101004")
        waitUntil("playing") { act.playing(3) }
        realSeconds(2.0) // played on
        util.getDeclaredField("timeLength").apply { isAccessible = true }.set(null, 30) // the timer has counted 30 s
        realSeconds(1.5) // its next tick flushes the chunk
        val chunk = SharedPUtils.getRecordProgressBean()!!.single()
        // the chunk spans the seconds played (the end time is read a moment after the position)
        val played = chunk.play_end_time - chunk.play_start_time
        assertTrue(played >= 2)
        assertTrue(chunk.learning_progress - chunk.start_progress in played - 1..played)
        // The util's startProgress now equals the chunk's end, so the next chunk starts there.
        assertEquals(chunk.learning_progress, utilField("startProgress"))
        act.player()!!.findViewById<View>(R.id.texture_view).performClick() // pause: the timer stops
    }

    @Test
    fun coinRingCreditsCoinsWhilePlayingAndHoldsOnPause() {
        loginAs("13850000003")
        val act = Dramas.open("102002")
        val coins = act.videos.coinReceiveView!!
        // Progress within 1..99 means the ring has started and not yet completed.
        waitUntil("ring running") { act.playing(1) && coins.visibility == View.VISIBLE && coins.getCurrentProgress() in 1..99 }

        act.player()!!.findViewById<View>(R.id.texture_view).performClick()
        // While paused, the ring must not move, and the held value is what the saved coin progress
        // records as lastTime.
        val held = coins.getCurrentProgress()
        Dramas.idle(5000)
        assertEquals(held, coins.getCurrentProgress())
        assertEquals(held, SharedPUtils.getCoinProgress()!!.lastTime)

        act.player()!!.findViewById<View>(R.id.texture_view).performClick()
        // Each wait round idles one second of player time; the first credit shows 25, and the
        // total reaches 100 when receiveTv appears.
        waitUntil("first coins") { Dramas.idle(1000); coins.binding.coinNumTv.text.toString() == "25" }
        waitUntil("all coins") { Dramas.idle(1000); coins.binding.receiveTv.visibility == View.VISIBLE }
        assertEquals("100", coins.binding.coinNumTv.text.toString())
        // The first stage of the task with task_action 4 must then read status 2 on the server.
        val stage = Dramas.call("/api/v1/Task/TaskInfo", """{"task_action":4}""", App.uid, App.token).getAsJsonObject("data")
            .getAsJsonObject("task_info").getAsJsonArray("item")[0].asJsonObject
        assertEquals(2, stage["status"].asInt)
    }

    @Test
    fun thePlayersPlaybackRunsOnlyThePlayersCoinRingNotTheFeeds() {
        loginAs("13850000004")
        val feed = Robolectric.buildActivity(MainActivity::class.java).setup()
        val feedCoins = (feed.get().supportFragmentManager.findFragmentByTag("fragment0") as MainFragment).mBinding!!.superVideoView.coinReceiveView!!
        waitUntil("feed ring running") { feedCoins.visibility == View.VISIBLE && feedCoins.getCurrentProgress() in 1..99 }
        feed.pause().stop() // the player covers the feed
        // Read after the feed is covered; the player's crediting must not move it.
        val held = feedCoins.getCurrentProgress()
        val act = Dramas.open("102004")
        waitUntil("first coins") { Dramas.idle(1000); App.currentGetCoin > 0 }
        Dramas.idle(1000)
        assertEquals(held, feedCoins.getCurrentProgress())
        // The coins credited come to the 25 of a single credit, all from the player's ring.
        assertEquals(25, App.currentGetCoin)
        feed.destroy()
    }

    @Test
    fun coinRingStaysHiddenWhenLoggedOut() {
        val act = Dramas.open("102003")
        waitUntil("playing") { act.playing(2) }
        Dramas.idle(2000)
        assertEquals(View.GONE, act.videos.coinReceiveView!!.visibility)
    }
}
