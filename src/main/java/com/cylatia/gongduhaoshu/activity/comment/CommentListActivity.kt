/*
 * Shows a paged list of comments for the VideoBean passed in through the Intent, with a bottom
 * input panel that follows the soft keyboard. goCommentInput starts it, initView reads the extra
 * and builds the adapter, and initObserve wires the close, retry, input, scroll and long-press
 * listeners. initData fetches page commentPage, updates the count, paging flags and empty or error
 * views, then appends rows; the scroll listener calls it again near the end of the list, guarded
 * by isLoading and noMoreData. showInputKeyboard registers a global-layout listener that measures
 * the keyboard and moves the input row above it.
 */
package com.cylatia.gongduhaoshu.activity.comment

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.bean.CommentBean
import com.cylatia.gongduhaoshu.bean.CommentListBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.bean.VideoBean
import com.cylatia.gongduhaoshu.databinding.ActivityCommentListBinding
import com.cylatia.gongduhaoshu.dialog.DialogUtils
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.ui.model.VideoPlayModel
import com.cylatia.gongduhaoshu.utils.DpUtil
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.view.adapter.CommentVideoListAdapter
import cn.dreamtobe.kpswitch.util.KeyboardUtil

class CommentListActivity: BaseMVVMActivity<ActivityCommentListBinding, BaseVM>() {

    /**
     * Read from the Intent in initView; initData does nothing while it is null, and deletions
     * decrement its comment_num in place.
     */
    var videoBean:VideoBean?=null
    /**
     * Kept so getKeyboardHeight can remove the previous listener before adding a new one, and so
     * setInputLayoutMargin can unregister it once the keyboard closes.
     */
    private var observer: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var keyboardHeight = 0
    /**
     * In dp; converted with DpUtil.dp2px before it is subtracted from the hidden screen height.
     */
    private var bottomLayoutHeight = 50
    /**
     * Last bottom margin applied; setInputLayoutMargin returns early when asked for the same
     * value, so repeated layout passes don't reset the layout params.
     */
    private var marginCache: Int = 0

    var commentAdapter: CommentVideoListAdapter?=null

    /**
     * Number of rows from the end at which the next page is requested.
     */
    private val LOAD_MORE_THRESHOLD = 5
    private var isLoading = false
    /**
     * Next page to request; it only advances after a page of 30 rows arrives.
     */
    private var commentPage = 1
    private var noMoreData = false
    /**
     * Server total, decremented locally on delete and shown in the title.
     */
    private var commentCount = 0

    override fun initView() {
        // The non-null cast throws if the extra is missing, so the activity must be started
        // through goCommentInput or with the same key.
        videoBean = intent.getSerializableExtra("videoBean") as VideoBean
        initRecyclerView()
    }
    private fun initRecyclerView() {
        mBinding?.apply {
            //设置布局管理器
            val layoutManager = LinearLayoutManager(this@CommentListActivity)
            commentRecyclerView.layoutManager = layoutManager
            //绑定适配器
            commentAdapter = CommentVideoListAdapter()
            commentRecyclerView.adapter = commentAdapter
        }
    }

