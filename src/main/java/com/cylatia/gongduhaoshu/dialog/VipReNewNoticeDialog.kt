/*
 * A renewal notice dialog fragment built on BaseDialogFragment. It cannot be dismissed by back
 * press or outside touch. initView wires its buttons: cancel, commit and close each dismiss it,
 * and the agreement text opens a web view on an article path. A click listener can be supplied
 * through setDialogClickListener.
 */
package com.cylatia.gongduhaoshu.dialog

import com.cylatia.gongduhaoshu.activity.webview.WebViewOnlyShowActivity
import com.cylatia.gongduhaoshu.base.BaseDialogFragment
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.databinding.DialogRenewNoticeBinding

class VipReNewNoticeDialog:
    BaseDialogFragment<DialogRenewNoticeBinding, BaseVM>(){

    interface DialogClickListener{
        fun cancelClick()
        fun commitClick()
    }

    /**
     * lateinit, so reading it before setDialogClickListener has been called throws.
     */
    private lateinit var dialogClickListener:DialogClickListener
    fun setDialogClickListener(dialogClickListener: DialogClickListener){
        this.dialogClickListener = dialogClickListener
    }


    override fun initView() {
        isCancelable = false
        mBinding?.cancelTV?.setOnClickListener{
            dismiss()
        }
        mBinding?.agreementTv?.setOnClickListener{
            // context is null once the fragment is detached, and then the tap does nothing.
            context?.let { ctx ->
                WebViewOnlyShowActivity.startWebView(ctx,"/article?article_id=10")
            }

        }
        mBinding?.commitTv?.setOnClickListener{
            dismiss()

        }
        mBinding?.closeIv?.setOnClickListener{
            dismiss()
        }
    }

    override fun initData() {
    }

    override fun initObserve() {
    }
}
