/*
 * Lists income log entries for a logged-in user, fetched by the view model for a type taken from
 * the fragment arguments. initData starts each fetch, and the vipIncomeLog observer shows either
 * the list with its bottom text or the empty view.
 */
package com.cylatia.gongduhaoshu.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylatia.gongduhaoshu.activity.income.adapter.AccountDetailAdapter
import com.cylatia.gongduhaoshu.base.BaseMVVMFragment
import com.cylatia.gongduhaoshu.databinding.FragmentTimeExpertCommonBinding
import com.cylatia.gongduhaoshu.ui.model.TimeExpertModel

class TimeExpertCommonFragment() : BaseMVVMFragment<FragmentTimeExpertCommonBinding,TimeExpertModel>() {


    private var accountDetailAdapter: AccountDetailAdapter? = null

    /**
     * Log type passed to getVipIncomeLog; it stays 2 unless initData reads another value.
     */
    private var type:Int=2

    override fun initView() {
        mBinding?.recyclerView?.apply {
            isNestedScrollingEnabled = false
            accountDetailAdapter = AccountDetailAdapter()
            val layoutManager: LinearLayoutManager = LinearLayoutManager(this@TimeExpertCommonFragment.context, RecyclerView.VERTICAL, false)
            this.layoutManager = layoutManager
            adapter = accountDetailAdapter
        }

    }

    override fun initObserve() {
        mVM?.apply {


            vipIncomeLog.observe(this@TimeExpertCommonFragment) {

                if(it.list.isEmpty()){
                    mBinding?.recyclerView?.visibility = View.GONE
                    mBinding?.emptyView?.visibility = View.VISIBLE
                    mBinding?.bottomTv?.visibility = View.GONE

                }else{
                    mBinding?.recyclerView?.visibility =View.VISIBLE
                    mBinding?.emptyView?.visibility = View.GONE
                    mBinding?.bottomTv?.visibility = View.VISIBLE

                    // This depends on initView having created the adapter; while it is null, the
                    // safe call skips the update.
                    accountDetailAdapter?.submitList(it.list)
                }
            }
        }
    }

    override fun initData() {
        if (checkIsLogin()) {

            // Bundle.getInt gives 0 for a missing key, so the fallback 2 applies only when there
            // are no arguments.
            type = arguments?.getInt("type") ?: 2

            mVM?.apply {
                getVipIncomeLog(type)
            }
        }
    }

    override fun autoGetData() {
        super.autoGetData()
        // Refetches under the same login check and rereads the type.
        initData()
    }



}
