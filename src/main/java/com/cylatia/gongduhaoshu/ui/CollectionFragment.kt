/*
 * Lists the user's collected items in a three-column grid and opens the video player when an item
 * is tapped. onResume sets the empty view from the login state and reloads through initData. Each
 * CollectionResultEvent on RxBus also triggers a reload, and that subscription is added to
 * rxBusList. Results from MineFragmentModel.getCollectList replace the adapter's list, and the
 * empty layout shows when the list is empty. The list's side margins are computed from the window
 * width so the three columns fit the screen.
 */
package com.cylatia.gongduhaoshu.ui

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.cylatia.gongduhaoshu.activity.main.MainActivity
import com.cylatia.gongduhaoshu.activity.player.VideoPlayerActivity
import com.cylatia.gongduhaoshu.base.BaseMVVMFragment
import com.cylatia.gongduhaoshu.bean.CollectItemBean
import com.cylatia.gongduhaoshu.bean.CollectListBean
import com.cylatia.gongduhaoshu.databinding.FragmentCollectionBinding
import com.cylatia.gongduhaoshu.event.CollectionResultEvent
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.ui.adapter.CollectionAdapter
import com.cylatia.gongduhaoshu.ui.model.MineFragmentModel
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.RxBus

/**
 * 我的收藏
 */

class CollectionFragment : BaseMVVMFragment<FragmentCollectionBinding, MineFragmentModel>() {

    private var adapter: CollectionAdapter? = null
    /**
     * True while a getCollectList request is outstanding; it is cleared in both the success and
     * fail callbacks.
     */
    private var isRequest: Boolean = false

    override fun initView() {
        initRecyclerView()
    }

    override fun onResume() {
        super.onResume()
        // Logged-out users see the empty layout instead of the list.
        setEmptyView(!checkIsLogin())
        initData()
    }

    private fun initRecyclerView() {
        setRecyclerViewMargin()
        adapter = CollectionAdapter()
        mBinding?.apply {
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.visibility = View.VISIBLE
            emptyView.emptyLayout.visibility = View.GONE
            val manager = GridLayoutManager(context, 3)
            manager.orientation = LinearLayoutManager.VERTICAL
            recyclerView.layoutManager = manager
            recyclerView.adapter = this@CollectionFragment.adapter
            // The lambda's adapter parameter shadows the field. getItem's result is nullable, so a
            // missing item opens nothing.
            this@CollectionFragment.adapter?.setOnItemClickListener { adapter, view, position ->
                val itemBean: CollectItemBean? = adapter.getItem(position)
                itemBean?.let { VideoPlayerActivity.openVideoPlayerActivity(
                        requireContext(), it)
                }
            }
        }
    }

    private fun setEmptyView(isShow: Boolean) {
        mBinding?.apply {
            if(isShow) {
                emptyView.emptyLayout.visibility = View.VISIBLE
                recyclerView.visibility = View.GONE
            } else {
                emptyView.emptyLayout.visibility = View.GONE
                recyclerView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 动态计算item的边距
     */
    private fun setRecyclerViewMargin() {
        mBinding?.apply {
            val width = GdhsUtils.getWindowWidth(requireActivity())
            // Leftover width after three 103 dp items is split into four gaps. For example, at
            // 1080 px wide and 3x density, 103 dp is 309 px, so (1080 - 927) / 4 = 38 px, giving
            // 19 px of margin on each side.
            val surplusWidth = (width - GdhsUtils.dip2px(103f) * 3) / 4
            // The cast requires recyclerView's parent to be a FrameLayout; any other parent layout
            // would throw ClassCastException.
            val layoutParams = recyclerView.layoutParams as FrameLayout.LayoutParams
            layoutParams.setMargins(surplusWidth / 2, 0, surplusWidth / 2, 0)
            recyclerView.layoutParams = layoutParams
        }
    }

    override fun initObserve() {
        mBinding?.emptyView?.selectBookTv?.setOnClickListener {
            // Only a logged-in tap switches to tab 0; the cast requires the host context to be
            // MainActivity.
            if(checkIsLogin(true)){
                (context as MainActivity).setSelectTab(0)
            }
        }

        // Any posted CollectionResultEvent reloads the list, so collection changes made elsewhere
        // show up here.
        val collectionResultSub = RxBus.getDefault().toObservable(CollectionResultEvent::class.java)
                .subscribe {
                    initData()
                }
        rxBusList.add(collectionResultSub)
    }

    override fun initData() {
        // Logged-out users trigger no request; the view stays as onResume set it.
        if(checkIsLogin()) {
            isRequest = true
            mVM?.getCollectList(object : ResponseCallback<CollectListBean> {
                override fun success(clazz: CollectListBean) {
                    isRequest = false
                    // An empty result shows the empty layout, and submitList replaces the
                    // adapter's contents.
                    setEmptyView(clazz.list.isEmpty())
                    adapter?.submitList(clazz.list)
                }

                override fun fail(code: Int, msg: String) {
                    isRequest = false
                    // On failure the current list stays as it is and the server message is shown
                    // as a toast.
                    GdhsUtils.showToast(msg)
                }
            })
        }
    }
}
