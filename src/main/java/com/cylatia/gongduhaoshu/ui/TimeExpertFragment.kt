/*
 * Shows the user's earnings screen: a logged-in body or a logged-out view, animated coin and money
 * totals, a banner carousel, a list of task rows and a three-page pager with custom tabs.
 * autoGetData picks the layout and, only when logged in, asks the view model for income and banner
 * data. The observers in initObserve receive that data, cache the income result for the withdraw
 * button and rebuild the views from it. initView builds the pager and tabs first, and
 * tabLayoutIndex restyles the tabs on every selection.
 */
package com.cylatia.gongduhaoshu.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import coil.load

import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.income.VipIncomeActivity
import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity
import com.cylatia.gongduhaoshu.base.BaseMVVMFragment
import com.cylatia.gongduhaoshu.bean.BannerItemBean
import com.cylatia.gongduhaoshu.bean.IncomeData
import com.cylatia.gongduhaoshu.bean.TimeExpertTaskItemBean
import com.cylatia.gongduhaoshu.databinding.FragmentTimeExpertBinding
import com.cylatia.gongduhaoshu.databinding.ItemTimeExpertDescBinding
import com.cylatia.gongduhaoshu.dialog.VipLevelDialog
import com.cylatia.gongduhaoshu.event.ShowMineTabEvent
import com.cylatia.gongduhaoshu.ui.model.TimeExpertModel
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

class TimeExpertFragment : BaseMVVMFragment<FragmentTimeExpertBinding, TimeExpertModel>() {

    /**
     * Titles are looked up by pager position, so their order must match fragmentList in
     * initViewPage; a fourth page without a fourth title would index past this array.
     */
    private val mTitles = arrayOf("共建币记录", "现金记录", "邀请列表")

    private var mediator: TabLayoutMediator? = null

    /**
     * Stays null until the first income result arrives, so a withdraw tap before then does
     * nothing.
     */
    private var incomeData: IncomeData? = null

    private val iconList = mutableListOf(
        R.mipmap.ic_time_expert_one,
        R.mipmap.ic_time_expert_desc,
        R.mipmap.ic_time_expert_two
    )

    override fun initView() {
        initViewPage()
        mBinding?.apply {
            withdrawTv.setOnClickListener {
                incomeData?.apply {
                    // Opens the income screen when the two amounts sum to nonzero, e.g. 0 + 250
                    // opens it, while 0 + 0 only shows the toast.
                    if (money_num.toInt() + freeze_num.toInt() != 0) {
                        startActivity(VipIncomeActivity::class.java)
                    } else {
                        GdhsUtils.showToast("暂无可提现金额")
                    }
                }

            }
        }
    }

    private fun showLayout() {
        mBinding?.apply {
            // Called again on every autoGetData, so the layout follows login changes made while
            // the fragment was away.
            if (checkIsLogin()) {
                bodyView.visibility = View.VISIBLE
                noLoginView.visibility = View.GONE
            } else {
                bodyView.visibility = View.GONE
                noLoginView.visibility = View.VISIBLE
            }
        }
    }

    override fun initObserve() {
        mVM?.vipIncomeData?.observe(this, { result ->
            incomeData = result
            mBinding?.apply {
                // Animates only while the fragment is not hidden and the shown text differs from
                // the new value, so an identical result does not replay the roll.
                if (!isHidden && coinNumTv.text != result.gold_num) {
                    coinNumTv.setAnimationDuration(500L)
                    coinNumTv.addCharOrder("1,2,3,4,5,6,7,8,9,0")
                    coinNumTv.setText(result.gold_num)
                }
                // The amount shown is the sum of money_num and freeze_num passed to
                // GdhsUtils.divide with 100 and 2; for 1234 + 66 the dividend is 1300.
                val moneyTemp =
                    GdhsUtils.divide((result.money_num.toInt() + result.freeze_num.toInt()), 100, 2)
                if (!isHidden && moneyNumTv.text != moneyTemp) {
                    moneyNumTv.setAnimationDuration(500L)
                    moneyNumTv.addCharOrder("1,2,3,4,5,6,7,8,9,0")
                    moneyNumTv.setText(moneyTemp)
                }
                // The task rows are rebuilt from each income result, not only the first.
                setTaskLayout(result.task_list)

            }

        })
        mVM?.bannerListResult?.observe(this, { bean ->
            if (bean.list.isEmpty()) {
                mBinding?.banner?.visibility = View.GONE
            } else {
                mBinding?.banner?.visibility = View.VISIBLE
                initBanner(bean.list)
            }
        })
    }

    private fun initBanner(list: ArrayList<BannerItemBean>) {
        mBinding?.banner?.apply {
            setAdapter(object : BannerImageAdapter<BannerItemBean>(list) {
                override fun onBindView(
                    holder: BannerImageHolder?,
                    data: BannerItemBean,
                    position: Int,
                    size: Int
                ) {
                    holder?.imageView?.apply {
                        load(data.banner_img)
                    }
                    holder?.imageView?.setOnClickListener {
                        // link_type 2 hands link_content to the system as an ACTION_VIEW URI; any
                        // other type opens it in the in-app web view, and empty content with
                        // another type makes the tap do nothing.
                        if (data.link_type == 2) {
                            val uri = Uri.parse(data.link_content)
                            this@TimeExpertFragment.context?.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        } else if (!TextUtils.isEmpty(data.link_content)) {
                            MyWebViewActivity.open(requireActivity(), data.link_content)
                        }
                    }
                }
            })
                ?.setIndicator(CircleIndicator(this@TimeExpertFragment.context))
        }
    }

