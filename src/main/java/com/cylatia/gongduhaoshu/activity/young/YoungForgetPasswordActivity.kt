package com.cylatia.gongduhaoshu.activity.young

import android.text.TextUtils
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.activity.model.YoungModel
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.databinding.ActivityYoungForgetPwBinding
import com.cylatia.gongduhaoshu.utils.WXUtils

class YoungForgetPasswordActivity : BaseMVVMActivity<ActivityYoungForgetPwBinding, YoungModel>() {

    override fun initView() {
        mBinding?.apply {
            titleView.titleTv.text = "忘记密码"
            titleView.backIv.setOnClickListener {
                finish()
            }
            btn.setOnClickListener {
                // The link comes back asynchronously through customerServiceResult, which
                // initObserve handles.
                CommonModel.getCustomerService(1, this@YoungForgetPasswordActivity.javaClass.simpleName)
            }
        }
    }

    override fun initObserve() {
        CommonModel.customerServiceResult.observe(this) {
            // A null result or an empty link does nothing, so the user stays here and can tap
            // again.
            if (it != null && !TextUtils.isEmpty(it.link)) {
                mVM?.forgetPassword()
                WXUtils.jumpWorkWX(this@YoungForgetPasswordActivity, it.link, this@YoungForgetPasswordActivity.javaClass.simpleName)
                finish()
            }
        }
    }

    override fun initData() {

    }
}
