/*
 * Drives the video player's comment list against the test server. Other users seed comments
 * through direct API calls, then the logged-in user opens the list from the player's comment icon.
 * The helpers build on each other: openComments waits for playback and taps the icon, row scrolls
 * until a view holder is bound, write sends text through the separate input dialog, and longPress
 * checks the single action the bottom sheet offers. Each helper clears throttles before it taps,
 * so a tap right after another is not refused. The tests cover paging, an empty next page,
 * posting, liking, reporting, deleting, a failed load and phone binding.
 */
package com.cylatia.gongduhaoshu

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cylatia.gongduhaoshu.activity.model.LoginModel
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity
import com.cylatia.gongduhaoshu.dialog.BindPhoneNumDialog
import com.cylatia.gongduhaoshu.dialog.CommentDialog
import com.cylatia.gongduhaoshu.dialog.CommentListDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

class CommentsTest : AppTestBase() {

    @Before
    fun media() = Dramas.prepare()

    /** Another user, logged in by SMS code from a plain client, who leaves [n] comments on [chapter]. */
    private fun otherUserComments(mobile: String, chapter: String, n: Int) {
        // plainLogin returns a uid and token that sign the direct API calls below, so these
        // comments belong to a different user from the one the test logs in as.
        val (uid, token) = Dramas.plainLogin(mobile)
        // Every call must answer errno 0. Contents run from 评论1 to 评论n in posting order, which
        // lets the tests check that the list shows the newest first.
        for (i in 1..n) assertEquals(0, Dramas.call("/api/v1/Comment/AddComment", """{"object_id":"$chapter","object_type":1,"source_from":1,"content":"评论$i"}""", uid, token)["errno"].asInt)
    }

    private fun openComments(chapter: String): Pair<VideoPlayerActivity, CommentListDialog> {
        val act = Dramas.open(chapter)
        waitUntil("playing") { act.player()?.isPlaying() == true }
        clearThrottles()
        act.controller().mBinding.commentIv.performClick()
        // Whatever dialog Dramas.dialog() reports is cast to CommentListDialog, so a different
        // dialog on top fails here.
        return act to Dramas.dialog() as CommentListDialog
    }

