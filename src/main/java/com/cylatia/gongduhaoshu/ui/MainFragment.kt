/*
 * Drives a short-video feed screen. It asks the view model for pages of recommended videos, hands
 * each result to the video view, and moves to the next page only when a full page came back.
 * Pull-to-refresh and login reset paging to page one in refresh mode, while reaching the end of
 * the list asks for the current page in append mode. RxBus events open a red-package dialog, show
 * a cash-out prompt after login, and redraw the floating widget when young mode changes. Hidden,
 * pause and resume callbacks turn playback on or off.
 */
package com.cylatia.gongduhaoshu.ui

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import coil.Coil
import coil.request.ImageRequest
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity
import com.cylatia.gongduhaoshu.base.BaseMVVMFragment
import com.cylatia.gongduhaoshu.bean.AppConfigBean
import com.cylatia.gongduhaoshu.bean.UserInfoBean
import com.cylatia.gongduhaoshu.databinding.FragmentMainBinding
import com.cylatia.gongduhaoshu.dialog.OldUserReceiveMoneyDialog
import com.cylatia.gongduhaoshu.dialog.OldUserReceiveMoneyDialog.OnBtnClickListener
import com.cylatia.gongduhaoshu.dialog.OpenRedPackageDialog
import com.cylatia.gongduhaoshu.dialog.RedPackageDialog
import com.cylatia.gongduhaoshu.event.LoginEvent
import com.cylatia.gongduhaoshu.event.RedPackageDataEvent
import com.cylatia.gongduhaoshu.event.YoungModeChangeEvent
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.ui.model.MainFragmentModel
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.cylatia.gongduhaoshu.view.SuperShortVideoView.SuperShortVideoListener

class MainFragment : BaseMVVMFragment<FragmentMainBinding, MainFragmentModel>() {

    /**
     * Last value from onHiddenChanged; onResume reads it so that a hidden fragment does not
     * restart playback.
     */
    private var isHidden = false
    /**
     * Copied from the view model's isRequestFinish value; loadMore only sends a request while this
     * is false.
     */
    private var isRequest: Boolean = false
    private var dialog: OldUserReceiveMoneyDialog? = null

    /**
     * Page number for the next request. It starts at 1, is reset to 1 on refresh or login, and
     * only grows after a response with at least App.MAX_VIDEO videos.
     */
    private var page = 1
    /**
     * Mode sent with each request and passed to setVideoData: 1 means refresh and 2 means append,
     * which is also the starting value. The observer reads it when data arrives, so the mode set
     * most recently is the one applied to that response.
     */
    private var isFresh = 2

    override fun initView() {
        setFullWindow(true, false)
    }

    override fun initObserve() {
        mBinding?.refreshView?.setOnRefreshListener {
            isFresh = 1
            page = 1
            mVM?.getRecommendVideoList(page, isFresh)
        }

        mBinding?.superVideoView?.setSuperShortVideoListener(object : SuperShortVideoListener {
            override fun loadMore() {
                if (!isRequest) {
                    isFresh = 2
                    mVM?.getRecommendVideoList(page, isFresh)
                }
            }
        })

        mVM?.recommendInfoData?.observe(this) { bean ->
            LogUtils.e("superVideoView:${mBinding?.superVideoView}")
            mBinding?.superVideoView?.setVideoData(bean, isRefresh = isFresh)
            if (isFresh == 1) {
                mBinding?.refreshView?.isRefreshing = false
            }
            // Example: if App.MAX_VIDEO were 10, a response with 10 videos moves page from 1 to 2.
            // A response with 7 videos leaves page at 1, so the next load-more asks for the same
            // page again.
            if (bean.video_list.size>=App.MAX_VIDEO){
                page++
            }
        }

        mVM?.isRequestFinish?.observe(this) {
            isRequest = it
            // A false value also ends the pull-to-refresh spinner, so it stops even when no data
            // is posted.
            if (!it) {
                mBinding?.refreshView?.isRefreshing = false
            }
        }

        val redPackageSub = RxBus.getDefault().toObservable(RedPackageDataEvent::class.java)
            .subscribe {
                // The dialog opens only for a non-empty task id with a positive amount. It is
                // shown before setData receives the task.
                if (!TextUtils.isEmpty(it.taskData.task_id)) {
                    if (it.taskData.red_pkg_money > 0) {
                        activity?.let { activity ->
                            OpenRedPackageDialog(activity).apply {
                                show()
                                setData(it.taskData, "novice_red_pkg")
                            }
                        }
                    }
                }
            }
        val loginSub = RxBus.getDefault().toObservable(LoginEvent::class.java)
            .subscribe { loginEvent ->
                isFresh = 1
                page = 1
                mVM?.getRecommendVideoList(page, isFresh)
                // The cash-out prompt only appears on devices that are not new and for users whose
                // is_cash is false.
                if (!App.isNewDevice) {
                    if (!loginEvent.bean.is_cash) {
                        showOldUserReceiveMoneyDialog(loginEvent.bean.income_draw_money)
                    }
                }
            }
        //监听青少年模式切换事件
        val youngModeSub = RxBus.getDefault().toObservable(YoungModeChangeEvent::class.java)
            .subscribe {
                initWidget()
            }
        // All three subscriptions are kept in rxBusList, the list this fragment uses to hold them.
        rxBusList.addAll(listOf(redPackageSub, loginSub, youngModeSub))
    }

