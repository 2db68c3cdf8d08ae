/*
 * Customer-service screen whose wiring is all done in initView, leaving initData and initObserve
 * empty. Tapping the button asks CommonModel for customer-service details. When the returned link
 * is non-empty, WXUtils.jumpWorkWX opens it, tagged with this screen's name.
 */
package com.cylatia.gongduhaoshu.activity.setting

import android.text.TextUtils

import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.bean.CustomerServiceBean
import com.cylatia.gongduhaoshu.databinding.ActivityClienteleServicesBinding
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.WXUtils

class ClienteleServicesActivity : BaseMVVMActivity<ActivityClienteleServicesBinding, BaseVM>() {
    override fun initView() {
        mBinding?.let {
            it.titleView.titleTv.text = "客服"
            it.titleView.backIv.setOnClickListener { finish() }

            it.btnLl.setOnClickListener {
                // Every tap sends a new request; nothing blocks repeated taps while one is in
                // flight.
                CommonModel.getCustomerService(1, "ClienteleServicesActivity", object : ResponseCallback<CustomerServiceBean> {
                    override fun success(clazz: CustomerServiceBean) {
                        // An empty link leaves the screen as is, with no message.
                        if (!TextUtils.isEmpty(clazz.link)) {
                            WXUtils.jumpWorkWX(this@ClienteleServicesActivity, clazz.link, "ClienteleServicesActivity")
                        }
                    }

                    // Failure is ignored entirely: no message and no log.
                    override fun fail(code: Int, msg: String) {
                    }
                })
            }
        }
    }

    override fun initData() {
    }

    override fun initObserve() {
    }
}
