/*
 * Runs a vertically paging short-video feed: a RecyclerView with a PagerSnapHelper shows one
 * VideoAdapter item per screen, and whenever scrolling settles, an episode is picked, data is
 * refreshed or the STS token is renewed, onPageSelectedMethod finds the snapped item, hooks its
 * AliPlayerView and starts that item's video with credentials built from the latest StsBean.
 * setVideoData either replaces or appends items and records whether another page exists, and
 * SuperShortVideoListener.loadMore is requested when fewer than four items remain after the
 * selected one. Playback is paused or resumed by setVideoPlayIsVisibility and AudioChangeEvent bus
 * events. The network receiver and bus subscriptions set up during construction are released in
 * onDetachedFromWindow.
 */
package com.cylatia.gongduhaoshu.view

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.aliyun.player.source.VidSts
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity
import com.cylatia.gongduhaoshu.bean.BookInfoBean
import com.cylatia.gongduhaoshu.bean.StsBean
import com.cylatia.gongduhaoshu.bean.VideoBean
import com.cylatia.gongduhaoshu.dialog.CommentListDialog
import com.cylatia.gongduhaoshu.dialog.EpisodeListDialog
import com.cylatia.gongduhaoshu.event.AudioChangeEvent
import com.cylatia.gongduhaoshu.event.CheckYoungStatusEvent
import com.cylatia.gongduhaoshu.event.YoungModeChangeEvent
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.interf.VideoPlayerEventListener
import com.cylatia.gongduhaoshu.ui.model.VideoPlayModel
import com.cylatia.gongduhaoshu.utils.AudioUtils
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.NetworkChangeReceiver
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.view.adapter.VideoAdapter
import rx.Subscription

class SuperShortVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Item view that the snap helper returned on the last selection pass; used to reach that
     * item's controller view for foreground transitions and young-mode changes.
     */
    private var currentRecyclerItemView: View? = null
    private lateinit var view: View
    internal var recyclerView: RecyclerView? = null
    internal var videoAdapter: VideoAdapter? = null
    private var episodeListDialog: EpisodeListDialog? = null
    private var snapHelper: PagerSnapHelper? = null
    private var stsBean: StsBean? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Player inside the currently selected item; it is replaced on each new selection, so pause,
     * resume and played duration always refer to that item only.
     */
    private var aliPlayerView: AliPlayerView? = null
    private var superShortVideoListener: SuperShortVideoListener? = null
    private lateinit var networkChangeReceiver: NetworkChangeReceiver
    private var bookInfoBean: BookInfoBean? = null
    var coinReceiveView: CoinReceiveView? = null
        private set
    /**
     * Set from the size of the latest page in setVideoData; while true, selecting items near the
     * end no longer asks the listener to load more.
     */
    private var noMoreVideo = false//没有更多视频了
    private var subscribe: Subscription? = null
    private var subscribe2: Subscription? = null
    /**
     * Mirrors the last value given to setVideoPlayIsVisibility; AudioChangeEvent only toggles
     * playback while this is true.
     */
    private var hasWindowFocus = true

    /**
     * Read from styleable index 0 (default 0) and handed to the adapter and the coin view; value 1
     * also makes a coin click cache the play state on VideoPlayerActivity.
     */
    private var videoType = 0

    fun getCurrentPosition() = currentPosition

    /**
     * Becomes RecyclerView.NO_POSITION (-1) when the snapped view has no adapter position, which
     * checkRecyclerViewPosition uses to retry selection once data exists.
     */
    private var childAdapterPosition = 0
    /**
     * -1 means nothing is playing; resetting it to -1 forces the next selection pass to restart
     * playback even when the same item stays snapped.
     */
    private var currentPosition = -1

    /**
     * Attributes are read before initView so videoType is already set when the adapter and coin
     * view are created.
     */
    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuperShortVideoView)
            videoType = typedArray.getInt(0, 0)
            typedArray.recycle()
        }
        initView()
    }

    private fun initView() {
        // Inflated with attachToRoot true, so the layout becomes a child of this FrameLayout and
        // view refers to this view itself.
        view = LayoutInflater.from(context).inflate(R.layout.view_super_short_video, this,true)
        recyclerView = view.findViewById(R.id.recycler_view)
        initCoinReceiveView()
        initRecyclerView()
        initListener()
        initNetworkListener()
        initObserver()
    }

    private fun initCoinReceiveView() {
        coinReceiveView = view.findViewById(R.id.coin_receive_view)
        coinReceiveView?.videoType = videoType
        coinReceiveView?.setCoinReceiveViewClickListener(object : CoinReceiveView.CoinReceiveViewClickListener {
            override fun clickReceiveCoin() {
                if (videoType == 1) {
                    // Static caches on VideoPlayerActivity keep the current item index and book so
                    // that screen can restore them later.
                    VideoPlayerActivity.cacheVideoPlayPosition = currentPosition
                    VideoPlayerActivity.cacheBookInfoBean = bookInfoBean
                }
            }
        })
    }

    private fun initNetworkListener() {
        //注册网络广播
        networkChangeReceiver = NetworkChangeReceiver()
        networkChangeReceiver.setNetChangListener(object : NetworkChangeReceiver.NetworkChangeListener {
            override fun onNetworkChanged(isConnected: Boolean) {
                if (!isConnected) {
                    GdhsUtils.showToast("网络未连接，请检查设置")
                }
            }

            override fun onNetworkType(type: Int) {
                if (type == 0) {
                    //提示当前为非WIFI环境
                    GdhsUtils.showToast("当前为非WIFI环境")
                }
            }
        })
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registered on the view's context during construction; onDetachedFromWindow unregisters
        // it.
        context.registerReceiver(networkChangeReceiver, filter)
    }

    private fun initRecyclerView() {
        // Makes each fling settle on exactly one item, which lets findSnapView identify the page
        // to play.
        snapHelper = PagerSnapHelper()
        snapHelper?.attachToRecyclerView(recyclerView)
        linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = linearLayoutManager
        videoAdapter = VideoAdapter(videoType)
        recyclerView?.adapter = videoAdapter
    }

    private fun initListener() {
        videoAdapter?.setVideoOptionsClickListener(object : VideoAdapter.VideoOptionsClickListener {
            override fun commentClickEvent(item: VideoBean, commentCountView: TextView) {
                if (App.checkIsLogin(context, true)) {
                    // A new dialog is built on every comment click, and it is shown only after the
                    // login check passes.
                    val commentListDialog = CommentListDialog(context)
                    if (!commentListDialog.isShowing) {
                        commentListDialog.show()
                        commentListDialog.initCommentView(item, commentCountView)
                    }
                }
            }

            override fun episodeClickEvent(item: VideoBean) {
                if (App.checkIsLogin(context, true)) {
                    // The episode dialog is created on first use and then reused for later clicks.
                    if (episodeListDialog == null) {
                        episodeListDialog = EpisodeListDialog(context)
                    }
                    episodeListDialog?.let { listDialog ->
                        if (!listDialog.isShowing) {
                            listDialog.show()
                            listDialog.setData(item, object : EpisodeListDialog.EpisodeItemClickListener {
                                override fun episodeItemClick(episodePosition: Int) {
                                    videoAdapter?.let {
                                        // Ignores episode indexes beyond the items loaded so far.
                                        if (it.itemCount > episodePosition) {
                                            recyclerView?.scrollToPosition(episodePosition)
                                            // Example with 10 loaded items: picking 0 or 9 relies
                                            // on onScrolled, while picking 4 runs selection
                                            // directly here.
                                            if (episodePosition != 0 && episodePosition != it.itemCount - 1) {
                                                //滚动到第一个或者最后一个的时候，onScrolled 会触发 SCROLL_STATE_IDLE 的处理
                                                onPageSelectedMethod()
                                            }
                                        }
                                    }
                                }
                            })
                        }
                    }
                }
            }

            // Fetches fresh STS credentials, then clears currentPosition so the selected item
            // passes the change check and restarts with the new token.
            override fun videoTokenExpired(position: Int) {
                VideoPlayModel.getSts(object : ResponseCallback<BookInfoBean> {
                    override fun success(clazz: BookInfoBean) {
                        stsBean = clazz.sts_token
                        currentPosition = -1
                        onPageSelectedMethod()
                    }

                    override fun fail(code: Int, msg: String) {
                        GdhsUtils.showToast(msg)
                    }
                })
            }

        })
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // At the top or bottom edge the list cannot scroll further, so selection is run
                // without waiting for an idle state; repeated calls on the same item do not
                // restart playback because currentPosition already matches.
                if (!recyclerView.canScrollVertically(1) || !recyclerView.canScrollVertically(-1)) {
                    // 0 is the value of RecyclerView.SCROLL_STATE_IDLE.
                    onScrollStateChanged(recyclerView, 0)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    onPageSelectedMethod()
                }
            }
        })
    }

    /**
     * Returns 0 until a player has been selected.
     */
    fun getPlayerDuration(): Long = aliPlayerView?.getPlayedDuration() ?: 0

    /**
     * Only starts a smooth scroll; playback of the next item begins when that scroll settles and
     * the idle handler runs selection. Example: with 5 items and currentPosition 4, nextPosition 5
     * is not below 5, so the last-video toast is shown instead.
     */
    internal fun playNextVideo() {
        val nextPosition = currentPosition + 1
        val currentData = videoAdapter?.items
        currentData?.also {
            if (nextPosition < it.size) {
                recyclerView?.smoothScrollToPosition(nextPosition)
            } else if (it.size != 1) {
                GdhsUtils.showToast("已经是最后一个视频了")
            }
        }
    }

    /**
     * 给到adapter数据后检查是否需要播放视频
     */
    fun checkRecyclerViewPosition() {
        // Runs selection only if an earlier pass found a snapped view without an adapter position
        // and items are now present.
        if (childAdapterPosition == -1) {
            val currentData = videoAdapter?.items
            currentData?.let {
                if (it.isNotEmpty()) {
                    onPageSelectedMethod()
                }
            }
        }
    }

    /**
     * Picks the item under the snap helper and starts it once per change of position, then asks
     * for the next page when the list runs low.
     */
    internal fun onPageSelectedMethod() {
        if (!GdhsUtils.isNetSystemUsable()) {
            // Shows the offline toast, but selection below still goes ahead.
            recyclerView?.post({ GdhsUtils.showToast("网络未连接，请检查设置") })
        }
        // Posted so the snap lookup runs after the pending scroll or list update has been laid
        // out.
        recyclerView?.post({
            //检测青少年模式状态
            RxBus.getDefault().post(CheckYoungStatusEvent())
            currentRecyclerItemView = snapHelper?.findSnapView(linearLayoutManager)
            if (currentRecyclerItemView != null) {
                // Falls back to 0 only when recyclerView is null.
                childAdapterPosition = recyclerView?.getChildAdapterPosition(currentRecyclerItemView!!) ?: 0
                // Skips work when the snapped item is already the one playing, so repeated idle
                // callbacks do not restart it.
                if (childAdapterPosition != RecyclerView.NO_POSITION && currentPosition != childAdapterPosition) {
                    aliPlayerView = currentRecyclerItemView?.findViewById(R.id.ali_player)
                    aliPlayerView?.setVideoPlayerEventListener(object : VideoPlayerEventListener {
                        override fun onErrorListener(code: Int) {
                        }

                        override fun onStateChangedListener(state: Int) {
                            // Player state value 6 advances the feed through playNextVideo.
                            if (state == 6) {
                                playNextVideo()
                            }
                        }
                    })
                    val currentData = videoAdapter?.items
                    currentData?.let { items ->
                        val playItemInfo = items[childAdapterPosition]
                        // A fresh VidSts built from the current credentials is given the item's
                        // video id for each start.
                        val sts = getSts()
                        sts.vid = playItemInfo.oss_video_id
                        aliPlayerView?.startPlay(sts)
                        currentPosition = childAdapterPosition
                        // Toast for reaching the last item, skipped when the list holds only one
                        // item.
                        if (items.size - 1 == childAdapterPosition && items.size != 1) {
                            GdhsUtils.showToast("最后一个视频啦~")
                        }
                        superShortVideoListener?.let {
                            LogUtils.e("noMoreVideo:$noMoreVideo----${items.size}---$childAdapterPosition")
                            if (!noMoreVideo) {//还有更多视频，剩余不足4个视频时加载下一页
                                // Example: with 10 items, selecting index 7 leaves 3 (< 4) and
                                // requests loadMore, while index 6 leaves 4 and does not; indexes
                                // 8 and 9 request it again unless noMoreVideo has been set.
                                if (items.size - childAdapterPosition < 4) {
                                    it.loadMore()
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * If no StsBean has been received yet, the returned VidSts carries no credentials.
     */
    private fun getSts(): VidSts {
        val vidSts = VidSts()
        stsBean?.let {
            vidSts.accessKeyId = it.access_key_id
            vidSts.securityToken = it.security_token
            vidSts.accessKeySecret = it.access_key_secret
            vidSts.region = it.region
        }
        return vidSts
    }

    /**
     * isRefresh = 1 刷新操作
     * isRefresh = 2 加载操作
     */
    fun setVideoData(bookInfoBean: BookInfoBean, position: Int = 0, isRefresh: Int = 2) {
        this.bookInfoBean = bookInfoBean
        // A page shorter than App.MAX_VIDEO marks the end of the feed.
        this.noMoreVideo = bookInfoBean.video_list.size < App.MAX_VIDEO
        val stsToken = bookInfoBean.sts_token
        // Credentials are replaced only when the response carries a token; otherwise the previous
        // ones stay in use.
        if (stsToken != null) {
            this.stsBean = stsToken
            videoAdapter?.setSTS(getSts())
        }
        // A refresh replaces the list and clears currentPosition so the first visible item starts
        // again; any other value appends the page.
        if (isRefresh == 1) {
            currentPosition = -1
            videoAdapter?.submitList(bookInfoBean.video_list)
            onPageSelectedMethod()
        } else {
            videoAdapter?.addAll(bookInfoBean.video_list)
        }
        // Position 0 means no jump; any other value scrolls there and runs selection for it.
        if (position != 0) {
            recyclerView?.scrollToPosition(position)
            onPageSelectedMethod()
        }
    }

    /**
     * Returns the index of the last video whose chapter_id equals play_chapter_id, because the
     * loop does not stop at the first match (matches at 2 and 5 give 5); returns 0 for an empty
     * id, an empty list or no match.
     */
    fun getPlayPosition(bookInfoBean: BookInfoBean): Int {
        var playPosition = 0
        if (TextUtils.isEmpty(bookInfoBean.play_chapter_id)) {
            playPosition = 0
        } else if (bookInfoBean.video_list.isNullOrEmpty()) {
            playPosition = 0
        } else {
            for (i in bookInfoBean.video_list.indices) {
                val videoBean = bookInfoBean.video_list[i]
                if (videoBean.chapter_id == bookInfoBean.play_chapter_id) {
                    playPosition = i
                }
            }
        }
        return playPosition
    }

    /**
     * Requests audio focus only when becoming visible; the current player is paused or resumed,
     * and the foreground transition runs only on becoming visible.
     */
    fun setVideoPlayIsVisibility(visibility: Boolean) {
        hasWindowFocus = visibility
        if (visibility){
            AudioUtils.requestAudioFocus()
        }
        aliPlayerView?.setIsPlayOrPause(visibility)
        if (visibility) {
            handleForegroundTransition()
        }
    }

    fun setSuperShortVideoListener(superShortVideoListener: SuperShortVideoListener) {
        this.superShortVideoListener = superShortVideoListener
    }

    interface SuperShortVideoListener {
        fun loadMore()
    }

    /**
     * Forwards the foreground transition to the selected item's controller view and to its player.
     */
    private fun handleForegroundTransition() {
        currentRecyclerItemView?.let {
            it.findViewById<ShortVideoControllerView>(R.id.controller_view).handleForegroundTransition()
        }
        aliPlayerView?.handleForegroundTransition()
    }

    private fun initObserver() {
        // Status 1 resumes the current player and any other status pauses it, but only while the
        // view is marked visible.
        subscribe = RxBus.getDefault().toObservable(AudioChangeEvent::class.java)
                .subscribe { event: AudioChangeEvent ->
                    if (hasWindowFocus) {
                        aliPlayerView?.setIsPlayOrPause(event.status == 1)
                    }
                }
        subscribe2 = RxBus.getDefault().toObservable(YoungModeChangeEvent::class.java)
                .subscribe { event ->
                    coinReceiveView?.setVisibility(if (event.isOpen) View.GONE else View.VISIBLE)
                    if (!event.isOpen) {
                        coinReceiveView?.getReadBookBenefitData()
                    }
                    val controllerView = currentRecyclerItemView?.findViewById<ShortVideoControllerView>(R.id.controller_view)
                    controllerView?.setYoungModeView()
                }
    }

    /**
     * Undoes the setup done during construction: stops both bus subscriptions, releases audio
     * focus and unregisters the network receiver.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (subscribe != null && !subscribe!!.isUnsubscribed()) {
            subscribe!!.unsubscribe()
        }
        if (subscribe2 != null && !subscribe2!!.isUnsubscribed()) {
            subscribe2!!.unsubscribe()
        }
        AudioUtils.releaseAudioFocus()
        context.unregisterReceiver(networkChangeReceiver)
    }
}
