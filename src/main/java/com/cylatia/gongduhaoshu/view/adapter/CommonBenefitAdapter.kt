/*
 * Binds each benefit task row: the title, the award icon, the subtitle, and an action button whose
 * style and tap behaviour are chosen by user_status 1, 2 or 3. Rows with task_id "4" or "14" that
 * carry sub-items switch to a three-slot strip or to a per-sub-item row built in
 * initVipReadLayout. For task_action 5, a per-row CountDownTimer is stored in the item view's tag
 * so that rebinding and recycling can cancel it, and it writes the remaining seconds back into the
 * bean. Taps go to the ReceiveBenefitListener, except task_action 16, which opens
 * VideoPlayerActivity directly. A guide arrow is shown or hidden from flags kept in SharedPUtils.
 */
package com.cylatia.gongduhaoshu.view.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity
import com.cylatia.gongduhaoshu.base.BaseVBAdapter
import com.cylatia.gongduhaoshu.bean.CollectItemBean
import com.cylatia.gongduhaoshu.bean.TaskListItemBean
import com.cylatia.gongduhaoshu.bean.TaskListSubItemBean
import com.cylatia.gongduhaoshu.databinding.ItemWatchBookBenefitBinding
import com.cylatia.gongduhaoshu.databinding.LayoutCommonBenefitBinding
import com.cylatia.gongduhaoshu.interf.ReceiveBenefitListener
import com.cylatia.gongduhaoshu.ui.BenefitFragment
import com.cylatia.gongduhaoshu.utils.AnimUtil
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.SharedPUtils

class CommonBenefitAdapter : BaseVBAdapter<TaskListItemBean, LayoutCommonBenefitBinding>() {

    /**
     * Set through setBenefitClickListener; while it is null, taps that would be forwarded do
     * nothing.
     */
    private var listener: ReceiveBenefitListener? = null

    fun setBenefitClickListener(listener: ReceiveBenefitListener) {
        this.listener = listener
    }

