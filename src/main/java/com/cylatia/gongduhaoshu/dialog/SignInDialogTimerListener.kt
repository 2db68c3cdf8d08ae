/*
 * Passes NoticeTimeDialog results to SignInDialog. A time after 23:50 shows a toast and keeps the
 * picker open. Other times go to initCalendar and close the picker. Cancel unchecks the reminder
 * box.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog

import com.cylatia.gongduhaoshu.utils.GdhsUtils

class SignInDialogTimerListener(private val owner: SignInDialog): NoticeTimeDialog.TimerSelectListener {
    override fun timerSelect(date: String, hour: Int, minute: Int, dialog: Dialog) {
        // Only 23:51 through 23:59 are rejected; 23:50 itself is accepted.
        if (hour == 23 && minute > 50) {
            GdhsUtils.showToast("选择时间不能晚于23:50容易过错当天签到，请重新选择")
        } else {
            owner.initCalendar(hour, minute)
            dialog.dismiss()
        }
    }

    override fun cancel() {
        owner.binding.checkBox.isChecked = false
    }
}