    override fun initObserve() {
        mBinding?.apply {
            commentCloseIv.setOnClickListener {
                finish()
            }
            reloadTv.setOnClickListener {
                // Retries the page that failed; commentPage only advances after a full page loads.
                if (commentAdapter?.itemCount == 0) commentPage=1
                initData()
            }
            inputTv.setOnClickListener {
                showInputKeyboard()
            }
            //监听滑动
            commentRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    var visibleItemCount = 0 // 可见的item数量
                    var totalItemCount = 0 // RecyclerView当前所有Item个数
                    var firstVisibleItemPosition = 0 // 第一个可见的Item位置
                    var lastVisibleItemPosition = 0 // 最后一个可见的Item位置
                    val layoutManager = recyclerView.layoutManager
                    val linearLayoutManager = layoutManager as LinearLayoutManager
                    visibleItemCount = linearLayoutManager.getChildCount()
                    totalItemCount = linearLayoutManager.getItemCount()
                    firstVisibleItemPosition =
                        linearLayoutManager.findFirstVisibleItemPosition()
                    lastVisibleItemPosition =
                        linearLayoutManager.findLastCompletelyVisibleItemPosition()
                    if (!noMoreData && !isLoading) { // 未在加载且尚未全部加载完毕
                        // Triggers once the visible window comes within the threshold of the end;
                        // e.g. 8 visible rows starting at position 20 with 33 items gives
                        // 8+20+5=33>=33, so the next page loads.
                        if (visibleItemCount + firstVisibleItemPosition + LOAD_MORE_THRESHOLD >= totalItemCount) {
                            // Set before the request so further scroll events don't start
                            // duplicate loads; both initData callbacks reset it.
                            isLoading = true;
                            // 加载更多
                            initData()
                        }
                    }
                    LogUtils.e("lastVisibleItemPosition:$lastVisibleItemPosition===$totalItemCount")
                }
            })

            //长按事件
            commentAdapter?.setOnItemLongClickListener(object : CommentVideoListAdapter.OnItemLongClickListener{
                override fun onLongClick(itemBean: CommentBean, position: Int) {
                    // Only the comment's author is offered delete; everyone else gets report.
                    if(itemBean.user_id==App.uid){
                        DialogUtils.showBottomDialog(this@CommentListActivity, "删除", object : DialogUtils.BottomDialogCallback{
                            override fun onItemClick(type: String) {
                                VideoPlayModel.delComment(itemBean.comment_id, object : ResponseCallback<ResultBean>{
                                    override fun success(clazz: ResultBean) {
                                        if(clazz.result){
                                            GdhsUtils.showToast("删除成功")
                                            commentAdapter?.remove(itemBean)
                                            // comment_num is held as a string; the !! throws if it
                                            // is null and toInt throws if it isn't numeric.
                                            videoBean?.comment_num=(videoBean?.comment_num!!.toInt()-1).toString()
                                            commentCount--
                                            commentAdapter?.apply {
                                                // When the footer row is shown it counts in
                                                // itemCount, so one remaining item means no
                                                // comments; e.g. deleting the last comment with the
                                                // footer visible leaves itemCount 1 and shows the
                                                // empty layout.
                                                showCommentEmptyOrErrorLayout(if (isShowFootView()) itemCount==1 else itemCount==0, titleStr = commentCount.toString())
                                            }
                                        }else{
                                            GdhsUtils.showToast("删除失败")
                                        }
                                    }
                                    override fun fail(code: Int, msg: String){
                                        GdhsUtils.showToast(msg)
                                    }
                                })

                            }

                        })
                    }else{
                        DialogUtils.showBottomDialog(this@CommentListActivity, "举报", object : DialogUtils.BottomDialogCallback{
                            override fun onItemClick(type: String) {
                                VideoPlayModel.reportComment(itemBean.comment_id, object : ResponseCallback<ResultBean>{
                                    override fun success(clazz: ResultBean) {
                                        var str = "举报成功";
                                        // A successful response with result false still counts as
                                        // a failed report.
                                        if(!clazz.result){
                                            str = "举报失败，请重试"
                                        }
                                        GdhsUtils.showToast(str)
                                    }
                                    override fun fail(code: Int, msg: String){
                                        GdhsUtils.showToast(msg)
                                    }
                                })
                            }
                        })
                    }
                }
            })
        }
    }

    override fun initData() {
        videoBean?.apply {
            VideoPlayModel.getCommentList(chapter_id,"1",commentPage, object : ResponseCallback<CommentListBean>{
                override fun success(clazz: CommentListBean) {
                    commentCount = clazz.total
                    // Only an empty first page shows the empty layout; an empty later page just
                    // ends paging.
                    showCommentEmptyOrErrorLayout(clazz.list.isEmpty() && commentPage == 1, titleStr = commentCount.toString())
                    // A page with fewer than 30 rows is taken as the last; e.g. 30 rows moves
                    // commentPage to 2, 12 rows sets noMoreData and keeps the page.
                    if (clazz.list.isEmpty() || clazz.list.size<30) {
                        noMoreData = true
                    } else {
                        noMoreData = false
                        commentPage++;
                    }
                    isLoading = false

                    commentAdapter?.addAll(clazz.list)
                    // The footer appears only once all pages are loaded.
                    commentAdapter?.setShowFooter(noMoreData)

                }

                override fun fail(code: Int, msg: String) {
                    isLoading = false
                    GdhsUtils.showToast("评论加载失败，请稍后重试")
                    // Type 1 shows the error layout and hides the list, even when earlier pages
                    // already loaded; the retry button then calls initData again.
                    showCommentEmptyOrErrorLayout(true,1)
                }

            })
        }
    }


    /**
     * 显示或隐藏键盘
     */
    private fun showInputKeyboard() {
        // Re-registers the layout listener on every tap, replacing any earlier one.
        getKeyboardHeight()
        // A hidden panel means the input is closed, so each tap either opens the panel with the
        // keyboard or hides the keyboard.
        val show = mBinding?.commentInputView?.visibility == View.GONE
        if (show) {
            mBinding?.commentInputView?.visibility = View.VISIBLE
            KeyboardUtil.showKeyboard(mBinding?.inputEt)
        } else {
            KeyboardUtil.hideKeyboard(mBinding?.inputEt)
        }
    }
    /**
     * 计算键盘高度
     */
    private fun getKeyboardHeight() {
        observer?.let { mBinding?.commentInputView?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        observer = ViewTreeObserver.OnGlobalLayoutListener {
            // 获取root在窗体的可视区域
            val rect: Rect = Rect()
            mBinding?.let {
                it.rootView.getWindowVisibleDisplayFrame(rect)
                // Height of the root covered below the visible window frame, which is where the
                // keyboard sits.
                val rootInvisibleHeight: Int = it.rootView.getHeight() - rect.bottom
                // Only coverage above 15% of the root counts as a keyboard; e.g. root 2000px with
                // frame bottom 1200 gives 800>300, while a small system inset falls through to
                // margin 0.
                if (rootInvisibleHeight > it.rootView.getHeight() * 0.15) {
                    // Subtracts the bottom bar height so the input row sits directly on top of the
                    // keyboard.
                    keyboardHeight = rootInvisibleHeight - DpUtil.dp2px(bottomLayoutHeight)
                    setInputLayoutMargin(keyboardHeight)
                } else setInputLayoutMargin(0)

            }
        }
        mBinding?.commentInputView?.viewTreeObserver?.addOnGlobalLayoutListener(observer)
    }
    /**
     * 设置marginBottom
     *
     * @param margin 高度
     */
    private fun setInputLayoutMargin(margin: Int) {
        if (marginCache == margin) return
        // Replaces the params entirely with 60dp-high, bottom-aligned FrameLayout params, so the
        // row's parent has to be a FrameLayout.
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DpUtil.dp2px(60))
        params.gravity = Gravity.BOTTOM
        params.bottomMargin = margin
        mBinding?.commentInputLl?.layoutParams = params
        // A zero margin after a keyboard was measured means it closed, so the panel hides and the
        // listener is removed until the next tap re-adds it.
        if (margin == 0 && keyboardHeight != 0) {
            mBinding?.commentInputView?.visibility = View.GONE
            mBinding?.commentInputView?.viewTreeObserver?.removeOnGlobalLayoutListener(observer)
        }
        marginCache = margin
    }

    /**
     * 是否显示无评论布局，默认显示没有评论，type 0 ：没有评论 1：显示网络异常
     */
    fun showCommentEmptyOrErrorLayout(isEmpty:Boolean,type: Int=0,titleStr:String="0"){
        // type 0 shows the empty layout and 1 the error layout; the title text is updated only in
        // the non-empty branch and is not hidden when empty.
        mBinding?.apply {
            if(isEmpty){
                commentRecyclerView.visibility = View.GONE
                if(type==0){
                    commentErrorLl.visibility = View.GONE
                    commentEmptyLl.visibility = View.VISIBLE
                }else{
                    commentErrorLl.visibility = View.VISIBLE
                    commentEmptyLl.visibility = View.GONE
                }
            }else{
                commentRecyclerView.visibility = View.VISIBLE
                commentTitleTv.visibility = View.VISIBLE
                // Fills the comment_title format string with titleStr, which callers pass as the
                // current comment count.
                commentTitleTv.text = String.format(resources.getString(R.string.comment_title),titleStr)
                commentErrorLl.visibility = View.GONE
                commentEmptyLl.visibility = View.GONE
            }
        }
    }


    companion object{

        /**
         * Stores the VideoBean under the same key initView reads with getSerializableExtra.
         */
        fun goCommentInput(context: Context, item: VideoBean){
            val intent = Intent(context, CommentListActivity::class.java)
            intent.putExtra("videoBean",item)
            context.startActivity(intent)
        }

    }


}
