/*
 * Starts or stops youth mode depending on the "type" extra. Type 0 shows the agreement, which must
 * be checked before the password-setting screen opens in mode 0. Any other type opens it in mode 2
 * and closes this screen at once. In the opening flow this screen stays behind and closes itself
 * when a YoungModeChangeEvent reports the mode as open.
 */
package com.cylatia.gongduhaoshu.activity.young

import android.content.Context
import android.content.Intent
import android.view.View
import com.cylatia.gongduhaoshu.activity.webview.WebViewOnlyShowActivity
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.databinding.ActivityYoungBinding
import com.cylatia.gongduhaoshu.event.YoungModeChangeEvent
import com.cylatia.gongduhaoshu.http.UrlConstants
import com.cylatia.gongduhaoshu.utils.RxBus
import rx.Subscription

class YoungModelActivity : BaseMVVMActivity<ActivityYoungBinding, BaseVM>() {

    /**
     * 0 selects the opening flow and every other value the closing flow; it is read once in
     * initView.
     */
    private var type = 0

    companion object {
        /**
         * Callers that leave out type get the opening flow.
         */
        fun open(context: Context, type:Int = 0) {
            val intent = Intent(context, YoungModelActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        type = intent.getIntExtra("type", 0)
        mBinding?.apply {
            titleView.titleTv.text = "青少年模式"
            if (type == 0) {
                agreementLl.visibility = View.VISIBLE
                openBtn.text = "开启青少年模式"
            } else {
                agreementLl.visibility = View.GONE
                openBtn.text = "关闭青少年模式"
            }
            titleView.backIv.setOnClickListener {
                finish()
            }
            // INVISIBLE rather than GONE keeps the notice's space, so the layout does not jump
            // when the box is toggled.
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    noticeTv.visibility = View.INVISIBLE
                } else {
                    noticeTv.visibility = View.VISIBLE
                }
            }
            youngAgreementRole.setOnClickListener {
                WebViewOnlyShowActivity.startWebView(this@YoungModelActivity,
                    UrlConstants.h5URL + "/article?article_id=7"
                )
            }
            openBtn.setOnClickListener {
                if (type == 0) {
                    // An unchecked tap does nothing, and the still-visible notice is the only
                    // feedback.
                    if (checkBox.isChecked) {
                        YoungPasswordSettingActivity.open(this@YoungModelActivity, 0)
                    }
                } else {
                    YoungPasswordSettingActivity.open(this@YoungModelActivity, 2)
                    // Only the closing flow finishes right away. The opening flow waits for the
                    // event in initObserve.
                    finish()
                }

            }
        }

    }

    override fun initObserve() {
        val disposable: Subscription = RxBus.getDefault().toObservable(
            YoungModeChangeEvent::class.java
        ).subscribe {
            // Events with isOpen false, such as from the closing flow, leave this screen open.
            if (it.isOpen) {
                finish()
            }
        }
        rxBusList.add(disposable)
    }

    override fun initData() {

    }

}
