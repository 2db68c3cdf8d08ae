/*
 * Shows a full-screen dialog listing the comments for one video chapter. It loads them page by
 * page through VideoPlayModel and lets the user post a comment, delete their own, or report
 * someone else's. The constructor inflates the layout, binds the views and attaches an empty
 * adapter. The caller then calls initCommentView, which wires every listener and requests the
 * first page. commentPage, isLoading and noMoreData together control paging. commentCount holds
 * the total shown in the title. Posting and deleting also update the VideoBean's comment_num and
 * the caller's count TextView.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.bean.CommentBean
import com.cylatia.gongduhaoshu.bean.CommentListBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.bean.VideoBean
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.ui.model.VideoPlayModel
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.cylatia.gongduhaoshu.view.adapter.CommentVideoListAdapter
import org.json.JSONObject

class CommentListDialog : Dialog {
    private lateinit var context: Context
    private var rootView: ViewGroup? = null
    private var closeCommentView: View? = null
    private var commentTitleTv: TextView? = null
    var commentRecyclerView: RecyclerView? = null
    private var commentEmptyLl: LinearLayout? = null
    private var commentErrorLl: LinearLayout? = null
    /**
     * The scroll listener requests the next page once the visible rows come within this many rows
     * of the end of the list.
     */
    private val LOAD_MORE_THRESHOLD = 5
    var commentAdapter: CommentVideoListAdapter? = null
    /**
     * Holds the page number for the next request. It advances only after a full page arrives.
     */
    private var commentPage = 1
    /**
     * Set before each request and cleared in both callbacks, so scrolling cannot start overlapping
     * requests.
     */
    private var isLoading = false
    /**
     * Set when a page returns fewer than 30 comments. After that, scrolling stops requesting more.
     */
    private var noMoreData = false
    /**
     * Starts from the server total on each loaded page and is then adjusted by one locally on each
     * add or delete.
     */
    var commentCount = 0
    /**
     * Blocks a second send while an addComment request is still pending.
     */
    var isSendingComment = false
    /**
     * Created on the first tap of the input field and reused for later taps.
     */
    private var commentDialog : CommentDialog? = null
    var dialog: BindPhoneNumDialog? = null
    constructor(context: Context) : this(context, R.style.commit_dialog)

    constructor(context: Context, themeResId: Int) : super(
        context,
        themeResId
    ) {
        this.context = context
        // requestWindowFeature has to run before setContentView, because Android rejects feature
        // requests once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = window
        if (window != null) {
            // A transparent background lets the layout's own background show around the content.
            window.setBackgroundDrawable(ColorDrawable(0))
        }
        setContentView(R.layout.dialog_comment_list)
        setupUI()
        setCanceledOnTouchOutside(true)
        isSendingComment = false
        // The views are looked up only after setContentView has inflated the layout.
        rootView = findViewById(R.id.root)
        closeCommentView = findViewById(R.id.close_comment_view)
        commentTitleTv = findViewById(R.id.comment_title_tv)
        commentRecyclerView = findViewById(R.id.comment_recycler_view)
        commentEmptyLl = findViewById(R.id.comment_empty_ll)
        commentErrorLl = findViewById(R.id.comment_error_ll)

        val layoutManager = LinearLayoutManager(context)
        commentRecyclerView?.layoutManager = layoutManager
        // The dialog owns a single adapter. Pages are appended to it and new comments are inserted
        // at its top.
        val adapter = CommentVideoListAdapter()
        commentAdapter = adapter
        commentRecyclerView?.adapter = adapter
    }


    /**
     * Makes the window fill the screen and lets the content run under a transparent status bar.
     */
    private fun setupUI() {
        val window = window
        window?.apply {
            // 设置全屏宽高
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // 由窗口绘制系统栏背景
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 设置状态栏为透明
            statusBarColor = Color.TRANSPARENT
            // 使内容延伸到状态栏下方
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }



    /**
     * Called after construction. It binds listeners to this item and loads comments for
     * item.chapter_id.
     */
    fun initCommentView(item : VideoBean, commentCountView:TextView) {
        initCommentClick(item, commentCountView)
        initCommentData(item.chapter_id)
    }

    private fun initCommentClick(item : VideoBean, commentCountView:TextView) {
        closeCommentView?.setOnClickListener {
            dismiss()
        }
        findViewById<ImageView>(R.id.comment_close_iv).setOnClickListener {
            dismiss()
        }
        // Retry reuses the current commentPage, so it requests the same page that failed.
        findViewById<TextView>(R.id.reload_tv).setOnClickListener {
            initCommentData(item.chapter_id)
        }
        findViewById<TextView>(R.id.input_tv).setOnClickListener {
            if(commentDialog == null) {
                commentDialog = CommentDialog(context)
            }
            commentDialog?.let { dialog->
                if(!dialog.isShowing){
                    dialog.setOnSendListener(object : CommentDialog.OnSendClickListener{
                        override fun onSend(msg: String) {
                            //检测手机号是否绑定
                            if (!SharedPUtils.isBindPhone()) {
                                // The bind dialog is created once and reused. When binding is
                                // needed, the message is sent only from bindSuccess.
                                if (this@CommentListDialog.dialog == null) {
                                    this@CommentListDialog.dialog = BindPhoneNumDialog(dialog.context)
                                }
                                this@CommentListDialog.dialog?.setBindResultListener(object :
                                    BindPhoneNumDialog.BindResultListener {
                                    override fun bindSuccess(mobile: String) {
                                        sendComment(msg,item,commentCountView)
                                    }
                                })
                                this@CommentListDialog.dialog?.show()
                                this@CommentListDialog.dialog?.showNotify(true)
                            } else {
                                sendComment(msg,item,commentCountView)
                            }
                        }

                    })
                    dialog.show()
                }
            }
        }
        commentRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // This cast relies on the LinearLayoutManager set in the constructor.
                val tpLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                val visibleItemCount = tpLayoutManager.childCount//当前可见的条目
                val totalItemCount = tpLayoutManager.itemCount//总条目

                val firstVisibleItemPosition = tpLayoutManager.findFirstVisibleItemPosition()
                val lastVisibleItemPosition = tpLayoutManager.findLastCompletelyVisibleItemPosition()

                // Example: with 30 items loaded, the first visible item at 20 and 6 rows on
                // screen, 20 + 6 + 5 = 31 >= 30, so the next page is requested.
                if (!noMoreData && !isLoading &&
                    ((visibleItemCount + firstVisibleItemPosition + LOAD_MORE_THRESHOLD)
                            >= totalItemCount)
                ) {
                    isLoading = true
                    initCommentData(item.chapter_id)
                }
                LogUtils.e("lastVisibleItemPosition:$lastVisibleItemPosition===${totalItemCount}")
            }
        })
        commentAdapter?.setOnItemLongClickListener(object : CommentVideoListAdapter.OnItemLongClickListener{
            override fun onLongClick(itemBean: CommentBean,position:Int) {
                // A comment counts as the user's own when its user_id equals App.uid. Own comments
                // offer delete, all others offer report.
                if(itemBean.user_id == App.uid){
                    DialogUtils.showBottomDialog(context, "删除",object : DialogUtils.BottomDialogCallback{
                        override fun onItemClick(type: String) {
                            VideoPlayModel.delComment(itemBean.comment_id,object : ResponseCallback<ResultBean>{
                                override fun success(clazz: ResultBean) {
                                    if(clazz.result){
                                        GdhsUtils.showToast("删除成功")
                                        commentAdapter?.remove(itemBean)

                                        // comment_num is a numeric string. When it falls to "0",
                                        // the counter shows the label "评论" instead of the number.
                                        val count = item.comment_num.toInt() - 1
                                        item.comment_num = count.toString()
                                        commentCountView.text = if(item.comment_num == "0") "评论" else item.comment_num

                                        commentAdapter?.let {
                                            // Checks whether no comments remain. When the footer
                                            // row is shown, an itemCount of 1 means only the
                                            // footer is left.
                                            val dataCount = if (it.isShowFootView()) it.itemCount ==1 else it.itemCount ==0

                                            commentCount-- // 评论数减一

                                            showCommentEmptyOrErrorLayout(
                                                dataCount, 0, "$commentCount"
                                            )
                                        }
                                    }else{
                                        GdhsUtils.showToast("删除失败")

                                    }
                                }

                                override fun fail(code: Int, msg: String) {
                                    GdhsUtils.showToast(msg)
                                }
                            })
                        }
                    })
                }else{
                    DialogUtils.showBottomDialog(context, "举报",object : DialogUtils.BottomDialogCallback{
                        override fun onItemClick(type: String) {
                            // Reporting changes nothing locally. It only shows a toast with the
                            // server's result.
                            VideoPlayModel.reportComment(itemBean.comment_id,object : ResponseCallback<ResultBean>{
                                override fun success(clazz: ResultBean) {
                                    GdhsUtils.showToast(
                                        if(clazz.result) "举报成功" else "举报失败，请重试"
                                    )
                                }

                                override fun fail(code: Int, msg: String) {
                                    GdhsUtils.showToast(msg)
                                }

                            })
                        }
                    })
                }
            }

        })
    }

    /**
     * Requests page commentPage for objectId with type "1" and appends the result to the adapter.
     * Scrolling and retry reach it through the same isLoading and noMoreData state.
     */
    private fun initCommentData(objectId:String){
        isLoading = true
        VideoPlayModel.getCommentList(objectId, "1", commentPage,object : ResponseCallback<CommentListBean>{
            override fun success(clazz: CommentListBean) {
                // Each page overwrites the local count with the server total.
                commentCount = clazz.total
                // Only an empty first page means no comments; the title shows the server's total.
                showCommentEmptyOrErrorLayout(clazz.list.isEmpty() && commentPage == 1,0,"${commentCount}")
                // A page holds at most 30 comments. For example, 30 results move commentPage from
                // 1 to 2, while 12 results mark the end of the list.
                if (clazz.list.size < 30) {
                    //没有更多
                    noMoreData = true
                } else {
                    noMoreData = false
                    commentPage++
                }
                isLoading = false
                commentAdapter?.addAll(clazz.list)
                // The footer appears only after the last page has loaded.
                commentAdapter?.setShowFooter(noMoreData)
            }
            override fun fail(code: Int, msg: String) {
                isLoading = false
                GdhsUtils.showToast("评论加载失败，请稍后重试")
                // Type 1 shows the error layout and hides the list, even if earlier pages had
                // already loaded.
                showCommentEmptyOrErrorLayout(true,1)
            }
        })
    }

    /**
     * Posts text under item.chapter_id. isSendingComment is cleared in both callbacks, so the next
     * send is allowed once the request finishes.
     */
    fun sendComment(text: String,item : VideoBean, commentCountView:TextView) {
        if (isSendingComment) return
        isSendingComment = true
        VideoPlayModel.addComment(item.chapter_id,text,object : ResponseCallback<String>{
            override fun success(clazz: String) {
                val jsonObject = JSONObject(clazz)
                // optString returns an empty string when the response has no comment_id.
                val commentId = jsonObject.optString("comment_id")
                // Builds the new row locally from App.uid and the stored user info, so the list
                // does not have to reload from the server.
                val bean = CommentBean(
                    commentId,
                    App.uid,
                    SharedPUtils.getUserInfo()?.avatar ?: "",
                    2,
                    text,
                    System.currentTimeMillis().toString(),
                    "0",
                    false,
                    "刚刚",
                    SharedPUtils.getUserInfo()?.nickname ?: ""
                )
                commentCount++
                // 发表完评论，还原状态
                showCommentEmptyOrErrorLayout(false,0, "${commentCount}")
                commentAdapter?.add(0,bean)
                // The new comment is inserted at position 0, so the list scrolls to the top to
                // show it.
                commentRecyclerView?.smoothScrollToPosition(0)
                item.comment_num = (item.comment_num.toInt() + 1).toString()
                // Unlike delete, this always shows the number, because the count is at least 1
                // after a post.
                commentCountView.text = item.comment_num
                GdhsUtils.showToast("发表成功")
                isSendingComment = false
            }

            override fun fail(code: Int, msg: String) {
                GdhsUtils.showToast(msg)
                // 发表完评论，还原状态
                isSendingComment = false
            }
        })
    }

    /**
     * When shouldShowEmpty is true, the list and title are hidden and type picks the layout: 0
     * shows the empty layout, any other value shows the error layout. Otherwise the list and title
     * are shown, with titleStr placed into the R.string.comment_title format.
     */
    fun showCommentEmptyOrErrorLayout(shouldShowEmpty:Boolean,type: Int = 0, titleStr: String = "0") {
        if(shouldShowEmpty){
            commentRecyclerView?.visibility = View.GONE
            if(type == 0){
                commentErrorLl?.visibility = View.GONE
                commentEmptyLl?.visibility = View.VISIBLE
            }else{
                commentErrorLl?.visibility = View.VISIBLE
                commentEmptyLl?.visibility = View.GONE
            }
            commentTitleTv?.visibility = View.GONE
        }else{
            commentRecyclerView?.visibility = View.VISIBLE
            commentTitleTv?.visibility = View.VISIBLE
            commentTitleTv?.text = String.format(context.resources.getString(R.string.comment_title), titleStr)
            commentErrorLl?.visibility = View.GONE
            commentEmptyLl?.visibility = View.GONE
        }
    }

    private fun showInputKeyboard() {}

}
