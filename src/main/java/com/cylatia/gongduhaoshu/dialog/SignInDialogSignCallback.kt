/*
 * Handles the sign-in reply for SignInDialog. A make-up sign-in shows a toast, posts
 * RefreshSignInBenefitEvent and dismisses the dialog. A regular sign-in stops the spinner, shows
 * closeIv again and sets the button from the reply's btn_text. When the label is not a finished
 * one, it shows the ad button and plays one of two sounds with one of two guides, depending on
 * whether the reminder is on. Both success paths post the refresh event.
 */
package com.cylatia.gongduhaoshu.dialog

import android.view.View

import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.bean.SignResultBean
import com.cylatia.gongduhaoshu.event.RefreshSignInBenefitEvent
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.RxBus

class SignInDialogSignCallback (
    private val isCheckAgain: Int,
    private val owner: SignInDialog,
) : ResponseCallback<SignResultBean> {

    override fun success(info: SignResultBean) {
        // 签到成功且开启了日历提醒 语音播报
        if (isCheckAgain == 1) {
            GdhsUtils.showToast("补签成功！")
            RxBus.getDefault().post(RefreshSignInBenefitEvent())
            owner.dismiss()
        } else {
            owner.binding.closeIv.visibility = View.VISIBLE
            owner.binding.loadingIv.clearAnimation()
            owner.binding.loadingIv.visibility = View.GONE
            if (info.btn_text == "签到成功" || info.btn_text == "签到完成") {
                owner.binding.signBtFl.background =
                    owner.context.resources.getDrawable(R.mipmap.bg_sign_complete, null)
                owner.binding.watchAdTv.visibility = View.GONE
                owner.binding.signSuccessTv.visibility = View.VISIBLE
                owner.binding.signSuccessTv.text = info.btn_text
            } else {
                owner.binding.signBtFl.background =
                    owner.context.resources.getDrawable(R.mipmap.bg_sigin_bt, null)
                owner.binding.watchAdTv.visibility = View.VISIBLE
                owner.binding.signSuccessTv.visibility = View.GONE
                owner.binding.watchAdTv.text = info.btn_text
                // bean is read from the dialog, so the reminder state is the one from the last
                // list fetch or changeRemind success.
                if (owner.bean?.open_remind == 1) {
                    owner.startSound(R.raw.xsp)
                    owner.binding.watchGuide.show()
                } else {
                    owner.startSound(R.raw.qd)
                    owner.binding.guideView.show()
                }
                GdhsUtils.showToast("签到成功！")
            }
            RxBus.getDefault().post(RefreshSignInBenefitEvent())
        }
    }

    /**
     * On failure only a toast and a log line appear; the dialog's views, including the spinner,
     * stay as they were.
     */
    override fun fail(code: Int, msg: String) {
        GdhsUtils.showToast(msg)
        LogUtils.e("checkInList code:$code -msg:$msg")
    }
}
