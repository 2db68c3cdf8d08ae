/*
 * Account-and-security screen with phone binding, real-name verification, account removal and two
 * recommendation switches. initView fills the nickname and the phone row, and reads both switches
 * from SharedPUtils. initObserve wires the taps. initData posts to the real-name endpoint and
 * stores the result in authInfoBean, which the verification row needs before its taps do anything.
 * A successful phone bind re-runs initIsBindPhone, and a successful verification re-runs initData,
 * so each row refreshes from fresh state.
 */
package com.cylatia.gongduhaoshu.activity.setting

import android.view.View
import android.widget.ImageView

import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.AuthInfoBean
import com.cylatia.gongduhaoshu.databinding.ActivityAccountSafeBinding
import com.cylatia.gongduhaoshu.dialog.AuthInfoDialog
import com.cylatia.gongduhaoshu.dialog.BindPhoneNumDialog
import com.cylatia.gongduhaoshu.dialog.RealAuthDialog
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.ui.model.MineFragmentModel
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils

class AccountSafeActivity : BaseMVVMActivity<ActivityAccountSafeBinding, MineFragmentModel>() {
    /**
     * Created on the first tap of an unbound phone row and reused afterwards.
     */
    private var dialog: BindPhoneNumDialog? = null
    /**
     * Null until initData succeeds; while null, taps on the verification row are ignored.
     */
    private var authInfoBean: AuthInfoBean? = null

    override fun initView() {
        mBinding?.titleView?.titleTv?.text = "账号与安全"
        mBinding?.userNameTv?.text = SharedPUtils.getUserInfo()?.nickname
        initIsBindPhone()
        // Without isClick this writes the current value, or true when the key is absent, back to
        // storage. Both keys therefore exist after the screen first opens.
        mBinding?.adRecommendIv?.let { setRecommendIvBg(it, "ad_recommend") }
        mBinding?.contentRecommendIv?.let { setRecommendIvBg(it, "content_recommend") }
    }

    /**
     * Bound: hides the arrow and shows mobile_text in grey, or empty text when it is null.
     * Unbound: shows the red bind prompt with the arrow. Called from initView and after a
     * successful bind.
     */
    fun initIsBindPhone() {
        mBinding?.let {
            if (SharedPUtils.isBindPhone()) {
                it.rightArrowIv?.visibility = View.GONE
                it.bindPhoneTv?.setTextColor(resources.getColor(R.color.c_999999))
                it.bindPhoneTv?.text = SharedPUtils.getUserInfo()?.mobile_text ?: ""
            } else {
                it.rightArrowIv?.visibility = View.VISIBLE
                it.bindPhoneTv?.setTextColor(resources.getColor(R.color.c_ff2442))
                it.bindPhoneTv?.text = "去绑定"
            }
        }
    }

    override fun initObserve() {
        mBinding?.let {
            it.unregisterFl.setOnClickListener { startActivity(UnRegisterActivity::class.java) }
            it.titleView?.backIv?.setOnClickListener { finish() }
            it.bindPhoneTv?.setOnClickListener {
                // Once the phone is bound, taps do nothing.
                if (!SharedPUtils.isBindPhone()) {
                    if (dialog == null) {
                        dialog = BindPhoneNumDialog(this@AccountSafeActivity)
                    }
                    // The listener is set again on every tap, on the same reused dialog instance.
                    dialog?.setBindResultListener(object : BindPhoneNumDialog.BindResultListener {
                        override fun bindSuccess(mobile: String) {
                            initIsBindPhone()
                        }
                    })
                    dialog?.show()
                    dialog?.showNotify(false)
                }
            }
            it.authLl?.setOnClickListener {
                authInfoBean?.let { infoBean->
                    if (infoBean.status == 2) {
                        AuthInfoDialog(this@AccountSafeActivity, infoBean.real_name, infoBean.id_card_number).show()
                    } else {
                        RealAuthDialog(this@AccountSafeActivity, object : RealAuthDialog.AuthResultListener{
                            override fun authSuccess() {
                                initData()
                            }
                        }).show()
                    }
                }
            }
            // Passing true flips the stored value before saving it and redrawing the icon.
            it.adRecommendIv.setOnClickListener { setRecommendIvBg(mBinding!!.adRecommendIv, "ad_recommend", true) }
            it.contentRecommendIv.setOnClickListener { setRecommendIvBg(mBinding!!.contentRecommendIv, "content_recommend", true) }
        }
    }

    /**
     * 设置推荐按钮的背景，是否需要触发设置（会更改设置内容）
     */
    private fun setRecommendIvBg(iv: ImageView, tag: String, isClick: Boolean = false) {
        // A missing key counts as on. Example: no stored value gives true; a click flips it to
        // false, saves it and shows the closed icon.
        var switchStatus = true
        if (tag == "ad_recommend") {
            if (SharedPUtils.hasKey("ad_recommend")) {
                switchStatus = SharedPUtils.getBoolean("ad_recommend")
            }
        } else if (SharedPUtils.hasKey("content_recommend")) {
            switchStatus = SharedPUtils.getBoolean("content_recommend")
        }
        if (isClick) {
            switchStatus = !switchStatus
        }
        // Any tag other than "ad_recommend" is saved under "content_recommend".
        SharedPUtils.putBoolean(if (tag == "ad_recommend") "ad_recommend" else "content_recommend", switchStatus)
        iv.setImageResource(if (switchStatus) R.drawable.ic_btn_open else R.drawable.ic_btn_close)
    }

    override fun initData() {
        // Posts an empty parameter map and parses the reply into AuthInfoBean.
        HttpTaskManager.doPost("/api/v1/User/FinRealAuth", mutableMapOf(), AuthInfoBean::class.java, object : ResponseCallback<AuthInfoBean> {
            override fun success(clazz: AuthInfoBean) {
                authInfoBean = clazz
                // Status 2 shows the grey verified label without an arrow; every other status
                // shows the red prompt with the arrow.
                if (clazz.status == 2) {
                    mBinding?.rightArrowIv2?.visibility = View.GONE
                    mBinding?.authIdTv?.text = "已认证"
                    mBinding?.authIdTv?.setTextColor(resources.getColor(R.color.c_999999))
                } else {
                    mBinding?.rightArrowIv2?.visibility = View.VISIBLE
                    mBinding?.authIdTv?.text = "去认证"
                    mBinding?.authIdTv?.setTextColor(resources.getColor(R.color.c_ff2442))
                }
            }

            // Only logged. authInfoBean keeps its previous value, so after a first-load failure
            // the verification row stays inert.
            override fun fail(code: Int, msg: String) {
                LogUtils.e("findRealAuth fail: code: $code, msg: $msg")
            }
        })
    }
}
