/*
 * Runs a withdrawal screen for VIP income: it shows coin, cash and frozen balances, a three-column
 * grid of preset amounts with an optional custom amount, and submits withdrawal requests. initData
 * asks IncomeModel for the amount list and balances and CommonModel for article 8. The initObserve
 * observers fill the views and set the shared fields moneyNum, selectApplyData, isBindZfb and
 * txUserList. The cash-out button checks those fields before requesting a withdrawal. Alipay
 * binding runs from bindZfbTv through getZfbAuthInfo, authALiPay, mHandler and aliAuthBinding, and
 * ends in authZfbResult, which reloads the list.
 */
package com.cylatia.gongduhaoshu.activity.income

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.income.adapter.PayMoneyAdapter
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.activity.model.IncomeModel
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.ArticleInfoBean
import com.cylatia.gongduhaoshu.bean.PayMoneyBean
import com.cylatia.gongduhaoshu.databinding.ActivityIncomeBinding
import com.cylatia.gongduhaoshu.dialog.BindPhoneNumDialog
import com.cylatia.gongduhaoshu.dialog.CashWithDrawDialog
import com.cylatia.gongduhaoshu.dialog.CashWithDrawVipDialog
import com.cylatia.gongduhaoshu.dialog.DjsDescDialog
import com.cylatia.gongduhaoshu.dialog.RealAuthDialog
import com.cylatia.gongduhaoshu.dialog.WithdrawalRulesDialog
import com.cylatia.gongduhaoshu.interf.ArticleCallback
import com.cylatia.gongduhaoshu.utils.AuthBindingUtils
import com.cylatia.gongduhaoshu.utils.AuthResult
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import org.json.JSONObject

