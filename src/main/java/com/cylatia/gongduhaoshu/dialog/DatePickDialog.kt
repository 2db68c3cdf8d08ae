/*
 * Shows a spinner-only DatePicker in a full-width dialog, preselected from a dash-separated
 * year-month-day string. Save hands the chosen year, a 1-based month, the day and the dialog
 * itself to a DateSelectListener, which decides when to dismiss it.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.databinding.DialogDatePickerBinding
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import java.util.Calendar

class DatePickDialog(
    context: Context,
    var date: String, var listener: DateSelectListener
) : Dialog(context, R.style.dialog) {

    private lateinit var binding: DialogDatePickerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        binding = DialogDatePickerBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        window?.let { GdhsUtils.setFullWidthDialog(context, it, 364) }
        binding.datePicker.calendarViewShown = false
        binding.datePicker.spinnersShown = true
        // 最晚可选日期为十八年前的今天
        val instance: Calendar = Calendar.getInstance()
        instance.add(Calendar.YEAR, -18)
        binding.datePicker.maxDate = instance.timeInMillis
        // The string is split on '-', so 1990-05-20 gives updateDate(1990, 4, 20) because
        // DatePicker months count from 0. Fewer than three parts leave the picker at its default
        // date, and a part that is not a number makes toInt throw.
        if (date.isNotEmpty()) {
            val split = date.split("-")
            if (split.size > 2) {
                binding.datePicker.updateDate(
                    split[0].toInt(),
                    split[1].toInt() - 1,
                    split[2].toInt()
                )
            }
        }
        initClick()
    }

    private fun initClick() {
        binding.cancelTv.setOnClickListener {
            dismiss()
        }
        binding.saveTv.setOnClickListener {
            val year = binding.datePicker.year
            // Converted back to a 1-based month, so May is passed as 5.
            val month = binding.datePicker.month + 1
            val day = binding.datePicker.dayOfMonth
            // The dialog stays open here; the listener receives it and decides whether to dismiss.
            listener.dateSelect(year, month, day, this)
        }
    }

    interface DateSelectListener {
        fun dateSelect(year: Int, month: Int, day: Int, dialog: Dialog)
    }
}
