/*
 * Shows a static benefit screen whose only behavior is closing itself from the back icon; its data
 * and observer hooks do nothing.
 */
package com.cylatia.gongduhaoshu.activity.income

import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.databinding.ActivityBenefitBinding

class BenefitActivity : BaseMVVMActivity<ActivityBenefitBinding, BaseVM>() {

    override fun initView() {
        mBinding?.backIv?.setOnClickListener {
            finish()
        }

    }

    override fun initData() {

    }

    override fun initObserve() {

    }
}
