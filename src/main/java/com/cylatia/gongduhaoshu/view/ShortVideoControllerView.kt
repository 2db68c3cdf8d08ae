/*
 * A FrameLayout overlay for a short video page: it inflates the controller layout, fills it from a
 * VideoBean and wires the like, collect, comment, share, episode and VIP purchase actions. A like
 * or collect tap sends a request through VideoPlayModel. When the response's "result" is true, the
 * code posts an RxBus event, and the subscriptions made in onAttachedToWindow take events whose
 * chapter_id matches videoBean and flip the local count and icon, so each attached instance
 * showing that chapter updates. Events are ignored until initData has stored a bean. Attaching
 * recreates the coroutine scopes and re-evaluates the reward guide bubbles; detaching cancels the
 * scopes, resets the bubbles and drops all three subscriptions.
 */
package com.cylatia.gongduhaoshu.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.lottie.LottieAnimationView
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity
import com.cylatia.gongduhaoshu.bean.VideoBean
import com.cylatia.gongduhaoshu.databinding.LayoutShortVideoControllerBinding
import com.cylatia.gongduhaoshu.dialog.DialogUtils
import com.cylatia.gongduhaoshu.event.CollectionResultEvent
import com.cylatia.gongduhaoshu.event.ShareResultEvent
import com.cylatia.gongduhaoshu.event.ThumbsUpResultEvent
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.ui.model.VideoPlayModel
import com.cylatia.gongduhaoshu.utils.DpUtil
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.cylatia.gongduhaoshu.utils.TimeUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.json.JSONObject

import rx.Subscription

class ShortVideoControllerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var listener: ShortVideoControllerClickListener?=null
    lateinit var mBinding: LayoutShortVideoControllerBinding
    /**
     * Stays null until initData receives a non-null bean; the three event handlers do nothing
     * while it is null.
     */
    private var videoBean: VideoBean? = null
    /**
     * Subscriptions for share, collect and like result events, created in onAttachedToWindow and
     * unsubscribed in onDetachedFromWindow.
     */
    private var subscribe: Subscription? = null
    private var subscribe2: Subscription? = null
    private var subscribe3: Subscription? = null
    private var videoType = 0

    /**
     * These point at the binding's views once initData runs; setCollectView and setThumbsUpView
     * write through them and update nothing while they are null.
     */
    private var currentCollectIv: ImageView? = null
    private var currentCollectNumView: TextView? = null
    private var currentThumbsUpIv: LottieAnimationView? = null
    private var currentThumbsNumTv: TextView? = null
    /**
     * Guard flags set before a request is sent and cleared in both success and fail; a tap while a
     * flag is true only shows a toast.
     */
    internal var isThumbsUping = false
    internal var isCollecting = false


    /**
     * One Main-dispatcher scope per guide bubble for its delayed animation; onAttachedToWindow
     * replaces a cancelled one, because a cancelled scope cannot launch again.
     */
    private var coroutineScope: CoroutineScope? = CoroutineScope(Dispatchers.Main)
    private var coroutineScope2: CoroutineScope? = CoroutineScope(Dispatchers.Main)


    init {
        initView()
    }

    /**
     * Each guide follows the same rule. It shows its bubble only when the App flag says it has not
     * been shown in this process, no reward is recorded in SharedPUtils and the new-user timestamp
     * is not older than three days. Example: flag false, first_collection false, user one day old
     * gives a bubble that animates after 1 s. Flag true and not rewarded shows the reward tag
     * instead. Every other case hides the tag and makes the bubble INVISIBLE.
     */
    @Synchronized
    private fun initGuide() {
        //青少年模式下不显示任何视图
        val youngMode = App.isYoungMode
        if (!youngMode) {
            //是否奖励过分享和收藏
            val collectionGived =
                SharedPUtils.getBoolean("first_collection", false)
            val shareGived = SharedPUtils.getBoolean("first_share", false)

            val newUserFirstTime = SharedPUtils.getLong("new_user_first_time")
            val isOverThreeDays = TimeUtils.isTimestampOlderThanThreeDays(newUserFirstTime)
            if (!App.collectionShowGuide && !collectionGived && !isOverThreeDays) {
                //1.未显示过收藏类引导时，延时1秒播放引导动画
                mBinding.collectNoticeLl.visibility = VISIBLE
                //更新coin数值
                val guideConfig = SharedPUtils.getGuideConfig()
                mBinding.collectCoinTv.text =
                    String.format(GdhsUtils.stringUtil(R.string.num_coin), guideConfig?.collect_gold)
                // The App flag is set only after the delay, so a detach within that second cancels
                // the scope and the guide can show again on the next attach.
                coroutineScope?.launch {
                    delay(1000)
                    // Type 0 makes the animation end by popping rewardCollectTv.
                    translateXAndAlpha(mBinding.collectNoticeLl, 45, 0)
                    App.collectionShowGuide = true
                }
            } else {
                if (App.collectionShowGuide && !collectionGived) {
                    //2.已显示过引导但未奖励过收藏
                    mBinding.rewardCollectTv.visibility = VISIBLE
                } else {
                    mBinding.rewardCollectTv.visibility = GONE
                    mBinding.collectNoticeLl.visibility = INVISIBLE
                }
            }


            if (!App.shareShowGuide && !shareGived && !isOverThreeDays) {
                //1.未显示过分享类引导时，延时1秒播放引导动画
                mBinding.shareNoticeLl.visibility = VISIBLE
                //更新coin数值
                val guideConfig = SharedPUtils.getGuideConfig()
                mBinding.shareCoinTv.text =
                    String.format(GdhsUtils.stringUtil(R.string.num_coin), guideConfig?.share_gold)
                coroutineScope2?.launch {
                    delay(1000)
                    // Type 1 ends by popping rewardShareTv instead.
                    translateXAndAlpha(mBinding.shareNoticeLl, 45, 1)
                    App.shareShowGuide = true
                }
            } else {
                if (App.shareShowGuide && !shareGived) {
                    //2.已显示过引导但未奖励过分享
                    mBinding.rewardShareTv.visibility = VISIBLE
                } else {
                    mBinding.rewardShareTv.visibility = GONE
                    mBinding.shareNoticeLl.visibility = INVISIBLE
                }
            }
        } else {
            // In young mode, all four guide views are GONE, whatever the stored flags say.
            mBinding.collectNoticeLl.visibility = GONE
            mBinding.shareNoticeLl.visibility = GONE
            mBinding.rewardShareTv.visibility = GONE
            mBinding.rewardCollectTv.visibility = GONE
        }
    }

    private fun initView() {
        //加载布局
        val inflater = LayoutInflater.from(context)
        // attachToParent is true, so the layout root becomes a child of this FrameLayout.
        mBinding = LayoutShortVideoControllerBinding.inflate(inflater, this, true)
    }

    /**
     * Called from onAttachedToWindow, so the right column and the guide state are re-evaluated on
     * every attach.
     */
    fun setYoungModeView() {
        if(mBinding.rightView!=null) {
            mBinding.rightView.visibility = if (App.isYoungMode) GONE else VISIBLE
        }

        //更新引导提示
        initGuide()
    }

    fun setShortVideoControllerClickListener(listener: ShortVideoControllerClickListener) {
        this.listener = listener
    }

    fun setVideoType(type:Int) {
        videoType = type
    }


    /**
     * A null bean is ignored and the previous content stays. Type 0 gives the episode label a
     * fixed 260dp width, and any other type stretches it to the parent width. Only type 1 changes
     * the margins, through setSeekbarView.
     */
    fun initData(bean: VideoBean?, type:Int) {
        if (bean != null) {
            videoBean = bean
            setSeekbarView(type)
            initVipTag(bean.book_info.is_vip_watch)
            mBinding.titleTv.text = bean.chapter_title
            ExpandTextView(context).show(mBinding.descTv, bean.abstract, 260)
            // Posted so the change runs after layout; the cast requires episodeTv's parent to be a
            // LinearLayout.
            mBinding.episodeTv.post {
                (mBinding.episodeTv.layoutParams as LinearLayout.LayoutParams).apply {
                    width = if (type == 0) DpUtil.dp2px(260) else LinearLayout.LayoutParams.MATCH_PARENT
                    mBinding.episodeTv.layoutParams = this
                }
            }
            mBinding.episodeTv.text = String.format(
                    context.resources.getString(R.string.all_episode), bean.book_info.chapter_num
                )
            val dw = context.resources.getDrawable(R.mipmap.ic_arrow_up, null)
            mBinding.episodeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, dw, null)
            mBinding.episodeTv.setOnClickListener {
                listener?.episodeClickEvent()
            }
            // The current views must be assigned before setThumbsUpView, which writes through
            // them.
            currentThumbsNumTv = mBinding.thumbsNumTv
            currentThumbsUpIv = mBinding.thumbsUpIv
            // anim = false with the default isDefault shows the stored state as a static icon
            // without toggling it.
            setThumbsUpView(bean, anim = false)
            mBinding.thumbsUpIv.setOnClickListener {
                //是否登录
                if(App.checkIsLogin(context, true)) {
                    if (isThumbsUping) {
                        GdhsUtils.showToast("请勿频繁操作！")
                        return@setOnClickListener
                    }
                    isThumbsUping = true
                    // Action 2 when already liked, 1 otherwise. The bean is not changed here; the
                    // toggle happens when subscribe3 receives the ThumbsUpResultEvent.
                    VideoPlayModel.clickLikeRequest(bean.chapter_id, if (bean.is_like) 2 else 1, object : ResponseCallback<String> {
                        override fun success(t: String) {
                            // A response without a true "result" leaves the icon as it is but
                            // still clears the guard.
                            if (JSONObject(t).optBoolean("result")) {
                                //通知页面更新
                                RxBus.getDefault().post(ThumbsUpResultEvent(bean.chapter_id))
                            }
                            isThumbsUping = false
                        }

                        override fun fail(code: Int, msg: String) {
                            isThumbsUping = false
                            GdhsUtils.showToast(msg)
                        }
                    })
                }
            }
            //审核模式下隐藏评论
            mBinding.commentNumTv.visibility = if (App.auditStatus==1) GONE else VISIBLE
            mBinding.commentIv.visibility = if (App.auditStatus==1) GONE else VISIBLE
            // A count of "0" shows the label text instead of a number; the share count below
            // follows the same rule.
            mBinding.commentNumTv.text = if (bean.comment_num == "0") "评论" else bean.comment_num
            mBinding.commentIv.setOnClickListener {
                // isFastClick debounces repeated taps on the comment icon.
                if (!GdhsUtils.isFastClick()) {
                    listener?.commentClickEvent(mBinding.commentNumTv)
                }
            }
            currentCollectIv = mBinding.collectIv
            currentCollectNumView = mBinding.collectNumTv
            setCollectView(bean)
            mBinding.collectIv.setOnClickListener {
                if(App.checkIsLogin(context, true)) {
                    if (isCollecting) {
                        GdhsUtils.showToast("请勿频繁操作！")
                        return@setOnClickListener
                    }
                    isCollecting = true
                    VideoPlayModel.clickCollectRequest(
                        bean, if (bean.is_collect) 2 else 1, object : ResponseCallback<String> {
                            override fun success(t: String) {
                                if (JSONObject(t).optBoolean("result")) {
                                    // Recording first_collection makes later initGuide calls take
                                    // the hide branch for the collect guide.
                                    SharedPUtils.putBoolean(
                                        "first_collection", true
                                    )
                                    mBinding.rewardCollectTv.visibility = GONE
                                    //通知页面更新
                                    RxBus.getDefault().post(CollectionResultEvent(bean.chapter_id))
                                }
                                isCollecting = false
                            }

                            override fun fail(code: Int, msg: String) {
                                isCollecting = false
                                GdhsUtils.showToast(msg)
                            }
                        })
                }
            }
            mBinding.shareNumTv.text = if (bean.forward_num == "0") "分享" else bean.forward_num
            mBinding.shareIv.setOnClickListener {
                if(App.checkIsLogin(context, true)) {
                    // The share outcome arrives later as a ShareResultEvent, which the first
                    // subscription in onAttachedToWindow handles.
                    DialogUtils.showBottomShareDialog(context, bean.share_info, bean.chapter_id)
                }
            }
        }
    }

    /**
     * Other types leave the layout params untouched, so a view that was set up with type 1 keeps
     * the 85dp and 15dp margins.
     */
    private fun setSeekbarView(type: Int) {
        //type为1时，调整右侧栏和简介的底部间距
        if(type==1) {
            mBinding.rightView.post {
                (mBinding.rightView.layoutParams as FrameLayout.LayoutParams).apply {
                    bottomMargin = DpUtil.dp2px(85)
                    mBinding.rightView.layoutParams = this
                }
            }
            mBinding.descFl.post {
                (mBinding.descFl.layoutParams as LinearLayout.LayoutParams).apply {
                    bottomMargin = DpUtil.dp2px(15)
                    mBinding.descFl.layoutParams = this
                }
            }
        }
    }

    /**
     * When isVipWatch is 1, a VIP user sees the badge and other users see the buy button that
     * opens the goods web page. Any other value hides both.
     */
    private fun initVipTag(isVipWatch: Int) {
        if (isVipWatch == 1) {
            if(App.isVip()) {
                mBinding.buyVipLl.visibility=GONE
                mBinding.vipIv.visibility=VISIBLE
            } else {
                mBinding.buyVipLl.visibility=VISIBLE
                mBinding.vipIv.visibility=GONE
                mBinding.buyVipLl.setOnClickListener {
                    context?.let { MyWebViewActivity.open(it, "/goods?goods_id=1") }
                }
            }
        } else {
            mBinding.buyVipLl.visibility=GONE
            mBinding.vipIv.visibility=GONE
        }
    }

    /**
     * isDefault true only renders the current state; false first toggles it. Example: is_like true
     * with "5" becomes false with "4", and is_like false with "5" becomes true with "6". A liked
     * count of "0" stays "0". like_num must parse as an Int. Then anim chooses the Lottie
     * transition or the static icon.
     */
    private fun setThumbsUpView(item: VideoBean, anim:Boolean=true, isDefault: Boolean = true) {
        if (!isDefault) {
            val num = item.like_num.toInt()
            item.like_num =
                if (item.is_like) if (num == 0) "0" else "${num - 1}" else "${num + 1}"
            item.is_like = !item.is_like
        }
        if (item.is_like) {
            if(anim) {
                currentThumbsUpIv?.setAnimation(R.raw.white_to_red)
                currentThumbsUpIv?.playAnimation()
            } else {
                currentThumbsUpIv?.setImageResource(R.mipmap.ic_heart_checked)
            }
        } else {
            if(anim) {
                currentThumbsUpIv?.setAnimation(R.raw.red_to_white)
                currentThumbsUpIv?.playAnimation()
            } else {
                currentThumbsUpIv?.setImageResource(R.mipmap.ic_heart)
            }
        }
        currentThumbsNumTv?.text = if (item.like_num == "0") "点赞" else item.like_num
    }

    /**
     * Same toggle and count rule as setThumbsUpView, e.g. collected "3" becomes not collected "2",
     * but the icon changes without animation.
     */
    private fun setCollectView(item: VideoBean, isDefault: Boolean=true) {
        if (!isDefault) {
            val num = item.collect_num.toInt()
            item.collect_num =
                if (item.is_collect) if (num == 0) "0" else "${num - 1}" else "${num + 1}"
            item.is_collect = !item.is_collect
        }
        if (item.is_collect) {
            currentCollectIv?.setImageResource(R.mipmap.ic_collect_checked)
        } else {
            currentCollectIv?.setImageResource(R.mipmap.ic_collect)
        }
        currentCollectNumView?.text = if (item.collect_num == "0") "收藏" else item.collect_num
    }

    /**
     * Re-runs the VIP tag against the current App.isVip(), so the badge and buy button reflect a
     * VIP state that changed after initData.
     */
    fun handleForegroundTransition() {
        videoBean?.let { bean ->
            initVipTag(bean.book_info.is_vip_watch)
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (coroutineScope?.isActive != true) coroutineScope = CoroutineScope(Dispatchers.Main)
        if (coroutineScope2?.isActive != true) coroutineScope2 = CoroutineScope(Dispatchers.Main)
        setYoungModeView()
        subscribe = RxBus.getDefault()
            .toObservable(ShareResultEvent::class.java)
            .subscribe { t ->
                if ((videoBean != null) && (t.chapterId == videoBean!!.chapter_id)) {
                    // Only the exact success string counts; any other result text is shown as a
                    // toast.
                    if (t.result == "发送成功") {
                        //分享成功后更新分享数
                        SharedPUtils.putBoolean("first_share", true)
                        mBinding.rewardShareTv.visibility = GONE
                        videoBean?.apply {
                            // The local count rises on each success, but the report call goes out
                            // only when isFastClick returns false.
                            val num = forward_num.toInt()
                            mBinding.shareNumTv.text = (num + 1).toString()
                            forward_num = (num + 1).toString()
                            if (!GdhsUtils.isFastClick()) {
                                VideoPlayModel.addCollectNum(this, 1, 4)
                            }
                        }
                    } else GdhsUtils.showToast(t.result)
                }
            }
        subscribe2 = RxBus.getDefault()                                                             //收藏后同步收藏状态
            .toObservable(CollectionResultEvent::class.java)
            .subscribe { t ->
                if ((videoBean != null) && (t.chapterId == videoBean!!.chapter_id)) {
                    // isDefault = false toggles collect state and count for the matching chapter.
                    setCollectView(videoBean!!, isDefault = false)
                }
            }
        subscribe3 = RxBus.getDefault()                                                             //点赞后同步点赞状态
            .toObservable(ThumbsUpResultEvent::class.java)
            .subscribe { t ->
                if ((videoBean != null) && (t.chapterId == videoBean!!.chapter_id)) {
                    // anim keeps its default true here, so the toggle plays the Lottie transition.
                    setThumbsUpView(videoBean!!, isDefault = false)
                }
            }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling drops any guide animation still waiting out its 1 s delay.
        coroutineScope?.cancel()
        coroutineScope2?.cancel()
        // clearAnim moves both bubbles 150dp right and makes them transparent, so the next entry
        // animation starts from there.
        clearAnim()
        clearAnimation()
        if (subscribe != null && !subscribe!!.isUnsubscribed) {
            subscribe!!.unsubscribe()
        }
        if (subscribe2 != null && !subscribe2!!.isUnsubscribed) {
            subscribe2!!.unsubscribe()
        }
        if (subscribe3 != null && !subscribe3!!.isUnsubscribed) {
            subscribe3!!.unsubscribe()
        }
    }

    private fun shakeView(view: View) {
        val anim = ObjectAnimator.ofFloat(
            view, "translationX", 0f, 18f, -18f, 15f, -15f, 10f, -10f, 6f, -6f, 0f
        )
        anim.duration = 800
        anim.repeatCount = 1
        anim.start()
    }

    /**
     * Plays three steps in sequence. First it slides the view to -dp(moveDistancePx) while fading
     * in over 300 ms, starting from its current translationX. Next, a 0-to-0 ValueAnimator holds
     * it for 5000 ms. Last, it slides from -d to +d while fading out over 300 ms, so the whole run
     * takes 5.6 s. Example: moveDistancePx 45 moves the view to -dp2px(45) and on to +dp2px(45).
     */
    private fun translateXAndAlpha(view: View, moveDistancePx: Int, type: Int) {
        LogUtils.e("----------translateXAndAlpha:$moveDistancePx"+"type:$type")
        val translationInAnimator = ObjectAnimator.ofFloat(view, "translationX", 0f - GdhsUtils.dp2px(moveDistancePx).toFloat())
        val alphaInAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val animatorUp = AnimatorSet()
        animatorUp.playTogether(translationInAnimator, alphaInAnimator)
        animatorUp.setDuration(300)

        val pauseAnimator = ValueAnimator.ofInt(0, 0)
        pauseAnimator.setDuration(5000)

        val translationOutAnimator = ObjectAnimator.ofFloat(view, "translationX", 0f - GdhsUtils.dp2px(moveDistancePx).toFloat(), GdhsUtils.dp2px(moveDistancePx).toFloat())
        val alphaOutAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        val animatorDown = AnimatorSet()
        animatorDown.playTogether(translationOutAnimator, alphaOutAnimator)
        animatorDown.setDuration(300)

        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(animatorUp, pauseAnimator, animatorDown)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // The listener removes itself, so the reward tag pops only once for this set.
                animatorSet.removeListener(this)
                LogUtils.e("----------translateXAndAlpha type:$type")
                val btnTv = if(type==0) mBinding.rewardCollectTv else mBinding.rewardShareTv
                showRewardTagAnim(btnTv)
            }
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }

    /**
     * Makes the view visible at zero scale, then grows it to full size in 300 ms.
     */
    fun showRewardTagAnim(view: View) {
        view.scaleX = 0f
        view.scaleY = 0f
        view.visibility = View.VISIBLE
        view.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(300)
            .start()
    }

    /**
     * Cancels ViewPropertyAnimator work and any legacy Animation on both bubbles, after placing
     * them 150dp to the right and transparent.
     */
    private fun clearAnim() {
        mBinding.shareNoticeLl.translationX = GdhsUtils.dp2px(150).toFloat()
        mBinding.shareNoticeLl.alpha=0f
        mBinding.shareNoticeLl.animate().cancel()
        mBinding.shareNoticeLl.clearAnimation()

        mBinding.collectNoticeLl.translationX = GdhsUtils.dp2px(150).toFloat()
        mBinding.collectNoticeLl.alpha=0f
        mBinding.collectNoticeLl.animate().cancel()
        mBinding.collectNoticeLl.clearAnimation()
    }

    /**
     * The host handles episode and comment taps; commentClickEvent receives commentNumTv so the
     * host can change the shown count.
     */
    interface ShortVideoControllerClickListener {
        fun episodeClickEvent()
        fun commentClickEvent(commentNumTextView: TextView)
    }
}
