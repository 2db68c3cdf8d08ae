/*
 * A FrameLayout that plays one chapter's video with an Aliyun AliPlayer rendered into a
 * TextureView, with a seek bar, time overlay, cover image, loading spinner and play icon laid over
 * it. The player is created and configured on every attach and released on detach. The host
 * supplies the chapter with setVideoInfo and then the source with startPlay. Player callbacks
 * drive the UI: buffering toggles the spinner, info events move the seek bar, and rendering start
 * hides the cover and runs a gate that stops locked chapters for non-VIP users behind a dialog.
 * Progress and state changes go out as VideoProgressEvent on RxBus, and an ad-completion event
 * from RxBus can unlock the current chapter and resume it.
 */
package com.cylatia.gongduhaoshu.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import coil.Coil
import coil.request.ImageRequest

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorCode
import com.aliyun.player.nativeclass.TrackInfo
import com.aliyun.player.source.VidSts
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity
import com.cylatia.gongduhaoshu.bean.VideoBean
import com.cylatia.gongduhaoshu.dialog.GuideBuyVipDialog
import com.cylatia.gongduhaoshu.dialog.VideoSettingChangeListener
import com.cylatia.gongduhaoshu.dialog.VideoSettingDialog
import com.cylatia.gongduhaoshu.event.AdPlayCompleteEvent
import com.cylatia.gongduhaoshu.event.VideoProgressEvent
import com.cylatia.gongduhaoshu.interf.VideoPlayerEventListener
import com.cylatia.gongduhaoshu.utils.DpUtil
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.cylatia.gongduhaoshu.utils.VideoConfigUtil

import rx.Subscription

class AliPlayerView : FrameLayout {

    /**
     * Only this constructor runs initView, and the other two delegate to it, so inflation happens
     * once per construction. The player is not made here but in onAttachedToWindow, so
     * mAliListPlayer is null until attach and every control method below does nothing before then.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var textureView: TextureView? = null
    /**
     * Null until the first attach, replaced by a new instance on each attach, and released
     * asynchronously on detach.
     */
    internal var mAliListPlayer: AliPlayer? = null
    private var timeLl: FrameLayout? = null
    private var timeTv: TextView? = null
    private var timeTv2: TextView? = null
    private var mPlayIconImageView: ImageView? = null
    private var seekbar: SeekBar? = null
    private var coverIv: ImageView? = null
    private var loadingIv: ImageView? = null
    /**
     * Set by setVideoInfo; a value of 1 raises the seek bar and time overlay, and the value is
     * forwarded in every VideoProgressEvent.
     */
    private var videoType: Int = 0
    /**
     * The last source passed to startPlay; replay and checkOverPlay reuse it to start over after a
     * reset or stop.
     */
    private var sts: VidSts? = null
    private var mGestureDetector: GestureDetector? = null
    private var unlock: Boolean = false

    // video播放事件监听
    private var videoPlayerEventListener: VideoPlayerEventListener? = null
    private var clearScreenCallback: ClearScreenCallback? = null
    private var rxBus: Subscription? = null
    /**
     * Both hold whole seconds taken from info events, e.g. 125400 ms becomes 125; durations feeds
     * the total shown while dragging.
     */
    private var durations:Int = 0
    private var currentTime:Int = 0
    /**
     * The current chapter; its is_watch flag together with App.isVip decides in checkIsCanPlay
     * whether playback may continue.
     */
    private var videoBean :VideoBean? = null

    /**
     * The order is subscribe, show the spinner, then build a fresh player. No source is set here,
     * so after a reattach the host must call startPlay again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initRxBus()
        initLoading()
        initPlayer()
    }

    /**
     * Only an event with adType "chapter_unlock" and a chapterId equal to the current chapter_id
     * unlocks the chapter, marks it watched and reruns the gate, which closes the dialog and
     * restarts a stopped player. Events that arrive while videoBean is null are dropped.
     */
    private fun initRxBus() {
        rxBus = RxBus.getDefault()
            .toObservable(AdPlayCompleteEvent::class.java)
            .subscribe {
                videoBean?.apply {
                    if(it.adType == "chapter_unlock" && it.chapterId == chapter_id){
                        CommonModel.unlockChapter(it.chapterId)
                        is_watch = true
                        checkIsCanPlay()
                    }
                }

            }
    }