    private val CommentListDialog.list: RecyclerView get() = commentRecyclerView!!
    private val CommentListDialog.title: String get() = findViewById<TextView>(R.id.comment_title_tv).text.toString()
    private fun CommentListDialog.row(i: Int): View {
        // Rows that are not laid out have no view holder, so the list scrolls first and the next
        // line polls until the holder is bound.
        list.scrollToPosition(i)
        waitUntil("row $i") { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Writes [text] in the comment box the input line opens, and taps send. */
    private fun CommentListDialog.write(text: String) {
        clearThrottles()
        findViewById<View>(R.id.input_tv).performClick()
        // The input line opens its own CommentDialog, and the send button lives there, not in the
        // list.
        val box = Dramas.dialog() as CommentDialog
        box.findViewById<EditText>(R.id.input_et).setText(text)
        box.findViewById<View>(R.id.comment_send_tv).performClick()
    }

    /** Long-presses row [i] and taps the one action the bottom sheet offers, which must read [action]. */
    private fun CommentListDialog.longPress(i: Int, action: String) {
        clearThrottles()
        row(i).performLongClick()
        // The sheet's body_tv is both the action's label and the button that performs it.
        val body = Dramas.dialog().findViewById<TextView>(R.id.body_tv)
        assertEquals(action, body.text.toString())
        body.performClick()
    }

    @Test
    fun commentsArePagedByThirtyWithNoMoreFooter() {
        // 31 comments against a page size of thirty: the first page holds 30 rows, and reaching
        // row 29 loads the one remaining comment plus the footer, so the adapter ends at 30 + 1 +
        // 1 = 32.
        otherUserComments("13820000001", "102001", 31)
        loginAs("13820000002")
        val (act, comments) = openComments("102001")
        waitUntil("first page") { comments.commentAdapter!!.itemCount == 30 }
        // The title and the player's count show the total, 31, even though only 30 rows are
        // loaded.
        assertEquals("31条评论", comments.title)
        assertEquals("31", act.controller().mBinding.commentNumTv.text.toString())
        // Row 0 is 评论31, the last one posted, so the list is newest first and row 30 holds 评论1.
        assertEquals("评论31", comments.row(0).findViewById<TextView>(R.id.content_tv).text.toString())
        comments.list.scrollToPosition(29)
        waitUntil("second page with footer") { comments.commentAdapter!!.itemCount == 32 }
        assertEquals("评论1", comments.row(30).findViewById<TextView>(R.id.content_tv).text.toString())
        assertEquals(act.getString(R.string.no_more_data), (comments.row(31) as TextView).text.toString())
    }

    @Test
    fun exactlyThirtyCommentsStayListedWhenTheEmptyNextPageComes() {
        // Exactly 30 comments fill the first page. The second page comes back empty and adds only
        // the footer (31 items), and the list and title must stay shown instead of switching to
        // the empty state.
        otherUserComments("13820000007", "101005", 30)
        loginAs("13820000008")
        val (_, comments) = openComments("101005")
        waitUntil("first page") { comments.commentAdapter!!.itemCount == 30 }
        comments.list.scrollToPosition(29)
        waitUntil("empty second page, footer") { comments.commentAdapter!!.itemCount == 31 }
        assertEquals(View.VISIBLE, comments.list.visibility)
        assertEquals("30条评论", comments.title)
        assertTrue(comments.findViewById<View>(R.id.comment_title_tv).isShown)
    }

    @Test
    fun postLikeAndDeleteOwnCommentReportAnothersAndRefuseEmpty() {
        otherUserComments("13820000003", "102002", 1)
        loginAs("13820000004")
        val (act, comments) = openComments("102002")
        // One other user's comment plus the footer make 2 items.
        waitUntil("list") { comments.commentAdapter!!.itemCount == 2 }
        assertEquals("1条评论", comments.title)

        // Text made only of spaces is refused with a toast and nothing is added, so the count
        // stays at 2.
        comments.write("   ")
        assertEquals("请输入内容", Dramas.toast())
        assertEquals(2, comments.commentAdapter!!.itemCount)

        comments.write("好看")
        // The own comment goes on top: 1 earlier comment + 1 new one + the footer = 3.
        waitUntil("posted") { comments.commentAdapter!!.itemCount == 3 }
        assertEquals("发表成功", Dramas.toast())
        assertEquals("2条评论", comments.title)
        assertEquals("2", act.controller().mBinding.commentNumTv.text.toString())
        val own = comments.row(0)
        assertEquals("好看", own.findViewById<TextView>(R.id.content_tv).text.toString())
        // author_tv is shown on the user's own comment and hidden on another user's.
        assertEquals(View.VISIBLE, own.findViewById<View>(R.id.author_tv).visibility)
        assertEquals(View.GONE, comments.row(1).findViewById<View>(R.id.author_tv).visibility)

        clearThrottles()
        own.findViewById<View>(R.id.like_cb).performClick()
        waitUntil("liked") { own.findViewById<TextView>(R.id.like_num_tv).text.toString() == "1" }
        assertEquals("点赞成功!", Dramas.toast())

        // On another user's comment the sheet offers only 举报; on the user's own comment it offers
        // only 删除.
        comments.longPress(1, "举报")
        waitUntil("reported") { Dramas.toast() == "举报成功" }

        comments.longPress(0, "删除")
        waitUntil("deleted") { comments.commentAdapter!!.itemCount == 2 }
        assertEquals("1条评论", comments.title)
        assertEquals("1", act.controller().mBinding.commentNumTv.text.toString())
        // Checks that the server's comment_num also dropped to 1, not only the counts on screen.
        waitUntil("served") { Dramas.served("102002", "comment_num") == "1" }
    }

    @Test
    fun failedLoadShowsErrorViewAndReloadShowsEmptyView() {
        loginAs("13820000005")
        val cm = Dramas.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val act = Dramas.open("102003")
        waitUntil("playing") { act.playing(2) }
        // Empty network capabilities make the device look offline before the icon is tapped, so
        // the first load fails and shows the error view.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())
        clearThrottles()
        act.controller().mBinding.commentIv.performClick()
        val comments = Dramas.dialog() as CommentListDialog
        Dramas.idle(100)
        assertEquals(View.VISIBLE, comments.findViewById<View>(R.id.comment_error_ll).visibility)
        assertEquals("评论加载失败，请稍后重试", Dramas.toast())
        // Once the network is back, the reload succeeds. With no comments on 102003 it shows the
        // empty view and hides both the error view and the list.
        goOnline()
        comments.findViewById<View>(R.id.reload_tv).performClick()
        waitUntil("empty view") { comments.findViewById<View>(R.id.comment_empty_ll).visibility == View.VISIBLE }
        assertEquals(View.GONE, comments.findViewById<View>(R.id.comment_error_ll).visibility)
        assertEquals(View.GONE, comments.list.visibility)
    }

    @Test
    fun commentWithoutBoundPhoneBindsItFirst() {
        // A WeChat login yields a token but no bound phone, so writing a comment opens
        // BindPhoneNumDialog instead of posting it.
        LoginModel().wxLogin("wx-token-comments", "openid-comments")
        waitUntil("wechat login") { App.token.isNotEmpty() }
        val (_, comments) = openComments("102004")
        // With no comments, the adapter holds only the footer, which is why the count stays 1
        // while the bind dialog is open.
        waitUntil("empty") { comments.commentAdapter!!.isShowFootView() }
        assertEquals(View.VISIBLE, comments.findViewById<View>(R.id.comment_empty_ll).visibility)
        comments.write("先绑手机")
        val bind = Dramas.dialog() as BindPhoneNumDialog
        assertTrue(bind.isShowing)
        assertEquals(View.VISIBLE, bind.findViewById<View>(R.id.desc_tv).visibility)
        assertEquals(1, comments.commentAdapter!!.itemCount)

        // The code arrives by SMS once the captcha page (a web page this runtime cannot run) has passed.
        post("/api/v1/Common/SendCode", """{"mobile":"13820000006","sms_type":"bind_mobile","captcha_verify_param":"t","user_id":0}""")
        bind.findViewById<EditText>(R.id.phone_et).setText("13820000006")
        // lastSmsCode reads the code the server generated for this number in the SendCode call
        // above.
        bind.findViewById<EditText>(R.id.code_et).setText(server.lastSmsCode("13820000006"))
        bind.findViewById<View>(R.id.confirm_tv).performClick()
        // After binding, the pending comment is posted without being written again: the comment
        // plus the footer make 2 items.
        waitUntil("comment posted after binding") { comments.commentAdapter!!.itemCount == 2 }
        assertFalse(bind.isShowing)
        assertEquals("1条评论", comments.title)
    }
}
