/*
 * Tracks how long the user really watches video and turns it into progress records. Play and pause
 * events from RxBus start and stop a one-second timer, and each pause or each 30-tick chunk is
 * written by saveToDb into a list kept in SharedPUtils, which goes to the server once it holds ten
 * records. The same counted seconds feed a new-user watch task, whose completion is reported
 * through VideoPlayModel, and the young-mode usage total. All timing state lives in this singleton
 * and is shared by the timer thread and the bus subscriber, so updates run under a lock on the
 * object.
 */
package com.cylatia.gongduhaoshu.utils

import android.text.TextUtils
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.bean.NewUserBenefitDataBean
import com.cylatia.gongduhaoshu.bean.RecordProgressBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.event.CheckYoungStatusEvent
import com.cylatia.gongduhaoshu.event.VideoProgressEvent
import com.cylatia.gongduhaoshu.http.GsonUtils
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.ui.model.VideoPlayModel
import java.util.Timer
import java.util.TimerTask

object WatchVideoProgressUtil {
    /**
     * Seconds counted by the timer for the current chunk; incremented on the timer thread and
     * reset to 0 at the end of saveToDb.
     */
    @Volatile
    private var timeLength = 0
    private var MAX_LENGTH = 30
    private var MAX_REPORT = 10
    private var playStartTime: Long = 0
    private var startProgress: Long = 0
    private var learningProgress: Long = 0
    private var totalTime: Long = 0
    /**
     * Seconds watched toward the new-user task, persisted under watch_book_benefit_time so the
     * count survives restarts.
     */
    private var watchBookBenefitTime: Int = 0
    private var reportWatchBookBenefitTime = 0
    private var watchBookBenefitTaskId: String = ""
    /**
     * Starts true, so nothing counts toward the task until getNewUserWatchBenefit reports it
     * unfinished.
     */
    private var todayFinishWatchBookBenefit: Boolean = true
    private var timer: Timer? = null
    var isPlaying = false

    /**
     * Runs on first access to the object, so no play events are tracked until something touches
     * WatchVideoProgressUtil.
     */
    init {
        initWatchDog()
        getNewUserWatchBenefit()
        watchBookBenefitTime = getWatchBookBenefitTime()
    }

    private fun getNewUserWatchBenefit() {
        VideoPlayModel.getNewUserBenefitData(object :
                ResponseCallback<NewUserBenefitDataBean> {
            override fun success(clazz: NewUserBenefitDataBean) {
                // Every task with ext_info overwrites the three fields, so with several such tasks
                // the last one in the list wins.
                if (clazz.is_new_stage) {
                    val list = clazz.task_list
                    list?.let { taskList ->
                        for (taskSubBean in taskList) {
                            if (taskSubBean.ext_info != null) {
                                todayFinishWatchBookBenefit = taskSubBean.ext_info!!.today_finish
                                reportWatchBookBenefitTime = taskSubBean.ext_info!!.watch_second
                                watchBookBenefitTaskId = taskSubBean.task_id
                            }
                        }
                    }
                }
            }

            override fun fail(code: Int, msg: String) {
                LogUtils.e("code:" + code + " =msg:" + msg)
            }
        })
    }

    private fun initWatchDog() {
        RxBus.getDefault().toObservable(VideoProgressEvent::class.java)
                .subscribe {
                    isPlaying = it.isPlay
                    // Without a login token, events only update isPlaying; nothing is timed or
                    // saved.
                    if (!TextUtils.isEmpty(App.token)) {
                        if (it.isPlay) {
                            startProgress = it.currentTime
                            totalTime = it.totalTime
                            LogUtils.e("totalTime1:" + it.totalTime)
                            playStartTime = System.currentTimeMillis() / 1000
                            startRecord(it)
                        } else {
                            synchronized(this@WatchVideoProgressUtil) {
                                learningProgress = it.currentTime
                                stopTimer()
                                LogUtils.e("totalTime:" + it.totalTime)
                                saveToDb(it)
                            }
                        }
                    }
                }
    }