    fun setVideoPlayerEventListener(videoPlayerEventListener: VideoPlayerEventListener) {
        this.videoPlayerEventListener = videoPlayerEventListener
    }

    fun setVideoInfo(videoBean: VideoBean, videoType: Int) {
        // On a chapter change the cached dialog is closed and cleared so checkIsCanPlay builds one
        // bound to the new chapter_id; the same chapter keeps its dialog.
        if (this.videoBean?.chapter_id != videoBean.chapter_id) {
            guideBuyVipDialog?.dismiss()
            guideBuyVipDialog = null
        }
        this.videoType = videoType
        this.videoBean = videoBean
        setSeekbarMargin()
    }

    /**
     * This acts only for videoType 1 and leaves the margins alone for other types. Posting defers
     * the change until the views have layout params to edit.
     */
    private fun setSeekbarMargin() {
        if (videoType == 1) {
            seekbar?.post {
                val layoutParams = seekbar?.layoutParams as FrameLayout.LayoutParams
                layoutParams.bottomMargin = DpUtil.dp2px(60)
                seekbar?.layoutParams = layoutParams
            }
            timeLl?.post {
                val layoutParams = timeLl?.layoutParams as FrameLayout.LayoutParams
                layoutParams.bottomMargin = DpUtil.dp2px(60)
                timeLl?.layoutParams = layoutParams
            }
        }
    }

    /**
     * Reads the saved definition index under "HD" (default 1) and applies the matching entry of
     * definitionTypeList to the source before setDataSource, prepare and start. Before attach only
     * the source is stored.
     */
    fun startPlay(sts: VidSts) {
        this.sts = sts
        val hdType = SharedPUtils.getInt("HD", 1)
        sts.setQuality(VideoConfigUtil.definitionTypeList[hdType] as String, true)
        mAliListPlayer?.setDataSource(sts)
        mAliListPlayer?.prepare()
        mAliListPlayer?.start()
    }

    fun getPlayedDuration(): Long {
        // Returns 0 when there is no player.
        return mAliListPlayer?.playedDuration ?: 0L
    }

    fun preparePlay() {
        mAliListPlayer?.prepare()
    }

    fun stopPlay() {
        mAliListPlayer?.stop()
    }

    fun reset() {
        mAliListPlayer?.reset()
    }

    fun pause() {
        mAliListPlayer?.pause()
    }

    fun start() {
        mAliListPlayer?.start()
    }

    fun release() {
        mAliListPlayer?.release()
    }

    fun isPlaying(): Boolean {
        // True only for the started status, so paused, completed and every other status count as
        // not playing.
        return mAliListPlayer != null && mAliListPlayer!!.playerStatus == IPlayer.started
    }

    /**
     * Without a stored source the player is left reset, but the play icon is still hidden.
     */
    fun replay() {
        mAliListPlayer?.also {
            it.reset()
            sts?.also { vid ->
                it.setDataSource(vid)
                it.prepare()
                it.start()
            }

            mPlayIconImageView?.visibility = View.GONE
        }
    }

