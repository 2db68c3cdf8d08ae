/*
 * Shows the 共创分 screen, where the user converts a welfare balance and a 时光达人 balance into points,
 * with GcfModel's LiveData as the only data source. initData fires three requests when the user is
 * logged in, and the observers set in initObserve route their results to setGcfData, setCalData
 * and setCalHistoryData. A calculation result with type 0 fills both amount fields with the
 * maximum balances. Every later edit runs checkIsExceed, which updates the warning and the
 * previewed points, and then setChangeBtn. Pressing the button requests a calculation with type 1,
 * whose result opens CalGcfDialog; confirming there calls changeDpValue, and a successful result
 * closes the screen.
 */
package com.cylatia.gongduhaoshu.activity.income

import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.income.adapter.GcfChangeHistoryAdapter
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.activity.model.GcfModel
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.ArticleInfoBean
import com.cylatia.gongduhaoshu.bean.GcfBean
import com.cylatia.gongduhaoshu.bean.GcfChangeHistoryBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.databinding.ActivityGcfBinding
import com.cylatia.gongduhaoshu.dialog.CalGcfDialog
import com.cylatia.gongduhaoshu.dialog.WithdrawalRulesDialog
import com.cylatia.gongduhaoshu.interf.ArticleCallback
import com.cylatia.gongduhaoshu.utils.DecimalDigitsInputFilter
import com.cylatia.gongduhaoshu.utils.GdhsUtils

class GcfActivity : BaseMVVMActivity<ActivityGcfBinding, GcfModel>() {


    /**
     * Latest text of the two amount fields, kept so that setChangeBtn can judge both fields after
     * either one changes.
     */
    private var flMoney = ""
    private var drMoney = ""

    /**
     * Maximum balances from a type 0 calculation result; while they are empty the text watchers
     * return early, so nothing is checked before the server answers.
     */
    private var totalFlMoney = ""
    private var totalDrMoney = ""

    //福利数量是否超标
    private var checkOneResult: Boolean = false

    //时光达人余额是否超标
    private var checkTwoResult: Boolean = false

    /**
     * Latest calculation result; setCanChangeCoinNum reads its rate configs from here and does
     * nothing while this is null.
     */
    private var gcfBean: GcfBean? = null


    override fun initView() {

        mBinding?.let {
            it.title.titleTv.text = "共创分"
            // Only the 兑换规则 part of the text becomes clickable. A tap fetches the rules article
            // and shows its content in a dialog, unless isFastClick returns true.
            it.rulesTv.text = GdhsUtils.setInflateTextColor(
                "根据账户当前全部福利余额、时光达人余额计算预计可兑换的积分，详见兑换规则",
                "兑换规则",
                R.color.c_1f8bfe,
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        //点击事件

                        if (!GdhsUtils.isFastClick()) {
                            //获取富文本
                            CommonModel.getArticleInfo(19, object : ArticleCallback {
                                override fun getArticleInfo(bean: ArticleInfoBean) {
                                    //显示dialog
                                    WithdrawalRulesDialog(
                                        bean.content,
                                        this@GcfActivity,
                                        "兑换规则",
                                        true
                                    ).show()
                                }
                            })
                        }

                    }
                }
            )
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            it.rulesTv.movementMethod = LinkMovementMethod.getInstance()

