/*
 * Shows the user's coin and cash balances, lets them pick a withdrawal amount from a three-column
 * grid and requests a payout through IncomeModel. initObserve wires the LiveData results: income
 * data fills the animated balances and the flipper of withdrawal messages, and the apply list
 * fills the grid, selects its first entry and stores otherError. The cash-out click checks
 * otherError before calling getApplyWithDraw. Some blocks are cleared first through dialogs (phone
 * binding, real-name) or steps (customer-service link, ad), whose callbacks or the ad-complete
 * event then retry the request. Alipay binding runs from getZfbAuthInfo through AuthBindingUtils
 * and mHandler to aliAuthBinding, then a list reload.
 */
package com.cylatia.gongduhaoshu.activity.income

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.income.adapter.PayMoneyAdapter
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.activity.model.IncomeModel
import com.cylatia.gongduhaoshu.ad.AdUtils
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.ArticleInfoBean
import com.cylatia.gongduhaoshu.bean.CustomerServiceBean
import com.cylatia.gongduhaoshu.bean.OtherError
import com.cylatia.gongduhaoshu.bean.PayMoneyBean
import com.cylatia.gongduhaoshu.databinding.ActivityIncomeBinding
import com.cylatia.gongduhaoshu.dialog.BindPhoneNumDialog
import com.cylatia.gongduhaoshu.dialog.CashWithDrawDialog
import com.cylatia.gongduhaoshu.dialog.CashWithDrawVipDialog
import com.cylatia.gongduhaoshu.dialog.RealAuthDialog
import com.cylatia.gongduhaoshu.dialog.WithdrawalRulesDialog
import com.cylatia.gongduhaoshu.event.AdPlayCompleteEvent
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.interf.ArticleCallback
import com.cylatia.gongduhaoshu.utils.AuthBindingUtils
import com.cylatia.gongduhaoshu.utils.AuthResult
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.WXUtils
import com.cylatia.gongduhaoshu.view.GuideBindZfbView
import org.json.JSONObject

