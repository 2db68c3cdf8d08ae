/*
 * Robolectric tests cover the daily watch-a-video task, the row keyed "5" in the rewards centre's
 * daily list. A tap plays an ad, posts AdPlayCompleteEvent on RxBus, credits 100 coins and shows a
 * coins dialog whose button plays the next ad, up to the day's fifth. Refusals are checked by
 * toast: the lock after a play, the daily limit, an empty ad list and a repeat tap. Coin totals
 * are read back from the server.
 */
package com.cylatia.gongduhaoshu

import android.view.View
import android.widget.TextView
import com.cylatia.gongduhaoshu.activity.income.BenefitActivity
import com.cylatia.gongduhaoshu.dialog.AdGetCoinDialog
import com.cylatia.gongduhaoshu.event.AdPlayCompleteEvent
import com.cylatia.gongduhaoshu.ui.BenefitFragment
import com.cylatia.gongduhaoshu.utils.RxBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.android.controller.ActivityController

class AdCoinsTest : RewardsTestBase() {

    /** Logs in and opens the rewards centre with the daily list laid out. */
    private fun dailyVideoTask(mobile: String): Triple<ActivityController<BenefitActivity>, BenefitFragment, TextView> {
        login(mobile)
        val (c, _, f) = openBenefit()
        waitUntil("daily list") { taskButton(f.mBinding!!.everyDayBenefitView, "5") != null }
        return Triple(c, f, taskButton(f.mBinding!!.everyDayBenefitView, "5")!!)
    }

    private fun AdGetCoinDialog.text(id: Int) = findViewById<TextView>(id)

    /** Waits for a new coins dialog after [old] and returns it. */
    private fun nextCoinsDialog(old: AdGetCoinDialog?): AdGetCoinDialog {
        // Compares by identity, so the previous play's dialog still on screen does not count. Only
        // a different instance ends the wait.
        waitUntil("coins dialog") { shown<AdGetCoinDialog>().let { it != null && it !== old } }
        return shown<AdGetCoinDialog>()!!
    }

    @Test
    fun aRewardedVideoPaysCoinsAndOffersAnother() {
        val (page, f, task) = dailyVideoTask("13800042001")
        val played = mutableListOf<String>()
        // Records the adType of each completion event until unsubscribed, giving one entry per
        // finished play.
        val sub = RxBus.getDefault().toObservable(AdPlayCompleteEvent::class.java).subscribe { played += it.adType }
        task.performClick()
        val first = nextCoinsDialog(null)
        // AdPlayCompleteEvent for its listeners, then the award of GetAdAward.
        assertEquals(listOf("ad_play_page"), played)
        assertEquals("100", first.text(R.id.coin_num_tv).str())
        assertEquals("再看一个", first.text(R.id.bt_text_tv).str())
        assertEquals("再看一个领100金币", first.text(R.id.get_high_coin_tv).str())
        assertEquals("100", income().getString("gold_num"))
        // ReportPlayData counted the play: the withdrawal's watch-a-video prerequisite is met.
        waitUntil("play reported") { authPost("/api/v2/Reward/GetApplyList").getBoolean("is_watch_ad") }
        // "Watch another" plays the next one straight away.
        tap(first.text(R.id.bt_text_tv))
        assertFalse(first.isShowing)
        val second = nextCoinsDialog(first)
        sub.unsubscribe()
        assertEquals(listOf("ad_play_page", "ad_play_page"), played)
        assertEquals("200", income().getString("gold_num"))
        second.findViewById<View>(R.id.close_iv).performClick()
        assertNull(shown<AdGetCoinDialog>())
        // Back on the page (onResume reloads it), the task counts down its lock and refuses a tap meanwhile.
        page.pause().resume()
        val daily = f.mBinding!!.everyDayBenefitView
        // A label containing a colon is taken to be the running countdown.
        waitUntil("lock countdown") { taskButton(daily, "5")?.str()?.contains(":") == true }
        taskButton(daily, "5")!!.performClick()
        waitToast("请1分钟后再来观看小视频")
        settle(1000)
        assertNull(shown<AdGetCoinDialog>())
        assertEquals("200", income().getString("gold_num"))
    }

    @Test
    fun theDaysLastVideoOffersNoOtherAndOneMoreIsRefused() {
        val (_, _, task) = dailyVideoTask("13800042002")
        task.performClick()
        var dialog = nextCoinsDialog(null)
        // The first play plus four more makes five plays at 100 coins each, hence 500 below.
        repeat(4) {
            tap(dialog.text(R.id.bt_text_tv))
            dialog = nextCoinsDialog(dialog)
        }
        // The fifth of five: no next_ad, so only 关闭.
        assertEquals("关闭", dialog.text(R.id.bt_text_tv).str())
        assertEquals(View.GONE, dialog.text(R.id.get_high_coin_tv).visibility)
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.close_tv).visibility)
        tap(dialog.text(R.id.bt_text_tv))
        assertNull(shown<AdGetCoinDialog>())
        assertEquals("500", income().getString("gold_num"))
        // Waiting past five seconds makes sure the next refusal is the daily limit and not the
        // repeat-tap one.
        settle(5100)
        task.performClick()
        waitToast("今日观看次数已达上限")
        assertNull(shown<AdGetCoinDialog>())
        assertEquals("500", income().getString("gold_num"))
    }

    @Test
    fun aSecondTapWithinFiveSecondsOrAnEmptyAdListPlaysNothing() {
        val (_, _, task) = dailyVideoTask("13800042003")
        // The catalogue's ad list, reached by reflection: the server's Gson classes belong to another class loader.
        val cat = server.javaClass.getMethod("catalogue").invoke(server)
        val ads = cat.javaClass.getMethod("getAsJsonArray", String::class.java).invoke(cat, "ads")
        val type = ads.javaClass
        // A deep copy is saved first so the finally block can put every ad back, leaving the
        // catalogue whole for the other tests.
        val saved = type.getMethod("deepCopy").invoke(ads)
        try {
            // Removing index 0 until size reports 0 empties the array in place. Gson's
            // getAsJsonArray returns the member itself, so the server sees no ads.
            while (type.getMethod("size").invoke(ads) as Int > 0) type.getMethod("remove", Int::class.javaPrimitiveType).invoke(ads, 0)
            task.performClick()
            waitToast("广告小视频加载失败")
            // About 1.1 s later is still within five seconds of the first tap, so the second tap
            // is refused as too frequent.
            settle(1100)
            task.performClick()
            waitToast("请勿频繁获取广告")
        } finally {
            type.getMethod("addAll", type).invoke(ads, saved)
        }
        // After the ads are restored, a further wait shows that neither tap plays anything late,
        // so no coins are paid.
        settle(1500)
        assertNull(shown<AdGetCoinDialog>())
        assertEquals("0", income().getString("gold_num"))
    }
}