    override fun onBindViewHolder(
        holder: VBViewHolder<LayoutCommonBenefitBinding>,
        position: Int,
        item: TaskListItemBean?
    ) {
        item?.let {
            (holder.itemView.tag as? CountDownTimer)?.cancel()
            holder.mBinding.apply {
                titleTv.text = item.task_title
                redPackageIv.visibility = if (TextUtils.isEmpty(item.award_text)) View.GONE else View.VISIBLE
                numDescTv.text = item.award_text
                // task_action 14 appends the "[广告]" tag, coloured #FFFF2442 by GdhsUtils.
                subTitleTv.text = if (item.task_action == 14) {
                    GdhsUtils.setInflateTextColor(
                        item.sub_title + "[广告]",
                        "[广告]",
                        Color.parseColor("#FFFF2442")
                    )
                } else {
                    item.sub_title
                }

                // award_type picks the icon: 3 hides it, 1 shows the red package, and any other
                // value shows the coin.
                if(item.award_type == 3){
                    redPackageIv.visibility = View.GONE
                }else{
                    redPackageIv.visibility = View.VISIBLE
                    redPackageIv.setImageDrawable(context.resources.getDrawable(if (it.award_type == 1) R.mipmap.ic_red_package else R.mipmap.ic_coin))
                }

                when (it.user_status) {
                    1 -> {
                        // Actions 2, 3, 5 and 14 get the filled button with white text; every
                        // other action gets the benefit background with #FFFF4922 text.
                        btn.background = context.resources.getDrawable(
                            if (it.task_action != 2 && it.task_action != 3 && it.task_action != 5 && it.task_action != 14) R.mipmap.bg_benefit_bt else R.mipmap.bg_new_user_sign_bt, null
                        )
                        btn.setTextColor(
                            Color.parseColor(
                                if (it.task_action != 2 && it.task_action != 3 && it.task_action != 5 && it.task_action != 14) "#FFFF4922" else "#ffffff"
                            )
                        )
                        // A short-video task with a nonzero lock_second shows a running countdown
                        // instead of btn_text.
                        if (it.task_action == 5 && it.lock_second != 0) {
                            startCountdown(
                                holder,
                                item
                            )
                        } else {
                            btn.text = it.btn_text
                        }
                        btn.setOnClickListener {
                            // While the countdown runs, the button text differs from btn_text. The
                            // minutes before the colon are increased by one, so " 4:30" gives 4 +
                            // 1 = 5 minutes in the toast.
                            if (item.task_action == 5 && btn.text != item.btn_text) {
                                val list =
                                    btn.text!!.split(":").let {
                                        if (it.isNotEmpty()) it[0].trim().toInt() + 1 else 10
                                    }
                                GdhsUtils.showToast("请${list}分钟后再来观看小视频")
                                return@setOnClickListener
                            }

                            // task_action 16 opens the player directly with a CollectItemBean
                            // built from ext_info, where missing fields become empty strings, and
                            // it never reaches the listener.
                            if (item.task_action == 16) {
                                val collectItemBean = CollectItemBean(
                                    item.ext_info?.business_type?:"",
                                    item.ext_info?.business_id?:"",
                                    item.ext_info?.collection_id?:"",
                                    item.ext_info?.chapter_id?:"",
                                    "", "", "", "", "", "",
                                    false,
                                    2
                                )
                                VideoPlayerActivity.openVideoPlayerActivity(
                                    context,
                                    collectItemBean,
                                    1,
                                    item.task_id
                                )
                            }else{
                                listener?.clickReceiveBenefit(item.task_id, item.task_action, item.user_status)
                            }
                        }
                    }
                    2 -> {
                        btn.background = context.resources.getDrawable(R.mipmap.bg_new_user_sign_bt, null)
                        btn.setTextColor(Color.parseColor("#ffffff"))
                        btn.text = it.btn_text
                        btn.setOnClickListener {
                            // Records the tap before forwarding it, so this action's guide is not
                            // shown again and guides for later actions can appear.
                            if(!SharedPUtils.isTaskClicked(item.task_action)){
                                SharedPUtils.markTaskClicked(item.task_action)
                                if(!SharedPUtils.isTaskGuided(item.task_action)){
                                    SharedPUtils.markTaskGuided(item.task_action)
                                }
                            }

                            // For task_id "2" with sub-items, the action is sent as 0 instead of
                            // task_action.
                            listener?.clickReceiveBenefit(
                                item.task_id,
                                if (item.task_id == "2" && item.item.isNotEmpty()) 0 else item.task_action,
                                item.user_status
                            )
                        }
                    }
                    3 -> {
                        btn.background = context.resources.getDrawable(R.mipmap.bg_btn_complete, null)
                        btn.setTextColor(Color.parseColor("#FF999999"))
                        btn.text = it.btn_text
                        // Completed tasks clear the click handler, so a reused view keeps no stale
                        // one.
                        btn.setOnClickListener(null)
                    }
                }
                // Sub-items fill the three fixed slots in order, so this list is expected to hold
                // at most three entries. Status 1 gets #ffdaa175 text and any other status gets
                // #ffff3f30.
                if (it.task_id == "4" && item.item.isNotEmpty()) {
                    line.visibility = View.GONE
                    vipReadLl.visibility = View.GONE
                    subTitleTv.visibility = View.VISIBLE

                    itemOne.benefitViewOne.visibility = View.VISIBLE
                    var index = 0
                    val tvTitleList = mutableListOf(
                        itemOne.firstTv,
                        itemOne.secondTv,
                        itemOne.thirdTv
                    )
                    val tvDayList = mutableListOf(
                        itemOne.firstDay,
                        itemOne.secondDay,
                        itemOne.thirdDay
                    )

                    for (obj in item.item) {
                        tvTitleList[index].setTextColor(
                            Color.parseColor(if (obj.status == 1) "#ffdaa175" else "#ffff3f30")
                        )
                        tvTitleList[index].text = obj.title
                        tvDayList[index].text = obj.day
                        index++
                    }
                } else if (it.task_id == "14" && item.item.isNotEmpty()) {
                    // task_id "14" with sub-items replaces the subtitle and the three-slot strip
                    // with the per-sub-item row.
                    line.visibility = View.INVISIBLE
                    subTitleTv.visibility = View.GONE

                    itemOne.benefitViewOne.visibility = View.GONE
                    vipReadLl.visibility = View.VISIBLE

                    initVipReadLayout(item.item,vipReadItemLl)
                } else {
                    // Plain rows hide the divider only on the last row of the list.
                    if (position == items.size - 1) {
                        line.visibility = View.INVISIBLE
                    } else {
                        line.visibility = View.VISIBLE
                    }
                    subTitleTv.visibility = View.VISIBLE

                    vipReadLl.visibility = View.GONE
                    itemOne.benefitViewOne.visibility = View.GONE
                }
                // Starts from the bean's own flag; the block below may override it for untouched
                // status-2 tasks.
                showGuide(item.isShowGuide,guideView)

                //显示新手引导
                if(item.user_status == 2 && !SharedPUtils.isTaskGuided(item.task_action) && !SharedPUtils.isTaskClicked(item.task_action)){
                    // The guide appears only if every entry in taskActionList with a smaller key
                    // and value 2 has been guided or clicked. isShowGuide becomes true after each
                    // entry that does not break, so an empty list leaves it false. For example,
                    // with entries 3→2 and 5→2, binding action 5 hides the guide until action 3
                    // has been guided or clicked.
                    var isShowGuide = false
                    for ((key, value) in BenefitFragment.taskActionList) {
                        if(key < item.task_action && value == 2){
                            //判断前面每个任务是否被点击和显示
                            LogUtils.e("taskAction:" + key + " --- isGuide:" + SharedPUtils.isTaskGuided(key) + " -- isClick:" + SharedPUtils.isTaskClicked(key))
                            if(!SharedPUtils.isTaskGuided(key) && !SharedPUtils.isTaskClicked(key)){
                                //前面有未引导的任务则不显示
                                isShowGuide = false
                                break
                            }
                        }
                        isShowGuide = true
                    }

                    showGuide(isShowGuide,guideView)
                }
            }
        }
    }

