/*
 * Shows a full description string in a dialog that closes on an outside tap or on its close icon.
 * The view binding is inflated when the object is built. onCreate then attaches the binding, hands
 * the window to GdhsUtils.setFullWidthDialog and fills in the text.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.databinding.DialogDjsDescBinding
import com.cylatia.gongduhaoshu.utils.GdhsUtils

/**
 * 描述弹窗
 * 显示完整描述内容
 */
class DjsDescDialog(context: Context, private val desc: String) : Dialog(context, R.style.dialog) {

    private var binding: DialogDjsDescBinding = DialogDjsDescBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupWindow()
        initView()
    }

    private fun setupWindow(){
        window?.let { GdhsUtils.setFullWidthDialog(context, it) }
        setCanceledOnTouchOutside(true)
    }

    private fun initView(){
        // 描述内容
        binding.descTv.text = desc
        
        // 关闭按钮
        binding.closeIv.setOnClickListener {
            dismiss()
        }
    }
}