class MineIncomeActivity :
    BaseMVVMActivity<ActivityIncomeBinding, IncomeModel>() {

    /**
     * Late-initialized in initView; the list observers call submitList and setSelectItem on it, so
     * initView has to run before any apply-list result arrives.
     */
    private lateinit var adapter: PayMoneyAdapter
    private var isBindZfb: Boolean = false
    private var isWatchAd: Boolean = false
    /**
     * Cash balance copied from money_num on each income result; it starts at 0.0 until the first
     * result and is what a chosen amount is checked against before withdrawing.
     */
    private var moneyNum = 0.0
    /**
     * Pending block from the latest apply list; its err_code picks the branch the cash-out click
     * takes and the hint shown by setBtnNotice. Null lets the click go straight to the request.
     */
    private var otherError: OtherError? = null
    private var txUserList: MutableList<String>? = null

    override fun initView() {
        mBinding?.apply {
            recyclerView.isNestedScrollingEnabled = false
            // Three columns, orientation 1 (vertical), not reversed.
            recyclerView.layoutManager = GridLayoutManager(this@MineIncomeActivity, 3, 1, false)
            adapter = PayMoneyAdapter()
            recyclerView.adapter = adapter
            // Selecting a tile marks it, stores it as the amount to withdraw and switches the
            // button to its active background.
            adapter.setOnItemClickListener { _, _, position ->
                setSelectItem(position)
                selectApplyData = adapter.getItem(position)
                setBtnClickable()
            }
            backIv.setOnClickListener {
                finish()
            }
            cashOutTv.setOnClickListener {
                // Nothing selected means nothing to withdraw, so the click is ignored; a second
                // click within 1500 ms is also dropped.
                selectApplyData ?: return@setOnClickListener
                if (GdhsUtils.isFastClick(1500)) {
                    return@setOnClickListener
                }
                // An amount of 0 skips the balance check. Otherwise the amount as an Int is
                // compared with moneyNum: amount 5 with moneyNum 3.0 shows a toast and stops.
                selectApplyData?.let {
                    if (it.money.toInt() != 0) {
                        if (it.money.toInt() > moneyNum) {
                            GdhsUtils.showToast("账号现金不足")
                            return@setOnClickListener
                        }
                    }
                }
                // A listed err_code diverts the click into the step that clears it and returns
                // without sending the request; any other code, or no error, falls through to the
                // withdrawal below.
                when (otherError?.err_code) {
                    6003008 -> {
                        // One BindPhoneNumDialog is kept in the field and reused on repeated
                        // clicks; on a successful bind the withdrawal is sent for the
                        // still-selected amount.
                        if (dialog == null) {
                            dialog = BindPhoneNumDialog(this@MineIncomeActivity)
                        }
                        dialog?.let { dialog ->
                            dialog.setBindResultListener(object : BindPhoneNumDialog.BindResultListener {
                                override fun bindSuccess(mobile: String) {
                                    mVM?.getApplyWithDraw(selectApplyData!!.money)
                                }
                            })
                            dialog.showNotify(true, "为保障您的资金安全，请先绑定手机号")
                            dialog.show()
                        }
                        return@setOnClickListener
                    }
                    6006031 -> {
                        GdhsUtils.showToast(otherError?.err_err ?: "需先添加共读君微信好友")
                        // Fetches the customer-service link and opens it through WXUtils; a failed
                        // fetch is ignored, leaving only the toast.
                        CommonModel.getCustomerService(1, "MineIncomeActivity", object :
                            ResponseCallback<CustomerServiceBean> {
                            override fun success(clazz: CustomerServiceBean) {
                                WXUtils.jumpWorkWX(
                                    this@MineIncomeActivity,
                                    clazz.link,
                                    "MineIncomeActivity"
                                )
                            }

                            override fun fail(code: Int, msg: String) {

                            }

                        })
                        return@setOnClickListener
                    }
                    6006032 -> {
                        GdhsUtils.showToast(otherError?.err_err ?: "需先观看共读时光介绍20s")
                        return@setOnClickListener
                    }
                    6006033 -> {
                        GdhsUtils.showToast(otherError?.err_err ?: "需先观看一个小视频")
                        // The ad is opened with type "ad_play_page"; its completion event, handled
                        // in initObserve, retries the withdrawal.
                        AdUtils.openAd(this@MineIncomeActivity, "ad_play_page", isShowNext = false)
                        return@setOnClickListener
                    }
                    6006022, 6006023, 6006024 -> {
                        // Unlike the same codes in the request result, a successful real-name
                        // check here retries the withdrawal directly.
                        RealAuthDialog(this@MineIncomeActivity, object : RealAuthDialog.AuthResultListener {
                            override fun authSuccess() {
                                mVM?.getApplyWithDraw(selectApplyData!!.money)
                            }
                        }).show()
                        return@setOnClickListener
                    }
                    6006034 -> {
                        GdhsUtils.showToast(otherError?.err_err ?: "请先绑定支付宝账号")
                        return@setOnClickListener
                    }
                }
                // The loading view is hidden by the applyWithDrawResult observer on both success
                // and failure.
                showLoading("提现中...")
                mVM?.getApplyWithDraw(selectApplyData!!.money)
            }
            bindZfbTv.setOnClickListener {
                // Once bound, the label shows the bound nickname and the click does nothing.
                if (this@MineIncomeActivity.isBindZfb) {
                    return@setOnClickListener
                }
                if (GdhsUtils.isFastClick()) {
                    return@setOnClickListener
                }
                // Starts binding; the auth info arrives in getZfbAuthInfoResult.
                mVM?.getZfbAuthInfo()
            }
            accountDetailTv.setOnClickListener {
                AccountDetailActivity.startAccountDetailActivity(
                    this@MineIncomeActivity,
                    2
                )
            }
        }
    }

    /**
     * Active background only while an amount is selected; the cash-out click checks
     * selectApplyData again on its own.
     */
    private fun setBtnClickable() {
        mBinding?.cashOutTv?.setBackgroundResource(
            if (selectApplyData != null) R.mipmap.bg_income_bt
            else R.drawable.bg_66ff0806_r25
        )
    }

    /**
     * Marks only the tile at position as selected and redraws the whole grid: position 1 of three
     * tiles gives false, true, false. A position past the end clears every tile.
     */
    private fun setSelectItem(position: Int) {
        var index = 0
        adapter.items.forEach {
            it.isSelect = index == position
            index++
        }
        adapter.notifyDataSetChanged()
    }

    private var selectApplyData: PayMoneyBean? = null
    /**
     * Bound to the main looper, so the auth result and the ViewModel calls it makes run on the UI
     * thread; it is passed to AuthBindingUtils.authALiPay as the target for that result.
     */
    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // 支付宝授权结果
                2 -> {
                    // obj is cast unchecked to the result map; AuthResult is built from it with
                    // true as its second argument.
                    val map = msg.obj as Map<String?, String?>
                    val authResult = AuthResult(map, true)
                    val resultStatus = authResult.resultStatus

                    // Only this status and code pair leads to binding: the auth code goes to
                    // aliAuthBinding, whose result lands in authZfbResult.
                    if (TextUtils.equals(resultStatus, "9000")
                        && TextUtils.equals(authResult.resultCode, "200")
                    ) {
                        mVM?.aliAuthBinding(authResult.authCode)
                        LogUtils.e("9000:$authResult")
                    } else {
                        // 其他状态值则为授权失败
                        val json = JSONObject()
                        json.put("form", "MineIncomeActivity")
                        json.put("code", authResult.resultCode)
                        json.put("status", authResult.resultStatus)
                        json.put("msg", authResult.result)
                        CommonModel.upLoadXLog("ALiResultStatus", json.toString())
                        LogUtils.e("$resultStatus:$authResult")
                    }
                }
            }
        }
    }

    override fun initObserve() {
        mVM?.let { mvm ->
            mvm.incomeDataResult.observe(this) { data ->
                moneyNum = data.money_num.toDouble()
                mBinding?.apply {
                    // Each counter is animated only when the new text differs, so a repeat of the
                    // same value does not replay the roll.
                    if (coinTv.text != data.gold_num) {
                        coinTv.setAnimationDuration(500)
                        coinTv.addCharOrder("1,2,3,4,5,6,7,8,9,0")
                        coinTv.setText(data.gold_num)
                    }
                    // money_num as an Int goes to GdhsUtils.divide with 100 and 2; the returned
                    // string is what cashTv shows.
                    val cashNum =
                        GdhsUtils.divide(data.money_num.toInt(), 100, 2)
                    if (cashTv.text != cashNum) {
                        cashTv.setAnimationDuration(500)
                        cashTv.addCharOrder("1,2,3,4,5,6,7,8,9,0")
                        cashTv.setText(cashNum)
                    }
                }
                txUserList = data.tx_user_list
                initViewFlipper()
            }
            mvm.getApplyListResult.observe(this) { data ->
                otherError = data.other_err
                adapter.submitList(data.list)
                if (data.list.isNotEmpty()) {
                    setSelectItem(0)
                    selectApplyData = data.list[0]
                } else {
                    selectApplyData = null
                }
                setBtnClickable()

                isBindZfb = data.is_bind
                isWatchAd = data.is_watch_ad
                mBinding?.bindZfbTv?.text =
                    if (data.is_bind) data.bind_nickname else GdhsUtils.stringUtil(R.string.bind_zfb)
                showGuide()
                setBtnNotice()
            }
            mvm.getZfbAuthInfoResult.observe(this) {
                // An empty auth_info starts nothing.
                if (!TextUtils.isEmpty(it.auth_info)) {
                    AuthBindingUtils.authALiPay(it.auth_info, this, mHandler)
                }
            }
            // Stores the bind state and reloads the list, which refreshes the label, the guide and
            // otherError.
            mvm.authZfbResult.observe(this) {
                isBindZfb = it
                mVM?.getApplyList()
            }
            mvm.applyWithDrawResult.observe(this) {
                hiddenLoading()
                if (it.result) {
                    // The selection is read after the request returns; the success dialog shows
                    // its show_money.
                    selectApplyData?.let { selectBean ->
                        val dialog =
                            CashWithDrawDialog(
                                this@MineIncomeActivity,
                                selectBean.show_money,
                                it.is_add_friend
                            )
                        // Closing the dialog clears the choice and reloads the list, so the grid
                        // and the block reflect the finished withdrawal.
                        dialog.setOnDismissListener {
                            selectApplyData = null
                            setBtnClickable()
                            mVM?.getApplyList()
                        }
                        dialog.show()
                        // The balance is reloaded at once, without waiting for the dialog to
                        // close.
                        mVM?.getIncomeData()
                    }
                } else {
                    // Error codes from the request itself; these callbacks reload the list rather
                    // than retry, so the user taps again with the refreshed state.
                    when (it.errorCode) {
                        6003008 -> {
                            GdhsUtils.showToast(it.errorMsg)
                            val dialog = BindPhoneNumDialog(this@MineIncomeActivity)
                            dialog.setBindResultListener(object : BindPhoneNumDialog.BindResultListener {
                                override fun bindSuccess(mobile: String) {
                                    mVM?.getApplyList()
                                }
                            })
                            dialog.showNotify(true, "为保障您的资金安全，请先绑定手机号")
                            dialog.show()
                        }
                        6006022, 6006023 -> {
                            RealAuthDialog(this@MineIncomeActivity, object : RealAuthDialog.AuthResultListener {
                                override fun authSuccess() {
                                    mVM?.getApplyList()
                                }
                            }).show()
                        }
                        // This code shows its message in CashWithDrawVipDialog instead of a toast.
                        6006019 -> {
                            CashWithDrawVipDialog(this@MineIncomeActivity, it.errorMsg).show()
                        }
                        else -> {
                            GdhsUtils.showToast(it.errorMsg)
                        }
                    }
                }
            }
        }
        // Type 3 is the notice text under the button. Its "提现规则说明" link requests type 4, whose
        // answer opens the rules dialog.
        CommonModel.articleInfoResult.observe(this) {
            // Other article types pass through this shared observer without effect here.
            if (it.type == 3) {
                mBinding?.apply {
                    // Strips paragraph tags and turns line breaks into newlines:
                    // "<p>a</p><p>b<br>c</p>" becomes "a\nb\nc\n".
                    val infoText = it.content.replace("<p>", "")
                        .replace("</p>", "\n")
                        .replace("<br>", "\n")
                        .replace("<br />", "\n")
                    noticeTv.text = GdhsUtils.setInflateTextColor(
                        infoText,
                        "提现规则说明",
                        R.color.c_1f8bfe,
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                if (GdhsUtils.isFastClick()) {
                                    return
                                }
                                CommonModel.getArticleInfo(4, object : ArticleCallback {
                                    override fun getArticleInfo(bean: ArticleInfoBean) {
                                        WithdrawalRulesDialog(bean.content, this@MineIncomeActivity).show()
                                    }
                                })
                            }
                        }
                    )
                    // LinkMovementMethod makes the ClickableSpan receive taps; the transparent
                    // highlight keeps the tapped text from being shaded.
                    noticeTv.movementMethod = LinkMovementMethod.getInstance()
                    noticeTv.highlightColor = Color.TRANSPARENT
                }
            }
        }
        rxBusList.add(
            RxBus.getDefault().toObservable(
                AdPlayCompleteEvent::class.java
            ).subscribe {
                // Only the ad opened by the cash-out click (type "ad_play_page") triggers the
                // retry, which withdraws the amount still selected.
                if (it.adType == "ad_play_page") {
                    isWatchAd = true
                    mVM?.getApplyWithDraw(selectApplyData!!.money)
                }
            }
        )
    }

    /**
     * Repeats three of the blocking codes from the cash-out click as a fixed hint under the
     * button; every other code hides it.
     */
    private fun setBtnNotice() {
        mBinding?.apply {
            // With no otherError the notice is hidden.
            when (otherError?.err_code) {
                6006031 -> {
                    btnNoticeTv.text = "需先添加共读君微信好友"
                    btnNoticeTv.visibility = View.VISIBLE
                }
                6006032 -> {
                    btnNoticeTv.text = "需先观看共读时光介绍20s"
                    btnNoticeTv.visibility = View.VISIBLE
                }
                6006033 -> {
                    btnNoticeTv.text = "需先观看一个小视频"
                    btnNoticeTv.visibility = View.VISIBLE
                }
                else -> {
                    btnNoticeTv.visibility = View.GONE
                }
            }
        }
    }

    private fun showGuide() {
        mBinding?.apply {
            // Posted so the position is read after layout; zfbTop is the scroll view's screen y
            // plus the row's top, e.g. 200 + 350 = 550.
            nestScrollView.post {
                val location = IntArray(2)
                nestScrollView.getLocationOnScreen(location)
                val zfbTop = location[1] + zfbLl.top
                // Shown only while the app flag is set and Alipay is not bound; tapping the guide
                // clicks the real bind label, so it goes through the same checks.
                if (App.isShowBindZfbGuide && !isBindZfb) {
                    mBinding?.guideView?.show(zfbTop, object : GuideBindZfbView.GuideBindZfbViewClickListener {
                        override fun clickBindZfb() {
                            mBinding?.bindZfbTv?.performClick()
                        }
                    })
                }
            }
        }
    }

    private fun initViewFlipper() {
        // Cleared first so each income result replaces the entries instead of adding to them; a
        // null or empty list leaves the flipper empty.
        mBinding?.viewFlipper?.removeAllViews()
        if (txUserList != null && !txUserList.isNullOrEmpty()) {
            for (txUser in txUserList!!) {
                val textView = TextView(this)
                textView.text = txUser
                textView.setPadding(
                    GdhsUtils.dip2px(16f),
                    GdhsUtils.dip2px(10f),
                    GdhsUtils.dip2px(16f),
                    GdhsUtils.dip2px(10f)
                )
                textView.setTextColor(Color.parseColor("#CCFFFFFF"))
                mBinding?.viewFlipper?.addView(textView)
            }
        }
    }

    /**
     * Reused by the cash-out pre-check; the request-error path builds its own dialog.
     */
    private var dialog: BindPhoneNumDialog? = null

    /**
     * Loads the balances and the type 3 notice once; the apply list is loaded in onResume.
     */
    override fun initData() {
        mVM?.getIncomeData()
        CommonModel.getArticleInfo(3)
    }

    override fun onResume() {
        super.onResume()
        // Reloaded each time the screen returns to the foreground, so the grid, bind state and
        // block are current after leaving it.
        mVM?.getApplyList()
    }

    /**
     * false is handed to the base class's status-bar hook.
     */
    override fun statusBarDarkFont(): Boolean {
        return false
    }
}
