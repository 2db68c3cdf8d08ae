/*
 * Lets the user pick a time on timerPicker in a full-width dialog. Confirm reports the hour, the
 * minute, an "hour:minute" string and the dialog to the listener without dismissing. The close
 * icon calls cancel and then dismisses.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.databinding.DialogNoticeTimeBinding
import com.cylatia.gongduhaoshu.utils.GdhsUtils

class NoticeTimeDialog(context: Context, val listener: TimerSelectListener) : Dialog(context, R.style.dialog) {
    private lateinit var binding: DialogNoticeTimeBinding

    interface TimerSelectListener{
        fun timerSelect(date:String, hour:Int, minute:Int, dialog: Dialog)

        fun cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back-key cancel is allowed. It closes the dialog without calling listener.cancel(); only
        // the close icon does that.
        setCancelable(true)
        binding = DialogNoticeTimeBinding.inflate(LayoutInflater.from(this.context))
        setContentView(binding.root)
        val window = window
        if(null != window){
            GdhsUtils.setFullWidthDialog(context, window)
        }
        initClick()
    }

    private fun initClick(){
        binding.closeIv.setOnClickListener {
            listener.cancel()
            dismiss()
        }
        binding.confirmTv.setOnClickListener {
            // The string has no zero padding, so hour 9 and minute 5 give "9:5". Dismissing is
            // left to the listener, which receives this dialog.
            listener.timerSelect("${binding.timerPicker.getHour()}:${binding.timerPicker.getMinute()}", binding.timerPicker.getHour(), binding.timerPicker.getMinute(), this)
        }
    }
}