    /**
     * A shown guide is animated through AnimUtil; a hidden one is set to GONE and takes no space.
     */
    private fun showGuide(isShowGuide:Boolean,guideView:ImageView){
        if(isShowGuide){
            guideView.visibility = View.VISIBLE
            AnimUtil.startAnim(guideView)
        }else{
            guideView.visibility = View.GONE
        }
    }

    /**
     * Cancels the row's countdown when its view is recycled, so the timer stops writing to that
     * holder.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder.itemView.tag as? CountDownTimer)?.cancel()
    }

    private fun startCountdown(
        holder: VBViewHolder<LayoutCommonBenefitBinding>,
        item: TaskListItemBean
    ) {
        // Counts down lock_second seconds, ticks once per second, and is started at once.
        val countdownTimer = object : CountDownTimer(item.lock_second * 1000L, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // For example, 125000 ms left gives 125 s, shown as " 2:05". Writing the remaining
                // seconds back into the bean lets a later bind restart from that point instead of
                // from the full lock.
                val totalSeconds = millisUntilFinished / 1000
                val minutes = (totalSeconds / 60).toInt()
                val seconds = (totalSeconds % 60).toInt()

                // Update the item's lock_second
                item.lock_second = totalSeconds.toInt()

                // Update button text
                holder.mBinding.btn.text = String.format("%2d:%02d", minutes, seconds)
            }

            // Restores btn_text, which the click handler compares against to decide whether to
            // show the wait toast.
            override fun onFinish() {
                holder.mBinding.btn.text = item.btn_text
            }
        }.start()

        // Kept in the view's tag so that onBindViewHolder and onViewRecycled can cancel it.
        holder.itemView.tag = countdownTimer
    }

    private fun initVipReadLayout(
        items: ArrayList<TaskListSubItemBean>,
        bodyFl: LinearLayout
    ) {
        val adapter = this
        // Deferred through post to the UI thread's queue. Existing children are reused by index,
        // and only the missing ones are inflated and added.
        bodyFl.post {
            var index = 0
            items.forEach {
                val itemBinding = if (bodyFl.childCount > index) {
                    ItemWatchBookBenefitBinding.bind(bodyFl.getChildAt(index))
                } else {
                    ItemWatchBookBenefitBinding.inflate(LayoutInflater.from(adapter.context))
                }

                // Splits the window width, minus 72dp and the 10dp gaps, evenly among the items.
                // For example, if the window is 1080px, 72dp is 216px and 10dp is 30px, three
                // items get (1080 − 216 − 60) / 3 = 268px each. The context must be an Activity
                // for the cast.
                val width = (GdhsUtils.getWindowWidth(adapter.context as Activity) - GdhsUtils.dip2px(
                    72f
                ) - GdhsUtils.dip2px(10f) * (items.size - 1)) / items.size
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                // Every view after the first gets a 10dp gap on its left.
                if (index > 0) {
                    params.leftMargin = GdhsUtils.dip2px(10f)
                } else {
                    params.leftMargin = 0
                }

                params.width = width
                params.gravity = Gravity.CENTER
                var drawable: Drawable
                var textColor: Int
                var iconRes: Int

                // For status 2 and the default case, day is parsed as an integer and divided by 60
                // to give whole minutes, so "600" shows "10分钟"; a non-numeric day throws. Status 3
                // shows day as it is.
                when (it.status) {
                    2 -> { //可领取
                        drawable =
                            adapter.context.resources.getDrawable(R.mipmap.bg_today_read_book_over, null)
                        textColor = Color.parseColor("#FFFFFFFF")
                        itemBinding.descTv.text = (it.day.toInt() / 60).toString() + "分钟"
                        iconRes = R.mipmap.ic_coin
                    }
                    3 -> { // 已领取
                        drawable =
                            adapter.context.resources.getDrawable(R.mipmap.bg_watch_book_receive_over, null)
                        iconRes = R.mipmap.ic_watch_book_receive_over
                        textColor = Color.parseColor("#99FFFFFF")
                        itemBinding.descTv.text = it.day
                    }
                    else -> { //等待观看
                        drawable = adapter.context.resources
                            .getDrawable(R.mipmap.bg_today_read_book_not_start, null)
                        textColor = Color.parseColor("#FFFF9052")
                        itemBinding.descTv.text = (it.day.toInt() / 60).toString() + "分钟"
                        iconRes = R.mipmap.ic_coin2
                    }
                }
                itemBinding.bodyFl.background = drawable
                itemBinding.bodyTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    iconRes,
                    0,
                    0
                )
                itemBinding.bodyTv.setTextColor(textColor)
                itemBinding.bodyTv.text = it.title

                // Layout params are applied only to newly inflated views; reused children keep the
                // params they were added with.
                if (bodyFl.childCount <= index) {
                    itemBinding.root.layoutParams = params
                    bodyFl.addView(itemBinding.root)
                }
                index++
            }
        }
    }
}
