package com.cylatia.gongduhaoshu

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.ui.InviteFragment
import com.cylatia.gongduhaoshu.ui.MineFragment
import com.cylatia.gongduhaoshu.utils.ShareUtil
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The invite poster (InviteFragment under 我的): gallery, share to WeChat, save, copy the code. */
@Config(qualifiers = "+w400dp-h2000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real PNG encoding: the share thumbnail must stay under WeChat's 64 KB
class InvitePosterTest : AppTestBase() {

    /** No earlier screens left on the event bus (AppTestBase resets the rest of the process). */
    @Before
    fun freshApp() {
        freshBus()
        // ShareUtil made its WeChat api on whichever app first used it; a fresh process makes it on this one.
        ShareUtil.api = WXAPIFactory.createWXAPI(App.context, "YOUR_WECHAT_APP_ID").apply { registerApp("YOUR_WECHAT_APP_ID") }
    }

    /** WeChat is on the phone: its package, signed with the certificate the SDK checks for. */
    private fun installWeChat() {
        val cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE")
            .apply { isAccessible = true }.get(null) as String
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(cert))
            applicationInfo = ApplicationInfo().apply {
                packageName = "com.tencent.mm"
                metaData = Bundle().apply { putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", 0x28000000) }
            }
        })
    }

    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.content_tv)?.text?.toString()

    /** 我的 → 邀请, as gdhsapp://mine?tab_index=1 opens it. */
    private fun openInvite(): InviteFragment {
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(app, MainActivity::class.java).putExtra("tab_index", 3).putExtra("mine_tab_index", 1)).setup().get()
        val mine = main.supportFragmentManager.findFragmentByTag("fragment3") as MineFragment
        lateinit var invite: InviteFragment
        waitUntil("invite page") {
            mine.childFragmentManager.fragments.filterIsInstance<InviteFragment>().firstOrNull { it.view != null }?.also { invite = it } != null
        }
        return invite
    }

    @Test
    fun thePosterIsSharedSavedAndItsCodeCopied() {
        installWeChat()
        loginAs("13812000401")
        val invite = openInvite()
        val v = invite.mBinding!!
        waitUntil("posters") { invite.posterUrl.isNotEmpty() }
        assertEquals(3, v.galleryView.adapter!!.itemCount)
        assertTrue(invite.posterUrl.endsWith("/img/poster-1.png?code=GD${App.uid}"))

        assertEquals("复制成功！", toastOf { v.copyIv.performClick() })
        val clip = (RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("GD${App.uid}", clip.getItemAt(0).text.toString())

        // 微信: the picture goes to WeChat's share screen as an image message for a chat (scene 0).
        tap(v.wxIv)
        val seen = mutableListOf<Intent>()
        waitUntil("WeChat share") {
            generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toCollection(seen).any { it.component?.packageName == "com.tencent.mm" }
        }
        val share = seen.last { it.component?.packageName == "com.tencent.mm" }
        assertEquals(0, share.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1))
        assertTrue(share.getStringExtra("_wxobject_identifier_")!!.contains("WXImageObject"))

        // 保存图片: with the picture permission granted, the poster lands in the gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        Thread.sleep(1100)
        v.downloadIv.performClick()
        waitUntil("saved") { toast() == "保存成功！" }
    }

    @Test
    fun loggedOutTheInvitePromptShows() {
        val invite = openInvite()
        assertEquals(View.VISIBLE, invite.mBinding!!.inviteTv.visibility)
        assertEquals(View.GONE, invite.mBinding!!.galleryView.visibility)
        assertEquals(View.GONE, invite.mBinding!!.shareLl.visibility)
        assertFalse(invite.mBinding!!.wxIv.isShown)
    }
}
