/*
 * Shows an account detail screen with a user ID header, coin and cash totals, and a list of log
 * entries for one of two tabs: cash (1) or coin (2). initView reads the stored user info,
 * highlights the starting tab and requests its log, builds the list, and requests the totals.
 * initObserve wires the tab clicks and observes incomeDataResult and incomeLogListResult from the
 * view model to fill the header and the list. The selected tab lives in the companion's tabIndex,
 * so every instance shares it and it outlives the screen.
 */
package com.cylatia.gongduhaoshu.activity.income

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.income.adapter.AccountDetailAdapter
import com.cylatia.gongduhaoshu.activity.model.IncomeModel
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.databinding.ActivityAccountDetailBinding
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils

class AccountDetailActivity : BaseMVVMActivity<ActivityAccountDetailBinding, IncomeModel>() {

    companion object {

        /**
         * Defaults to 2, the coin tab. The starter writes it before launching and each tab click
         * writes it again, so a launch that does not go through the starter reopens on the last
         * tab chosen.
         */
        var tabIndex = 2

        /**
         * tab直接 1 提现 2 工分
         */
        fun startAccountDetailActivity(context: Context, tabIndex: Int) {
            this.tabIndex = tabIndex
            context.startActivity(Intent(context, AccountDetailActivity::class.java))
        }
    }

    override fun statusBarDarkFont() = false

    override fun initView() {
        val userInfo = SharedPUtils.getUserInfo()
        mBinding?.userIdTv?.text = "用户ID：${userInfo?.user_id}"
        initTab()
        initRecyclerView()
        mVM?.getIncomeData()
    }

    private fun initTab() {
        mBinding?.let {
            // Any value other than 2 highlights the cash tab, but the raw value still goes to
            // getIncomeLog; for example, 5 shows cash as selected while requesting log type 5.
            setTabSelect(if (tabIndex == 2) it.coinLl else it.cashLl)
            mVM?.getIncomeLog(tabIndex)
        }
    }

    private fun initRecyclerView() {
        mBinding?.let {
            accountDetailAdapter = AccountDetailAdapter()
            val layoutManager = LinearLayoutManager(this@AccountDetailActivity, LinearLayoutManager.VERTICAL, false)
            it.recyclerView.layoutManager = layoutManager
            it.recyclerView.adapter = accountDetailAdapter
        }
    }

    /**
     * Created in initRecyclerView; until then the safe call in the list observer submits nothing.
     */
    private var accountDetailAdapter: AccountDetailAdapter? = null

    override fun initData() {

    }

    override fun initObserve() {
        mBinding?.backIv?.setOnClickListener {
            finish()
        }
        mBinding?.cashLl?.setOnClickListener {
            // A click on the tab already shown is ignored, so the same log is not requested again.
            if (tabIndex == 1) {
                return@setOnClickListener
            }
            setTabSelect(it)
            mVM?.getIncomeLog(1)
            tabIndex = 1
        }
        mBinding?.coinLl?.setOnClickListener {
            if (tabIndex == 2) {
                return@setOnClickListener
            }
            setTabSelect(it)
            mVM?.getIncomeLog(2)
            tabIndex = 2
        }
        mVM?.incomeDataResult?.observe(this) {
            mBinding?.let { binding ->
                binding.coinTv.text = it.gold_num
                binding.cashTv.text = GdhsUtils.divide(it.money_num.toInt(), 100, 2)
            }
        }
        mVM?.incomeLogListResult?.observe(this) {

            // The list is still submitted when it is empty, so rows left from the other tab are
            // cleared.
            if (it.list.isEmpty()) {
                mBinding?.emptyView?.visibility = View.VISIBLE
                mBinding?.recyclerView?.visibility = View.GONE
                mBinding?.bottomTv?.visibility = View.GONE
            } else {
                mBinding?.emptyView?.visibility = View.GONE
                mBinding?.recyclerView?.visibility = View.VISIBLE
                mBinding?.bottomTv?.visibility = View.VISIBLE
            }
            accountDetailAdapter?.submitList(it.list)
        }
    }

    private fun setTabSelect(view: View) {
        mBinding?.let {
            // Matches by reference: only coinLl or cashLl marks a tab as selected, and any other
            // view leaves both tabs unselected.
            it.coinDetailTv.setTextColor(resources.getColor(if (view == it.coinLl) R.color.c_121212 else R.color.c_666666))
            it.coinSelectTv.visibility = if (view == it.coinLl) View.VISIBLE else View.INVISIBLE
            it.cashDetailTv.setTextColor(resources.getColor(if (view == it.cashLl) R.color.c_121212 else R.color.c_666666))
            it.cashSelectView.visibility = if (view == it.cashLl) View.VISIBLE else View.INVISIBLE
        }
    }
}
