/*
 * Renders the "mine" page: a profile header, a VIP block, and a ViewPager2 whose pages are driven
 * by two TabLayouts, one inline and one sticky, both attached to the same pager. On resume, the
 * header is first drawn from the user info cached in SharedPUtils, then a network fetch stores
 * fresh user info and redraws it. Scroll events shrink the header, swap in a compact title bar,
 * and reveal the sticky tab strip. tabLayoutIndex restyles the custom tab views of both strips so
 * they always highlight the same position, whether a change comes from a tap, a swipe or a
 * ShowMineTabEvent.
 */
package com.cylatia.gongduhaoshu.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import coil.load
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.login.LoginActivity
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.setting.SettingActivity
import com.cylatia.gongduhaoshu.activity.setting.profile.ProfileActivity
import com.cylatia.gongduhaoshu.activity.webview.MyWebViewActivity
import com.cylatia.gongduhaoshu.base.BaseMVVMFragment
import com.cylatia.gongduhaoshu.bean.UserInfoBean
import com.cylatia.gongduhaoshu.databinding.FragmentMineBinding
import com.cylatia.gongduhaoshu.event.ShowMineTabEvent
import com.cylatia.gongduhaoshu.http.GsonUtils
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.ui.model.MineFragmentModel
import com.cylatia.gongduhaoshu.utils.DpUtil
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.cylatia.gongduhaoshu.view.adapter.MyPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class MineFragment : BaseMVVMFragment<FragmentMineBinding, MineFragmentModel>(), View.OnClickListener {

    /**
     * Holds the inline strip's mediator; the sticky strip's mediator is attached but not kept.
     */
    private var mediator: TabLayoutMediator? = null

    /**
     * Starting page, read once from arguments and applied at the end of initViewPage.
     */
    private var tabIndex = 0
    /**
     * Indexed by pager position, so the adapter must not expose more than these four pages.
     */
    private val mTitles = arrayOf("收藏", "邀请", "时光达人", "共创分")

    override fun initView() {
        // With no arguments, or no "mine_tab_index" key, the first tab is used.
        tabIndex = arguments?.getInt("mine_tab_index") ?: 0
        initViewPage()
        mBinding?.loginBt?.setOnClickListener(this)
        mBinding?.settingIv?.setOnClickListener(this)
        mBinding?.userHeader?.setOnClickListener(this)
        mBinding?.userInfoLl?.setOnClickListener(this)
        mBinding?.messageFl?.setOnClickListener(this)

    }

    override fun initData() {

    }

    fun initUserinfo() {
        // Login state picks between the login button and the user-info row; the rest runs only
        // when logged in.
        mBinding?.loginBt?.visibility = if (checkIsLogin()) View.GONE else View.VISIBLE
        mBinding?.userInfoLl?.visibility = if (checkIsLogin()) View.VISIBLE else View.GONE

        if (checkIsLogin()) {
            var mUserInfoBean = SharedPUtils.getUserInfo()
            mBinding?.nameTv?.text = mUserInfoBean?.nickname
            mBinding?.userHeader?.load(mUserInfoBean?.avatar) {
                placeholder(R.mipmap.ic_default_header)
                error(R.mipmap.ic_default_header)
            }
            mBinding?.smallNameTv?.text = mUserInfoBean?.nickname
            mBinding?.smallHeaderIv?.load(mUserInfoBean?.avatar) {
                placeholder(R.mipmap.ic_default_header)
                error(R.mipmap.ic_default_header)
            }
            LogUtils.e("avatar:${mUserInfoBean?.avatar}")
            mBinding?.userUidTv?.text = "UID: ${mUserInfoBean?.user_id}"
            mUserInfoBean?.let {
                // The cast requires the host to be MainActivity; an is_message_read value of 1
                // turns on both the activity's dot and this fragment's dot.
                context?.let { ctx -> (ctx as MainActivity).showRedDot(it.is_message_read == 1) }
                mBinding?.redDotIv?.visibility = if (it.is_message_read == 1) View.VISIBLE else View.GONE
            }
            //会员初始化
        }

        // Runs whether or not the user is logged in, so the VIP area is refreshed on every call.
        initVip()
    }

    private fun initVip() {
        val vip = App.vip()
        // Only the value 1 shows the VIP details; any other value shows the purchase banner image
        // instead.
        if (vip == 1) {
            mBinding?.vipLl?.visibility = View.VISIBLE
            mBinding?.vipBuyIv?.visibility = View.GONE
            mBinding?.vipTipTv?.text = SharedPUtils.getVipBkText()

            // With no cached vip_days, this shows just the unit "天".
            mBinding?.vipDayTv?.text = "${SharedPUtils.getUserInfo()?.vip_days ?: ""}天"
            // vip_end_time is a string of epoch seconds; if it is missing or not numeric it
            // becomes 0 and the date text is left as it was. It is multiplied by 1000 because the
            // formatter takes milliseconds, so 1700000000 becomes 1700000000000.
            val vipTime = SharedPUtils.getUserInfo()?.vip_end_time?.toLongOrNull() ?: 0L
            if (vipTime > 0) {
                mBinding?.vipDateTv?.text = "${
                    GdhsUtils.getDateToString(
                        vipTime * 1000, "yyyy年M月d日"
                    )
                }" + "到期"
            }
        } else {
            mBinding?.vipLl?.visibility = View.GONE
            mBinding?.vipBuyIv?.visibility = View.VISIBLE
            mBinding?.vipBuyIv?.load(SharedPUtils.getVipBkImg())
            mBinding?.vipBuyIv?.setOnClickListener {
                checkIsCompleteInfo()
            }
        }

        // Set in both branches; while vipLl is GONE, the listener cannot fire.
        mBinding?.vipLl?.setOnClickListener {
            checkIsCompleteInfo()
        }
    }

    private fun checkIsCompleteInfo() {
        context?.let { MyWebViewActivity.open(it, "/goods?goods_id=1") }
    }


    override fun onResume() {
        super.onResume()
        // Draws from the cache first so the header shows at once, then refreshes it from the
        // server only for logged-in users.
        initUserinfo()
        if (checkIsLogin()) {
            initUserInfoData()
        }
    }

    override fun initObserve() {
        // The subscription is kept in rxBusList, and each event jumps the pager and both tab
        // strips to the requested index.
        rxBusList.add(RxBus.getDefault().toObservable(ShowMineTabEvent::class.java).subscribe {
            setCurrentTab(it.tabIndex)
        })
        mBinding?.apply {
            nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                val endMargin = userHeaderLl.top  - settingIv.top  - settingIv.height
                val headAlpha =
                    showAnim(userHeaderLl, 1f, 0f, scrollY, endMargin.toFloat())
                if (headAlpha < 0.4f) {
                    userHeaderLl.alpha = 0f
                    smallTitleLl.alpha = 1f

                    titleBg.alpha = 1f
                    userUidTv.visibility=View.GONE
                } else {
                    userHeaderLl.alpha = 1f
                    smallTitleLl.alpha = 0f
                    titleBg.alpha = 0f
                    userUidTv.visibility=View.VISIBLE
                }
                // The sticky strip appears once the inline strip would slide under the title bar;
                // INVISIBLE keeps its layout space so nothing shifts.
                if (scrollY > tabLayoutLl.top - titleBg.height) {
                    tabLayout2Ll.visibility = View.VISIBLE
                } else {
                    tabLayout2Ll.visibility = View.INVISIBLE
                }
            })
        }
    }

    // Scales the view between start and end according to the scroll offset and returns the applied scale
    private fun showAnim(
        view: View,
        start: Float,
        end: Float,
        currentPx: Int,
        endScaleMarginTip: Float
    ): Float {
        // Scroll distance as a fraction of the view's own height, mapped linearly from start to
        // end. With start 1, end 0, scroll 150 and height 300, the scale is 0.5, and it is clamped
        // to the range between end and start.
        val percent = currentPx.toFloat() / view.height
        var scale = start - percent * (start - end)
        if (scale < end) {
            scale = end
        } else if (scale > start) {
            scale = start
        }
        // The pivot sits 16 dp from the left edge at the given height, so the header shrinks
        // toward that point.
        view.pivotX = DpUtil.dp2px(16).toFloat()
        view.pivotY = endScaleMarginTip
        view.scaleX = scale
        view.scaleY = scale
        return scale
    }

    private fun setCurrentTab(tabIndex: Int) {
        // Jumps without animation, then restyles both strips, since the selection listener only
        // covers the first strip.
        mBinding?.viewPage?.setCurrentItem(tabIndex, false)
        tabLayoutIndex(tabIndex)
        // The guide is shown only on tab index 2 and only while App.isShowDaRenGuide is true.
        if (App.isShowDaRenGuide && tabIndex == 2) {
            mBinding?.guideView?.show()
        }
    }

    /**
     * Failures are ignored, leaving the cached data on screen. On success, the user_info part is
     * stored as JSON under "userBean", and if flashUi is true the UI is redrawn.
     */
    private fun initUserInfoData(flashUi: Boolean = true) {
        mVM?.getUserInfo(object :
            ResponseCallback<UserInfoBean> {
            override fun fail(code: Int, msg: String) {
            }

            override fun success(clazz: UserInfoBean) {
                SharedPUtils.putString("userBean", GsonUtils.objectToJson(clazz.user_info))
                if (flashUi) initUserinfo()
            }

        })
    }

    private fun initViewPage() {

        mBinding?.apply {
            // Uses childFragmentManager and the fragment's own lifecycle, so the page fragments
            // are tied to this fragment.
            val myPagerAdapter = MyPagerAdapter(childFragmentManager, lifecycle)
            viewPage.adapter = myPagerAdapter
            viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Each time the InviteFragment page becomes selected, it is asked to recompute
                    // its height.
                    val fragment = (viewPage.adapter as MyPagerAdapter).getFragment(position)
                    if (fragment is InviteFragment) {
                        fragment.reMeasureHeight()
                    }
                }
            })

            // autoRefresh and smoothScroll are both false. Each tab gets a custom view whose tap
            // selects the position directly, and its underline starts hidden until tabLayoutIndex
            // styles it.
            mediator = TabLayoutMediator(tabLayout, viewPage, false, false) { tab, position ->
                val tabView =
                    LayoutInflater.from(context).inflate(R.layout.item_mine_tab, null)
                tabView.setOnClickListener {
                    tabLayoutIndex(position)
                    viewPage.setCurrentItem(position, false)
                }
                val tabTv = tabView.findViewById<TextView>(R.id.tab_tv)
                val line = tabView.findViewById<View>(R.id.line)
                tabTv.text = mTitles[position]
                line.setVisibility(View.INVISIBLE)
                tab.customView = tabView
            }.apply { attach() }

            // Only the inline strip has this listener; the sticky strip's styling follows through
            // the custom-view clicks and setCurrentTab, which restyle both strips.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.position?.let { tabLayoutIndex(it) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })


            // Second mediator binding the sticky strip to the same pager, with the same custom tab
            // views.
            TabLayoutMediator(tabLayout2, viewPage, false, false) { tab, position ->
                val tabView =
                    LayoutInflater.from(context).inflate(R.layout.item_mine_tab, null)
                tabView.setOnClickListener {
                    tabLayoutIndex(position)
                    viewPage.setCurrentItem(position, false)
                }
                val tabTv = tabView.findViewById<TextView>(R.id.tab_tv)
                val line = tabView.findViewById<View>(R.id.line)
                tabTv.text = mTitles[position]
                line.setVisibility(View.INVISIBLE)
                tab.customView = tabView
            }.attach()

            // Runs after both mediators are attached, so both strips already have the custom views
            // that tabLayoutIndex restyles.
            setCurrentTab(tabIndex)
        }
    }

    private fun tabLayoutIndex(position: Int) {
        mBinding?.apply {
            // Every tab is styled, and the one matching the position gets the dark color and a
            // visible underline. The !! cannot fail while i stays below tabCount.
            for (i in 0..tabLayout.tabCount - 1) {
                var tab = tabLayout.getTabAt(i)!!
                val tabView = tab.customView
                val tabTv = tabView?.findViewById<TextView>(R.id.tab_tv)
                val tabLine = tabView?.findViewById<View>(R.id.line)
                if (tab.position == position) {
                    tabTv?.setTextColor(resources.getColor(R.color.c_121212))
                    tabLine?.setVisibility(View.VISIBLE)
                } else {
                    tabTv?.setTextColor(resources.getColor(R.color.c_999999))
                    tabLine?.setVisibility(View.INVISIBLE)
                }
            }

            // Same styling for the sticky strip, so both strips always show the same selected tab.
            for (i in 0..tabLayout2.tabCount - 1) {
                var tab = tabLayout2.getTabAt(i)!!
                val tabView = tab.customView
                val tabTv = tabView?.findViewById<TextView>(R.id.tab_tv)
                val tabLine = tabView?.findViewById<View>(R.id.line)
                if (tab.position == position) {
                    tabTv?.setTextColor(resources.getColor(R.color.c_121212))
                    tabLine?.setVisibility(View.VISIBLE)
                } else {
                    tabTv?.setTextColor(resources.getColor(R.color.c_999999))
                    tabLine?.setVisibility(View.INVISIBLE)
                }
            }
        }
    }


    override fun onClick(v: View?) {
        // Views are matched by identity against the binding. Settings and messages call
        // checkIsLogin(true), while the profile entry calls checkIsLogin().
        if (v == mBinding?.loginBt) {
            startActivity(Intent(context, LoginActivity::class.java))
        } else if (v == mBinding?.settingIv) {
            if (checkIsLogin(true))
                startActivity(Intent(context, SettingActivity::class.java))
        } else if (v == mBinding?.userHeader || v == mBinding?.userInfoLl) {
            if (checkIsLogin())
                startActivity(ProfileActivity::class.java)
        } else if (v == mBinding?.messageFl) {
            if (checkIsLogin(true))
                context?.let { MyWebViewActivity.open(it, "/siteMessage") }
        }
    }
}
