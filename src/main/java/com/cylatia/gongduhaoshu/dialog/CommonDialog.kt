/*
 * Shows a title, a message and two buttons in a BaseDialogFragment. The left button calls
 * cancelClick and closes the dialog. The right button, labelled with right or a default, only
 * calls commitClick with this dialog, so closing it is left to the listener.
 */
package com.cylatia.gongduhaoshu.dialog

import com.cylatia.gongduhaoshu.base.BaseDialogFragment
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.databinding.LayoutCommonDialogBinding
import com.cylatia.gongduhaoshu.interf.DialogClickListener

class CommonDialog(
    var title: String = "",
    var content: String = "",
    var right: String ?= null,
    var listener: DialogClickListener?=null
) : BaseDialogFragment<LayoutCommonDialogBinding,BaseVM>(){
    override fun initView() {
        mBinding?.apply {
            titleTv.text = title
            contentTv.text = content
            rightBt.text = right ?: "确认"
            leftBt.setOnClickListener {
                listener?.cancelClick()
                dismiss()
            }
            rightBt.setOnClickListener {
                listener?.commitClick(this@CommonDialog)
            }
        }
    }

    override fun initData() {
    }

    override fun initObserve() {
    }

}
