/*
 * Fills a reading-task benefit card using only the first entry of task_list: its title, award
 * text, a button styled by user_status, a hint about the remaining time and a row of milestone
 * cells. Nothing is drawn from the task when task_list is empty. The hint comes from
 * calculateTimeGetCoinText, which compares the first milestone with status 1 against the shared
 * App.currentGetCoin. Milestone cells are built in a posted runnable that reuses existing children
 * by position, so calling setData again restyles the row in place.
 */
package com.cylatia.gongduhaoshu.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.bean.ReadBookBenefitDataBean
import com.cylatia.gongduhaoshu.bean.TaskListSubItemBean
import com.cylatia.gongduhaoshu.databinding.ItemWatchBookBenefitBinding
import com.cylatia.gongduhaoshu.databinding.LayoutWatchBookBenefitBinding
import com.cylatia.gongduhaoshu.interf.ReceiveBenefitListener
import com.cylatia.gongduhaoshu.utils.GdhsUtils

class ReadABookBenefitView: FrameLayout {

    /**
     * Assigned in the secondary constructor, which every constructor path reaches.
     */
    private val binding: LayoutWatchBookBenefitBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutWatchBookBenefitBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root
    }

    private lateinit var bean: ReadBookBenefitDataBean
    private lateinit var listener: ReceiveBenefitListener

    fun setData(bean: ReadBookBenefitDataBean, listener: ReceiveBenefitListener) {
        this.bean = bean
        this.listener = listener
        initView()
    }

    /**
     * Scans the first task's items in order and builds the hint from the first one whose status is
     * 1. It returns an empty string when there are no tasks or no such item.
     */
    private fun calculateTimeGetCoinText(): String{
        var preCoin = 0
        if(bean.task_list.isNotEmpty()){
            // When an item with status 2 comes before the status-1 item, preCoin takes
            // App.currentGetCoin, so the subtraction below becomes zero and minutes falls back to
            // day.
            bean.task_list[0].item.forEach {
                if(it.status==2){
                    preCoin = App.currentGetCoin
                }
                if(it.status==1){
                    // title and day must be numeric strings, because toInt throws on anything
                    // else.
                    var seconds: Int = it.title.toInt()
                    val day: Int = it.day.toInt()
                    // Example: title "100", day "600", App.currentGetCoin 30 and no earlier
                    // status-2 item give 70, then minutes = 70 * 600 / 100 = 420, which shows as
                    // "7分". A zero or negative value leaves minutes at day.
                    val currentGetCoin: Int = seconds-(App.currentGetCoin-preCoin)
                    var minutes = day
                    if(currentGetCoin>0){
                        minutes = (currentGetCoin*day)/seconds//还可领取的剩余秒数
                    }
                    var date = ""
                    // Exactly 60 still takes the seconds branch, and larger values are cut to
                    // whole units by integer division.
                    if(minutes>60){
                        date = "${minutes/60}分"
                    }else{
                        date = "${minutes}秒"
                    }
                    return "再看${date}钟领${it.title}金币"
                }
            }
        }
        return ""
    }

    private fun initView() {
        binding.titleTv.text = bean.module_title
        // With an empty list, the views keep whatever text and styling they had before.
        if(bean.task_list.isNotEmpty()){
            val item = bean.task_list[0]
            binding.getCoinTv.text = item.task_title
            binding.coinNumTv.text = item.award_text
            //剩余时间转化
            binding.descTv.text = calculateTimeGetCoinText()
            binding.rightBt.text = item.btn_text
            // user_status 1 gives red text on bg_benefit_bt, and 2 gives white text on
            // bg_new_user_sign_bt with the hand hint shown. Every other value gets grey text on
            // the completed background.
            binding.rightBt.setTextColor(Color.parseColor(if(item.user_status==1) "#FFFF4922" else if(item.user_status==2) "#ffffff" else "#FF999999"))
            binding.rightBt.background = when (item.user_status) {
                1 -> context.resources.getDrawable(R.mipmap.bg_benefit_bt, null)
                2 -> context.resources.getDrawable(R.mipmap.bg_new_user_sign_bt, null)
                else -> context.resources.getDrawable(R.mipmap.bg_btn_complete, null)
            }
            if(item.user_status==2){
                binding.handView.show()
            }else{
                binding.handView.hide()
            }
            // The click is forwarded for every user_status, so the listener gets the status and
            // decides what to do.
            binding.rightBt.setOnClickListener{
                listener.clickReceiveBenefit(item.task_id, item.task_action, item.user_status)
            }
            initItemLayout(item.item)//子项目中的图标
        }
    }

    private fun initItemLayout(items: ArrayList<TaskListSubItemBean>) {
        // Deferred until after the current layout pass, like the sign-in row in
        // NewUserBenefitView.
        binding.bodyFl.post{
            var index = 0
            // A child at the same position is rebound and restyled, and only missing cells are
            // inflated.
            items.forEach { it ->
                val itemBinding: ItemWatchBookBenefitBinding = if (binding.bodyFl.childCount > index) {
                    ItemWatchBookBenefitBinding.bind(binding.bodyFl.getChildAt(index))
                } else {
                    ItemWatchBookBenefitBinding.inflate(LayoutInflater.from(context))
                }
                // Computed again for each item, with the same seven-cells-and-six-gaps result
                // every time.
                val width =
                    (GdhsUtils.getWindowWidth(context as Activity) - GdhsUtils.dip2px(52f) - GdhsUtils.dip2px(4f) * 6) / 7
                // No height is set here, so new cells keep the wrap-content height from the
                // constructor arguments.
                val params = LinearLayout.LayoutParams(-2, -2)
                params.leftMargin = if (index > 0) GdhsUtils.dip2px(4f) else 0
                params.width = width
                params.gravity = Gravity.CENTER
                val drawable = when(it.status){
                    1 -> {
                        // day holds seconds that are shown as whole minutes, for example "300"
                        // gives "5分钟" and "90" gives "1分钟".
                        itemBinding.descTv.text = "${it.day.toInt()/60}分钟"
                        context.resources.getDrawable(R.mipmap.bg_today_read_book_not_start, null)
                    }
                    2 -> {
                        itemBinding.descTv.text = "${it.day.toInt()/60}分钟"
                        context.resources.getDrawable(R.mipmap.bg_today_read_book_over, null)
                    }
                    3 -> {
                        // For status 3, day is shown as given and is not parsed as a number.
                        itemBinding.descTv.text = it.day
                        context.resources.getDrawable(R.mipmap.bg_watch_book_receive_over, null)
                    }
                    else -> {
                        itemBinding.descTv.text = "${it.day.toInt()/60}分钟"
                        context.resources.getDrawable(R.mipmap.bg_today_read_book_not_start, null)
                    }
                }
                val tvIcon = when(it.status){
                    1 -> R.mipmap.ic_coin2
                    2 -> R.mipmap.ic_coin
                    3 -> R.mipmap.ic_watch_book_receive_over
                    else -> R.mipmap.ic_coin2
                }
                val tvColor = when(it.status){
                    1 -> Color.parseColor("#FFFF9052")
                    2 -> Color.parseColor("#FFFFFFFF")
                    3 -> Color.parseColor("#99FFFFFF")
                    else ->  Color.parseColor("#FFFF9052")
                }
                itemBinding.bodyFl.background = drawable
                itemBinding.bodyTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, tvIcon, 0, 0)
                itemBinding.bodyTv.setTextColor(tvColor)
                itemBinding.bodyTv.text = it.title
                // Only newly inflated cells get params and are added, and existing children keep
                // their earlier params.
                if (binding.bodyFl.childCount <= index) {
                    itemBinding.root.layoutParams = params
                    binding.bodyFl.addView(itemBinding.root)
                }
                ++index
            }
        }
    }

}
