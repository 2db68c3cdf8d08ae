/*
 * A FrameLayout widget shows a circular progress ring and a red-package coin counter, and it pays
 * out coins while a video of its own videoType plays. Construction inflates the layout, subscribes
 * to three RxBus events and asks the server for the reading-benefit task. getCurrentTaskProgress
 * merges that response with saved progress into App.localCoinProgressBean, which is shared through
 * App together with App.currentGetCoin. Each finished ring run calls updateCoin, which credits a
 * share of coins, plays a red-package animation and restarts the ring through setCoin, until the
 * task total is reached and finishTask is posted. Pausing saves the ring position to SharedPUtils
 * so a later run can resume it.
 */
package com.cylatia.gongduhaoshu.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.income.BenefitActivity
import com.cylatia.gongduhaoshu.bean.LocalCoinProgressBean
import com.cylatia.gongduhaoshu.bean.ReadBookBenefitDataBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.bean.TaskListSubItemBean
import com.cylatia.gongduhaoshu.databinding.LayoutCircularProgresBinding
import com.cylatia.gongduhaoshu.event.LoginEvent
import com.cylatia.gongduhaoshu.event.ReadBookBenefitReceiveEvent
import com.cylatia.gongduhaoshu.event.VideoProgressEvent
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.SharedPUtils

import rx.Subscription

/**
 * Starts hidden and becomes visible only after a TaskInfo response yields a progress bean.
 */
