/*
 * Follows the red-packet offers that a logged-out first launch and a returning user meet on the
 * home screen, built on the rewards base helpers. invited waits for the invite dialog. redPacket
 * taps the invite, checks the stored flag and the login screen, logs in and waits for the new-user
 * packet. withdrawalGuide then checks the rewards tab's guide, its jump to the income page and the
 * next guide shown there. Each test uses its own mobile number, so the server's records do not
 * carry over.
 */
package com.cylatia.gongduhaoshu

import android.view.View
import android.widget.TextView
import com.cylatia.gongduhaoshu.activity.income.MineIncomeActivity
import com.cylatia.gongduhaoshu.activity.login.LoginActivity
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.dialog.AdGetCoinDialog
import com.cylatia.gongduhaoshu.dialog.OldUserReceiveMoneyDialog
import com.cylatia.gongduhaoshu.dialog.OpenRedPackageDialog
import com.cylatia.gongduhaoshu.dialog.RedPackageDialog
import com.cylatia.gongduhaoshu.ui.BenefitFragment
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

class RedPacketTest : RewardsTestBase() {

    /** First start of the app on a new device, logged out: the home page invites to the red packet. */
    private fun invited(): Pair<MainActivity, RedPackageDialog> {
        val main = startApp()
        waitUntil("red packet invite") { shown<RedPackageDialog>(main) != null }
        return main to shown<RedPackageDialog>(main)!!
    }

    /** Opening the invite, logging in, and the new-user red packet that follows. */
    private fun redPacket(mobile: String): Pair<MainActivity, OpenRedPackageDialog> {
        val (main, invite) = invited()
        invite.findViewById<View>(R.id.body_fl).performClick()
        // Tapping the invite's body stores is_show_red_package as true and sends a logged-out user
        // to the login screen.
        assertTrue(SharedPUtils.getBoolean("is_show_red_package"))
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        login(mobile)
        waitUntil("red packet") { shown<OpenRedPackageDialog>(main) != null }
        return main to shown<OpenRedPackageDialog>(main)!!
    }

    /** The rewards tab's withdrawal guide, after a dialog sent the user there. */
    private fun withdrawalGuide(main: MainActivity) {
        // The dialog that sent the user here must have set the flag that brings up the rewards
        // tab's guide.
        assertTrue(App.isShowBenefitGuide)
        // The rewards tab is the fragment tagged "fragment2"; the guide is expected only once it
        // is no longer hidden.
        val benefit = main.supportFragmentManager.findFragmentByTag("fragment2") as BenefitFragment
        waitUntil("rewards tab") { !benefit.isHidden }
        val guide = benefit.mBinding!!.guideView
        waitUntil("withdrawal guide") { guide.visibility == View.VISIBLE }
        assertEquals("0.30", guide.findViewById<TextView>(R.id.cash_num_tv).str())
        // Following the guide clears its own flag, sets the next guide's flag, hides it and starts
        // the income page.
        guide.findViewById<View>(R.id.jump_fl).performClick()
        assertTrue(App.isShowBindZfbGuide)
        assertFalse(App.isShowBenefitGuide)
        assertEquals(View.GONE, guide.visibility)
        // On the income page the next guide points at binding Alipay.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MineIncomeActivity::class.java.name, next.component!!.className)
        // The started intent is only recorded, so the income page is built from it here to see its
        // own guide appear.
        val income = Robolectric.buildActivity(MineIncomeActivity::class.java, next).setup().get()
        waitUntil("bind-Alipay guide") { income.mBinding!!.guideView.visibility == View.VISIBLE }
    }

    @Test
    fun newUserRedPacketAfterLoginGuidesToWithdrawal() {
        val (main, packet) = redPacket("13800052001")
        assertEquals("新人红包", packet.findViewById<TextView>(R.id.title_tv).str())
        assertEquals("0.30", packet.findViewById<TextView>(R.id.money_tv).str())
        assertEquals("看视频再领100金币", packet.findViewById<TextView>(R.id.desc_tv).str())
        assertEquals("去提现", packet.findViewById<TextView>(R.id.look_more_tv).str())
        // Opening it claims it (GetRedPkgMoney).
        waitUntil("claimed") { income().getString("money_num") == "30" }
        packet.findViewById<View>(R.id.look_more_tv).performClick()
        assertFalse(packet.isShowing)
        withdrawalGuide(main)
    }

    @Test
    fun theRedPacketsVideoPaysCoins() {
        val (main, packet) = redPacket("13800052002")
        // Tapping the packet's description closes it and leads to the coins dialog, which shows
        // the same 100 coins the server now holds.
        packet.findViewById<View>(R.id.desc_tv).performClick()
        assertFalse(packet.isShowing)
        waitUntil("coins") { shown<AdGetCoinDialog>(main) != null }
        assertEquals("100", shown<AdGetCoinDialog>(main)!!.findViewById<TextView>(R.id.coin_num_tv).str())
        assertEquals("100", income().getString("gold_num"))
    }

    @Test
    fun closingTheInviteMeansNoRedPacketAtLogin() {
        val (main, invite) = invited()
        invite.findViewById<View>(R.id.close_iv).performClick()
        assertFalse(SharedPUtils.getBoolean("is_show_red_package"))
        login("13800052003")
        // Gives a red packet time to appear after login; none must come, and the money stays "0".
        settle(1500)
        assertNull(shown<OpenRedPackageDialog>(main))
        assertEquals("0", income().getString("money_num"))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anOldUserWithMoneyWaitingIsSentToWithdrawIt() {
        // The user logs in and claims the packet money through the server before the app starts,
        // so money is already waiting at launch.
        login("13800052004")
        authPost("/api/v1/Task/GetRedPkgMoney")
        val main = startApp()
        waitUntil("money waiting") { shown<OldUserReceiveMoneyDialog>(main) != null }
        val dialog = shown<OldUserReceiveMoneyDialog>(main)!!
        // The dialog shows the waiting amount as 0.30 yuan.
        assertEquals("您有0.30元待提现", dialog.binding.bodyTv.str())
        tapWord(dialog.binding.receiveIv, "立即领取")
        assertFalse(dialog.isShowing)
        withdrawalGuide(main)
    }
}