    private fun initPlayer() {
        mAliListPlayer = AliPlayerFactory.createAliPlayer(context)?.also {
            //网络加载视频准备模式:准备好所有视频后开始渲染
            it.setOption(2, 1)
            // 设置是否循环播放
            it.isLoop = false
        }

        // The config is fetched, edited and then assigned back to the player as a whole.
        val config = mAliListPlayer?.config
        // 设置网络超时时间。
        config?.mNetworkTimeout = 5000
        // 设置最大超时重试次数。
        config?.mNetworkRetryCount = 20
        config?.mSelectTrackBufferMode = 1 //0：短时间快速缓冲；1：整体稍慢缓冲，默认0
        //请求视频源的请求头信息
        config?.mReferrer = "https://api.host.example"
        mAliListPlayer?.config = config

        // The speed comes from the saved index under "SPEED" (default 1) looked up in
        // speedTypeList.
        val speedType = SharedPUtils.getInt("SPEED", 1)
        val speed = (VideoConfigUtil.speedTypeList[speedType] as Number).toFloat()
        mAliListPlayer?.speed = speed

        //预缓冲
        mAliListPlayer?.setOnPreparedListener {
            //获取视频流信息
            val mediaInfo = mAliListPlayer?.mediaInfo
            // Only logs; index counts every track, so numbers held by non-VOD tracks are skipped
            // in the output.
            val trackInfos = mediaInfo?.trackInfos
            if (!trackInfos.isNullOrEmpty()) {
                var index = 0
                for (trackInfo in trackInfos) {
                    if (trackInfo.type == TrackInfo.Type.TYPE_VOD) {
                        val vodDefinition = trackInfo.vodDefinition
                        LogUtils.e("vodDefinition:$vodDefinition=index:$index")
                    }
                    index++
                }
            }
        }
        //播放完成监听
        mAliListPlayer?.setOnCompletionListener {
            // The shown icon signals completion, and a tap then reaches onPauseClick's completion
            // branch, which replays.
            mPlayIconImageView?.visibility = View.VISIBLE
            videoPlayerEventListener?.onStateChangedListener(IPlayer.completion)
        }
        //滑动到指定位置完成监听
        mAliListPlayer?.setOnSeekCompleteListener {
            // Puts back the thin playing style (16 dp bar, 2 dp track) after a drag enlarged it.
            seekbar?.also {itemSeekbar->
                setSeekBar(itemSeekbar,16,R.drawable.bg_seekbar,R.drawable.custom_seekbar_thumb,2)
            }
        }
        //视频加载成功监听
        mAliListPlayer?.setOnRenderingStartListener {
            // Once the first frame renders, the spinner stops and the gate runs, so a locked
            // chapter is stopped right after it starts; the cover and icon are hidden either way.
            LogUtils.e("setOnRenderingStartListener--------")
            stopLoading()
            checkIsCanPlay()
            coverIv?.visibility = View.GONE
            mPlayIconImageView?.visibility = View.GONE
        }
        mAliListPlayer?.setOnInfoListener { bean ->
            if (bean.getCode().getValue() == 2) {
                if (mAliListPlayer != null) {
                    // While the user drags, the bar is left alone so the thumb does not jump under
                    // the finger, yet durations and currentTime still update. Seek bar units are
                    // milliseconds, matching seekTo on release.
                    if (!isUserChangeProgress) {
                        // 进度发生变化
                        seekbar?.max = mAliListPlayer!!.getDuration().toInt()
                        seekbar?.progress = bean.getExtraValue().toInt()
                    }
                    durations = (mAliListPlayer!!.getDuration() / 1000).toInt()
                    currentTime = (bean.getExtraValue() / 1000).toInt()
                }
            }
        }

        mAliListPlayer?.setOnErrorListener { errorInfo ->
            LogUtils.e("setOnErrorListener--------" + errorInfo.code)
            // An expired token is passed to the listener and the player keeps its state; a quality
            // mismatch is also not stopped; any other error stops playback. Every error is
            // uploaded with its code and message.
            if (errorInfo.code == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED){
                videoPlayerEventListener?.also {
                    it.onErrorListener(errorInfo.code.value)
                }
            }else if(errorInfo.code != ErrorCode.ERROR_NO_MATCH_QUALITY){
                mAliListPlayer?.stop() //播放出错时停止播放
            }
            CommonModel.upLoadXLog2("PlayerError",
                *arrayOf("code", errorInfo.code.value.toString(),"msg",errorInfo.msg)
            )
        }

        mAliListPlayer?.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
            // Buffering start and end post progress with state 0 and 3. reportProgress sets the
            // event's flag only for 3, so the end of buffering sets it and the start does not.
            override fun onLoadingBegin() {
                reportProgress(0)
                initLoading()
            }

            override fun onLoadingProgress(p0: Int, p1: Float) {
            }

            override fun onLoadingEnd() {
                reportProgress(3)
                stopLoading()
            }
        })

        mAliListPlayer?.setOnStateChangedListener { newState -> // newState：播放器当前状态。
            LogUtils.e("newState-----------$newState")
            // Only these four states are posted as progress; any other state is only logged.
            if (newState == IPlayer.started
                || newState == IPlayer.paused
                || newState == IPlayer.stopped
                || newState == IPlayer.completion
            ) {
                reportProgress(newState)
            }
        }
    }

    /**
     * Lets the host rerun the gate, which either shows the VIP dialog or restarts a stopped
     * player.
     */
    fun handleForegroundTransition() {
        checkIsCanPlay()
    }

    /**
     * Does nothing when videoBean is null. A chapter that is not watched, for a non-VIP user,
     * stops the player and shows the dialog; otherwise checkOverPlay runs.
     */
    private fun checkIsCanPlay() {
        videoBean?.also {
            if (!it.is_watch && !App.isVip() ) {
                mAliListPlayer?.stop()

                // The dialog is built once and cached, and it needs an Activity; if findActivity
                // gives null, none is shown. Cancel finishes the host only when the context is
                // VideoPlayerActivity.
                if(guideBuyVipDialog==null){
                    GdhsUtils.findActivity(context)?.let {activity->
                        guideBuyVipDialog = GuideBuyVipDialog(activity,it.chapter_id,
                            object : GuideBuyVipDialog.DialogClickListener {
                                override fun cancelClick() {
                                    // 取消
                                    if(context is VideoPlayerActivity){
                                        (context as VideoPlayerActivity).finish()
                                    }
                                }
                            })
                    }
                }

                guideBuyVipDialog?.also { dialog ->
                    if(!dialog.isShowing){
                        dialog.show()
                    }
                }

            } else {
                // 可播放 判断播放暂停
                checkOverPlay()
            }
        }
    }

    /**
     * Closes the dialog and, only when the player is stopped, resets it and starts the stored
     * source from the beginning. A paused or playing player is left as it is.
     */
    private fun checkOverPlay() {
        guideBuyVipDialog?.apply {
            if(isShowing()){
                dismiss()
            }
        }

        mAliListPlayer?.also {player->
            LogUtils.e("mAliListPlayer："+player.playerStatus)
            if(player.playerStatus == IPlayer.stopped){
                player.reset()
                sts?.also {vidSts->
                    startPlay(vidSts)
                }
            }
        }
    }


    /**
     * Cached per chapter and cleared by setVideoInfo when the chapter changes.
     */
    private var guideBuyVipDialog: GuideBuyVipDialog? = null

    /**
     * Positions in milliseconds become whole seconds, e.g. 65800 ms gives 65. The total stays 0
     * until the player reports some played duration. Nothing is posted without a player or a
     * videoBean.
     */
    private fun reportProgress(newState: Int) {
        mAliListPlayer?.also {
            val currentTime =  if (it.currentPosition != 0L) it.currentPosition / 1000 else 0L
            val totalTime = if (it.getPlayedDuration() != 0L) it.getDuration() / 1000 else 0L
            LogUtils.e("totalTime1:${it.getDuration()}==${totalTime}")
            videoBean?.apply {
                RxBus.getDefault().post(
                    VideoProgressEvent(
                        this,
                        currentTime,
                        totalTime,
                        newState == 3,
                        videoType
                    )
                )
            }

        }

    }


    /**
     * Binds the child views and wires the surface, tap, seek and long-press handlers. Every
     * handler reaches the player through a null check, so none of them acts before attach.
     */
    private fun initView() {
        //加载
        LayoutInflater.from(context).inflate(R.layout.view_ali_player, this, true)?.also {
                loadingIv = it.findViewById(R.id.loading_iv)
                coverIv = it.findViewById(R.id.cover_iv)
                // The spinner runs from inflation until rendering or the end of buffering stops
                // it.
                initLoading()
                mPlayIconImageView = it.findViewById(R.id.play_iv)
                timeTv = it.findViewById(R.id.time_tv)
                timeTv2 = it.findViewById(R.id.time_tv2)
                timeLl = it.findViewById(R.id.time_ll)

                textureView = it.findViewById(R.id.texture_view)
                // Returning true from the destroyed callback lets the TextureView release the
                // SurfaceTexture itself after the player drops the surface.
                textureView?.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(
                        surface: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                        // 在 SurfaceTexture 可用时设置 Surface
                        mAliListPlayer?.setSurface(Surface(surface))
                    }

                    override fun onSurfaceTextureSizeChanged(
                        surface: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                        // 当 SurfaceTexture 大小变化时更新 Surface
                        mAliListPlayer?.surfaceChanged()
                    }

                    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                        // 当 SurfaceTexture 销毁时释放 Surface
                        mAliListPlayer?.setSurface(null)
                        return true
                    }

                    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                        // SurfaceTexture 内容更新时，通常不需要进行额外操作
                    }
                }

                textureView?.setOnClickListener {
                    onPauseClick()
                }

                seekbar = it.findViewById(R.id.seekbar)
                seekbar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        // Only drags update the overlay. The left text is the dragged position in
                        // milliseconds, and the right text is durations turned back into
                        // milliseconds, e.g. 125 gives 125000.
                        if (fromUser) {
                            timeLl?.visibility = View.VISIBLE
                            timeTv?.text = GdhsUtils.formatMs(progress.toLong()) + " / "
                            timeTv2?.text = GdhsUtils.formatMs(durations * 1000L)
                        }

                    }

                    // A drag start asks the host to clear the screen, blocks progress updates from
                    // info events, and enlarges the bar to 26 dp with a 10 dp track.
                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                        clearScreenCallback?.clearScreen(true)
                        isUserChangeProgress = true
                        seekBar?.isClickable = false
                        seekBar?.apply {
                            setSeekBar(this,26,R.drawable.bg_seekbar2,R.drawable.custom_seekbar_thumb_2,10)
                        }
                    }

                    // The seek happens only on release, to the thumb's millisecond position in
                    // accurate mode. The thin style comes back in the seek-complete listener.
                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        clearScreenCallback?.clearScreen(false)
                        isUserChangeProgress = false
                        seekBar?.also {
                            mAliListPlayer?.seekTo(it.progress, IPlayer.SeekMode.Accurate)
                            timeLl?.visibility = View.GONE
                        }
                    }
                })

                // Returning true consumes the long press, so the click listener's pause toggle
                // does not run when the finger lifts.
                textureView?.setOnLongClickListener {
                    // hd goes straight to selectTrack as a track index. The toast label is picked
                    // by 0, by 1, or by any other value.
                    VideoSettingDialog(context,object :VideoSettingChangeListener{
                        override fun speedChange(speed: Float) {
                            mAliListPlayer?.speed = speed
                            GdhsUtils.showToast("已切换至${speed}倍速播放")
                        }

                        override fun hdChange(hd: Int) {
                            mAliListPlayer?.selectTrack(hd)
                            GdhsUtils.showToast(when (hd) {
                                0 -> "流畅"
                                1 -> "标清"
                                else -> "高清"
                            })
                        }

                    }).show()
                    true
                }
            }
    }

    /**
     * All sizes are dp converted to px. Min and max height set the track thickness, the layout
     * height sets the bar's height, and horizontal padding is fixed at 12 dp with 0 at the bottom.
     * The styles used are 16/2 while playing, 18/4 when paused and 26/10 while dragging.
     */
    private fun setSeekBar(
        seekBar: SeekBar,
        height: Int,
        progressDrawable: Int,
        thumb: Int,
        progressHeight: Int,
        paddingTop: Int = 10,
    ) {
        seekBar.layoutParams.height = DpUtil.dp2px(height)
        seekBar.progressDrawable =
            ContextCompat.getDrawable(
                context,
                progressDrawable
            )

        seekBar.thumb =
            ContextCompat.getDrawable(context, thumb)

        seekBar.minHeight = DpUtil.dp2px(progressHeight)
        seekBar.maxHeight = DpUtil.dp2px(progressHeight)
        seekBar.minimumHeight =  DpUtil.dp2px(progressHeight)
        seekBar.setPadding(DpUtil.dp2px(12),DpUtil.dp2px(paddingTop),DpUtil.dp2px(12),0)
    }

    fun setCoverImg(imgUrl:String) {
        // Loads asynchronously through Coil's shared loader. The cover stays visible until
        // rendering starts.
        coverIv?.also { imageView->
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(imgUrl)
                .target(imageView)
                .build()
            imageLoader.enqueue(
                request
            )
        }
    }

    /**
     * Shows the spinner and restarts the rotation; it runs again at each buffering start.
     */
    private fun initLoading() {
        loadingIv?.visibility = View.VISIBLE
        val rotateAnimation =
            AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
        loadingIv?.startAnimation(rotateAnimation)
    }

    private fun stopLoading() {
        loadingIv?.visibility = View.GONE
        loadingIv?.clearAnimation()
    }

    fun onPauseClick() {
        LogUtils.e("playerStatus:"+mAliListPlayer?.playerStatus)
        // The action follows the status: started pauses with the icon and the 18/4 style, paused
        // resumes with the thin style, completion replays, and any other status does nothing.
        mAliListPlayer?.also {
            if(it.playerStatus ==  IPlayer.started){
                mPlayIconImageView?.visibility = View.VISIBLE
                it.pause()
                seekbar?.also { seekBar ->
                    setSeekBar(seekBar,18,R.drawable.bg_seekbar_3,R.drawable.custom_seekbar_thumb_3,4)
                }
            }else if(it.playerStatus ==  IPlayer.paused){
                mPlayIconImageView?.visibility = View.GONE
                it.start()
                seekbar?.also { seekBar ->
                    setSeekBar(seekBar,16,R.drawable.bg_seekbar,R.drawable.custom_seekbar_thumb,2)
                }
            }else if(it.playerStatus == IPlayer.completion){
                replay()
            }
        }
    }

    fun setIsPlayOrPause(isPlay: Boolean) {
        // Returns early when already in the requested state. Unlike onPauseClick, it leaves the
        // seek bar style alone and calls start from any status other than started.
        mAliListPlayer?.also { mAliListPlayer ->
            if (isPlay) {
                if (mAliListPlayer.playerStatus == IPlayer.started) {
                    return
                }

                mPlayIconImageView?.visibility = View.GONE
                mAliListPlayer.start()

            } else {
                if (mAliListPlayer.playerStatus == IPlayer.paused) {
                    return
                }
                mPlayIconImageView?.visibility = View.VISIBLE
                mAliListPlayer.pause()
            }
        }
    }


    /**
     * The host is told true when a seek drag begins and false when it ends.
     */
    interface ClearScreenCallback {
        fun clearScreen(isClear: Boolean)
    }

    fun setClearScreenCallback(clearScreenCallback: ClearScreenCallback) {
        this.clearScreenCallback = clearScreenCallback
    }


    /**
     * True between drag start and drag stop, and read by the info listener.
     */
    private var isUserChangeProgress: Boolean = false

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The order on detach is: zero the bar, release the player asynchronously, then end the
        // ad-event subscription if it is still active.
        seekbar?.progress = 0
        unlock = false
        mAliListPlayer?.releaseAsync()
        rxBus?.also {
            if (!it.isUnsubscribed) {
                it.unsubscribe()
            }
        }
        LogUtils.e("onDetachedFromWindow player---------")
    }


}
