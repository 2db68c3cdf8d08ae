package com.cylatia.gongduhaoshu.activity.setting

import android.text.TextUtils

import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.databinding.ActivityClienteleServicesBinding
import com.cylatia.gongduhaoshu.utils.WXUtils

class ClienteleServicesActivity : BaseMVVMActivity<ActivityClienteleServicesBinding, BaseVM>() {
    override fun initView() {
        mBinding?.let {
            it.titleView.titleTv.text = "客服"
            it.titleView.backIv.setOnClickListener { finish() }

            it.btnLl.setOnClickListener {
                CommonModel.getCustomerService(1, "ClienteleServicesActivity")
            }
        }
    }

    override fun initData() {
    }

    override fun initObserve() {
        // The result comes from the shared CommonModel, not from this screen's view model.
        CommonModel.customerServiceResult.observe(this) {
            // A null result or empty link leaves the screen as is, with no message.
            if (it != null && !TextUtils.isEmpty(it.link)) {
                WXUtils.jumpWorkWX(this, it.link, "ClienteleServicesActivity")
            }
        }
    }
}
