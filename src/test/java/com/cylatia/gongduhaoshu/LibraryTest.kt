/*
 * Drives the library tab of the main screen against the test server's shared catalogue JSON, which
 * catalogue() extends before each test with 11 dramas under tag 9 plus an empty tag 8. Every added
 * element is recorded, and restore() removes those same elements afterwards so other tests see the
 * catalogue as it was. The extension helpers find the library's StackFragment by its "fragment1"
 * tag and each pager page by the "f<index>" tag, waiting until the pager has made it. The single
 * test walks the tabs in order: tab rendering, a first list, a web tab with a file chooser,
 * ten-at-a-time paging, an empty tab and a tap that opens the player.
 */
package com.cylatia.gongduhaoshu

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity
import com.cylatia.gongduhaoshu.bean.CollectItemBean
import com.cylatia.gongduhaoshu.ui.StackFragment
import com.cylatia.gongduhaoshu.ui.StackItemFragment
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class LibraryTest : AppRunTest() {

    /**
     * Pairs hold the array name with the exact element added, so restore removes the same entries
     * from the same arrays.
     */
    private val added = mutableListOf<Pair<String, JsonElement>>()

    /** Adds to the server's catalogue for this test: a tag with 11 dramas and a tag with none. */
    @Before
    fun catalogue() {
        val cat = server.catalogue()
        for (i in 1..11) {
            // Ids are "9" plus two digits, so i = 1 gives "901" and i = 11 gives "911";
            // is_vip_watch alternates 1 and 0 with i % 2, and only the first drama is new.
            val book = JsonParser.parseString("""{"book_id":"9${"%02d".format(i)}","title":"测试剧$i","author":"作者$i","desc":"简介$i","is_vip_watch":${i % 2},
                "free_num":1,"is_new":${i == 1},"tags":[9],"likes":1,"collects":1,"chapters":["一"]}""")
            cat.getAsJsonArray("books").add(book); added += "books" to book
        }
        // Both added tags use show_type 1 and jump_type 1, the plain text tab that lists dramas.
        for (t in listOf("""{"tag_id":9,"title":"新剧","origin_url":"","select_url":"","show_type":1,"jump_type":1,"jump_url":""}""",
                """{"tag_id":8,"title":"空","origin_url":"","select_url":"","show_type":1,"jump_type":1,"jump_url":""}""")) {
            val tag = JsonParser.parseString(t)
            cat.getAsJsonArray("tags").add(tag); added += "tags" to tag
        }
    }

    @After
    fun restore() = added.forEach { (k, v) -> server.catalogue().getAsJsonArray(k).remove(v) }

    /**
     * Unlike idle(), this also runs tasks posted with a delay of up to 200 ms, such as
     * scroll-triggered loads.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

    private fun MainActivity.library() = supportFragmentManager.findFragmentByTag("fragment1") as StackFragment

    /** The library's page [i], once the pager has made it. */
    private fun StackFragment.page(i: Int): StackItemFragment {
        // Pages are created lazily by the pager, so the lookup waits until the fragment exists
        // before casting.
        waitUntil("page $i") { childFragmentManager.findFragmentByTag("f$i") != null }
        return childFragmentManager.findFragmentByTag("f$i") as StackItemFragment
    }

    /** Taps the library's tab [i] and returns its page. */
    private fun StackFragment.open(i: Int): StackItemFragment {
        // The tap goes to the tab's custom view, as a user's would.
        mBinding!!.tabLayout.getTabAt(i)!!.customView!!.performClick()
        return page(i)
    }

    /**
     * Counts 0 while the list has no adapter yet.
     */
    private fun StackItemFragment.count() = mBinding!!.recyclerView.adapter?.itemCount ?: 0

    private fun StackItemFragment.scrollToBottom() {
        val nest = mBinding!!.nestScrollView
        // The offset is the content height minus the viewport height, the furthest scroll
        // possible: content 3000 px in a 1000 px view scrolls to 2000.
        nest.scrollTo(0, nest.getChildAt(0).measuredHeight - nest.measuredHeight)
        idle()
    }

    @Test
    fun tagTabsPagedListsWebTabAndATappedDramaPlays() {
        val act = coldStart().get()
        // Bottom tab 1 is the library.
        act.mBinding!!.bottomTabLayout.getTabAt(1)!!.view.performClick()
        val lib = act.library()
        // Six tabs: four from the catalogue as it stands plus the two tags added for this test.
        waitUntil("tags") { lib.mBinding!!.tabLayout.tabCount == 6 }
        val tabs = (0 until 6).map { lib.mBinding!!.tabLayout.getTabAt(it)!!.customView!! }
        assertEquals(listOf("推荐", "都市", "古装", "排行榜", "新剧", "空"), tabs.map { it.findViewById<TextView>(R.id.text_tv).text.toString() })
        // show_type 2 is an image tab; the selected tab carries the marker.
        assertEquals(View.GONE, tabs[2].findViewById<TextView>(R.id.text_tv).visibility)
        assertEquals(View.VISIBLE, tabs[2].findViewById<ImageView>(R.id.image_tab_iv).visibility)
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), tabs.take(2).map { it.findViewById<ImageView>(R.id.selected_iv).visibility })

        val first = lib.page(0)
        // Tag 1 has three dramas in the catalogue.
        waitUntil("tag 1 dramas") { first.count() == 3 }

        // jump_type 2: the tab is a web page.
        val web = lib.open(3)
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), web.mBinding!!.run { listOf(webView, recyclerView, emptyView) }.map { it.visibility })
        val engine = web.mBinding!!.webView.webView.view as android.webkit.WebView
        assertEquals("${server.baseUrl()}/h5/rank", shadowOf(engine).lastLoadedUrl)
        // A file the page asks for reaches it.
        var picked: Array<Uri>? = null
        // The chooser returns true and keeps the callback; the picked URIs reach it only once the
        // activity it started returns a result.
        assertTrue(shadowOf(engine).webChromeClient.onShowFileChooser(engine, { picked = it }, null))
        val file = Uri.parse("content://media/external/images/media/8")
        // Handing the started intent an OK result with the file as data is how the picked file
        // gets back to the page.
        shadowOf(act).receiveResult(shadowOf(act).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(file))
        assertArrayEquals(arrayOf(file), picked)

        // Ten at a time: the bottom of the first page asks for the next, a short page ends it.
        val paged = lib.open(4)
        assertEquals(View.VISIBLE, tabs[4].findViewById<ImageView>(R.id.selected_iv).visibility)
        // 11 dramas: the first request brings 10, the bottom of the list asks for one more, and
        // that page of fewer than ten ends paging, so the second scroll adds nothing.
        waitUntil("first ten") { paged.count() == 10 }
        paged.scrollToBottom()
        waitUntil("eleventh") { paged.count() == 11 }
        paged.scrollToBottom()
        idle()
        assertEquals(11, paged.count())

        val empty = lib.open(5)
        waitUntil("empty view") { empty.mBinding!!.run { emptyView.visibility == View.VISIBLE && recyclerView.visibility == View.GONE } }

        // A tapped drama opens the player on it.
        val list = lib.open(0).mBinding!!.recyclerView
        waitUntil("list shown again") { list.findViewHolderForAdapterPosition(1) != null }
        // Empties the started-activity queue so the next started() call returns only what the tap
        // launches.
        started()
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val play = started().of(VideoPlayerActivity::class.java)
        val drama = play.getSerializableExtra("collectInfo") as CollectItemBean
        // Position 1 in tag 1's list is drama "102", which the player receives in its collectInfo
        // extra.
        assertEquals("102" to "山海来信", drama.book_id to drama.book_title)
    }
}
