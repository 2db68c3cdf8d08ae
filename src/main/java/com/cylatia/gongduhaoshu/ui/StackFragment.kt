/*
 * Shows a tab strip over a ViewPager2 of StackItemFragment pages, one page per tab item returned
 * by the view model. initData asks the view model for the tab list, and the tabListResult observer
 * stores it in mTitles, builds a page for each item whose arguments carry tag_id, jump_type and
 * jump_url, then calls initViewPage. initViewPage sets the pager adapter, attaches a
 * TabLayoutMediator that gives every tab a custom view, and routes tab clicks and selection
 * changes to tabLayoutIndex, which restyles all tabs. mTitles, fragmentList and tab positions
 * share indexes, so position i refers to the same item in each.
 */
package com.cylatia.gongduhaoshu.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import coil.load

import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.base.BaseMVVMFragment
import com.cylatia.gongduhaoshu.bean.TabItemBean
import com.cylatia.gongduhaoshu.databinding.FragmentStackBinding
import com.cylatia.gongduhaoshu.ui.model.StackFragmentModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * @description : 堆栈模式
 *
 */
class StackFragment : BaseMVVMFragment<FragmentStackBinding, StackFragmentModel>() {
    /**
     * Tab items from the latest tab-list result; tabLayoutIndex reads them by tab index, so their
     * order must match fragmentList.
     */
    private var mTitles: List<TabItemBean> = listOf()
    /**
     * Pages in mTitles order; cleared and refilled on every tab-list result, and the adapter hands
     * out these same instances.
     */
    private var fragmentList: ArrayList<Fragment> = ArrayList()
    private var mediator: TabLayoutMediator? = null

    override fun initView() {
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun initViewPage() {
        mBinding?.apply {
            // Item count follows fragmentList.size, giving exactly one page per tab item.
            viewPage.adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                override fun getItemCount(): Int {
                    return fragmentList.size
                }

                // Returns the prebuilt instance rather than a new one, so the arguments set in
                // initObserve reach the page.
                override fun createFragment(position: Int): Fragment {
                    //返回fragment对象
                    return fragmentList[position]
                }
            }

            //关联TabLayout与Viewpager
            mediator = TabLayoutMediator(tabLayout, viewPage, false, false) { tab, position ->
                val tabItemView = LayoutInflater.from(context).inflate(R.layout.item_stack_tab, null)
                // The custom view takes the tap itself, so it restyles the tabs and jumps to the
                // page directly, without a smooth scroll (false).
                tabItemView.setOnClickListener {
                    tabLayoutIndex(position)
                    viewPage.setCurrentItem(position, false)
                }
                val mTitleTv = tabItemView.findViewById<TextView>(R.id.text_tv)
                // The selection marker starts hidden; tabLayoutIndex later switches it between
                // VISIBLE and INVISIBLE.
                val mSelectedIv = tabItemView.findViewById<ImageView>(R.id.selected_iv)
                mTitleTv.text = mTitles[position].title
                mSelectedIv.visibility = View.GONE

                // 自定义布局
                tab.customView = tabItemView
            }
            // attach creates one tab per adapter item and runs the lambda above for each, so the
            // adapter has to be set before this call.
            mediator!!.attach()

            //监听点击tabLayout
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                // Fires for swipes as well as taps, so the tab styling follows whichever page is
                // showing.
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    //绑定下方的layout
                    tab?.let { tabLayoutIndex(it.position) }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
            // Styles tab 0 as selected on first display; with zero tabs the loop in tabLayoutIndex
            // does nothing.
            tabLayoutIndex(0)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun tabLayoutIndex(position: Int) {
        mBinding?.apply {
            for (i in 0 until tabLayout.tabCount) {
                val tab = tabLayout.getTabAt(i)
                //这三个参数名字是自己定义xml文件里的名字
                val mTitle = tab!!.customView?.findViewById<TextView>(R.id.text_tv)
                val mSelectedIv = tab.customView?.findViewById<ImageView>(R.id.selected_iv)
                val mImageTabIv = tab.customView?.findViewById<ImageView>(R.id.image_tab_iv)
                // Indexing mTitles by i relies on the tab count equalling mTitles.size, since the
                // tabs come from fragmentList, which is built from mTitles.
                if (mTitles[i].show_type == 1) {
                    mTitle?.visibility = View.VISIBLE
                    mImageTabIv?.visibility = View.GONE
                } else {
                    mTitle?.visibility = View.GONE
                    mImageTabIv?.visibility = View.VISIBLE
                }

                if (tab.position == position) { // 选中状态
                    if (mTitles[i].show_type == 1) {
                        mTitle?.setTextColor(resources.getColor(R.color.c_121212))
                        mTitle?.textSize = 18f
                        mTitle?.setTypeface(null, Typeface.BOLD)
                    } else {
                        val selectUrl = mTitles[i].select_url // 选中图标链接
                        // 图标
                        mImageTabIv?.load(selectUrl)
                    }
                    mSelectedIv?.visibility = View.VISIBLE
                } else { //正常状态
                    if (mTitles[i].show_type == 1) {
                        mTitle?.setTypeface(null, Typeface.NORMAL)
                        mTitle?.textSize = 16f
                        mTitle?.setTextColor(resources.getColor(R.color.c_999999))
                    } else {
                        val originUrl = mTitles[i].origin_url // 未选中图标链接
                        // 图标
                        mImageTabIv?.load(originUrl)
                    }
                    // INVISIBLE rather than GONE keeps the marker's space, so tab sizes do not
                    // shift when the selection moves.
                    mSelectedIv?.visibility = View.INVISIBLE
                }
            }
        }
    }

    // 监听数据变更
    override fun initObserve() {
        // Every result rebuilds all pages and rewires the pager from scratch.
        mVM?.tabListResult?.observe(this) {
            mTitles = it.list
            fragmentList.clear()
            mTitles.forEach { item ->
                val fragment = StackItemFragment()
                val bundle = Bundle()
                // These keys must match the ones StackItemFragment.initView reads: "tagId", "type"
                // and "url".
                bundle.putInt("tagId", item.tag_id)
                bundle.putInt("type", item.jump_type)
                bundle.putString("url", item.jump_url)
                fragment.arguments = bundle
                fragmentList.add(fragment)
            }

            initViewPage()

        }
    }

    /**
     * The result arrives later through the tabListResult observer.
     */
    override fun initData() {
        // 获取栏目列表
        mVM?.getTabList()
    }

}
