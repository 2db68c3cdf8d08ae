/*
 * Exercises the settings screen: the rows that open other screens, a dialog across recreation,
 * clearing cached pictures, and logout. The settings helper logs in, drains the intents that login
 * started and opens SettingActivity; the dialog helper idles the main looper and then fetches a
 * CommonDialog by its fragment tag. errnoFor asks the test server directly with a token, so each
 * logout test can show whether the old session still works. MediaStoreOnPhone is installed before
 * each test so that saved pictures become real files that clearing the cache can remove.
 */
package com.cylatia.gongduhaoshu

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import com.cylatia.gongduhaoshu.activity.setting.AboutActivity
import com.cylatia.gongduhaoshu.activity.setting.AccountSafeActivity
import com.cylatia.gongduhaoshu.activity.setting.ClienteleServicesActivity
import com.cylatia.gongduhaoshu.activity.setting.HelpActivity
import com.cylatia.gongduhaoshu.activity.setting.InviteActivity
import com.cylatia.gongduhaoshu.activity.setting.SettingActivity
import com.cylatia.gongduhaoshu.activity.young.YoungModelActivity
import com.cylatia.gongduhaoshu.dialog.CommonDialog
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

class SettingsTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()
    @Before
    fun mediaStore() {
        Robolectric.buildContentProvider(MediaStoreOnPhone::class.java).create(MediaStore.AUTHORITY)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun settings(mobile: String): SettingActivity {
        loginAs(mobile)
        while (shadowOf(app).nextStartedActivity != null) Unit // the welcome screen the first login opens
        return open(SettingActivity::class.java)
    }

    private fun dialog(host: SettingActivity, tag: String): CommonDialog {
        idle()
        // Idling first lets the dialog fragment's pending transaction run, since a click only
        // queues the show.
        return host.supportFragmentManager.findFragmentByTag(tag) as CommonDialog
    }

    /** The errno the server gives [path] for a caller holding [token]. */
    private fun errnoFor(token: String, path: String): Int {
        // Reads the first line of the reply as the whole JSON body and returns its errno.
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.setRequestProperty("gd-user-token", token)
        return org.json.JSONObject(c.inputStream.bufferedReader().readLine()).getInt("errno")
    }

    @Test
    fun settingsRowsOpenTheirScreens() {
        val s = settings("13611030001")
        val b = s.mBinding!!
        assertEquals("未开启", b.youngStatusTv.text.toString())
        // Each row's click must start its screen; nextStartedActivity pops the intent, so each
        // check sees only its own row.
        for ((row, screen) in listOf(b.helpFl to HelpActivity::class.java, b.aboutFl to AboutActivity::class.java,
            b.accountSafeFl to AccountSafeActivity::class.java, b.inviteFl to InviteActivity::class.java,
            b.kfFl to ClienteleServicesActivity::class.java, b.youngFl to YoungModelActivity::class.java)) {
            row.performClick()
            assertEquals(screen.name, shadowOf(s).nextStartedActivity.component!!.className)
        }
        b.youngFl.performClick()
        // The young-mode row passes type 0 in its intent.
        assertEquals(0, shadowOf(s).nextStartedActivity.getIntExtra("type", -1))
        b.titleView.backIv.performClick()
        assertTrue(s.isFinishing)
    }

    @Test
    fun aDialogShowingWhenTheScreenIsRebuiltCloses() {
        loginAs("13611030009")
        // A controller is built here instead of using open, so the same activity can be recreated
        // and destroyed.
        val s = Robolectric.buildActivity(SettingActivity::class.java).setup()
        s.get().mBinding!!.clearFl.performClick()
        idle()
        s.recreate() // the phone turned
        idle()
        // After recreation no CommonDialog fragment may remain.
        assertNull(s.get().supportFragmentManager.findFragmentByTag("CommonDialog"))
        s.destroy()
    }

    @Test
    fun clearCacheDeletesTheSavedPictures() {
        // Two bitmaps are saved into the gdhs folder, and the two files found there show that each
        // went through the media provider.
        repeat(2) { GdhsUtils.saveImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), app, "gdhs") }
        idle()
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "gdhs")
        assertEquals(2, folder.listFiles()!!.size)
        val s = settings("13611030002")
        val b = s.mBinding!!
        assertEquals(View.VISIBLE, b.cacheNumTv.visibility)
        // cancelled: nothing goes
        b.clearFl.performClick()
        // The left button cancels, so both files stay.
        dialog(s, "CommonDialog").mBinding!!.leftBt.performClick()
        assertEquals(2, folder.listFiles()!!.size)
        // Read access to images is granted before confirming, so the clear can go ahead without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        b.clearFl.performClick()
        // Confirming removes the whole folder, shows the success toast and hides the cache size.
        assertEquals("清除成功！", toastOf { dialog(s, "CommonDialog").mBinding!!.rightBt.performClick() })
        assertFalse(folder.exists())
        assertEquals(View.GONE, b.cacheNumTv.visibility)
    }

    @Test
    fun logoutEndsTheSessionClearsDataAndRestarts() {
        val s = settings("13611030003")
        // The token is kept before logout, which clears it, so the server can be asked about it
        // afterwards.
        val token = App.token
        s.mBinding!!.logoutTv.performClick()
        // The logout confirmation is tagged "clearCache" rather than "CommonDialog".
        dialog(s, "clearCache").mBinding!!.rightBt.performClick()
        waitUntil("logged out") { App.token.isEmpty() }
        assertNull(SharedPUtils.getUserInfo())
        assertEquals("", App.uid)
        val restart = shadowOf(app).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, restart.component!!.className)
        // The restart to the splash screen must set the FLAG_ACTIVITY_CLEAR_TASK bit.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // The old token now draws errno 3000006 from the server, while the still-live token in the
        // offline test gets 0.
        assertEquals(3000006, errnoFor(token, "/api/v1/User/Info"))
    }

    @Test
    fun logoutCancelledOrOfflineKeepsTheSession() {
        val s = settings("13611030004")
        val token = App.token
        s.mBinding!!.logoutTv.performClick()
        dialog(s, "clearCache").mBinding!!.leftBt.performClick()
        assertEquals(token, App.token)
        // offline: the call fails and nothing is cleared
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Empty network capabilities make the active network look unusable, so the logout call is
        // refused with the no-network toast before anything is cleared.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        s.mBinding!!.logoutTv.performClick()
        assertEquals("网络未连接，请检查设置", toastOf { dialog(s, "clearCache").mBinding!!.rightBt.performClick() })
        assertEquals(token, App.token)
        // Neither the token nor the server session changes, and no restart is started.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(0, errnoFor(token, "/api/v1/User/Info"))
    }
}
