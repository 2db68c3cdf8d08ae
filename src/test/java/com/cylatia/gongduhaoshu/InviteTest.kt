/*
 * Checks the invite screen against the test server: one user is logged in through the app's own
 * SMS login, while other users are made and linked by raw HTTP calls carrying their tokens. The
 * helpers follow two paths: login and nextToast drive the app and Robolectric's main looper, and
 * otherUser, call and data set up server state without touching the UI. Each test builds its
 * server state first, so the order of calls inside a test matters. Toast checks need nextToast in
 * between, because ShadowToast keeps earlier toasts.
 */
package com.cylatia.gongduhaoshu

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.cylatia.gongduhaoshu.activity.login.LoginActivity
import com.cylatia.gongduhaoshu.activity.setting.InviteActivity
import com.cylatia.gongduhaoshu.activity.setting.SettingActivity
import com.cylatia.gongduhaoshu.dialog.InputInviteDialog
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Invite relations (InviteActivity) and binding an inviter through InputInviteDialog. */
class InviteTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Logs in through the app's SMS login and leaves it there: the area screen it opens and its toast are not this test's. */
    private fun login(mobile: String) {
        loginAs(mobile)
        // Idling runs the login's queued callbacks; each nextStartedActivity call pops one intent,
        // so the loop empties the queue and later checks see only activities the test starts
        // itself.
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(app).nextStartedActivity != null) Unit
        nextToast()
    }

    /**
     * Toasts here use a custom layout, so the text is read from its content_tv; the result is null
     * when no toast has been shown since the last reset.
     */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.content_tv)?.text?.toString()

    /** Lets the app's 1 s toast throttle pass and forgets the toasts shown so far. */
    private fun nextToast() {
        shadowOf(Looper.getMainLooper()).idle()
        // The field is static, which is why setLong takes a null receiver; putting it at 0 means
        // the next toast is not dropped by the throttle.
        GdhsUtils::class.java.getDeclaredField("lastToastTime").apply { isAccessible = true }.setLong(null, 0L)
        ShadowToast.reset()
    }

    private class Other(val token: String, val nickname: String, val inviteCode: String)

    /** Another user of the service, logged in by SMS code as a plain client; returns its token, nickname and invite code. */
    private fun otherUser(mobile: String): Other {
        /**
         * The captcha parameter is a fixed value, and the login that follows uses whatever code
         * the test server recorded for this mobile.
         */
        post("/api/v1/Common/SendCode", """{"mobile":"$mobile","sms_type":"login","captcha_verify_param":"t","user_id":0}""")
        val login = data(post("/api/v1/Login/PhoneCodeLogin", """{"mobile":"$mobile","code":"${server.lastSmsCode(mobile)}"}"""))
        val token = login["token_data"].asJsonObject["user_token"].asString
        /**
         * The invite code comes from InvitePoster called with the new user's own token; the empty
         * body makes call send no request body.
         */
        return Other(token, login["user_data"].asJsonObject["nickname"].asString, data(call(token, "/api/v2/User/InvitePoster", ""))["invite_code"].asString)
    }

    /**
     * Throws if the reply is not a JSON object or has no object under "data".
     */
    private fun data(reply: String): JsonObject = JsonParser.parseString(reply).asJsonObject["data"].asJsonObject

    /**
     * Sends a POST authenticated only by the gd-user-token header and returns just the first line
     * of the reply, so it relies on the server answering with single-line JSON.
     */
    private fun call(token: String, path: String, body: String): String {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.setRequestProperty("gd-user-token", token)
        if (body.isNotEmpty()) c.doOutput = true
        if (body.isNotEmpty()) c.outputStream.use { it.write(body.toByteArray()) }
        return c.inputStream.bufferedReader().readLine()
    }

    /** Taps the inviter label, types [code] into the dialog that opens and confirms. */
    private fun enterCode(invite: InviteActivity, code: String): InputInviteDialog {
        // The inviter label acts as the trigger for the dialog while no inviter is bound.
        invite.mBinding!!.inviteCodeTv.performClick()
        // The cast fails the test if the latest dialog is anything other than the invite dialog.
        val dialog = ShadowDialog.getLatestDialog() as InputInviteDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<EditText>(R.id.input_invite_et).setText(code)
        dialog.findViewById<View>(R.id.confirm_tv).performClick()
        return dialog
    }

    @Test
    fun invitesArePagedAndAnInviterIsBound() {
        val inviter = otherUser("13933330000")
        login("13933330001")
        // This user's own code is what the 25 friends bind to, which fills the invite list.
        val mine = data(call(App.token, "/api/v2/User/InvitePoster", ""))["invite_code"].asString
        repeat(25) { i ->
            val friend = otherUser("139333301%02d".format(i))
            call(friend.token, "/api/v1/User/BindInviteCode", """{"invite_code":"$mine"}""")
        }

        // The settings entry must start InviteActivity; the test then opens it with that same
        // intent.
        open(SettingActivity::class.java).mBinding!!.inviteFl.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(InviteActivity::class.java.name, next.component!!.className)
        val invite = open(InviteActivity::class.java, next)
        val b = invite.mBinding!!
        // 25 invitees arrive as a first page of 20 and, after scrolling, a second page of 5.
        waitUntil("first page") { b.recyclerView.adapter!!.itemCount == 20 }
        assertEquals(View.VISIBLE, b.recyclerView.visibility)
        assertEquals(View.GONE, b.emptyTv.visibility)
        // An empty label means no inviter is bound yet.
        assertEquals("", b.inviteCodeTv.text.toString())

        // Scrolling far past the end reaches the bottom of the list, which asks for the next page.
        b.recyclerView.scrollBy(0, 100_000)
        waitUntil("second page appended") { b.recyclerView.adapter!!.itemCount == 25 }
        b.recyclerView.scrollBy(0, 100_000) // the third page is empty and ends paging
        // Idling for a second gives a third-page request time to finish, so a count still at 25
        // shows paging has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(25, b.recyclerView.adapter!!.itemCount)

        // The code is typed in lower case, so binding must accept it whatever its case for the
        // nickname to appear.
        enterCode(invite, inviter.inviteCode.lowercase())
        waitUntil("inviter shown") { b.inviteCodeTv.text.toString() == inviter.nickname }
        // The count of shown dialogs taken before the tap lets the next assert prove that the tap
        // opened none.
        val shown = ShadowDialog.getShownDialogs().size
        b.inviteCodeTv.performClick() // bound: no second dialog
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
    }

    @Test
    fun wrongCodesAreRefusedAndLoggedOutGoesToLogin() {
        // With nobody logged in, opening the screen starts LoginActivity and loads no invitees.
        val invite0 = open(InviteActivity::class.java)
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(0, invite0.mBinding!!.recyclerView.adapter!!.itemCount)

        login("13933330201")
        val mine = data(call(App.token, "/api/v2/User/InvitePoster", ""))["invite_code"].asString
        val invite = open(InviteActivity::class.java)
        val b = invite.mBinding!!
        waitUntil("empty list") { b.recyclerView.visibility == View.GONE }
        assertEquals(View.VISIBLE, b.emptyTv.visibility)

        // An empty code is refused on the spot: a toast appears and the dialog stays open.
        val dialog = enterCode(invite, "")
        assertEquals("请输入邀请码", toast())
        assertTrue(dialog.isShowing)
        // It is dismissed by hand so the loop's taps each begin from a closed dialog.
        dialog.dismiss()
        // Both the user's own code and an unknown code reach the server: the dialog closes, the
        // server's message is toasted and the label stays empty.
        for ((code, msg) in listOf(mine to "不能填写自己的邀请码", "GD999999" to "邀请码不存在")) {
            // Cleared on every pass so the throttle and the previous message do not hide the next
            // toast.
            nextToast()
            assertFalse(enterCode(invite, code).isShowing)
            waitUntil("toast $msg") { toast() == msg }
            assertEquals("", b.inviteCodeTv.text.toString())
        }
    }
}
