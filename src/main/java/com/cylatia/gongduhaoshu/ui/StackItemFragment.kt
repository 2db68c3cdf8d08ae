/*
 * Shows one tab's page: jump_type 1 shows a paged native list, and any other value shows a web
 * view that loads url. For list pages, getData sends tagId, page and size to the view model. The
 * tabDataListResult observer then either replaces the list (page 1) or appends to it, and either
 * advances page or sets isNoMoreData. Reaching the bottom of nestScrollView asks for the next
 * page, and isRequest blocks overlapping requests until a result arrives. Tapping an item opens
 * VideoPlayerActivity.
 */
package com.cylatia.gongduhaoshu.ui

import android.content.Intent
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager

import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity
import com.cylatia.gongduhaoshu.base.BaseMVVMFragment
import com.cylatia.gongduhaoshu.databinding.FragmentStackItemBinding
import com.cylatia.gongduhaoshu.ui.adapter.StackItemAdapter
import com.cylatia.gongduhaoshu.ui.model.StackFragmentModel

/**
 *
 * @description : 堆栈模式栏目
 *
 */
class StackItemFragment : BaseMVVMFragment<FragmentStackItemBinding, StackFragmentModel>() {

    private var tagId: Int = 0
    /**
     * Defaults to 1, the native-list mode.
     */
    private var type: Int = 1
    private var url: String = ""
    /**
     * Page number starts at 1; size is the number of items requested per page.
     */
    private var page: Int = 1
    private var size: Int = 10
    private var isNoMoreData = false
    /**
     * Set when a request is sent and cleared when its result is observed.
     */
    private var isRequest = false
    /**
     * Set only in initRecyclerView, which runs only when type is 1.
     */
    private lateinit var myAdapter: StackItemAdapter
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun initView() {
        // Bundle.getInt returns 0 for a missing key, so the ?: fallback applies only when
        // arguments is null.
        type = arguments?.getInt("type") ?: 1
        url = arguments?.getString("url") ?: ""
        tagId = arguments?.getInt("tagId") ?: 0
        // 1 显示原生列表，其他显示网页
        if (type == 1) {
            mBinding?.webView?.visibility = View.GONE
            mBinding?.recyclerView?.visibility = View.VISIBLE
            initRecyclerView()
        } else {
            mBinding?.webView?.visibility = View.VISIBLE
            mBinding?.recyclerView?.visibility = View.GONE
            initWebView()
        }
    }

    private fun initWebView() {
        mBinding?.webView?.initView(url)
        // The activity result goes back to the web view, and the launcher is handed to it so it
        // can start activities itself.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            mBinding?.webView?.initActivityResult(it)
        }
        mBinding?.webView?.resultLauncher = resultLauncher
    }

    private fun initRecyclerView() {
        mBinding?.apply {
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.layoutManager = LinearLayoutManager(context)
            myAdapter = StackItemAdapter()
            recyclerView.adapter = myAdapter
            // 滚动击底
            nestScrollView.setOnScrollChangeListener { v, _, scrollY, _, _ ->
                if (scrollY == (v as ViewGroup).getChildAt(0).measuredHeight - v.measuredHeight) {
                    // 处理滑动到底部的逻辑
                    Log.e("NestedScrollView", "到达底部")
                    if (!isNoMoreData) { // 还有更多数据
                        getData()
                    }
                }
            }
            // Opens the player with the tapped item whenever both context and item are present.
            myAdapter.setOnItemClickListener { adapter, _, position ->
                // 视频播放
                context?.let { it1 ->
                    adapter.getItem(position)?.let { item ->
                        VideoPlayerActivity.openVideoPlayerActivity(it1, item)
                    }
                }
            }
        }
    }

    // 监听数据变更
    override fun initObserve() {
        // Page 1 replaces the list and decides between the list and the empty view; later pages
        // append. A full page of 10 or more items moves page on (1 to 2), while a shorter one,
        // such as 7, sets isNoMoreData.
        mVM?.tabDataListResult?.observe(this) { bean ->
            isRequest = false
            if (page == 1) {
                if (bean.list.isEmpty()) {
                    mBinding?.recyclerView?.visibility = View.GONE
                    mBinding?.emptyView?.visibility = View.VISIBLE
                } else {
                    mBinding?.recyclerView?.visibility = View.VISIBLE
                    mBinding?.emptyView?.visibility = View.GONE
                }
                myAdapter.submitList(bean.list)
            } else {
                myAdapter.addAll(bean.list)
            }
            // 是否还有更多数据
            if (bean.list.size >= 10) {
                // 还有更多，页数+1
                page += 1
            } else {
                // 没有更多数据
                isNoMoreData = true
            }
        }
    }

    /**
     * Resets the paging state and loads the first page.
     */
    override fun initData() {
        page = 1
        isNoMoreData = false
        getData()
    }

    private fun getData() {
        // Web pages never request data; while isRequest is true, further calls are dropped.
        if (type == 1 && !isRequest) {
            // 防止重复请求
            isRequest = true
            mVM?.getTabDataList(tagId, page, size)
        }
    }

}
