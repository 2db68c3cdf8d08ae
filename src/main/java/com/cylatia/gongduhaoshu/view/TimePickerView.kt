/*
 * Wraps a 24-hour TimePicker in a FrameLayout and copies its hour and minute into two zero-padded
 * labels and into the fields that getHour and getMinute return. The constructor inflates the
 * layout, and then initLayout does three things: it wires the change listener, hides one inner
 * picker view and seeds the current hour at minute 0.
 */
package com.cylatia.gongduhaoshu.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TimePicker
import com.cylatia.gongduhaoshu.databinding.LayoutTimerPickerBinding
import java.util.Calendar

/**
 *@description: 自定义时间选择器
 */
class TimePickerView :FrameLayout {
    /**
     * Starts at 0 but is overwritten during construction, because setDefaultTime calls showTime.
     */
    private var selectMinute = 0
    private var selectHour = 0
    private val binding: LayoutTimerPickerBinding

    /**
     * Delegates to the two-argument constructor, so code-created and XML-inflated views go through
     * the same inflation and setup.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // attachToParent is true, so the inflated layout is added as a child of this FrameLayout.
        binding = LayoutTimerPickerBinding.inflate(LayoutInflater.from(context), this, true)
        initLayout()
    }

    private fun initLayout() {
        binding.timerPicker.setIs24HourView(true)
        binding.timerPicker.setOnTimeChangedListener { view, hourOfDay, minute ->
            showTime(hourOfDay, minute)
        }
        // Keeps the picker's inner views from receiving focus.
        binding.timerPicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS)
        // Reaches into the TimePicker's internal children by index. Both casts require those
        // children to be ViewGroups, and the view at index 1 of the second level is set to GONE so
        // it takes no space.
        val numberPicker = binding.timerPicker.getChildAt(0) as ViewGroup
        val npv = numberPicker.getChildAt(1) as ViewGroup
        npv.getChildAt(1).visibility=View.GONE
        // The listener is registered above so that later changes reach it; setDefaultTime also fills
        // the labels and fields directly. The default is the current hour with minute 0.
        setDefaultTime(binding.timerPicker, Calendar.getInstance()[Calendar.HOUR_OF_DAY], 0)
    }

    private fun setDefaultTime(timePicker: TimePicker, hourOfDay: Int, minute: Int) {
        // The hour and minute setters exist from API 23; older releases use the currentHour and
        // currentMinute properties instead.
        if (Build.VERSION.SDK_INT >= 23) {
            timePicker.hour = hourOfDay
            timePicker.minute = minute
        } else {
            timePicker.currentHour = hourOfDay
            timePicker.currentMinute = minute
        }
        showTime(hourOfDay, minute)
    }

    private fun showTime(hourOfDay: Int, minute: Int) {
        selectMinute = minute
        selectHour = hourOfDay
        // Pads to two digits: hour 7 shows as "07", and 15 shows as "15".
        binding.hourTv.text =
            if (hourOfDay < 10) "0$hourOfDay" else hourOfDay.toString()
        binding.minutesTv.text =
            if (minute < 10) "0$minute" else minute.toString()
    }

    /**
     * Returns the hour shown: the default from setDefaultTime until the listener reports a change.
     */
    fun getHour(): Int {
        return selectHour
    }

    fun getMinute(): Int {
        return selectMinute
    }
}