    private fun setTaskLayout(taskList: ArrayList<TimeExpertTaskItemBean>) {
        // Cleared first so that repeated results replace the rows instead of adding to them.
        mBinding?.taskLl?.removeAllViews()
        taskList.forEachIndexed { index, bean ->
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val itemBinding = ItemTimeExpertDescBinding.inflate(LayoutInflater.from(context))
            itemBinding.titleOneTv.text = bean.title
            // Only the second row gets the level icon and the level dialog click.
            if (index == 1) {
                // The two trailing spaces give the image a gap: the span covers just the last
                // space, so the first one stays as spacing.
                val builder = SpannableString(bean.title + "  ")
                val imageDrawable =
                    ContextCompat.getDrawable(requireContext(), R.mipmap.ic_vip_level)
                if (imageDrawable != null) {
                    // An image span draws the drawable within its bounds, so they are set to the
                    // intrinsic size first.
                    imageDrawable.setBounds(
                        0, 0, imageDrawable.intrinsicWidth,
                        imageDrawable.intrinsicHeight
                    )
                    val span = ImageSpan(imageDrawable, ImageSpan.ALIGN_BASELINE)
                    builder.setSpan(span, builder.length - 1, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    itemBinding.titleOneTv.text = builder
                }

                itemBinding.root.setOnClickListener {
                    // Maps the user's level to the dialog level; unknown levels fall back to level 1
                    val num = mutableMapOf<Int, Int>()
                    num[1] = 12
                    num[2] = 13
                    num[3] = 14
                    num[4] = 15
                    // A missing user or level gives key 1; e.g. level 3 maps to 14, while level 7
                    // is not in the map and uses key 1, giving 12.
                    val key = SharedPUtils.getUserInfo()?.fx_level ?: 1
                    VipLevelDialog(
                        requireActivity(),
                        num[if (num.containsKey(key)) key else 1]!!
                    ).show()

                }
            }
            itemBinding.titleTwoTv.text = bean.remark
            itemBinding.iconIv.load(bean.icon)
            // Rows with empty button_text hide the button; every shown button posts the same
            // ShowMineTabEvent(1), whichever row it is on.
            itemBinding.rightBt.visibility =
                if (TextUtils.isEmpty(bean.button_text)) View.GONE else View.VISIBLE
            itemBinding.rightBt.setOnClickListener {
                RxBus.getDefault().post(ShowMineTabEvent(1))
            }
            itemBinding.root.layoutParams = layoutParams
            mBinding?.taskLl?.addView(itemBinding.root)

        }
    }

    /**
     * Refreshes the layout choice before requesting data, so a logged-out user sees the no-login
     * view at once.
     */
    override fun autoGetData() {
        super.autoGetData()
        showLayout()
        getVipIncomeData()
    }

    private fun getVipIncomeData() {
        // When logged out no request is made, the observers do not fire and the previous data
        // stays in the hidden body.
        if (checkIsLogin()) {
            mVM?.getVipIncomeData_2()
            mVM?.getBannerList(2)
        }
    }

    override fun initData() {
    }


    private fun initViewPage() {
        // The page fragments are created once and kept here; createFragment returns the stored
        // instance for its position, with type 2 on the first page and type 1 on the second.
        val fragmentList = ArrayList<Fragment>().apply {
            add(TimeExpertCommonFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", 2)
                }
            })
            add(TimeExpertCommonFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", 1)
                }
            })
            add(TimeExpertInviteFragment())
        }

        mBinding?.apply {
            viewPage.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    return fragmentList.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragmentList[position]
                }
            }
            // The two false arguments turn off auto-refresh and smooth scrolling, and each tab
            // gets a custom view whose underline starts hidden.
            mediator = TabLayoutMediator(tabLayout, viewPage,false,false){ tab, position ->
                val customView = LayoutInflater.from(context).inflate(R.layout.item_mine_tab,null)
                // A tap on the custom view restyles the tabs itself and jumps to its page without
                // animation.
                customView.setOnClickListener {
                    tabLayoutIndex(position)
                    viewPage.setCurrentItem(position, false)
                }
                val tabTv = customView.findViewById<TextView>(R.id.tab_tv)
                val tabLine = customView.findViewById<View>(R.id.line)
                tabTv.text = mTitles[position]
                tabLine.visibility = View.INVISIBLE
                tab.customView = customView
            }
            mediator?.attach()
           // Covers selections made by swiping the pager, which do not go through the custom
           // view's click listener.
           tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.apply {
                        tabLayoutIndex(this.position)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
            // Styles the first tab as selected at start, since no selection event is guaranteed
            // for the initial page.
            tabLayoutIndex(0)

        }

    }

    /**
     * Walks every tab and gives the one at position dark text and a visible underline, and every
     * other tab grey text and a hidden underline; tabs without a custom view are skipped by the
     * null-safe calls.
     */
    private fun tabLayoutIndex(position: Int){
        mBinding?.apply {
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)!!
                val customView = tab.customView
                val tabTv = customView?.findViewById<TextView>(R.id.tab_tv)
                val tabLine = customView?.findViewById<View>(R.id.line)
                if (tab.position == position) {
                    tabTv?.setTextColor(resources.getColor(R.color.c_121212))

                    tabLine?.visibility = View.VISIBLE
                } else {
                    tabTv?.setTextColor(resources.getColor(R.color.c_999999))
                    tabLine?.visibility = View.INVISIBLE
                }
            }
        }
    }

}