class VipIncomeActivity : BaseMVVMActivity<ActivityIncomeBinding, IncomeModel>() {
    /**
     * Created in initView; the getApplyListResult observer uses it, so initView must run before
     * that observer fires.
     */
    private lateinit var adapter: PayMoneyAdapter
    /**
     * Raw cash balance taken from money_num; the views show it divided by 100, and it gates the
     * custom amount and the balance check.
     */
    private var moneyNum: Double = 0.0
    private var txUserList: ArrayList<String>? = null
    private var isBindZfb: Boolean = false
    /**
     * The chosen grid item, or null when nothing is chosen; a list reload or a dismissed success
     * dialog clears it.
     */
    private var selectApplyData: PayMoneyBean? = null
    private var dialog: BindPhoneNumDialog? = null
    private var isWatchAd: Boolean =false
    /**
     * Whole part of the typed custom amount, e.g. "12.34" gives 12; it is 0 when the field is
     * empty or cannot be parsed.
     */
    private var inputMoneyNum: Int = 0
    /**
     * Frozen-balance explanation from vipIncomeData; it stays null until that first arrives.
     */
    private var freezeText: String? = null
    override fun initView() {
        mBinding?.let {
            it.titleTv.text = "立即提现"
            it.coinTitleTv.text = "共建币余额 (币)"
            it.djsLl.visibility = View.VISIBLE
            it.accountDetailTv.visibility = View.GONE
            it.recyclerView.isNestedScrollingEnabled = false
            it.recyclerView.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
            adapter = PayMoneyAdapter()
            it.recyclerView.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                val item = adapter.getItem(position)
                if (item?.show_money == "自定义金额") {
                    // The custom item can only be picked when the raw balance is at least 10000;
                    // below that a tap neither selects it nor changes the highlight.
                    if (moneyNum<10000){
                        return@setOnItemClickListener
                    }
                    it.moneyNumTv.visibility = View.VISIBLE
                    selectApplyData =item
                } else {
                    it.moneyNumTv.setText("")
                    it.moneyNumTv.visibility = View.GONE
                    selectApplyData =item
                    setBtnClickable()
                }
                setSelectItem(position)
            }
            it.moneyNumTv.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // Each fix below drops the last character, and replacing the Editable calls this
                // method again, so fixes repeat until the text passes. Example: "1.2.3" becomes
                // "1.2.", which becomes "1.2".
                override fun afterTextChanged(p0: Editable) {
                    val editText = p0.toString()
                    if (editText.startsWith(".")) {
                        p0.replace(0, p0.length, editText.substring(0, editText.length - 1))
                    }
                    if (editText.contains(".")) {
                        val array = editText.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        if (array.size > 1) {
                            // Allows at most two digits after the point: "12.345" is cut to
                            // "12.34".
                            if (array[1].length > 2) {
                                p0.replace(0, p0.length, editText.substring(0, editText.length - 1))
                            }
                        }
                    }
                    if (editText.indexOf(".") < editText.lastIndexOf(".")) {
                        p0.replace(0, p0.length, editText.substring(0, editText.length - 1))
                    }
                    // Runs after the trims and truncates the number to an integer, so any decimals
                    // typed are not sent.
                    inputMoneyNum = p0.toString().toDoubleOrNull()?.toInt() ?: 0
                    setBtnClickable()
                }

            })

            it.backIv.setOnClickListener {
                finish()
            }
            it.cashOutTv.setOnClickListener {
                // Local snapshot of the selection; with nothing selected the tap is ignored.
                val selectApplyData =selectApplyData?: return@setOnClickListener
                if (GdhsUtils.isFastClick(1500)) return@setOnClickListener
                // A custom amount must be above 100, so 100 itself is rejected silently, matching
                // the dimmed button from setBtnClickable.
                if (selectApplyData.show_money == "自定义金额" && inputMoneyNum <= 100) return@setOnClickListener
                // An item whose money is 0 skips the balance check; otherwise a money of "500"
                // against a moneyNum of 300.0 shows the insufficient-balance toast.
                if (selectApplyData.money.toInt()!=0){
                    if (selectApplyData.money.toInt()>moneyNum){
                        GdhsUtils.showToast("账号现金不足")
                        return@setOnClickListener
                    }
                }
                if (!isBindZfb) {
                    GdhsUtils.showToast("请先绑定支付宝")
                    return@setOnClickListener
                }
                // The phone-binding dialog is created once and reused on later taps.
                if (!SharedPUtils.isBindPhone()) {
                    if (dialog == null) {
                        dialog = BindPhoneNumDialog(this@VipIncomeActivity)
                    }
                    dialog!!.showNotify(true, "为保障您的资金安全，请先绑定手机号")
                    dialog!!.show()
                    return@setOnClickListener
                }
                // A custom amount is multiplied by 100 before sending, so typing 150 sends
                // "15000"; a preset sends its money string as it is.
                mVM?.getApplyVipWithdraw(if (this.selectApplyData?.show_money=="自定义金额"){
                    (inputMoneyNum*100).toString()
                }else{
                    this.selectApplyData!!.money
                })
            }
            // Ignored once Alipay is bound; otherwise it fetches the auth info that starts the
            // Alipay flow in the getZfbAuthInfoResult observer.
            it.bindZfbTv.setOnClickListener {
                if (isBindZfb) return@setOnClickListener
                if (GdhsUtils.isFastClick()) return@setOnClickListener
                mVM?.getZfbAuthInfo()
            }
            it.djsTitleTv.setOnClickListener {
                // Does nothing until vipIncomeData has supplied freezeText.
                freezeText?.let {
                    DjsDescDialog(this@VipIncomeActivity, freezeText!!).show()
                }

            }
        }
    }

    /**
     * Receives the Alipay authorization result on the main thread; only messages with what 2 are
     * handled, and their obj is read as a map of result fields.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                2 -> {
                    val authResult = AuthResult(msg.obj as Map<String?, String?>, true)
                    val resultStatus = authResult.resultStatus
                    // 判断resultStatus 为“9000”且result_code为“200”
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(
                            authResult.resultCode, "200"
                        )
                    ) {
                        mVM?.aliAuthBinding(authResult.authCode)
                        LogUtils.e("9000:$authResult")
                    } else {
                        // 其他状态值则为授权失败
                        val json =JSONObject()
                        json.put("form","VipIncomeActivity")
                        json.put("code",authResult.resultCode)
                        json.put("status",authResult.resultStatus)
                        json.put("msg",authResult.result)
                        CommonModel.upLoadXLog("ALiResultStatus", json.toString())
                        LogUtils.e("$resultStatus:$authResult")
                    }
                }
            }
        }
    }

    /**
     * Uses the dimmed drawable when nothing is selected or a custom amount is 100 or less, and
     * bg_income_bt otherwise; it changes only the background, not whether taps are handled.
     */
    private fun setBtnClickable() {
        mBinding?.cashOutTv?.setBackgroundResource(if (selectApplyData==null){
            R.drawable.bg_66ff0806_r25
        }else{
            if (selectApplyData!!.show_money =="自定义金额" && inputMoneyNum<=100){
                R.drawable.bg_66ff0806_r25

            }else{
                R.mipmap.bg_income_bt
            }
        })
    }

    /**
     * Marks only the item at position as selected and redraws the whole grid.
     */
    private fun setSelectItem(position: Int) {
        var index =0
        for (item in adapter.items) {
            item.isSelect = index==position
            index +=1
        }
        adapter.notifyDataSetChanged()
    }

    override fun statusBarDarkFont(): Boolean {
        return false
    }

    @SuppressLint("SetTextI18n")
    override fun initObserve() {
        mVM?.apply {
            vipIncomeData.observe(this@VipIncomeActivity) {
                moneyNum = it.money_num.toDouble()
                freezeText =it.freeze_text
                mBinding?.let { v ->
                    if (v.coinTv.text != it.gold_num) {
                        v.coinTv.setAnimationDuration(500)
                        v.coinTv.addCharOrder("1,2,3,4,5,6,7,8,9,0")
                        v.coinTv.setText(it.gold_num)
                    }
                    // Passes the raw integer amount, 100 and a scale of 2 to GdhsUtils.divide,
                    // then compares the result with the text on screen.
                    val money = GdhsUtils.divide(it.money_num.toInt(), 100, 2)
                    if (v.cashTv.text != money) {
                        v.cashTv.setAnimationDuration(500)
                        v.cashTv.addCharOrder("1,2,3,4,5,6,7,8,9,0")
                        v.cashTv.setText(money)
                    }
                    val freeze_money = GdhsUtils.divide(it.freeze_num.toInt(), 100, 2)
                    if (v.djsCoinTv.text != freeze_money) {
                        v.djsCoinTv.setAnimationDuration(500)
                        v.djsCoinTv.addCharOrder("1,2,3,4,5,6,7,8,9,0")
                        v.djsCoinTv.setText(freeze_money)
                    }
                }
                // Rebuilds the scrolling list of withdrawal entries after every balance update.
                txUserList = it.tx_user_list
                initViewFlipper()
            }
            getApplyListResult.observe(this@VipIncomeActivity) {
                // A new list replaces the old items, so the selection is cleared and the button
                // dimmed before the list is submitted.
                selectApplyData = null
                setBtnClickable()
                adapter.submitList(it.list)
                // The bound state comes from the list response, so binding is checked again on
                // every list load.
                isBindZfb = it.is_bind
                isWatchAd = it.is_watch_ad
                mBinding?.bindZfbTv?.text =
                    if (it.is_bind) it.bind_nickname else GdhsUtils.stringUtil(
                        R.string.bind_zfb
                    )
            }
           getZfbAuthInfoResult.observe(this@VipIncomeActivity) {
                // Starts the Alipay SDK only when auth_info is non-empty, and hands it mHandler to
                // report back.
                if (!TextUtils.isEmpty(it.auth_info)) {
                    AuthBindingUtils.authALiPay(it.auth_info, this@VipIncomeActivity, mHandler)
                }
            }
            applyWithDrawResult.observe(this@VipIncomeActivity) {
                if (it.result) {
                    // The success dialog needs the selection; if it is null, neither the dialog
                    // nor the balance reload happens.
                    selectApplyData?.let {data->
                        CashWithDrawDialog(this@VipIncomeActivity, data.show_money,it.is_add_friend).apply {
                            // Closing the dialog resets the selection, custom amount, input field
                            // and button, then reloads the amount list.
                            setOnDismissListener {
                                selectApplyData = null
                                inputMoneyNum =0
                                mBinding?.moneyNumTv?.setText("")
                                setBtnClickable()
                                mVM?.getVipApplyList()
                            }
                            show()
                        }
                        mVM?.getVipIncomeData_2()
                    }
                } else {
                  // Two error code groups open their own dialogs; any other failure shows the
                  // server message as a toast.
                  when(it.errorCode){
                      6006019-> CashWithDrawVipDialog(this@VipIncomeActivity, it.errorMsg).show()
                      6006022,6006023-> RealAuthDialog(this@VipIncomeActivity).show()
                      else -> GdhsUtils.showToast(it.errorMsg)
                  }
                }
            }
            // After the bind call, the list is reloaded so the bound nickname and flags come from
            // the server.
            authZfbResult.observe(this@VipIncomeActivity) {
                isBindZfb = it
                getVipApplyList()
            }
        }
        CommonModel.apply {
            articleInfoResult.observe(this@VipIncomeActivity) {
                // Type 8 is shown inline with a tappable phrase. Tapping it requests type 4, whose
                // content opens in WithdrawalRulesDialog.
                if (it.type == 8) {
                    mBinding?.apply {
                        noticeTv.text = GdhsUtils.setInflateTextColor(
                            it.content.replace("<p>","").replace("</p>","\n").replace("<br>","\n").replace("<br />","\n"), "提现规则说明",
                            R.color.c_1f8bfe,object :ClickableSpan(){
                                override fun onClick(p0: View) {
                                    // Fast taps are dropped so the article request isn't sent
                                    // twice.
                                    if (!GdhsUtils.isFastClick()) {
                                        CommonModel.getArticleInfo(4, object : ArticleCallback {
                                            override fun getArticleInfo(bean: ArticleInfoBean) {
                                                WithdrawalRulesDialog(bean.content, this@VipIncomeActivity).show()
                                            }
                                        })
                                    }
                                }

                            }
                        )
                        // The ClickableSpan receives taps only with LinkMovementMethod set; the
                        // transparent highlight stops a colored background showing on press.
                        noticeTv.movementMethod = LinkMovementMethod.getInstance()
                        noticeTv.highlightColor =
                            Color.TRANSPARENT
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initViewFlipper() {
        // Clears old entries first so each update replaces the list instead of adding to it.
        mBinding?.viewFlipper?.removeAllViews()
        if (!txUserList.isNullOrEmpty()) {
            txUserList?.forEach {
                // One padded, translucent white TextView is added to the flipper for each entry.
                val textView = TextView(this).apply {
                    text = it
                    setPadding(
                        GdhsUtils.dip2px(16f),
                        GdhsUtils.dip2px(10f),
                        GdhsUtils.dip2px(16f),
                        GdhsUtils.dip2px(10f)
                    )
                    setTextColor(Color.parseColor("#CCFFFFFF"))
                }
                mBinding?.viewFlipper?.addView(textView)
            }
        }
    }

    /**
     * Fires three independent requests; the article's result is handled by the articleInfoResult
     * observer, which acts only on type 8.
     */
    override fun initData() {
        mVM?.getVipApplyList()
        mVM?.getVipIncomeData_2()
        CommonModel.getArticleInfo(8)
    }
}
