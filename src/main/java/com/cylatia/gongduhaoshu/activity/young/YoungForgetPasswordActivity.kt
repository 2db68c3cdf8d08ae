/*
 * Lets a user who forgot the youth-mode password reach customer service. Tapping the button asks
 * CommonModel for a customer-service entry of kind 1, tagged with this screen's simple class name.
 * When the reply carries a link, the view model's forgetPassword runs first, then WXUtils opens
 * the link, and the screen closes.
 */
package com.cylatia.gongduhaoshu.activity.young

import android.text.TextUtils
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.activity.model.YoungModel
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.CustomerServiceBean
import com.cylatia.gongduhaoshu.databinding.ActivityYoungForgetPwBinding
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.WXUtils

class YoungForgetPasswordActivity : BaseMVVMActivity<ActivityYoungForgetPwBinding, YoungModel>() {

    override fun initView() {
        mBinding?.apply {
            titleView.titleTv.text = "忘记密码"
            titleView.backIv.setOnClickListener {
                finish()
            }
            btn.setOnClickListener {
                CommonModel.getCustomerService(1, this@YoungForgetPasswordActivity.javaClass.simpleName, object : ResponseCallback<CustomerServiceBean> {
                    override fun success(clazz: CustomerServiceBean) {
                        // An empty link does nothing, so the user stays here and can tap again.
                        if (!TextUtils.isEmpty(clazz.link)) {
                            mVM?.forgetPassword()
                            WXUtils.jumpWorkWX(this@YoungForgetPasswordActivity, clazz.link, this@YoungForgetPasswordActivity.javaClass.simpleName)
                            finish()
                        }
                    }

                    // A failed lookup changes nothing on screen, so the user can simply tap the
                    // button again.
                    override fun fail(code: Int, msg: String) {
                    }
                })
            }
        }
    }

    override fun initObserve() {
    }

    override fun initData() {

    }
}
