/*
 * Collects an invite code in a full-width dialog pinned to the bottom of the screen. Layout and
 * click wiring run in the init block at construction, not in onCreate. Non-empty input goes to the
 * listener and then the dialog closes.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.databinding.DialogInputInviteBinding
import com.cylatia.gongduhaoshu.utils.GdhsUtils

class InputInviteDialog(context: Context, themeResId: Int) : Dialog(context, themeResId) {

    private lateinit var binding: DialogInputInviteBinding
    /**
     * Only the secondary constructor assigns this, so only dialogs built through it can deliver a
     * confirm click.
     */
    private lateinit var listener: InputCompleteListener
    init {
        binding = DialogInputInviteBinding.inflate(LayoutInflater.from(this.context))
        setContentView(binding.root)
        // Copies the window attributes, sets full width, content height and bottom gravity, and
        // writes them back for them to take effect.
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.gravity = Gravity.BOTTOM
        window!!.attributes = lp
        setCanceledOnTouchOutside(true)
        initView()
    }


    /**
     * The init block has already run when this body sets the listener. That is fine because the
     * listener is read only inside the click handler.
     */
    constructor(context: Context, listener: InputCompleteListener): this(context, R.style.dialog){
        this.listener = listener
    }

    private fun initView(){
        binding.closeIv.setOnClickListener { dismiss() }
        binding.confirmTv.setOnClickListener {
            // Empty input shows a toast and keeps the dialog open. Input made only of spaces is
            // not empty and passes.
            if(TextUtils.isEmpty(binding.inputInviteEt.text.toString())){
                GdhsUtils.showToast("\u8bf7\u8f93\u5165\u9080\u8bf7\u7801")
                return@setOnClickListener
            }
            listener.confirmClick(binding.inputInviteEt.text.toString())
            dismiss()
        }
    }

    interface InputCompleteListener{
        fun confirmClick(inviteCode:String)

    }

}
