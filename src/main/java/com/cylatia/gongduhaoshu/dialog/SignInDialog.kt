/*
 * Shows a daily or novice sign-in dialog: it fetches a check-in list from the server, draws the
 * header, a grid of day cells and one action button, and sends sign-in, ad-gated make-up sign-in
 * and reminder changes back to the server. onCreate must run first because it inflates binding and
 * subscribes to ad-completion events. setOwnActivity then picks the check type and requests the
 * list, and a successful reply stores bean and builds the views. Regular sign-in results go to
 * SignInDialogSignCallback, which reads binding, bean and context and calls startSound. The event
 * subscription is dropped in onDetachedFromWindow.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.icu.util.Calendar
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.ad.AdUtils
import com.cylatia.gongduhaoshu.bean.CheckinListItemBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.bean.SignListData
import com.cylatia.gongduhaoshu.bean.SignResultBean
import com.cylatia.gongduhaoshu.databinding.DialogSiginBinding
import com.cylatia.gongduhaoshu.databinding.ItemSignInBinding
import com.cylatia.gongduhaoshu.event.AdPlayCompleteEvent
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.interf.PermissionResultListener
import com.cylatia.gongduhaoshu.permission.PermissionCheck
import com.cylatia.gongduhaoshu.utils.CalendarReminderUtils
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.RxBus

import rx.Subscription

class SignInDialog(context: Activity) : Dialog(context, R.style.dialog) {
    /**
     * A value of 1 turns a button label that is neither finished nor starting with 立即签到 into a
     * finished state instead of the ad button.
     */
    private var isReSign = 0 // 是否可补签
    /**
     * Assigned in onCreate and read by initView, both HTTP callbacks and SignInDialogSignCallback,
     * so none of those may run before the dialog is created.
     */
    lateinit var binding: DialogSiginBinding
    /**
     * Public so SignInDialogSignCallback can load drawables through it.
     */
    var context: Activity = context
    /**
     * At most one player is kept; startSound releases the previous one before creating another.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Null until getData succeeds; getReCheckInDay, initSignBody and initCalendar dereference it
     * with !!.
     */
    var bean: SignListData? = null
    /**
     * Sent as check_type; 1 selects the novice ad slots, and any other value selects the daily
     * ones.
     */
    private var type = 1
    private var myActivity: FragmentActivity? = null
    /**
     * Set when a make-up button is tapped and read when the ad-completion event arrives.
     */
    private var reCheckInData: CheckinListItemBean? = null
    private var rxBus: Subscription? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogSiginBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        // Back and outside taps cannot close the dialog, so closing goes through closeIv or code
        // that calls dismiss.
        setCancelable(false)
        binding.closeIv.setOnClickListener {
            dismiss()
        }
        // The subscription exists before any data arrives, so an ad finished later still reaches
        // this dialog.
        initObserver()
    }

    /**
     * Every call sends a new list request, and each success rebuilds the views from the reply.
     */
    fun setOwnActivity(myActivity: FragmentActivity, type: Int, isReSign: Int = 0) {
        this.myActivity = myActivity
        this.type = type
        this.isReSign = isReSign
        getData(type)
    }

    private fun initObserver() {
        rxBus = RxBus.getDefault().toObservable(AdPlayCompleteEvent::class.java)
            .subscribe { value ->
                if (value.adType == "daily_checkin_re" || value.adType == "novice_checkin_re") {
                    // Nothing happens unless a make-up cell was tapped first; the request is a
                    // make-up (1) with the day offset.
                    reCheckInData?.let { signIn(type, 1, getReCheckInDay(it)) }
                }
            }
    }

    /**
     * 计算补签时间
     * 今天向前增加几天
     * reCheckInData? 我要补签那一天的item
     */
    private fun getReCheckInDay(reCheckInData: CheckinListItemBean): Int {
        var todayIndex = 0
        var reCheckDataIndex = 0
        bean!!.checkin_list.forEachIndexed { index, signListItemBean ->
            if (signListItemBean.day == reCheckInData.day) {
                reCheckDataIndex = index
            }
            if (signListItemBean.is_today) {
                todayIndex = index
            }
        }
        return todayIndex - reCheckDataIndex
    }

    /**
     * Does nothing while bean is null.
     */
    private fun initView() {
        bean?.let {
            binding.titleTv.text = it.pop_title
            binding.encourageTv.text = it.encourage_text
            // Example: begin_date 03.01, end_date 03.07, checkin_num 2 and total_num 7 give
            // "03.01-03.07 已签到2/7".
            binding.subTitleTv.text = it.begin_date + "-" + it.end_date + " 已签到" + it.checkin_num + "/" + it.total_num
            if (it.open_remind == 1) {
                binding.checkBox.visibility = View.GONE
            } else {
                binding.checkBox.visibility = View.VISIBLE
            }

            // Because the box is hidden when the reminder is on, it is only visible while
            // unchecked.
            binding.checkBox.isChecked = it.open_remind == 1
            binding.checkBox.setOnClickListener {
                // isChecked already holds the state after the tap. Checking opens the time picker,
                // whose choice flows through SignInDialogTimerListener to initCalendar. Unchecking
                // sends status 2 at once.
                if (binding.checkBox.isChecked) {
                    val dlg = NoticeTimeDialog(context, SignInDialogTimerListener(this))
                    dlg.show()
                } else {
                    changeRemind(type, 2)
                }

            }

            // Runs after layout so bodyFlex has a width. The width left after four 60dp cells is
            // split into three gaps. Example: 1000px wide at 3x density gives (1000 − 720) / 3 =
            // 93px.
            binding.bodyFlex.post {
                val margin =
                    (binding.bodyFlex.width - GdhsUtils.dip2px(60f) * 4) / 3
                initSignBody(margin)
            }
            // Three button states are chosen by label: a finished label; any label not starting
            // with 立即签到, which shows the ad button unless isReSign is 1; otherwise the sign-in
            // button.
            if (it.btn_text == "签到成功" || it.btn_text == "签到完成") {
                binding.signInTv.visibility = View.GONE
                binding.watchAdTv.visibility = View.GONE
                binding.signSuccessTv.visibility = View.VISIBLE
                binding.signSuccessTv.text = it.btn_text
                binding.signBtFl.background =
                    context.resources.getDrawable(R.mipmap.bg_sign_complete, null)
            } else if (!it.btn_text.startsWith("立即签到")) {
                if (isReSign == 1) {
                    binding.signInTv.visibility = View.GONE
                    binding.watchAdTv.visibility = View.GONE
                    binding.signSuccessTv.visibility = View.VISIBLE
                    binding.signSuccessTv.text = "签到完成"
                    binding.signBtFl.background =
                        context.resources.getDrawable(R.mipmap.bg_sign_complete, null)
                } else {
                    binding.signInTv.visibility = View.GONE
                    binding.watchAdTv.visibility = View.VISIBLE
                    binding.signSuccessTv.visibility = View.GONE
                    binding.watchAdTv.text = it.btn_text
                    binding.signBtFl.background =
                        context.resources.getDrawable(R.mipmap.bg_sigin_bt, null)
                }
            } else {
                binding.signInTv.visibility = View.VISIBLE
                binding.watchAdTv.visibility = View.GONE
                binding.signSuccessTv.visibility = View.GONE
                binding.signInTv.text = it.btn_text
                binding.signBtFl.background =
                    context.resources.getDrawable(R.mipmap.bg_sigin_bt, null)
            }

            // While the label offers sign-in the dialog cannot be closed; SignInDialogSignCallback
            // shows closeIv again after a regular sign-in succeeds.
            binding.closeIv.visibility = if (it.btn_text.startsWith("立即签到")) View.GONE else View.VISIBLE

            binding.signInTv.setOnClickListener { view ->
                if (GdhsUtils.isFastClick()) {
                    return@setOnClickListener
                }
                // The spinner replaces the button at once, and the request goes out 1000ms later
                // on the main looper.
                startLoading()
                Handler(Looper.getMainLooper()).postDelayed(
                    {
                        signIn(type)
                    }, 1000
                )
            }
            binding.watchAdTv.setOnClickListener { view ->
                AdUtils.openAd(context, if (type == 1) "novice_checkin" else "daily_checkin")
                dismiss()
            }
        }
    }



    /**
     * Hides the sign-in button and spins loadingIv; SignInDialogSignCallback stops the spin when a
     * regular sign-in succeeds.
     */
    private fun startLoading() {
        binding.signInTv.visibility = View.GONE
        binding.loadingIv.visibility = View.VISIBLE
        val circleAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_anim)
        binding.loadingIv.startAnimation(circleAnimation)
    }

    /**
     * Called after a time is picked. Does nothing if setOwnActivity was never called. The start
     * date is in the current year, and an end date before it falls in the next year.
     */
    internal fun initCalendar(hour: Int, minute: Int) {
        if (myActivity == null) { return }
        val permissionList: MutableList<String> = mutableListOf(
            android.Manifest.permission.WRITE_CALENDAR,
            android.Manifest.permission.READ_CALENDAR
        )
        PermissionCheck.checkPermission(myActivity!!, permissionList, object : PermissionResultListener {
            override fun allow(allow: Boolean) {
                // A denied permission reverts the box to unchecked without contacting the server.
                if (!allow) {
                    binding.checkBox.isChecked = false
                    return
                }
                val year = Calendar.getInstance()[Calendar.YEAR]
                val beginMonthDay =
                    CalendarReminderUtils.getMonthAndDay(bean!!.begin_date)
                val endMonthDay = CalendarReminderUtils.getMonthAndDay(bean!!.end_date)
                // Both dates must yield at least a month and a day; otherwise no event is added
                // and no status is sent. Example: begin 12-28 and end 01-03 give endYear = year +
                // 1.
                if (beginMonthDay.size > 1 && endMonthDay.size > 1) {
                    val endYear = if (endMonthDay[0] < beginMonthDay[0] ||
                        (endMonthDay[0] == beginMonthDay[0] && endMonthDay[1] < beginMonthDay[1])
                    ) year + 1 else year
                    // The server is told the reminder is on only when the calendar insert reports
                    // success.
                    if (CalendarReminderUtils.addMultiDayEvent(
                            context, year, beginMonthDay[0], beginMonthDay[1], hour, minute,
                            endYear, endMonthDay[0], endMonthDay[1]
                        )
                    ) {
                        changeRemind(type, 1)
                    }
                }
            }
        })
    }


    /**
     * One view per checkin_list item, four per row. Index 6 uses the wide item_sign_in_2 layout,
     * two cells plus one gap wide, so seven items fill a row of four and a row of three with the
     * last one doubled.
     */
    private fun initSignBody(margin: Int) {
        // Inflated once before the loop and filled only for index 6.
        val headView = LayoutInflater.from(context).inflate(R.layout.item_sign_in_2, null)
        val bodyFl: FrameLayout = headView.findViewById(R.id.body_fl)
        val iconIv: ImageView = headView.findViewById(R.id.icon_iv)
        val bodyTv: TextView = headView.findViewById(R.id.body_tv)
        val descTv: TextView = headView.findViewById(R.id.desc_tv)

        bean!!.checkin_list.forEachIndexed { i, signListItemBean ->
            val mLayoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The first cell of each row (i % 4 == 0) has no left gap; only the first row (i < 4)
            // gets the 5dp bottom gap.
            if (i % 4 == 0) mLayoutParams.leftMargin = 0 else mLayoutParams.leftMargin = margin
            if (i < 4) mLayoutParams.bottomMargin = GdhsUtils.dip2px(5f)
            // This local binding shadows the dialog's binding, so the grid container is reached
            // through this.binding.
            val binding = ItemSignInBinding.inflate(LayoutInflater.from(context))
            // For the last cell, status 1 shows the claimed state; otherwise today gets its own
            // background and "今日", and other days show their day label.
            if (i == 6) {
                // 最后一个
                if (signListItemBean.status == 1) {
                    bodyFl.background = context.resources.getDrawable(R.drawable.bg_f7f7f7_r6, null)
                    iconIv.setImageDrawable(context.resources.getDrawable(R.mipmap.ic_dialog_get_over, null))
                    bodyTv.setTextColor(Color.parseColor("#66E67210"))
                    bodyTv.text = signListItemBean.title
                    descTv.setTextColor(Color.parseColor("#FF999999"))
                    descTv.text = "已领"
                } else {
                    if (signListItemBean.is_today) {
                        bodyFl.background = context.resources.getDrawable(R.mipmap.dialog_bg_1, null)
                        descTv.setTextColor(Color.parseColor("#FFE05C27"))
                        descTv.text = "今日"
                    } else {
                        bodyFl.background =
                            context.resources.getDrawable(R.drawable.bg_sign_dialog_item, null)
                        descTv.setTextColor(Color.parseColor("#FF666666"))
                        descTv.text = signListItemBean.day
                    }
                    bodyTv.setTextColor(Color.parseColor("#FFE67210"))
                    bodyTv.text = signListItemBean.title
                }
                // Example: 60dp = 180px and margin 93px give 453px, covering two cell slots and
                // the gap between them.
                mLayoutParams.width = GdhsUtils.dip2px(60f) * 2 + margin
                headView.layoutParams = mLayoutParams
                this.binding.bodyFlex.addView(headView)
            } else {
                // A make-up flag takes precedence over status. Tapping records the item and opens
                // a make-up ad; the sign-in itself is sent only when the matching ad-completion
                // event arrives in initObserver.
                if (signListItemBean.re_checkin) {
                    // 补签状态
                    binding.supplementaryLl.visibility = View.VISIBLE
                    binding.bodyTv.visibility = View.GONE
                    binding.bodyFl.background =
                        context.resources.getDrawable(R.mipmap.bg_sign_dalog_agin, null)
                    binding.supplementaryNumTv.text = signListItemBean.title
                    binding.descTv.setTextColor(Color.parseColor("#FF666666"))
                    binding.descTv.text = signListItemBean.day
                    // 补签
                    binding.supplementarySignBtn.setOnClickListener {
                        reCheckInData = signListItemBean
                        AdUtils.openAd(context, if (type == 1) "novice_checkin_re" else "daily_checkin_re")
                    }
                } else {
                    binding.supplementaryLl.visibility = View.GONE
                    binding.bodyTv.visibility = View.VISIBLE
                    // Status 1 marks a claimed day: a faded title, the claimed icon and the text
                    // "已领".
                    if (signListItemBean.status == 1) {
                        binding.bodyFl.background =
                            context.resources.getDrawable(R.drawable.bg_f7f7f7_r6, null)
                        binding.bodyTv.text = signListItemBean.title
                        binding.bodyTv.setTextColor(Color.parseColor("#66E67210"))
                        binding.bodyTv.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, null, context.resources.getDrawable(R.mipmap.ic_dialog_get_over, null)
                        )
                        binding.descTv.setTextColor(Color.parseColor("#FF999999"))
                        binding.descTv.text = "已领"
                    } else {
                        binding.bodyFl.background =
                            context.resources.getDrawable(
                                if (signListItemBean.is_today) R.mipmap.dialog_bg_1 else R.mipmap.dialog_bg_2,
                                null
                            )
                        binding.bodyTv.text = signListItemBean.title
                        binding.bodyTv.setTextColor(Color.parseColor("#FFE67210"))
                        binding.bodyTv.gravity = Gravity.CENTER
                        binding.bodyTv.setCompoundDrawablesWithIntrinsicBounds(
                            null, null, null, context.resources.getDrawable(R.mipmap.dialog_ic_2, null)
                        )
                        binding.descTv.setTextColor(Color.parseColor(if (signListItemBean.is_today) "#FFE05C27" else "#FF666666"))
                        binding.descTv.text = if (signListItemBean.is_today) "今日" else signListItemBean.day
                    }
                }
                binding.root.layoutParams = mLayoutParams
                this.binding.bodyFlex.addView(binding.root)
            }

        }
    }

    /**
     * Success stores the reply and rebuilds the views; failure only logs, so the dialog stays
     * unfilled.
     */
    private fun getData(type: Int) {
        val parameters = mutableMapOf<String, Any>(
            "check_type" to type
        )
        HttpTaskManager.doPost("/api/v1/CheckIn/CheckinList", parameters, SignListData::class.java, object : ResponseCallback<SignListData>{
            override fun success(clazz: SignListData) {
                bean = clazz
                initView()
            }
            override fun fail(code: Int, msg: String) {
                LogUtils.e("checkInList code:$code -msg:$msg")
            }
        })
    }

    /**
     * On success the box and bean.open_remind take the sent status. On failure the box is reset
     * from bean, so it shows the last state the server accepted.
     */
    private fun changeRemind(type: Int, status: Int) {
        // status 开启提醒1 关闭提醒2
        val parameters = mutableMapOf<String, Any>(
            "check_type" to type,
            "status" to status
        )
        HttpTaskManager.doPost("/api/v1/CheckIn/ChangeRemind", parameters, ResultBean::class.java, object : ResponseCallback<ResultBean>{
            override fun success(clazz: ResultBean) {
                binding.checkBox.isChecked = status != 2
                bean?.open_remind = status
                GdhsUtils.showToast("设置成功")
            }
            override fun fail(code: Int, msg: String) {
                LogUtils.e("checkInList code:$code -msg:$msg")
                binding.checkBox.isChecked = bean?.open_remind == 1
                GdhsUtils.showToast(msg)
            }
        })
    }

    /**
     * @param type Int
     * @param isCheckAgain Int 补签为1，默认2
     * @param checkAgainDay Int 补签day 主动签到为0
     */
    private fun signIn(type: Int, isCheckAgain: Int = 2, checkAgainDay: Int = 0) {
        val parameters = mutableMapOf<String, Any>(
            "check_type" to type,
            "is_check_again" to isCheckAgain
        )
        if (checkAgainDay != 0) {
            parameters["check_again_day"] = checkAgainDay
        }
        HttpTaskManager.doPost( "/api/v1/CheckIn/CheckAdd", parameters, SignResultBean::class.java,
            SignInDialogSignCallback(isCheckAgain, this)
        )
    }

    /**
     * Drops the ad subscription so events after the dialog is gone no longer trigger signIn.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rxBus?.let {
            if (!it.isUnsubscribed) {
                it.unsubscribe()
            }
        }
    }


    /**
     * Releases the previous player before creating a new one, and each player releases itself when
     * playback ends. MediaPlayer.create returns null on failure, and the safe calls then skip
     * playback.
     */
    internal fun startSound(id: Int) {
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(context, id)
        mediaPlayer?.setOnCompletionListener { it.release() }
        mediaPlayer?.start()
    }
}
