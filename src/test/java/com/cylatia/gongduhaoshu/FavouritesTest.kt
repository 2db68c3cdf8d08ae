/*
 * Covers likes and favourites made from the player's controls, and the favourites grid on the 我的
 * tab. mineTab launches MainActivity on tab 3 and waits until MineFragment's child
 * CollectionFragment has a view. The tests then change favourites in a VideoPlayerActivity and
 * watch the grid reload. Counts are read before each tap and compared as before + 1, because the
 * server keeps them across tests.
 */
package com.cylatia.gongduhaoshu

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.cylatia.gongduhaoshu.activity.login.LoginActivity
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity
import com.cylatia.gongduhaoshu.ui.CollectionFragment
import com.cylatia.gongduhaoshu.ui.MineFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class FavouritesTest : AppTestBase() {

    @Before
    fun media() = Dramas.prepare()

    /** The app on its 我的 tab, whose first page is the favourites grid. */
    private fun mineTab(): Pair<MainActivity, CollectionFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Dramas.app, MainActivity::class.java).putExtra("tab_index", 3)).setup().get()
        // Tabs are tagged "fragment" plus their index; tab 3 holds MineFragment.
        val mine = main.supportFragmentManager.findFragmentByTag("fragment3") as MineFragment
        lateinit var favourites: CollectionFragment
        waitUntil("favourites page") {
            Dramas.idle()
            // Idles on every pass because the child fragment is added later; the first
            // CollectionFragment that appears is kept in favourites.
            mine.childFragmentManager.fragments.filterIsInstance<CollectionFragment>().firstOrNull()?.also { favourites = it }?.view != null
        }
        return main to favourites
    }

    private val CollectionFragment.empty get() = mBinding!!.emptyView.emptyLayout
    private val CollectionFragment.grid get() = mBinding!!.recyclerView

    /**
     * createdFromResId gives the drawable's resource id, which lets the test compare icons by
     * R.mipmap value.
     */
    private fun ImageView.res() = shadowOf(drawable).createdFromResId

    @Test
    fun likeAndFavouriteUpdateCountsAndIconsAndFavouritesOpenThePlayer() {
        loginAs("13830000001")
        val (_, favourites) = mineTab()
        waitUntil("empty favourites") { favourites.empty.visibility == View.VISIBLE }
        assertEquals(3, (favourites.grid.layoutManager as GridLayoutManager).spanCount)

        val act = Dramas.open("102003")
        waitUntil("playing") { act.playing(2) }
        val c = act.controller().mBinding
        // Counts are everyone's, and the server keeps them across tests.
        val likes = c.thumbsNumTv.text.toString().toInt()
        val collects = c.collectNumTv.text.toString().toInt()
        c.thumbsUpIv.performClick()
        waitUntil("liked") { c.thumbsNumTv.text.toString() == "${likes + 1}" }
        // Dramas.served reads the server's own like_num, so the like reached the server and not
        // only the screen.
        assertEquals("${likes + 1}", Dramas.served("102003", "like_num"))

        assertEquals(R.mipmap.ic_collect, c.collectIv.res())
        c.collectIv.performClick()
        waitUntil("collected") { c.collectNumTv.text.toString() == "${collects + 1}" }
        assertEquals(R.mipmap.ic_collect_checked, c.collectIv.res())
        // Waits for both the item count and a bound view holder, since the cell is read on the
        // next lines.
        waitUntil("favourites reloaded") { favourites.grid.adapter!!.itemCount == 1 && favourites.grid.findViewHolderForAdapterPosition(0) != null }
        assertEquals(View.GONE, favourites.empty.visibility)
        val cell = favourites.grid.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("山海来信", cell.findViewById<TextView>(R.id.book_name_tv).text.toString())

        cell.performClick()
        val started = shadowOf(favourites.requireActivity()).nextStartedActivity
        assertEquals(VideoPlayerActivity::class.java.name, started.component!!.className)
        // Launches the intent the cell started. The player must resume at episode 2 and show the
        // collected count and the checked icon.
        val again = Dramas.launch(started)
        waitUntil("favourite opens at its episode") { again.playing(2) }
        assertTrue(again.controller().mBinding.let { it.collectNumTv.text.toString() == "${collects + 1}" && it.collectIv.res() == R.mipmap.ic_collect_checked })

        c.thumbsUpIv.performClick()
        waitUntil("unliked") { c.thumbsNumTv.text.toString() == "$likes" }
        c.collectIv.performClick()
        waitUntil("uncollected") { c.collectNumTv.text.toString() == "$collects" }
        // Removing the favourite also reloads the grid, which returns to the empty view.
        waitUntil("favourites empty again") { favourites.empty.visibility == View.VISIBLE }
    }

    @Test
    fun likeAndFavouriteNeedLoginAndRefuseRepeatTaps() {
        val act = Dramas.open("102001")
        waitUntil("playing") { act.playing(0) }
        val c = act.controller().mBinding
        val likes = c.thumbsNumTv.text.toString()
        c.thumbsUpIv.performClick()
        c.collectIv.performClick()
        // Drains every started activity: one LoginActivity start for each of the two taps.
        val starts = generateSequence { shadowOf(act).nextStartedActivity }.map { it.component!!.className }.toList()
        assertEquals(listOf(LoginActivity::class.java.name, LoginActivity::class.java.name), starts)
        assertEquals(likes, c.thumbsNumTv.text.toString())

        loginAs("13830000002")
        val collects = c.collectNumTv.text.toString().toInt()
        clearThrottles()
        // Two taps in a row: the second is refused with 请勿频繁操作！, so the count and the server's
        // collect_num rise by one only.
        c.collectIv.performClick()
        c.collectIv.performClick()
        assertEquals("请勿频繁操作！", Dramas.toast())
        waitUntil("collected once") { c.collectNumTv.text.toString() == "${collects + 1}" }
        Dramas.idle(1000)
        assertEquals("${collects + 1}", Dramas.served("102001", "collect_num"))
    }

    @Test
    fun emptyFavouritesLeadToTheHomeTab() {
        loginAs("13830000003")
        val (main, favourites) = mineTab()
        waitUntil("empty favourites") { favourites.empty.visibility == View.VISIBLE }
        assertEquals(View.GONE, favourites.grid.visibility)
        // The empty view's button switches to tab 0, showing fragment0 and hiding fragment3.
        favourites.mBinding!!.emptyView.selectBookTv.performClick()
        Dramas.idle(100)
        assertEquals(0, main.mBinding!!.bottomTabLayout.selectedTabPosition)
        assertFalse(main.supportFragmentManager.findFragmentByTag("fragment0")!!.isHidden)
        assertTrue(main.supportFragmentManager.findFragmentByTag("fragment3")!!.isHidden)
    }
}