    private fun showOldUserReceiveMoneyDialog(money: Int) {
        // The dialog is rebuilt with the latest money whenever it is not currently showing.
        if ((dialog == null || dialog?.isShowing == false) && context != null) {
            dialog = OldUserReceiveMoneyDialog(
                context!!,
                money,
                object : OnBtnClickListener {
                    // The context is cast to MainActivity, so the click switches that activity to
                    // tab 2.
                    override fun click() {
                        (context as MainActivity).setSelectTab(2)
                    }
                })
        }
        if (dialog != null) {
            // The dialog is shown only while the fragment is attached, the activity is not
            // finishing and the dialog is not already on screen. This stops repeated calls from
            // showing it twice.
            if (isAdded && !requireActivity().isFinishing && dialog?.isShowing == false) {
                dialog?.show()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogUtils.e("onHiddenChanged:" + hidden)
        if (!hidden) {
            // When the fragment is shown again, the list position is checked before playback is
            // turned back on.
            mBinding?.superVideoView?.checkRecyclerViewPosition()
        }
        isHidden = hidden
        mBinding?.superVideoView?.setVideoPlayIsVisibility(!hidden)
    }

    override fun onPause() {
        super.onPause()
        mBinding?.superVideoView?.setVideoPlayIsVisibility(false)
    }

    override fun onResume() {
        super.onResume()
        if (isHidden) {
            return
        }
        mBinding?.superVideoView?.setVideoPlayIsVisibility(true)
    }

    override fun initData() {
        // The first request uses the starting values, page 1 in append mode.
        mVM?.getRecommendVideoList(page, isFresh)
        initWidget()

        // Logged-in users get the cash-out check from fresh user info. Logged-out users on a new
        // device get the red-package dialog instead.
        if (checkIsLogin(false)) {
            mVM?.getUserInfo(object : ResponseCallback<UserInfoBean> {
                override fun success(clazz: UserInfoBean) {
                    if (!clazz.user_info.is_cash) {
                        showOldUserReceiveMoneyDialog(clazz.user_info.income_draw_money)
                    }
                }

                override fun fail(code: Int, msg: String) {

                }

            })
        } else {
            if (App.isNewDevice) {
                context?.let {
                    RedPackageDialog(it).show()
                }
            }
        }
    }

    private fun initWidget() {
        CommonModel.getAppConfig(object : ResponseCallback<AppConfigBean> {
            override fun success(clazz: AppConfigBean) {
                // The widget is built from App.appConfig, not from the callback argument, and
                // nothing happens while that is null.
                App.appConfig?.let { config ->
                    val isYoungMode = SharedPUtils.getBoolean("is_young_mode", false)
                    if (!isYoungMode
                        && config.index_widget != null
                        && !TextUtils.isEmpty(config.index_widget.widget_img)
                    ) {
                        mBinding?.widgetIv?.visibility = View.VISIBLE
                        mBinding?.widgetIv?.let { widgetIv ->
                            Coil.imageLoader(widgetIv.context).enqueue(
                                ImageRequest.Builder(widgetIv.context)
                                    .data(config.index_widget.widget_img)
                                    .target(widgetIv)
                                    .build()
                            )
                        }
                        mBinding?.widgetIv?.setOnClickListener {
                            if (checkIsLogin(true)) {
                                // Clicks need a login. Link type 1 opens a non-empty URL in the
                                // in-app web view, type 2 hands the URL to any app through
                                // ACTION_VIEW, and other types do nothing.
                                if (config.index_widget.link_type == 1) {
                                    //链接跳转
                                    if (!TextUtils.isEmpty(config.index_widget.link_url)) {
                                        MyWebViewActivity.open(
                                            requireActivity(),
                                            config.index_widget.link_url
                                        )
                                    }
                                } else if (config.index_widget.link_type == 2) {
                                    //浏览器跳转
                                    val uri = Uri.parse(config.index_widget.link_url)
                                    context?.startActivity(Intent(Intent.ACTION_VIEW, uri))
                                }
                            }
                        }
                    } else {
                        // Young mode or a missing widget image hides the widget completely.
                        mBinding?.widgetIv?.visibility = View.GONE
                    }
                }
            }

            // If the config request fails, the widget keeps whatever visibility it already had.
            override fun fail(code: Int, msg: String) {

            }
        })
    }
}
