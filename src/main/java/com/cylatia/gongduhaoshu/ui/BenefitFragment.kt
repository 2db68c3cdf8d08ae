/*
 * Shows the user's coin and cash balances, a banner and several reward-task panels, and refreshes
 * them from BenefitFragmentModel each time the fragment is shown or resumed. initData starts the
 * fetches, and the LiveData observers in initObserve fill the views, record each task's status in
 * the shared taskActionList and may open the sign-in or ad dialog. The daily-benefit fetch runs
 * one second after the others, and its observer is what goes on to call getGuideTaskId. The panels
 * receive this fragment through setData, so their taps return through clickReceiveBenefit and
 * clickSign. Depending on task type and status, a tap navigates, opens a dialog or ad, or asks the
 * model to receive the reward, and the reward observer then reloads the affected panels.
 */
package com.cylatia.gongduhaoshu.ui

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import coil.load
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.activity.income.BenefitActivity
import com.cylatia.gongduhaoshu.activity.income.MineIncomeActivity
import com.cylatia.gongduhaoshu.activity.login.LoginActivity
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.activity.setting.InviteActivity
import com.cylatia.gongduhaoshu.activity.setting.profile.ProfileActivity
import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity
import com.cylatia.gongduhaoshu.ad.AdUtils
import com.cylatia.gongduhaoshu.base.BaseMVVMFragment
import com.cylatia.gongduhaoshu.bean.BannerItemBean
import com.cylatia.gongduhaoshu.bean.CustomerServiceBean
import com.cylatia.gongduhaoshu.bean.GuideTaskBean
import com.cylatia.gongduhaoshu.bean.IncomeData
import com.cylatia.gongduhaoshu.bean.PopWindowBean
import com.cylatia.gongduhaoshu.bean.TaskListItemBean
import com.cylatia.gongduhaoshu.databinding.FragmentBenefitBinding
import com.cylatia.gongduhaoshu.dialog.AdBenefitDialog
import com.cylatia.gongduhaoshu.dialog.OpenRedPackageDialog
import com.cylatia.gongduhaoshu.dialog.SignInDialog
import com.cylatia.gongduhaoshu.dialog.XbzNoticeDialog
import com.cylatia.gongduhaoshu.event.LookTimeExpertEvent
import com.cylatia.gongduhaoshu.event.ReadBookBenefitReceiveEvent
import com.cylatia.gongduhaoshu.event.RefreshSignInBenefitEvent
import com.cylatia.gongduhaoshu.event.ShareResultEvent
import com.cylatia.gongduhaoshu.event.ShowMineTabEvent
import com.cylatia.gongduhaoshu.event.VideoPlayedDurationEvent
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.interf.GuideTaskCallBack
import com.cylatia.gongduhaoshu.interf.ReceiveBenefitListener
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.WXUtils
import com.cylatia.gongduhaoshu.ui.model.BenefitFragmentModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

