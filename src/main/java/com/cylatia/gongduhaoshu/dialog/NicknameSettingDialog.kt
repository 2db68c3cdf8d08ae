/*
 * Edits a nickname in a full-width dialog that starts filled with the current value. Cancel closes
 * it. Save passes the non-empty text and the dialog itself to the listener, which decides when to
 * close it.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.databinding.DialogNicknameSettingBinding
import com.cylatia.gongduhaoshu.utils.GdhsUtils

class NicknameSettingDialog(context: Context, var nickname: String, var listener: ChangeListener) : Dialog(context, R.style.dialog) {

    interface ChangeListener{
        fun change(nickName:String, dialog: Dialog)
    }

    private lateinit var binding: DialogNicknameSettingBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogNicknameSettingBinding.inflate(LayoutInflater.from(this.context))
        setContentView(binding.root)
        val window = this.window
        if(null != window){
            GdhsUtils.setFullWidthDialog(context, window, 364)
        }
        // Prefills the field from the constructor's nickname so the user edits the current value.
        binding.inputEt.setText(nickname)
        initClick()
    }

    private fun initClick(){
        binding.cancelTv.setOnClickListener {
            dismiss()
        }
        binding.saveTv.setOnClickListener {
            // Empty text shows a toast and stops. Text of only spaces is not empty and reaches the
            // listener.
            if(binding.inputEt.text.toString().isEmpty()){
                GdhsUtils.showToast("请输入新昵称")
                return@setOnClickListener
            }
            // Save never dismisses by itself. The listener gets this dialog so it can close it
            // when it chooses, or leave it open.
            listener.change(binding.inputEt.text.toString(), this)
        }
    }
}