class CoinReceiveView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    /**
     * Assigned in initLayout, which runs first in init, so every later method can use it.
     */
    lateinit var binding: LayoutCircularProgresBinding
    /**
     * The animator for the current ring run. It is replaced on each initAnimProgress and set to
     * null when cancelled.
     */
    private var animator: ObjectAnimator? = null
    /**
     * Coins credited per completed ring, recomputed on each setCoin.
     */
    private var onceCoin = 0
    /**
     * The last play state from VideoProgressEvent. While it is false, initAnimProgress draws the
     * ring but starts no run, which is the case for the setCoin reached from init.
     */
    private var isPlaying = false
    /**
     * Main-thread handler for updateCoin's UI work. Its pending posts are dropped on detach.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Only VideoProgressEvents whose type equals this value drive the view.
     */
    var videoType = 0
    private var rxBus1: Subscription? = null
    private var rxBus2: Subscription? = null
    private var rxBus3: Subscription? = null
    private var clickListener: CoinReceiveViewClickListener? = null
    /**
     * Task id from the last successful TaskInfo response. For id "14" the view stays hidden unless
     * App.isVip() is true.
     */
    private var taskId = ""
    /**
     * Drops overlapping TaskInfo requests. Both callbacks reset it.
     */
    private var isRequesting = false

    /**
     * initLayout must come first, because the other two steps can reach binding.
     */
    init {
        initLayout()
        initObserver()
        getReadBookBenefitData()
    }

    fun setCoinReceiveViewClickListener(coinReceiveViewClickListener: CoinReceiveViewClickListener) {
        this.clickListener = coinReceiveViewClickListener
    }

    private fun initObserver() {
        // Each subscription is created only once, guarded by its null field.
        if (rxBus1 == null) {
            rxBus1 = RxBus.getDefault().toObservable(
                VideoProgressEvent::class.java
            ).subscribe {
                // Events are ignored without a token, for another videoType, or while the view is
                // not visible.
                if (!TextUtils.isEmpty(App.token) && videoType == it.type && visibility == View.VISIBLE) {
                    isPlaying = it.isPlay
                    if (taskId == "14" && !App.isVip()) {
                        visibility = View.GONE
                        animator?.pause()
                        return@subscribe
                    } else if (it.isPlay) {
                        App.localCoinProgressBean?.apply {
                            if (isRequestBenefitFinish) {
                                setCoin()
                            }
                        }
                    } else {
                        // Pausing stops the ring and saves its position.
                        stop()
                    }
                }
            }
        }

        if (rxBus2 == null) {
            rxBus2 = RxBus.getDefault().toObservable(
                ReadBookBenefitReceiveEvent::class.java
            ).subscribe {
                if (App.localCoinProgressBean != null && !App.isYoungMode) {
                    getReadBookBenefitData()
                }
            }
        }

        if (rxBus3 == null) {
            rxBus3 = RxBus.getDefault().toObservable(
                LoginEvent::class.java
            ).subscribe {
                getReadBookBenefitData()
            }
        }

    }

    private fun initLayout() {
        // Inflates straight into this FrameLayout, because attachToParent is true.
        binding = LayoutCircularProgresBinding.inflate(LayoutInflater.from(context), this, true)
        visibility = View.GONE

        // Tapping anywhere on the view opens BenefitActivity.
        setOnClickListener {
            context.startActivity(Intent(context, BenefitActivity::class.java))
        }
    }

    fun setCoin() {
        onceCoin = calculateEvery15mGetCoin()
        // Once the credited coins reach the task total, the view shows the finished state instead
        // of the ring.
        if (App.currentGetCoin >= App.localCoinProgressBean!!.coin) {
            receiveAllCoin()
        } else {
            binding.circularProgress.visibility = View.VISIBLE
            binding.coinFl.visibility = View.VISIBLE
            binding.receiveTv.visibility = View.GONE

            binding.redPackageIv.visibility = View.VISIBLE
            if (App.currentGetCoin > 0) {
                binding.redPackageIv.setImageResource(R.mipmap.ic_red_package_open_small)
                setCoinNumTv(App.currentGetCoin.toString())
            } else {
                setCoinNumTv("0")
                binding.redPackageIv.setImageResource(R.mipmap.ic_red_package_small)
            }
            // The ring resumes at the saved lastTime percentage rather than at 0.
            binding.circularProgress.progress = App.localCoinProgressBean!!.lastTime
            initAnimProgress(App.localCoinProgressBean!!.lastTime, "setCoin")
        }
    }

    private fun setCoinNumTv(str: String) {
        // A "0" value hides the counter. Other values roll to the new number over 500 ms using the
        // given digit order.
        if (str == "0") {
            binding.coinNumTv.visibility = View.GONE
            binding.coinNumTv.setText(str)
        } else {
            binding.coinNumTv.visibility = View.VISIBLE
            binding.coinNumTv.setAnimationDuration(500)
            binding.coinNumTv.addCharOrder("1,2,3,4,5,6,7,8,9,0")
            binding.coinNumTv.setText(str)
        }
    }

    /**
     * Listeners are removed before cancel, because ObjectAnimator.cancel also calls
     * onAnimationEnd, and that would credit coins for a run that was cut short.
     */
    private fun initAnimProgress(current: Int = 0, type: String) {
        LogUtils.e("000000-------" + type + "------current:" + current + "--" + videoType)
        binding.circularProgress.clearAnimation()
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null

        // A run starts only while playing and while the bean's getCoin is below its coin total.
        if (isPlaying && App.localCoinProgressBean!!.getCoin < App.localCoinProgressBean!!.coin) {
            var timeLength = 15000L
            // The remaining share of 15 s is scaled by the progress left. For example, current 40
            // gives (100 - 40) * 15000 / 100 = 9000 ms, and current 0 keeps the full 15000 ms.
            if (current != 0 && current != 100) {
                timeLength = (100 - current) * 15000L / 100
            }
            LogUtils.e("000000-------------timeLength:" + current + "--" + videoType)
            if (current != 100) {
                // Drives the ring through its "progress" setter from current up to 100.
                animator = ObjectAnimator.ofInt(binding.circularProgress, "progress", current, 100)
                animator?.duration = timeLength
                animator?.interpolator = LinearInterpolator()

                animator?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        updateCoin()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                animator?.start()
            } else {
                // A ring already at 100 credits coins at once, without animating.
                updateCoin()
            }
        }
    }

    fun start() {
        // Does nothing when no run exists, for example before the first play event.
        animator?.resume()
    }

    private fun stop() {
        animator?.pause()
        saveLocalParam()
    }

    private fun saveLocalParam() {
        App.localCoinProgressBean?.apply {
            LogUtils.e("000000-------------saveLocalParam:" + lastTime + "--" + videoType)
            // Right after updateCoin, lastTime is 0 while the ring still shows 100. Keeping 0 in
            // that case makes the next run start from empty instead of full.
            lastTime = if (lastTime == 0 && binding.circularProgress.progress == 100) {
                0
            } else {
                binding.circularProgress.progress
            }
            getCoin = App.currentGetCoin
            // Persists the bean's fields so getCurrentTaskProgress can resume them later.
            SharedPUtils.setCoinProgress(lastTime, time, App.currentGetCoin, coin, type, taskId)
        }
    }

    private fun updateCoin() {
        handler.post {
            App.localCoinProgressBean?.apply {
                // Credits one ring's worth of coins to the shared counter.
                App.currentGetCoin = App.currentGetCoin + onceCoin
                if (App.currentGetCoin >= coin) {
                    // The total is capped at coin before the server is told the task is finished.
                    App.localCoinProgressBean?.apply {
                        App.currentGetCoin = coin
                        finishTask(taskId)
                    }
                } else if (App.currentGetCoin > 0) {
                    // lastTime is reset before saving so the saved state and the next ring both
                    // start at 0.
                    lastTime = 0
                    saveLocalParam()
                    // Drops the listener from an earlier credit so only one onAnimationEnd calls
                    // setCoin.
                    binding.redPackageLottie.removeAllAnimatorListeners()
                    binding.redPackageLottie.clearAnimation()
                    setCoinNumTv(App.currentGetCoin.toString())
                    App.localCoinProgressBean?.getCoin = App.currentGetCoin
                    App.localCoinProgressBean?.lastTime = 0
                    LogUtils.e("000000-------------updateCoin:" + App.localCoinProgressBean?.lastTime + "--" + videoType)
                    binding.coinFl.visibility = View.VISIBLE

                    binding.redPackageIv.visibility = View.GONE
                    binding.redPackageLottie.visibility = View.VISIBLE
                    binding.redPackageLottie.imageAssetsFolder = "animations/images"
                    binding.redPackageLottie.setAnimation("animations/red_package.json")
                    binding.redPackageLottie.playAnimation()

                    binding.redPackageLottie.addAnimatorListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            LogUtils.e("000000-------------onAnimationEnd:" + App.localCoinProgressBean!!.lastTime + "--" + videoType)
                            // After the red-package animation, setCoin shows the static icon again
                            // and starts the next ring.
                            binding.redPackageLottie.visibility = View.GONE
                            setCoin()
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}

                    })
                }
            }
        }
    }

    /**
     * Shows the finished state: the ring is INVISIBLE, so it keeps its space, and the full coin
     * total and the receive text are shown.
     */
    private fun receiveAllCoin() {
        App.localCoinProgressBean?.apply {
            binding.redPackageIv.setImageResource(R.mipmap.ic_red_package_open_small)
            binding.circularProgress.visibility = View.INVISIBLE
            binding.coinFl.visibility = View.VISIBLE
            setCoinNumTv(coin.toString())
            binding.receiveTv.visibility = View.VISIBLE

            // Shakes the whole view, not just the icon.
            shakeView(this@CoinReceiveView)
        }
    }

    /**
     * Splits coin evenly over time / 15 rings using integer division. For example, time 60 and
     * coin 100 give 4 rings of 25. Time 45 gives 3 rings of 33, so the fourth credit overshoots to
     * 132 and updateCoin caps it at 100.
     */
    private fun calculateEvery15mGetCoin(): Int {
        return App.localCoinProgressBean?.run {
            if (time == 0) {
                // These returns leave the function directly, not just the run block.
                return 0
            }
            val everyMin = time / 15
            val getCoin = coin / everyMin
            return getCoin
        } ?: let {
            return 0
        }
    }

    private fun shakeView(view: View) {
        // Keyframes of shrinking side-to-side offsets that end back at 0.
        val animatorSet = ObjectAnimator.ofFloat(
            view,
            "translationX",
            0F,
            25F,
            -25F,
            25F,
            -25F,
            15F,
            -15F,
            6F,
            -6F,
            0f
        )
        animatorSet.duration = 700
        // repeatCount 1 plays the 700 ms shake twice.
        animatorSet.repeatCount = 1
        animatorSet.start()
    }

    /**
     * Becomes true only after a response has left coins to earn and setCoin has run.
     */
    private var isRequestBenefitFinish = false
    fun getReadBookBenefitData() {
        // Young mode always hides the view, and no request is made.
        if (App.isYoungMode) {
            visibility = GONE
            return
        }
        if (!App.checkIsLogin(context)) {
            return
        }
        if (isRequesting) {
            return
        }
        isRequesting = true
        val params = mutableMapOf<String, Any>("task_action" to 4)
        HttpTaskManager.doPost(
            "/api/v1/Task/TaskInfo",
            params,
            ReadBookBenefitDataBean::class.java,
            object : ResponseCallback<ReadBookBenefitDataBean> {
                override fun success(clazz: ReadBookBenefitDataBean) {
                    isRequesting = false
                    // A missing task or an empty item list hides the view.
                    if (clazz.task_info == null || clazz.task_info.item.isEmpty()) {
                        visibility = View.GONE
                        return
                    }

                    taskId = clazz.task_info.task_id
                    if (clazz.task_info.task_id == "14" && !App.isVip()) {
                        visibility = View.GONE
                        return
                    }
                    App.localCoinProgressBean = getCurrentTaskProgress(clazz)
                    if (App.localCoinProgressBean == null) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        App.localCoinProgressBean?.apply {
                            // A task that is fully credited on the server shows the finished state
                            // and never sets isRequestBenefitFinish.
                            if (coin == getCoin) {
                                App.currentGetCoin = coin
                                receiveAllCoin()
                            } else {
                                App.currentGetCoin = getCoin
                                // Saves the merged progress before the ring is drawn from it.
                                SharedPUtils.setCoinProgress(
                                    lastTime,
                                    time,
                                    getCoin,
                                    coin,
                                    type,
                                    taskId
                                )
                                setCoin()
                                isRequestBenefitFinish = true
                            }
                        }
                    }
                }

                override fun fail(code: Int, msg: String) {
                    isRequesting = false
                    // Any failure hides the view until the next reload event.
                    visibility = View.GONE
                    LogUtils.e("getReadBookBenefitData code:" + code + " -msg:" + msg);
                }
            });
    }

    /**
     * Picks the first item with status 2 or 1, or returns null when none has either. Saved
     * progress is kept only for the same task id and sort, while the item has status 1 and the
     * saved getCoin is still below coin. Otherwise the saved progress is cleared and a new bean is
     * built from the item's day and title numbers, with the title number as the third argument
     * only for status 2.
     */
    fun getCurrentTaskProgress(bean: ReadBookBenefitDataBean): LocalCoinProgressBean? {
        var currentBean: TaskListSubItemBean? = null
        for (subBean in bean.task_info.item) {
            if (subBean.status == 2 || subBean.status == 1) {
                currentBean = subBean
                break
            }
        }
        val localBean = SharedPUtils.getCoinProgress()

        currentBean?.apply {
            if (localBean != null && localBean.taskId == bean.task_info.task_id && sort == localBean.type && status == 1 && localBean.getCoin < localBean.coin) {
                return localBean
            }
            SharedPUtils.clearCoinProgress()
            return LocalCoinProgressBean(
                0,
                day.toInt(),
                if (status == 2) title.toInt() else 0,
                title.toInt(),
                sort,
                bean.task_info.task_id
            )
        }
        return null
    }

    /**
     * On success the view shows the finished state. On failure it reloads the task from the
     * server.
     */
    private fun finishTask(taskId: String) {
        val map = mutableMapOf<String, Any>("task_id" to taskId)
        HttpTaskManager.doPost(
            "/api/v1/Task/FinishTask",
            map,
            ResultBean::class.java,
            object : ResponseCallback<ResultBean> {
                override fun success(clazz: ResultBean) {
                    receiveAllCoin()
                }

                override fun fail(code: Int, msg: String) {
                    getReadBookBenefitData()
                }
            })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtils.e("onDetachedFromWindow---------")
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
        // Pending updateCoin posts are dropped so they cannot touch the view after detach.
        handler.removeCallbacksAndMessages(null)
        rxBus1?.apply {
            if (!isUnsubscribed) unsubscribe()
        }
        rxBus2?.apply {
            if (!isUnsubscribed) unsubscribe()
        }
        rxBus3?.apply {
            if (!isUnsubscribed) unsubscribe()
        }
    }

    interface CoinReceiveViewClickListener {
        fun clickReceiveCoin()
    }

    fun getCurrentProgress(): Int {
        // The ring value, from 0 to 100.
        return binding.circularProgress.progress
    }
}
