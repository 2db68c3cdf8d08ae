/*
 * Shows the users invited by the current account, sortable by register time or by reward gold.
 * initView wires two sort headers. Each header flips its own column's 1/2 order code, sets the
 * other column's code to 0, resets that column's arrows and reloads. initData sends page 1 and
 * both codes to the view model. initObserve switches between the empty view and the list when the
 * result arrives.
 */
package com.cylatia.gongduhaoshu.ui

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.base.BaseMVVMFragment
import com.cylatia.gongduhaoshu.databinding.FragmentTimeExpertInviteBinding
import com.cylatia.gongduhaoshu.event.ShowMineTabEvent
import com.cylatia.gongduhaoshu.ui.adapter.TimeExpertInviteAdapter
import com.cylatia.gongduhaoshu.ui.model.TimeExpertModel
import com.cylatia.gongduhaoshu.utils.RxBus

class TimeExpertInviteFragment : BaseMVVMFragment<FragmentTimeExpertInviteBinding, TimeExpertModel>() {

    private var adapter: TimeExpertInviteAdapter? = null
    /**
     * Zero marks this column as not sorting, and the other header's handler writes it. At start
     * only register time is active, with code 2.
     */
    private var rewardGold = 0 // 1正序2逆序
    private var registerTime = 2 // 1正序2逆序
    private val page = 1

    override fun initView() {
        mBinding?.let { vb ->
            vb.recyclerView.setNestedScrollingEnabled(false)

            vb.recyclerView.layoutManager = LinearLayoutManager(context)
            adapter = TimeExpertInviteAdapter()
            vb.recyclerView.adapter = adapter

            vb.registerTimeTv.setOnClickListener {
                // Toggles between 1 and 2, and from 0 the first tap gives 1. Example: the starting
                // 2 becomes 1, and a second tap gives 2.
                registerTime = if (registerTime == 1) 2 else 1
                rewardGold = 0
                vb.coinOneIv.setImageResource(R.mipmap.ic_up_two)
                vb.coinTwoIv.setImageResource(R.mipmap.ic_down_two)
                // The request reads both fields, so both codes must be set before this call.
                autoGetData()
                setUpOrDown(vb.dateOneIv, vb.dateTwoIv, registerTime)
            }
            vb.contributeCoinTv.setOnClickListener {
                rewardGold = if (rewardGold == 1) 2 else 1
                registerTime = 0
                vb.dateOneIv.setImageResource(R.mipmap.ic_up_two)
                vb.dateTwoIv.setImageResource(R.mipmap.ic_down_two)
                autoGetData()
                setUpOrDown(vb.coinOneIv, vb.coinTwoIv, rewardGold)
            }
        }
    }

    /**
     * Status 1 lights the up arrow and dims the down one. Any other value lights the down arrow.
     */
    private fun setUpOrDown(iv: ImageView, iv2: ImageView, status: Int) {
        if (status == 1) {
            iv.setImageResource(R.mipmap.ic_up_one)
            iv2.setImageResource(R.mipmap.ic_down_two)
        } else {
            iv.setImageResource(R.mipmap.ic_up_two)
            iv2.setImageResource(R.mipmap.ic_down_one)
        }
    }

    override fun initObserve() {
        mVM?.let { vm ->

            vm.vipInviteList.observe(this) {
                // On an empty list the adapter is not resubmitted, so its earlier rows stay but
                // are hidden along with the sort bar.
                if (it.invite_list.isEmpty()) {
                    mBinding?.emptyView?.visibility = View.VISIBLE
                    mBinding?.topSelectView?.visibility = View.GONE
                    mBinding?.recyclerView?.visibility = View.GONE
                } else {
                    mBinding?.emptyView?.visibility = View.GONE
                    mBinding?.topSelectView?.visibility = View.VISIBLE
                    mBinding?.recyclerView?.visibility = View.VISIBLE
                    adapter?.submitList(it.invite_list)
                }
            }
        }
        mBinding?.inviteTv?.setOnClickListener {
            RxBus.getDefault().post(ShowMineTabEvent(1))
        }
    }

    override fun initData() {
        // Without a login nothing is requested, and the views keep their current state.
        if (checkIsLogin()) {
            mVM?.getVipInviteList(page, registerTime, rewardGold)
        }
    }

    override fun autoGetData() {
        super.autoGetData()
        initData()
    }
}
