/*
 * Fills a new-user benefit card from a NewUserBenefitDataBean in three parts: a title with a date
 * range, a sign-in button above a row of daily sign-in cells, and a task list handed to
 * commonBenefitView together with the same listener. setData stores the bean and listener in
 * lateinit fields, so it must run before any click handler can fire. The cell row is built in a
 * posted runnable that reuses existing children by position and only inflates and appends the ones
 * that are missing, so calling setData again updates the row in place.
 */
package com.cylatia.gongduhaoshu.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.bean.NewUserBenefitDataBean
import com.cylatia.gongduhaoshu.databinding.ItemNewUserSignBinding
import com.cylatia.gongduhaoshu.databinding.LayoutNewUserBenefitBinding
import com.cylatia.gongduhaoshu.interf.ReceiveBenefitListener
import com.cylatia.gongduhaoshu.utils.GdhsUtils

class NewUserBenefitView: FrameLayout {

    private lateinit var binding: LayoutNewUserBenefitBinding
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutNewUserBenefitBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root
        // Lets child views draw outside their own bounds instead of being clipped to this view.
        clipChildren = false
    }

    private lateinit var bean: NewUserBenefitDataBean
    private lateinit var listener: ReceiveBenefitListener
    /**
     * Each call replaces the stored bean and listener and redraws all three parts from them.
     */
    fun setData(bean: NewUserBenefitDataBean, listener: ReceiveBenefitListener) {
        this.bean = bean
        this.listener = listener
        initTopView()
        initSecondView()
        initThirdView()
    }

    /**
     * describe： 第一部分
     */
    private fun initTopView() {
        binding.newUserTitleTv.text = bean.module_title
        binding.timeTv.text = "限${bean.begin_date}-${bean.end_date}"
    }

    private fun initSecondView() {
        // A checkin_status of 1 puts the button in its grey, completed look, and any other value
        // gives the active look.
        binding.signTv.setTextColor(Color.parseColor(if(bean.checkin_data.checkin_status==1) "#FF999999" else "#ffffff"))
        binding.signTv.text = if(bean.checkin_data.checkin_status==1) "已签到" else "签到"
        binding.signTv.background = context.resources.getDrawable(if(bean.checkin_data.checkin_status==1) R.mipmap.bg_btn_complete else R.mipmap.bg_new_user_sign_bt, null)
        // Once checkin_status is 1, clicks do nothing. This button passes 0 as the last argument,
        // while a re_checkin cell passes 1.
        binding.signTv.setOnClickListener {
            if(bean.checkin_data.checkin_status!=1){
                listener.clickSign(1, 1, 0)
            }
        }
        val beans = bean.checkin_data.checkin_list
        // The row is filled after the current layout pass, using the list captured when setData
        // ran.
        binding.signLl.post{
            // Fits seven cells with six 4dp gaps. For example, a 1080px window at density 3 gives
            // (1080 - 156 - 72) / 7 = 121px. The cast requires the view's context to be an
            // Activity.
            val width =
                (GdhsUtils.getWindowWidth(context as Activity) - GdhsUtils.dip2px(52f) - GdhsUtils.dip2px(4f) * 6) / 7
            var index = 0
            for (item in beans) {
                val params = LinearLayout.LayoutParams(-2, -2)
                params.leftMargin = if (index > 0) GdhsUtils.dip2px(4f) else 0
                params.width = width
                params.height =GdhsUtils.dip2px(60f)
                params.gravity = Gravity.CENTER
                // A child already at this position is rebound and restyled instead of being
                // inflated again.
                val itemBinding: ItemNewUserSignBinding = if (binding.signLl.childCount > index) {
                    ItemNewUserSignBinding.bind(binding.signLl.getChildAt(index))
                } else {
                    ItemNewUserSignBinding.inflate(LayoutInflater.from(context))
                }
                // The first matching case wins: re_checkin, then is_today, then status 1, then the
                // plain background.
                itemBinding.bodyLl.background =
                    if(item.re_checkin) context.resources.getDrawable(R.drawable.bg_ffe8b3_6, null)//补签
                    else if (item.is_today) context.resources.getDrawable(R.mipmap.bg_new_user_sign_tody, null)
                    else if (item.status == 1) context.resources.getDrawable(R.mipmap.bg_new_user_sign_over, null)
                    else context.resources.getDrawable(R.drawable.bg_fff7e4_r6, null)
                itemBinding.numTv.text = item.title
                if (item.status == 1) {
                    itemBinding.numTv.setTextColor(Color.parseColor("#fffff3e4"))
                    itemBinding.iconIv.setImageDrawable(context.resources.getDrawable(R.mipmap.ic_watch_book_receive_over, null))
                    itemBinding.descTv.setTextColor(Color.parseColor("#fffff3e4"))
                    itemBinding.descTv.text = "已领"
                    itemBinding.descTv.visibility = View.VISIBLE
                    itemBinding.signTv.visibility = View.GONE
                } else {
                    itemBinding.numTv.setTextColor(Color.parseColor(if (item.is_today) "#FFFFF3E4" else "#ffff9052"))
                    itemBinding.iconIv.setImageDrawable(context.resources.getDrawable(if (item.is_today) R.mipmap.ic_coin else R.mipmap.ic_coin2, null))
                    itemBinding.descTv.setTextColor(Color.parseColor(if (item.is_today) "#FFFFF3E4" else "#ffff9052"))
                    if(item.re_checkin){
                        itemBinding.descTv.visibility = View.GONE
                        itemBinding.signTv.visibility = View.VISIBLE
                        itemBinding.signTv.setOnClickListener {
                            // The listener is called only when App.checkIsLogin returns true.
                            if(App.checkIsLogin(context, true)){
                                listener.clickSign(1, 1, 1)
                            }
                        }
                    }else {
                        itemBinding.descTv.visibility = View.VISIBLE
                        itemBinding.signTv.visibility = View.GONE
                        itemBinding.descTv.text = if (item.is_today) "今日" else item.day
                    }
                }
                // Only newly inflated cells get params and are added, so reused cells keep the
                // params they had. Extra children left from an earlier, longer list stay in the
                // row.
                if (binding.signLl.childCount <= index) {
                    itemBinding.root.layoutParams = params
                    binding.signLl.addView(itemBinding.root)
                }
                ++index
            }
        }
    }

    /**
     * describe：第三部分
     */
    private fun initThirdView() {
        binding.commonBenefitView.setData(bean.task_list, listener)
    }

}
