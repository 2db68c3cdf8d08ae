/*
 * Exercises the in-app upgrade offer against the test server's catalogue. Each test rewrites the
 * catalogue's app entry, cold-starts MainActivity and looks for the UpgradeDialog it shows. The
 * download tests tap a button and collect started intents until an ACTION_VIEW install intent
 * appears. They then check that intent and the APK left in the cache. The catalogue entry is
 * shared, so restore puts version_code and is_force_update back after every test.
 */
package com.cylatia.gongduhaoshu

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.dialog.UpgradeDialog
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.zip.ZipFile

class UpgradeTest : AppRunTest() {

    /**
     * A getter, so each use fetches the app entry from server.catalogue() again instead of holding
     * one captured earlier.
     */
    private val release get() = server.catalogue().getAsJsonObject("app")

    @After
    fun restore() {
        // 136 is the code the no-offer test treats as the installed version, so a test that leaves
        // 137 or 140 behind cannot make a later one show an offer.
        release.addProperty("version_code", "136")
        release.addProperty("is_force_update", 0)
    }

    /**
     * Picks the most recent UpgradeDialog that is still showing and whose context
     * GdhsUtils.getActivity resolves to this activity; null means no offer is on screen for it.
     */
    private fun MainActivity.upgrade() =
        ShadowDialog.getShownDialogs().filterIsInstance<UpgradeDialog>().lastOrNull { GdhsUtils.getActivity(it.context) == this && it.isShowing }

    private fun UpgradeDialog.text(id: Int) = findViewById<TextView>(id)

    /** Taps [button] and waits for the download to finish and the installer to be asked for. */
    private fun downloadWith(button: TextView): Intent {
        button.performClick()
        // Starts seen on each poll are kept in this list, so a start returned by an earlier poll
        // still counts once the install intent shows up later.
        val seen = mutableListOf<Intent>()
        waitUntil("installer") { seen += started(); seen.any { it.action == Intent.ACTION_VIEW } }
        // single fails if the installer was asked for more than once.
        return seen.single { it.action == Intent.ACTION_VIEW }
    }

    private fun assertInstallerGetsTheDownload(install: Intent) {
        // The installer must get an APK MIME type, a URI under the app's FileProvider authority
        // and read permission on it.
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.cylatia.gongduhaoshu.fileprovider", install.data!!.authority)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // The file at cache/download/update.apk must open as a zip and hold AndroidManifest.xml,
        // so a truncated or non-package download fails here.
        val apk = File(RuntimeEnvironment.getApplication().cacheDir, "download/update.apk")
        ZipFile(apk).use { assertTrue(it.getEntry("AndroidManifest.xml") != null) }
    }

    @Test
    fun newerVersionOffersAnOptionalUpgradeThatDownloadsAndInstalls() {
        // 137 is above the 136 that restore leaves, so an optional (non-forced) offer is expected.
        release.addProperty("version_code", "137")
        val main = coldStart()
        val act = main.get()
        waitUntil("upgrade offer") { act.upgrade() != null }
        val dialog = act.upgrade()!!
        assertEquals("1.3.6", dialog.text(R.id.version_tv).text.toString())
        val lines = dialog.findViewById<LinearLayout>(R.id.contentLl)
        // Each release-note line is its own row in contentLl, read in order.
        assertEquals(listOf("优化播放体验", "修复已知问题"), (0 until lines.childCount).map { lines.getChildAt(it).findViewById<TextView>(R.id.contentTv).text.toString() })
        assertTrue(dialog.text(R.id.upgradeTv).isShown && dialog.text(R.id.closeTv).isShown)
        assertEquals(View.GONE, dialog.text(R.id.force_upgradeTv).visibility)
        // Closed, it comes back when the app comes back to the front.
        dialog.text(R.id.closeTv).performClick()
        assertFalse(dialog.isShowing)
        main.pause().resume()
        // === demands the very same dialog instance comes back, not a newly built one.
        waitUntil("offered again") { act.upgrade() === dialog }
        val install = downloadWith(dialog.text(R.id.upgradeTv))
        // After the download, the button shows full progress and no longer takes taps, so a second
        // download can't be started from it.
        assertEquals("下载:100%", dialog.text(R.id.upgradeTv).text.toString())
        assertFalse(dialog.text(R.id.upgradeTv).isClickable)
        assertInstallerGetsTheDownload(install)
    }

    @Test
    fun forcedUpgradeCannotBeClosed() {
        release.addProperty("version_code", "140")
        release.addProperty("is_force_update", 1)
        val act = coldStart().get()
        waitUntil("upgrade offer") { act.upgrade() != null }
        val dialog = act.upgrade()!!
        // A forced offer can't be cancelled, and it hides both close and the optional button,
        // leaving force_upgradeTv as the only way on.
        assertFalse(shadowOf(dialog).isCancelable)
        assertFalse(dialog.text(R.id.closeTv).isShown)
        assertFalse(dialog.text(R.id.upgradeTv).isShown)
        val install = downloadWith(dialog.text(R.id.force_upgradeTv))
        assertEquals("下载:100%", dialog.text(R.id.force_upgradeTv).text.toString())
        assertInstallerGetsTheDownload(install)
    }

    @Test
    fun noOfferForTheInstalledOrAnUnreadableVersion() {
        // 136 equals the installed version and 1.4.0 is not a plain number, so neither may lead to
        // an offer.
        for (code in listOf("136", "1.4.0")) {
            release.addProperty("version_code", code)
            val main = coldStart()
            // auditStatus is set to 1 and awaited back at 0, which marks the point where the
            // resume's version check has run; only after that does a missing dialog mean "no
            // offer" rather than "not shown yet".
            App.auditStatus = 1
            main.pause().resume()
            waitUntil("MainActivity's version check") { App.auditStatus == 0 }
            val act = main.get()
            assertTrue(code, act.upgrade() == null)
            // The next code gets its own cold start from a fresh process.
            freshProcess()
        }
    }
}