    private fun startRecord(videoProgressEvent: VideoProgressEvent) {
        stopTimer()
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                synchronized(this@WatchVideoProgressUtil) {
                    // Ticks run every second from scheduling; once 30 are counted the chunk is
                    // saved and saveToDb resets the counter. Example: start 100, 20 seconds since
                    // playStartTime and a speed entry of 1.5 give learningProgress 100 + 30 = 130.
                    if (getTimeLength() >= MAX_LENGTH) {
                        // The chunk ends where playback has got to: its start plus the seconds since, at the chosen speed.
                        learningProgress = startProgress + ((System.currentTimeMillis() / 1000 - playStartTime) *
                                VideoConfigUtil.speedTypeList[SharedPUtils.getInt("SPEED", 1)]).toLong()
                        saveToDb(videoProgressEvent)
                    }
                    timeLength++
                }
            }
        }, 0, 1000)
    }

    private fun getTimeLength(): Int {
        return timeLength
    }

    /**
     * Cancelling before startRecord makes a new Timer keeps a second play event from leaving two
     * timers ticking.
     */
    private fun stopTimer() {
        if (timer != null) {
            timer!!.cancel()
        }
        timer = null
    }

    /**
     * Sends all stored records at once, skipping the call when none are stored.
     */
    fun report() {
        var recordProgressBeanList = SharedPUtils.getRecordProgressBean()
        if (recordProgressBeanList != null && recordProgressBeanList.isNotEmpty()) {
            val recordProgressBeanString = GsonUtils.listToJsonArray(recordProgressBeanList)
            VideoPlayModel.reportProgress(recordProgressBeanString)
        }
    }

    private fun saveToDb(videoProgressEvent: VideoProgressEvent) {
        if (TextUtils.isEmpty(App.token)) {
            return
        }
        // Chunks under 3 counted seconds are dropped without resetting timeLength, so those
        // seconds carry into the next chunk.
        if (getTimeLength() < 3) {
            return
        }
        var recordProgressBeanList = SharedPUtils.getRecordProgressBean()
        LogUtils.e("historyList:" + recordProgressBeanList)
        LogUtils.e("record----startProgress:" + startProgress + "---learningProgress:" + learningProgress + "-----total:" + totalTime)
        val recordProgressBeanTemp = RecordProgressBean(
                videoProgressEvent.videoBean!!.business_type,
                videoProgressEvent.videoBean!!.business_id,
                videoProgressEvent.videoBean!!.collection_id,
                videoProgressEvent.videoBean!!.chapter_id,
                getTimeLength(),
                startProgress,
                learningProgress,
                totalTime,
                playStartTime,
                System.currentTimeMillis() / 1000
        )
        // A null or empty stored list is replaced by a new list holding only this record.
        if (recordProgressBeanList != null && recordProgressBeanList.isNotEmpty()) {
            recordProgressBeanList.add(recordProgressBeanTemp)
        } else {
            recordProgressBeanList = mutableListOf()
            recordProgressBeanList.add(recordProgressBeanTemp)
        }
        val recordProgressBeanString = GsonUtils.listToJsonArray(recordProgressBeanList)
        // At ten or more records the whole list, this one included, is sent to the server instead
        // of being written back to SharedPUtils.
        if (recordProgressBeanList!!.size >= MAX_REPORT) {
            VideoPlayModel.reportProgress(recordProgressBeanString)
        } else {
            SharedPUtils.putRecordProgressBean(recordProgressBeanString)
        }
        // After a timer-driven flush, the next chunk starts where this one ended, at the current
        // time.
        if (timeLength >= MAX_LENGTH) {
            startProgress = learningProgress
            playStartTime = System.currentTimeMillis() / 1000
        }
        // Seconds count toward the task only while it is unfinished today; the total is persisted
        // either way.
        if (!todayFinishWatchBookBenefit) {
            watchBookBenefitTime += timeLength
        }
        setWatchBookBenefitTime(watchBookBenefitTime)
        checkTimeIsMaxWatchBookBenefitTime()
        // Both checks read timeLength, so they must run before it is reset to 0 below.
        checkYoungModeUseTime()
        timeLength = 0
    }

    private fun checkYoungModeUseTime() {
        if (App.isYoungMode) {
            App.youngModeUseTime = App.youngModeUseTime + timeLength
            SharedPUtils.setYoungModeUseTime(App.youngModeUseTime)
            // From 3600 counted seconds on, CheckYoungStatusEvent is posted on every save in young
            // mode.
            if (App.youngModeUseTime >= 3600) {
                RxBus.getDefault().post(CheckYoungStatusEvent())
            }
        }
    }

    private fun checkTimeIsMaxWatchBookBenefitTime() {
        LogUtils.e("watchTime:" + watchBookBenefitTime)

        if (todayFinishWatchBookBenefit) {
            return
        }
        // A threshold of 0, its starting value, never triggers completion, and young mode blocks
        // it too.
        if (reportWatchBookBenefitTime != 0 && watchBookBenefitTime >= reportWatchBookBenefitTime && !App.isYoungMode) {
            if (TextUtils.isEmpty(watchBookBenefitTaskId)) {
                return
            }
            VideoPlayModel.finishTask(watchBookBenefitTaskId, object :
                    ResponseCallback<ResultBean> {
                override fun success(clazz: ResultBean) {
                    // The counter resets only on success; after a failure it keeps growing and the
                    // request goes out again on the next save.
                    todayFinishWatchBookBenefit = clazz.result
                    watchBookBenefitTime = 0
                    setWatchBookBenefitTime(watchBookBenefitTime)
                }

                override fun fail(code: Int, msg: String) {
                }
            })
        }

    }

    private fun getWatchBookBenefitTime(): Int {
        return SharedPUtils.getInt("watch_book_benefit_time")
    }

    private fun setWatchBookBenefitTime(time: Int) {
        SharedPUtils.putInt("watch_book_benefit_time", time)
    }
}
