/*
 * Exercises the help-and-feedback screen and the about screen against the test server. Images go
 * through the real add tile, the choice sheet and the album picker start, after which the picker's
 * result listener is called directly with LocalMedia entries that point at temp PNG files, and the
 * screen uploads those files. Submissions are checked in the server's private feedback list, each
 * record split on '|': index 1 is the type, 2 the phone, 3 the comma-separated image URLs, 4 the
 * text. The toast throttle and the picker's click guard are static fields, zeroed by reflection so
 * steps that follow each other in one test are not swallowed.
 */
package com.cylatia.gongduhaoshu

import android.Manifest
import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.cylatia.gongduhaoshu.activity.setting.AboutActivity
import com.cylatia.gongduhaoshu.activity.setting.HelpActivity
import com.cylatia.gongduhaoshu.activity.setting.SettingActivity
import com.cylatia.gongduhaoshu.activity.webview.WebViewOnlyShowActivity
import com.cylatia.gongduhaoshu.databinding.ActivitySettingBinding
import com.cylatia.gongduhaoshu.dialog.UpgradeDialog
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import gdhs.server.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.Base64

/** Settings → help and feedback (HelpActivity) and settings → about (AboutActivity). */
class FeedbackTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Logs in through the app's SMS login and leaves it there: the area screen it opens and its toast are not this test's. */
    private fun login(mobile: String) {
        loginAs(mobile)
        shadowOf(Looper.getMainLooper()).idle()
        // Pops every started activity so later nextStartedActivity calls see only the screen under
        // test.
        while (shadowOf(app).nextStartedActivity != null) Unit
        nextToast()
    }

    /** Opens settings, taps [row] and returns the screen it starts, asserted to be [cls]. */
    private fun <T : Activity> fromSettings(cls: Class<T>, row: (ActivitySettingBinding) -> View): T {
        val settings = open(SettingActivity::class.java)
        row(settings.mBinding!!).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, next.component!!.className)
        return open(cls, next)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.content_tv)?.text?.toString()

    /** Lets the app's 1 s toast throttle pass and forgets the toasts shown so far. */
    private fun nextToast() {
        shadowOf(Looper.getMainLooper()).idle()
        GdhsUtils::class.java.getDeclaredField("lastToastTime").apply { isAccessible = true }.setLong(null, 0L)
        ShadowToast.reset()
    }

    private fun png(): File = File.createTempFile("fbimg", ".png").apply {
        // Every call makes a new temp file holding the same fixed image bytes.
        writeBytes(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="))
    }

    @Suppress("UNCHECKED_CAST")
    private fun feedbackRecords(): List<String> =
        ApiServer::class.java.getDeclaredField("feedback").apply { isAccessible = true }.get(server) as List<String>

    /**
     * Taps the add tile, picks "相册" in the choice sheet and answers the album picker the app opens
     * with [files] as the user's choice. Returns the picker's limit.
     */
    private fun pickImages(help: HelpActivity, vararg files: File): Int {
        // Both permissions are granted up front, so the sheet can go straight to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        // The picker ignores a second open within 600 ms of device uptime, which a fresh Robolectric clock starts inside.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // Idling 700 ms moves the clock past the picker's 600 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        val grid = help.mBinding!!.flexBoxLayout2
        grid.getChildAt(grid.childCount - 1).performClick() // the add tile is always last
        idle()
        val sheet = ShadowDialog.getLatestDialog().findViewById<LinearLayout>(R.id.container)
        (0 until sheet.childCount).map { sheet.getChildAt(it) }.filterIsInstance<TextView>().first { it.text == "相册" }.performClick()
        idle()
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        val config = SelectorProviders.getInstance().selectorConfig
        // The picker screen is not run. Its result is handed straight to the listener in the
        // shared selector config, as a list of temp-file paths typed image/png.
        config.onResultCallListener.onResult(ArrayList(files.map { f ->
            LocalMedia().apply { path = f.path; realPath = f.path; mimeType = "image/png" }
        }))
        // maxSelectNum is the number of slots left: 9 with no images, 2 after seven.
        return config.maxSelectNum
    }

    @Test
    fun feedbackWithImagesIsSentFromSettings() {
        login("13911110001")
        val help = fromSettings(HelpActivity::class.java) { it.helpFl }
        val b = help.mBinding!!
        pickImages(help, png(), png())
        // Two uploaded images plus the add tile make 3 children.
        waitUntil("two images uploaded") { b.flexBoxLayout2.childCount == 3 }
        assertEquals("2/9", b.picNum.text.toString())
        b.fiveTag.performClick()
        b.phoneNumEt.setText("13911110001")
        b.tellMeEt.setText("充值后会员没有到账")
        // The counter counts characters: the nine-character text shows 9/200.
        assertEquals("9/200", b.max200.text.toString())
        b.commitTv.performClick()
        waitUntil("feedback page closes") { help.isFinishing }
        assertEquals("反馈成功！", toast())
        val rec = feedbackRecords().last().split("|")
        // fiveTag is stored as type "3"; index 3 holds the two uploaded URLs.
        assertEquals(listOf("3", "13911110001", "充值后会员没有到账"), listOf(rec[1], rec[2], rec[4]))
        val urls = rec[3].split(",")
        assertEquals(2, urls.size)
        assertTrue(urls.all { it.startsWith(server.baseUrl() + "/uploads/") })
    }

    @Test
    fun submitNeedsTypePhoneAndTextOfAtMost200() {
        login("13911110002")
        val help = open(HelpActivity::class.java)
        val b = help.mBinding!!
        val before = feedbackRecords().size
        b.phoneNumEt.setText("13911110002")
        b.tellMeEt.setText("慢".repeat(250))
        // The input keeps only 200 of the 250 characters.
        assertEquals(200, b.tellMeEt.text.length)
        assertEquals("200/200", b.max200.text.toString())
        b.commitTv.performClick() // no type chosen: nothing is sent
        idle()
        assertFalse(help.isFinishing)

        b.oneTag.performClick()
        b.phoneNumEt.setText("1391111")
        b.commitTv.performClick()
        // A seven-digit number is refused with a toast and nothing is sent.
        assertEquals("手机号码输入有误", toast())
        nextToast()

        b.phoneNumEt.setText("13911110002")
        b.commitTv.performClick()
        waitUntil("feedback page closes") { help.isFinishing }
        assertEquals(before + 1, feedbackRecords().size)
        val rec = feedbackRecords().last().split("|")
        // No images were added, so the URL field is empty.
        assertEquals(listOf("1", "13911110002", ""), listOf(rec[1], rec[2], rec[3]))
        assertEquals(200, rec[4].length)
    }

    @Test
    fun atMostNineImagesAndFailedUploadsAreLeftOut() {
        login("13911110003")
        val help = open(HelpActivity::class.java)
        val grid = help.mBinding!!.flexBoxLayout2
        val picNum = help.mBinding!!.picNum
        assertEquals(9, pickImages(help, *Array(7) { png() }))
        // Seven images plus the add tile make 8 children.
        waitUntil("seven images") { grid.childCount == 8 }

        val empty = File.createTempFile("fbimg", ".png")
        assertEquals(2, pickImages(help, png(), empty)) // the picker is capped at the slots left
        // The empty file fails to upload and is left out, so only one of the two is added: 7 + 1 =
        // 8 of 9, and the grid holds 8 images plus the add tile.
        waitUntil("one upload failed") { picNum.text.toString() == "8/9" }
        assertEquals("第2图片上传失败！", toast()) // the second picked image, counted from 1
        assertEquals(9, grid.childCount)

        assertEquals(1, pickImages(help, png()))
        waitUntil("nine images") { picNum.text.toString() == "9/9" }
        // At 9 images the add tile is removed, so all 9 children are images with a delete button.
        assertEquals(9, grid.childCount) // the add tile is gone
        assertTrue((0 until 9).all { grid.getChildAt(it).findViewById<View>(R.id.del_iv) != null })

        grid.getChildAt(0).findViewById<View>(R.id.del_iv).performClick()
        assertEquals("8/9", picNum.text.toString())
        assertEquals(9, grid.childCount) // eight images and the add tile again
        // Deleting one image brings the add tile back as the last child, and the tile has no
        // del_iv.
        assertEquals(null, grid.getChildAt(8).findViewById<View>(R.id.del_iv))
    }

    @Test
    fun aboutShowsVersionAgreementsAndChecksForUpdates() {
        val about = fromSettings(AboutActivity::class.java) { it.aboutFl }
        val b = about.mBinding!!
        assertEquals("1.3.6", b.versionTv.text.toString())

        // Each agreement row starts WebViewOnlyShowActivity with a relative path, and the page
        // loads the server's base URL plus that path.
        for ((row, path) in listOf(b.privacyTv to "/article?article_type=2", b.protectTv to "/article?article_type=1")) {
            row.performClick()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(WebViewOnlyShowActivity::class.java.name, next.component!!.className)
            assertEquals(path, next.getStringExtra("url"))
            val page = open(WebViewOnlyShowActivity::class.java, next)
            val web = page.mBinding!!.webview.view as android.webkit.WebView
            assertEquals(server.baseUrl() + path, shadowOf(web).lastLoadedUrl)
        }

        b.appUpdateTv.performClick()
        waitUntil("no-update toast") { toast() == "已经是最新版本" }
        nextToast()

        // Raising the server's app version to 137 / 1.3.7 makes the check show UpgradeDialog
        // instead of a toast. The finally block restores the old values for later checks.
        val appInfo = server.catalogue().getAsJsonObject("app")
        val (code, version) = appInfo.get("version_code").asString to appInfo.get("version").asString
        try {
            appInfo.addProperty("version_code", "137")
            appInfo.addProperty("version", "1.3.7")
            b.appUpdateTv.performClick()
            waitUntil("upgrade dialog") { ShadowDialog.getLatestDialog() is UpgradeDialog }
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertEquals("1.3.7", dialog.findViewById<TextView>(R.id.version_tv).text.toString())
            assertEquals(null, toast())
        } finally {
            appInfo.addProperty("version_code", code)
            appInfo.addProperty("version", version)
        }
    }
}