class BenefitFragment : BaseMVVMFragment<FragmentBenefitBinding, BenefitFragmentModel>(),
    ReceiveBenefitListener {
    companion object {
        /**
         * Shared by every instance of this fragment and never cleared here; it maps task_action to
         * user_status, and when two panels carry the same task_action, whichever list
         * setTaskActionList processes last wins.
         */
        var taskActionList = mutableMapOf<Int, Int>()
    }

    private var signInDialog: SignInDialog? = null
    private var adBenefitDialog: AdBenefitDialog? = null
    /**
     * Latches true once any task with task_id "4" reports user_status 2 and is never reset here;
     * scrollToPosition depends on it.
     */
    private var hasReceiveReadBookBenefit = false
    /**
     * Keeps showDailySign from auto-opening the sign dialog more than once per fragment instance,
     * however often daily data reloads.
     */
    private var isShowDailySignOver = false
    /**
     * Holds pop_window from the latest daily-benefit data; getGuideTaskId reads it to decide
     * whether the ad dialog may appear.
     */
    private var popWindowBean: PopWindowBean? = null
    private var isFirstLoad = true

    //看书开宝箱了多少钱
    private var watchBookRedPckMoney: String? = null
    /**
     * Stores the flag in the base-class field that showSignDialog and the observers check, so a
     * hidden tab opens no dialogs; becoming visible reruns the view setup and every fetch.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.e("BenefitFragment onHiddenChanged:$hidden")
        this.hidden = hidden
        if (!hidden) {
            initView()
            initData()
            scrollToPosition()
            isFirstLoad = false
        }else{
            hiddenLoading()
        }
    }

    /**
     * Also clears the "添加中..." loading when leaving the app.
     */
    override fun onPause() {
        super.onPause()
        hiddenLoading()
    }
    /**
     * The hidden check keeps a tab that is not showing from refetching when its host activity
     * resumes; onHiddenChanged covers tab switches.
     */
    override fun onResume() {
        super.onResume()
        if (!hidden) {
            initView()
            initData()
            scrollToPosition()
            isFirstLoad = false
        }
    }

    /**
     * Visibility is read at call time, just after initData has requested fresh data, so it
     * reflects the read-book panel as it was before this reload. The scroll is posted 1500 ms
     * later, and Int.MAX_VALUE asks for a scroll to the end of the content.
     */
    private fun scrollToPosition() {
        if (hasReceiveReadBookBenefit) {
            val isCoin = mBinding?.readBookBenefitView?.visibility == View.VISIBLE
            if (isCoin) {
                LogUtils.e("scrollToPosition---------")
                mBinding?.let {
                    Handler(Looper.getMainLooper()).postDelayed({
                        it.bodySv.smoothScrollTo(0, Int.MAX_VALUE)
                    }, 1500)
                }
            }
        }
    }

 /**
  * Does nothing if the fragment is hidden, the user is not logged in, showSign is false or a sign
  * dialog is already open. Otherwise it builds a new SignInDialog and replaces the stored one.
  * Callers pass type 1 for new-user data and type 2 for the daily task.
  */
 private fun showSignDialog(showSign: Boolean, type: Int = 1, isReSign:Int =0) {
        if (hidden)
            return
        if (!checkIsLogin())
            return
        if (showSign) {
            if (signInDialog?.isShowing == true)
                return
            signInDialog = SignInDialog(requireActivity()).apply {
                setOwnActivity(requireActivity(), type,isReSign)
                show()
            }
        }
    }

    /**
     * The top spacer shows only when hosted by BenefitActivity. The logged-in and logged-out
     * layouts are swapped on every call, and the login click listener is set again each time.
     */
    override fun initView() {
        mBinding?.let {
            if (context is BenefitActivity)
                it.marginTopView.visibility = View.VISIBLE
            else
                it.marginTopView.visibility = View.GONE

            if (checkIsLogin()) {
                it.noLoginLl.visibility = View.GONE
                it.loginLl.visibility = View.VISIBLE;
            } else {
                it.noLoginLl.visibility = View.VISIBLE
                it.loginLl.visibility = View.GONE
                it.goLoginTv.setOnClickListener {
                    startActivity(LoginActivity::class.java)
                }
            }

        }
    }

    /**
     * Each counter is reset and animated only when its text differs from the new value, so an
     * unchanged balance does not roll again. money_num must parse as an Int and is passed as
     * cents: "1234" becomes divide(1234, 100, 2). The guide receives the cash string whether or
     * not the fragment is hidden.
     */
    private fun initIncomeView(bean: IncomeData) {
        mBinding?.let {
            if (!isHidden && it.coinNumTv.text != bean.gold_num) {
                it.coinNumTv.setAnimationDuration(500)
                it.coinNumTv.addCharOrder("1,2,3,4,5,6,7,8,9,0")
                it.coinNumTv.setText(bean.gold_num)
            }
            val mCashBalance = GdhsUtils.divide(bean.money_num.toInt(), 100, 2)
            if (!isHidden && it.cashNumTv.text != mCashBalance) {
                it.cashNumTv.setAnimationDuration(500)
                it.cashNumTv.addCharOrder("1,2,3,4,5,6,7,8,9,0")
                it.cashNumTv.setText(mCashBalance)
            }
            if (App.isShowBenefitGuide) {
                it.guideView.show(mCashBalance)
            }
        }
    }

    /**
     * A new adapter is built from the list on each call, with one click handler per bound image.
     */
    private fun initBanner(list: java.util.ArrayList<BannerItemBean>) {
        mBinding?.let { bd ->
            bd.banner?.let { banner ->
                banner.setAdapter(object : BannerImageAdapter<BannerItemBean>(list) {
                    override fun onBindView(
                        holder: BannerImageHolder?,
                        data: BannerItemBean,
                        position: Int,
                        size: Int
                    ) {
                        holder?.imageView?.let { imageView ->
                            val imageUrl = data.banner_img
                            imageView.load(imageUrl)
                        }

                        holder?.imageView?.setOnClickListener {
                            // link_type 2 hands link_content to whatever app handles ACTION_VIEW;
                            // any other type opens it in the in-app web view, and an empty link is
                            // ignored.
                            if (data.link_type == 2) {//外部跳转
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.link_content))
                                context?.startActivity(intent)
                            } else {
                                if (!TextUtils.isEmpty(data.link_content)) {
                                    MyWebViewActivity.open(requireActivity(), data.link_content)
                                }
                            }
                        }
                    }
                })
                banner.setIndicator(CircleIndicator(context))
            }
        }
    }

    override fun initObserve() {
        mVM?.apply {
            incomeDataResult.observe(this@BenefitFragment) { bean ->
                initIncomeView(bean)
            }
            // The panel shows only when errorCode is 0, bean is non-null and is_new_stage is true.
            // watchBookRedPckMoney is stored here for the red-package dialog opened by the type 0
            // reward result. The sign dialog opens when checkin_status is anything but 1.
            newUserBenefitDataResult.observe(this@BenefitFragment) { data ->
                if (data.errorCode == 0 && data.bean != null && data.bean!!.is_new_stage) {
                    data.bean?.let { bean ->
                        mBinding?.newUserBenefitView?.visibility = View.VISIBLE
                        setTaskActionList(bean.task_list)
                        watchBookRedPckMoney = getWatchBookRedPckMoney(bean)
                        mBinding?.newUserBenefitView?.setData(bean, this@BenefitFragment)
                        //如果今日未签到，并且没有显示过新手福利指引，则弹出签到框
                        if (!App.isShowBenefitGuide) {
                            showSignDialog(bean.checkin_data.checkin_status != 1, 1,0)
                        }
                    }
                } else {
                    mBinding?.newUserBenefitView?.visibility = View.GONE
                }
            }
            // A null or empty task list hides the read-book panel, and then its tasks are not
            // recorded in taskActionList.
            readBookBenefitDataResult.observe(this@BenefitFragment) { bean ->
                if (bean.task_list.isNullOrEmpty()) {
                    mBinding?.readBookBenefitView?.visibility = View.GONE
                } else {
                    setTaskActionList(bean.task_list)
                    mBinding?.readBookBenefitView?.visibility = View.VISIBLE
                    mBinding?.readBookBenefitView?.setData(bean, this@BenefitFragment)
                }
            }
            // shareTaskId is replaced on every load, so the share listener always finishes the
            // current share task. The dialog steps, showDailySign and then the guide fetch, are
            // skipped while the benefit guide is showing or the fragment is hidden.
            dailyBenefitDataResult.observe(this@BenefitFragment) { bean ->
                shareTaskId = getShareTaskId(bean.task_list)
                setTaskActionList(bean.task_list)
                mBinding?.everyDayBenefitView?.setData(bean, this@BenefitFragment)
                popWindowBean = bean.pop_window
                if (!App.isShowBenefitGuide && !hidden) {
                    showDailySign(bean.task_list)
                    getGuideTaskId()
                }
            }
            // The balance is refetched after every reward. For taskType 4, taskId "14" reloads
            // daily data and any other id reloads read-book data, and both post
            // ReadBookBenefitReceiveEvent. taskType 12 reloads read-book, new-user and daily data,
            // and other unlisted types reload daily data only. For type 0 the dialog is shown
            // before setData fills it.
            receiveBenefitResult.observe(this@BenefitFragment) { bean ->
                getIncomeData()
                when (bean.taskType) {
                    0 -> {
                        bean.taskData?.let {
                            OpenRedPackageDialog(requireActivity()).run {
                                show()
                                setData(it, "read_red_pkg", watchBookRedPckMoney)
                            }
                        }
                        getNewUserBenefitData()
                    }
                    2 -> {
                        getNewUserBenefitData()
                    }
                    4 -> {
                        if (bean.taskId == "14") {
                            getDailyBenefitData()
                        } else {
                            getReadBookBenefitData()
                        }
                        RxBus.getDefault().post(ReadBookBenefitReceiveEvent())
                    }

                    else -> {
                        if (bean.taskType == 12) {
                            getReadBookBenefitData()
                            getNewUserBenefitData()
                        }
                        getDailyBenefitData()
                    }
                }
            }
            // An empty list hides the banner, and the adapter is not rebuilt.
            bannerListResult.observe(this@BenefitFragment) { bean ->
                if (bean.list.isEmpty()) {
                    mBinding?.banner?.visibility = View.GONE
                } else {
                    mBinding?.banner?.visibility = View.VISIBLE
                    initBanner(bean.list)
                }
            }
        }

        // This reload leaves out read-book and banner data.
        rxBusList.add(RxBus.getDefault().toObservable(RefreshSignInBenefitEvent::class.java).subscribe {
            mVM?.getIncomeData()
            mVM?.getNewUserBenefitData()
            mVM?.getDailyBenefitData()
        })
        // The task is finished only when result equals "发送成功" exactly and daily data has already
        // set shareTaskId.
        rxBusList.add(RxBus.getDefault().toObservable(ShareResultEvent::class.java).subscribe { event ->
            if (event.result == "发送成功" && !TextUtils.isEmpty(shareTaskId)) {
                mVM?.finishTask(shareTaskId!!)
            }
        })
        // lookTimeExpertTaskId stays empty until a type 15 task is started in clickReceiveBenefit,
        // so earlier events do nothing.
        rxBusList.add(RxBus.getDefault().toObservable(LookTimeExpertEvent::class.java).subscribe {
            if (!TextUtils.isEmpty(lookTimeExpertTaskId)) {
                mVM?.finishTask(lookTimeExpertTaskId)
            }
        })
        // A duration of 20 or more finishes the task the event names; 19 is ignored.
        rxBusList.add(RxBus.getDefault().toObservable(VideoPlayedDurationEvent::class.java).subscribe { event ->
            LogUtils.e("视频播放时长：${event.duration}")
            if (event.duration >= 20)
                mVM?.finishTask(event.taskId)
        })
        // All four balance views, labels and numbers alike, open the same income screen.
        mBinding?.apply {
            coinNumTv.setOnClickListener {
                goToMineIncomeActivity()
            }
            cashNumTv.setOnClickListener {
                goToMineIncomeActivity()
            }
            cashBalanceTv.setOnClickListener {
                goToMineIncomeActivity()
            }
            coinBalanceTv.setOnClickListener {
                goToMineIncomeActivity()
            }

        }
    }

    /**
     * Takes user_status from the first task whose task_action is 1, or 0 when there is none. For
     * example, [action 3 status 2, action 1 status 1] gives status 1, which opens a type 2 sign
     * dialog if none has been auto-shown yet.
     */
    private fun showDailySign(taskList: java.util.ArrayList<TaskListItemBean>) {
        var status = 0
        for (task in taskList) {
            if (task.task_action == 1) {
                status = task.user_status
                break
            }
        }
        if (status == 1 && !isShowDailySignOver) {
            isShowDailySignOver = true
            showSignDialog(true, 2,0)
        }
    }

    private fun goToMineIncomeActivity() {
        startActivity(MineIncomeActivity::class.java)
    }

    /**
     * The daily fetch is posted 1000 ms after the others. It still runs if the fragment is hidden
     * in the meantime, but its observer checks hidden before opening dialogs.
     */
    override fun initData() {
        mVM?.apply {
            getIncomeData()
            getBannerList(1)
            getNewUserBenefitData()
            getReadBookBenefitData()
        }
        Handler(Looper.getMainLooper()).postDelayed({
            mVM?.getDailyBenefitData()
        }, 1000)
    }

    /**
     * Stays null until daily data arrives; the share listener checks for empty before using it.
     */
    private var shareTaskId:String? =null
    private var lookTimeExpertTaskId = ""
    /**
     * Writes into the shared companion map, and the read-book flag only moves from false to true.
     */
    private fun setTaskActionList(list: ArrayList<TaskListItemBean>) {
        for (task in list) {
            taskActionList[task.task_action] = task.user_status
            if (task.task_id == "4" && task.user_status == 2) {
                hasReceiveReadBookBenefit = true
            }
        }
    }

    /**
     * Login is checked first. In most types status 1 sends the user off to do the task and other
     * statuses claim the reward. In groups 0/8/9/10 and 4, a status other than 1 or 2 does
     * nothing. Unlisted types go straight to receiveBenefit.
     */
    override fun clickReceiveBenefit(taskId:String, taskType: Int, status: Int) {
        if (!checkIsLogin(true))
            return
        when (taskType) {
            // Status 1 either closes BenefitActivity or switches MainActivity to tab 0; status 2
            // claims the reward.
            0, 8,9,10-> {
                when (status) {
                   1 -> {
                       if (context is BenefitActivity) {
                           (context as BenefitActivity).finish()
                       } else {
                           (context as MainActivity).setSelectTab(0)
                       }
                    }
                    2 -> {
                        mVM?.receiveBenefit(taskType, taskId)
                    }
                }
            }
            1 -> {//签到
                if (status == 1) {
                    showSignDialog(true, 2, 0)
                } else {
                    mVM?.getDailyBenefitData()
                }
            }
            // The red-package amount is requested whatever the status.
            2 -> {
                mVM?.getRedPackageMoney(taskType, taskId)
            }
            3 -> {//提现
                startActivity(MineIncomeActivity::class.java)
            }
            4 -> {//看书
                when (status) {
                    1 -> {
                        // For taskId "14" a non-VIP user is sent to the goods page and the method
                        // returns, so the user neither navigates nor claims; the status 2 branch
                        // does the same.
                        if (taskId=="14" &&!App.isVip()){
                            context?.let {
                                MyWebViewActivity.open(it, "/goods?goods_id=1")
                            }
                            return
                        }
                        if (context != null) {
                            if (context is BenefitActivity) {
                                (context as BenefitActivity).finish()
                            } else {
                                (context as MainActivity).setSelectTab(0)
                            }
                        }
                    }
                    2 -> {
                        if (taskId=="14" &&!App.isVip()){
                            context?.let {
                                MyWebViewActivity.open(it, "/goods?goods_id=1")
                            }
                            return
                        }
                        mVM?.receiveBenefit(taskType, taskId)
                    }
                }
            }
            5 -> {
                    // The ad opens whatever the status, tagged with taskId.
                    AdUtils.openAd(requireActivity(),"ad_play_page",taskId)
            }
            6,7 -> {//点击添加客服/商务
                when (status) {
                    1 -> {
                        showLoading("添加中...")
                        // The "BenefitFragment" tag is echoed back in value.from, so responses for
                        // other callers are ignored. The task is finished before the jump. A
                        // failure shows its message.
                        CommonModel.getCustomerService(1, "BenefitFragment", object : ResponseCallback<CustomerServiceBean> {
                            override fun success(value: CustomerServiceBean) {
                                // A response that arrives after the fragment has detached is
                                // dropped here.
                                val ctx = context ?: return
                                hiddenLoading()
                                if (value.from=="BenefitFragment" && !TextUtils.isEmpty(value.link)) {
                                    mVM?.finishTask(taskId)
                                    WXUtils.jumpWorkWX(ctx, value.link, "BenefitFragment")
                                }
                            }

                            override fun fail(code: Int, msg: String) {
                                hiddenLoading()
                                GdhsUtils.showToast(msg)
                            }
                        })
                    }
                    2 -> {
                        mVM?.receiveBenefit(taskType, taskId)
                    }
                }
            }
            // Inside MainActivity this switches to tab 3 and posts ShowMineTabEvent(1). From
            // BenefitActivity it starts MainActivity with tab_index 3 and mine_tab_index 1, then
            // finishes. Types 15 and 17 follow the same pattern with mine tab 2 and 3.
            11->{
                if (status==1){
                    if (context is MainActivity) {
                        (context as MainActivity).setSelectTab(3)
                        RxBus.getDefault().post(ShowMineTabEvent(1))
                    } else {
                        val intent = Intent(context, MainActivity::class.java)
                        intent.putExtra("tab_index",3)
                        intent.putExtra("mine_tab_index",1)
                        startActivity(intent)
                        (context as BenefitActivity).finish()
                    }
                }else{
                    mVM?.receiveBenefit(taskType, taskId)
                }
            }
            14 ->{
                // The dialog opens whatever the status.
                XbzNoticeDialog(requireActivity(), taskId).show()
            }
            15 -> {//逛达人
                if (status == 1){
                    // Remembered so that a later LookTimeExpertEvent can finish this task.
                    lookTimeExpertTaskId=taskId
                    App.isShowDaRenGuide = true
                    if (context is BenefitActivity) {
                        val intent = Intent(context, MainActivity::class.java)
                        intent.putExtra("tab_index",3)
                        intent.putExtra("mine_tab_index",2)
                        startActivity(intent)
                        (context as BenefitActivity).finish()
                    } else {
                        (context as MainActivity).setSelectTab(3)
                        RxBus.getDefault().post(ShowMineTabEvent(2))
                    }
                }else{
                    mVM?.receiveBenefit(taskType, taskId)
                }
            }
            12 ->{//邀请好友
                if (status == 1){
                    startActivity(InviteActivity::class.java)
                }else{
                    mVM?.receiveBenefit(taskType, taskId)
                }
            }

            13 ->{//完善个人信息
                if (status == 1){
                    startActivity(ProfileActivity::class.java)
                }else{
                    mVM?.receiveBenefit(taskType, taskId)
                }
            }
            17 ->{
                if (status == 1){
                    if (context is BenefitActivity) {
                        val intent = Intent(context, MainActivity::class.java)
                        intent.putExtra("tab_index",3)
                        intent.putExtra("mine_tab_index",3)
                        startActivity(intent)
                        (context as BenefitActivity).finish()
                    } else {
                        (context as MainActivity).setSelectTab(3)
                        RxBus.getDefault().post(ShowMineTabEvent(3))
                    }
                    // Unlike type 15, this task is finished right after navigating, without
                    // waiting for an event.
                    mVM?.finishTask(taskId)
                }else{
                    mVM?.receiveBenefit(taskType, taskId)
                }
            }
            else -> mVM?.receiveBenefit(taskType, taskId)
        }
    }

    /**
     * Goes through showSignDialog with showSign true, so its hidden, login and already-showing
     * guards still apply.
     */
    override fun clickSign(type:Int, status: Int, isReSign: Int) {
        showSignDialog(true,type,isReSign)
    }

    /**
     * Skipped when App.token is empty. task_action 0 sets the guide to "-1"; any other task sets
     * it to its task_id, and task "5" may also open the ad dialog first.
     */
    private fun getGuideTaskId() {
        if (TextUtils.isEmpty(App.token))
            return
        mVM?.getGuideTaskId(object : GuideTaskCallBack{
            override fun guideTaskData(task: GuideTaskBean) {
                if (isHidden)
                    return

                if (task.task_action == 0){
                    mBinding?.everyDayBenefitView?.setShowGuide("-1")
                }else{
                    //避免多个弹窗弹出
                    //是否弹出看广告的引导弹窗
                    if (task.task_id == "5"){
                        // The ad dialog appears only when the latest pop_window allows it and no
                        // sign dialog is open.
                        if (popWindowBean?.is_pop == true){
                            if (signInDialog?.isShowing != true) {
                                // Built once per fragment and reused, so its message stays the one
                                // from the first pop_window, even if later loads change it.
                                if (adBenefitDialog == null)
                                    adBenefitDialog = AdBenefitDialog(
                                        requireContext(),
                                        popWindowBean?.message ?: "",
                                        object : AdBenefitDialog.OnBtnClickListener {
                                            override fun click() {
                                                AdUtils.openAd(requireActivity(), "ad_play_page", task.task_id)
                                            }
                                        }
                                    )
                                if (!adBenefitDialog!!.isShowing && !isHidden) {
                                    adBenefitDialog!!.show()
                                }
                            }
                        }
                    }
                    mBinding?.everyDayBenefitView?.setShowGuide(task.task_id)
                }
            }
        })
    }
}