            it.flMoneyNumTv.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(10, 2))
            it.flMoneyNumTv.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (TextUtils.isEmpty(totalFlMoney)) return
                    // The exceed flag is updated before the stored amount, and both must be
                    // current when setChangeBtn reads them.
                    checkOneResult = checkIsExceed(s.toString(), totalFlMoney, 1)
                    flMoney = s.toString()
                    setChangeBtn()

                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

            })
            // Mirrors the first field, but checks against totalDrMoney and passes type 2, so the
            // warning and preview go to the second row.
            it.drMoneyNumTv.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(10, 2))
            it.drMoneyNumTv.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (TextUtils.isEmpty(totalDrMoney)) return
                    checkTwoResult = checkIsExceed(s.toString(), totalDrMoney, 2)
                    drMoney = s.toString()
                    setChangeBtn()
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }
            })

            it.changeBtnIv.setOnClickListener { _ ->
                if (checkOneResult || checkTwoResult) return@setOnClickListener
                if (TextUtils.isEmpty(it.flMoneyNumTv.text) && TextUtils.isEmpty(it.drMoneyNumTv.text)) {
                    GdhsUtils.showToast("请输入您要兑换的数量")
                    return@setOnClickListener
                }

                // An empty field is sent as "0", so converting only one balance is allowed; for
                // example, fields "" and "12.5" send ("0", "12.5", 1).
                val finalFlMoney =
                    if (TextUtils.isEmpty(it.flMoneyNumTv.text)) "0" else it.flMoneyNumTv.text.toString()
                val finalDrMoney =
                    if (TextUtils.isEmpty(it.drMoneyNumTv.text)) "0" else it.drMoneyNumTv.text.toString()

                //调用计算接口
                mVM?.calGcf(finalFlMoney, finalDrMoney, 1)
            }


            it.recyclerView.isNestedScrollingEnabled = false
            it.recyclerView.layoutManager = LinearLayoutManager(this)
            // The adapter is created once here; setCalHistoryData later finds it by type check and
            // submits lists to it.
            it.recyclerView.adapter = GcfChangeHistoryAdapter()

        }
    }

    override fun initObserve() {
        mBinding?.let {
            it.title.backIv?.setOnClickListener {
                finish()
            }
        }
        mVM?.let {
            // Observing with this ties delivery of each result to the activity's lifecycle.
            it.gcfResult.observe(this, ::setGcfData)
            it.calResult.observe(this, ::setCalData)
            it.calHistoryResult.observe(this, ::setCalHistoryData)
            it.changeCalGcfResult.observe(this, ::setChangeCalGcfData)
        }
    }

    override fun initData() {
        // Nothing is requested when the user is not logged in, so the totals stay empty and the
        // text watchers keep returning early.
        if (checkIsLogin()) {
            //获取共创分详情
            mVM?.getGcf()
            //查询可兑换的共创分
            mVM?.calGcf()
            //兑换历史记录
            mVM?.getCalHistory()
        }
    }

    private fun setChangeCalGcfData(resultBean: ResultBean) {
        // A false result does nothing: no toast is shown and the screen stays open.
        if (resultBean.result) {
            GdhsUtils.showToast("兑换成功！")
            finish()
        }
    }

    private fun setCalHistoryData(calGcfHistoryData: GcfChangeHistoryBean) {
        // An empty history list shows emptyView and hides the list and bottom text; a non-empty
        // list reverses all three.
        if (calGcfHistoryData.dp_value_list.isEmpty()) {
            mBinding?.emptyView?.visibility = View.VISIBLE
            mBinding?.bottomTv?.visibility = View.GONE
            mBinding?.recyclerView?.visibility = View.GONE
        } else {
            mBinding?.emptyView?.visibility = View.GONE
            mBinding?.bottomTv?.visibility = View.VISIBLE
            mBinding?.recyclerView?.visibility = View.VISIBLE
            mBinding?.recyclerView?.adapter?.let {
                if (it is GcfChangeHistoryAdapter) {
                    it.submitList(calGcfHistoryData.dp_value_list)
                }
            }

        }
    }

    private fun setCalData(calGcf: GcfBean) {
        // The bean is stored before the fields are filled below, because setText triggers the
        // watchers, and they call setCanChangeCoinNum, which needs this bean.
        gcfBean = calGcf
        //这里绑定的都是计算中的数据
        if (calGcf.type == 1) {
            //显示兑换dialog
            CalGcfDialog(calGcf, this, object : CalGcfDialog.OnBtnClickListener {
                override fun click(one: String, two: String, dialog: CalGcfDialog) {
                    //调用兑换接口
                    mVM?.changeDpValue(one, two)
                }
            }).show()

        } else if (calGcf.type == 0) {
            //这个是可兑换的福利余额跟时光达人余额
            totalFlMoney = calGcf.income_money
            // The totals are assigned before setText, so the watchers that setText triggers do not
            // return early and instead validate the prefilled amounts against them.
            totalDrMoney = calGcf.vip_income_money
            flMoney = calGcf.income_money
            drMoney = calGcf.vip_income_money
            mBinding?.flMoneyNumTv?.setText(calGcf.income_money)
            mBinding?.drMoneyNumTv?.setText(calGcf.vip_income_money)
        }
        mBinding?.canUseCoinTv?.let {
            it.setText(String.format(resources.getString(R.string.can_use_coin), calGcf.all_dp_value))
        }
        // This runs after the watchers fired by setText, so the server's point values overwrite
        // the preview they computed. A value that parses to zero, such as "0.00", is shown as an
        // empty field.
        mBinding?.changeCoinTv?.setText(if (calGcf.income_dp_value.length > 0 && calGcf.income_dp_value.toDouble() == 0.0) "" else calGcf.income_dp_value)
        mBinding?.changeDrCoinTv?.setText(if (calGcf.vip_income_db_value.length > 0 && calGcf.vip_income_db_value.toDouble() == 0.0) "" else calGcf.vip_income_db_value)
    }

    private fun setGcfData(gcfBean: GcfBean) {
        //将共创分数量更新
        if (mBinding?.gcfTv?.text != gcfBean.all_dp_value) {
            mBinding?.gcfTv?.setAnimationDuration(500)
            mBinding?.gcfTv?.addCharOrder("1,2,3,4,5,6,7,8,9,0")
            mBinding?.gcfTv?.setText(gcfBean.all_dp_value)
        }
    }

    /**
     * Returns whether amount one exceeds balance two, and as a side effect updates the warning and
     * the point preview for the row given by type. An empty amount hides the warning, clears the
     * preview and counts as not exceeding. For example, one "150" and two "100" give true, show
     * 超出账户最大余额100 and clear the preview; one "80" gives false and previews the points for 80.
     */
    private fun checkIsExceed(one: String, two: String, type: Int): Boolean {
        if (TextUtils.isEmpty(one)) {
            setNoticeText(type, false, "")
            setCanChangeCoinNum(type, one)
            return false
        }

        var oneD = one.toDouble()
        var twoD = two.toDouble()

        val result = oneD > twoD
        setNoticeText(type, result, "超出账户最大余额${two}")
        setCanChangeCoinNum(type, if (result) "" else one)
        return result
    }

    /**
     * Type 1 drives the first row and any other value drives the second. Hiding a warning also
     * resets its divider to c_d7d7d7, while showing one leaves the divider colour unchanged.
     */
    private fun setNoticeText(type: Int, isShow: Boolean, text: String) {
        if (type == 1) {
            if (isShow) {
                mBinding?.noticeOneTv?.text = text
                mBinding?.noticeOneTv?.visibility = View.VISIBLE
            } else {
                mBinding?.noticeOneTv?.visibility = View.GONE
                mBinding?.lineOneTv?.setBackgroundColor(resources.getColor(R.color.c_d7d7d7))
            }
        } else {
            if (isShow) {
                mBinding?.noticeTwoTv?.text = text
                mBinding?.noticeTwoTv?.visibility = View.VISIBLE
            } else {
                mBinding?.noticeTwoTv?.visibility = View.GONE
                mBinding?.lineTwoTv?.setBackgroundColor(resources.getColor(R.color.c_d7d7d7))
            }
        }
    }

    private fun setChangeBtn() {
        // The button is disabled when either amount exceeds its balance, or when both amounts are
        // empty or not above zero. For example, "0" and "" disable it, while "5" and "" enable it
        // if neither amount exceeds.
        if (checkOneResult || checkTwoResult || ((TextUtils.isEmpty(flMoney) || flMoney.toDouble() <= 0) && (TextUtils.isEmpty(
                drMoney
            ) || drMoney.toDouble() <= 0))
        ) {
            mBinding?.changeBtnIv?.isEnabled = false
            mBinding?.changeBtnIv?.alpha = 0.5f
        } else {
            mBinding?.changeBtnIv?.isEnabled = true
            mBinding?.changeBtnIv?.alpha = 1f
        }
    }

    /**
     * 设置可兑换的积分数量，这里是对计算信息绑定。
     */
    private fun setCanChangeCoinNum(type: Int, changNum: String) {
        // Skipped without any effect until a calculation result has been stored.
        gcfBean?.also {
            var defaultRatio1 = it.income_config.decimal
            var ratios = doubleArrayOf(
                it.income_config.default_ratio.toDouble(),
                it.income_config.level_ratio.toDouble(),
                it.income_config.natural_ratio.toDouble()
            )
            // Each row's rate comes from passing its config's decimal and its three ratios to
            // multiplyWithScale; the entered amount is then multiplied by that rate with the same
            // decimal.
            var ratio: Double = GdhsUtils.multiplyWithScale(defaultRatio1, *ratios)

            var defaultRatio2 = it.vip_income_config.decimal
            var vipRatios = doubleArrayOf(
                it.vip_income_config.default_ratio.toDouble(),
                it.vip_income_config.level_ratio.toDouble(),
                it.vip_income_config.natural_ratio.toDouble()
            )
            var vipRatio: Double = GdhsUtils.multiplyWithScale(defaultRatio2, *vipRatios)

            if (type == 1) {
                // An empty or zero amount clears the preview instead of showing a zero value.
                if (TextUtils.isEmpty(changNum) || changNum.toDouble() == 0.0) {
                    mBinding?.changeCoinTv?.setText("")
                } else {
                    mBinding?.changeCoinTv?.setText(
                        GdhsUtils.multiplyWithScale(
                            changNum.toDouble(),
                            ratio,
                            it.income_config.decimal
                        )
                    )
                }
            } else if (type == 2) {
                // Type 2 does the same for the second balance using vipRatio; any other type
                // changes nothing.
                if (TextUtils.isEmpty(changNum) || changNum.toDouble() == 0.0) {
                    mBinding?.changeDrCoinTv?.setText("")
                } else
                    mBinding?.changeDrCoinTv?.setText(
                        GdhsUtils.multiplyWithScale(
                            changNum.toDouble(),
                            vipRatio,
                            it.vip_income_config.decimal
                        )
                    )
            }
        }
    }

}
