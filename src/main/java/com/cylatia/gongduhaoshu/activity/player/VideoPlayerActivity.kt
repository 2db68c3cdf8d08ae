/*
 * Full-screen video player, opened either with a BookInfoBean and a start position or with a
 * CollectItemBean whose book video data is loaded through VideoPlayModel.getBookVideoList2. When
 * the from extra is 1, it listens for VideoProgressEvent over RxBus, counts seconds of playback
 * with a Timer, and posts the count with taskId as a VideoPlayedDurationEvent in every onStop. The
 * back icon and system back clear the companion's cached position and book before closing. A
 * VideoPlayerCloseEvent closes without clearing them.
 */
package com.cylatia.gongduhaoshu.activity.player

import android.content.Context
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.BookInfoBean
import com.cylatia.gongduhaoshu.bean.CollectItemBean
import com.cylatia.gongduhaoshu.databinding.ActivityVideoPlayerBinding
import com.cylatia.gongduhaoshu.event.VideoPlayedDurationEvent
import com.cylatia.gongduhaoshu.event.VideoPlayerCloseEvent
import com.cylatia.gongduhaoshu.event.VideoProgressEvent
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.ui.model.VideoPlayModel
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask

class VideoPlayerActivity :
    BaseMVVMActivity<ActivityVideoPlayerBinding, VideoPlayModel>() {

    private var playPosition = 0
    /**
     * Only 1 turns on play-time counting and the duration event in onStop; any other value turns
     * on neither.
     */
    private var from = 0

    override fun initView() {
        if (intent.hasExtra("from")) {
            from = intent.getIntExtra("from", 0)
        }
        if (from == 1) {
            initWatchDog()
        }
    }

    override fun initObserve() {
        mBinding?.backIv?.setOnClickListener {
            resetCache()
            finish()
        }

        // Closes without resetCache, so cacheVideoPlayPosition and cacheBookInfoBean keep their
        // values.
        val subscribe = RxBus.getDefault().toObservable(VideoPlayerCloseEvent::class.java)
            .subscribe { finish() }
        rxBusList.add(subscribe)

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                LogUtils.e("handleOnBackPressed---------------")
                resetCache()
                finish()
            }
        })
    }
    /**
     * Stays empty when the extra is absent or null, and is sent as-is in the duration event.
     */
    private var taskId = ""
    override fun initData() {
        if (intent.hasExtra("taskId")) {
            taskId = intent.getStringExtra("taskId") ?: ""
        }
        if (intent.hasExtra("position")) {
            playPosition = intent.getIntExtra("position", 0)
        }
        if (intent.hasExtra("bookInfo")) {
            // Each companion opener sets only one of bookInfo or collectInfo, so a screen opened
            // through them runs only one of these two branches.
            val bookInfo = intent.getSerializableExtra(
                "bookInfo"
            ) as BookInfoBean
            mBinding?.superVideoView?.setVideoData(bookInfo, playPosition)
        }
        if (intent.hasExtra("collectInfo")) {
            val collectInfo =
                intent.getSerializableExtra("collectInfo") as CollectItemBean
            VideoPlayModel.getBookVideoList2(collectInfo, object : ResponseCallback<BookInfoBean> {
                override fun success(clazz: BookInfoBean) {
                    // The start position comes from the video view for the loaded book, and falls
                    // back to 0 when the binding or view is null.
                    val position =
                        mBinding?.superVideoView?.getPlayPosition(clazz) ?: 0
                    mBinding?.superVideoView?.setVideoData(clazz, position)
                }

                override fun fail(code: Int, msg: String) {
                    GdhsUtils.showToast(msg)
                }
            })
        }
    }

    override fun statusBarDarkFont(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
        mBinding?.superVideoView?.setVideoPlayIsVisibility(true)
    }

    override fun onPause() {
        super.onPause()
        mBinding?.superVideoView?.setVideoPlayIsVisibility(false)
    }

    companion object {
        /**
         * -1 is the value resetCache restores, alongside a null cacheBookInfoBean.
         */
        var cacheVideoPlayPosition = -1

        var cacheBookInfoBean: BookInfoBean? = null
        /**
         * Sets neither from nor taskId, so from stays 0 and no play time is counted.
         */
        fun openVideoPlayerActivity(
            context: Context, bookInfoBean: BookInfoBean, position: Int
        ) {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra(
                "bookInfo", bookInfoBean as Serializable
            )
            intent.putExtra("position", position)
            context.startActivity(intent)
        }

        /**
         * With the defaults, from is 0 and taskId is empty, so counting stays off unless the
         * caller passes 1.
         */
        fun openVideoPlayerActivity(
            context: Context,
            collectBean: CollectItemBean,
            from: Int = 0, taskId: String = ""
        ) {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra(
                "collectInfo", collectBean as Serializable
            )
            intent.putExtra("from", from)
            intent.putExtra("taskId", taskId)
            context.startActivity(intent)
        }

    }


    private var timer: Timer? = null

    /**
     * Seconds counted by the timer. Nothing shown here resets it, so each onStop posts the running
     * total: for example, 30 s played, then stop, then 20 s more gives 30 and then 50.
     */
    private var timeLength = 0

    private fun resetCache() {
        cacheVideoPlayPosition = -1
        cacheBookInfoBean = null
    }

    override fun onStop() {
        super.onStop()
        if (from == 1) {
            RxBus.getDefault().post(
                VideoPlayedDurationEvent(
                    timeLength, taskId
                )
            )

        }
    }

    private fun initWatchDog() {
        val subscribe = RxBus.getDefault().toObservable(VideoProgressEvent::class.java)
            .subscribe {
                // startRecord does not read the event; only isPlay decides between starting and
                // stopping the count.
                if (it.isPlay) {
                    //开始计数
                    startRecord(it)
                } else {
                    //暂停计数
                    stopTimer()
                }
            }
        rxBusList.add(subscribe)
    }

    private fun startRecord(event: VideoProgressEvent) {
        // Stopping first means repeated play events never leave two timers both incrementing
        // timeLength.
        stopTimer()
        timer = Timer()
        // With a delay of 0, the first tick runs at once, so 2.5 s of play gives 3 increments, at
        // 0, 1 and 2 s.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                timeLength++
            }
        }, 0, 1000)
    }

    private fun stopTimer() {
        // A cancelled java.util.Timer cannot be scheduled again, so the field is cleared and
        // startRecord creates a new one.
        timer?.cancel()
        timer = null
    }
}
