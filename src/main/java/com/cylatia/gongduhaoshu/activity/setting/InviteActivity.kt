/*
 * Shows who invited the user and a paged list of invited users, loading both through the view
 * model and drawing results in LiveData observers. initData fetches the invite info and page 1.
 * The scroll listener asks for later pages, and it shares page and isRequest with the list
 * observer so that one request runs at a time and paging stops after an empty page. Tapping the
 * empty invite label opens a dialog to bind a code, and the invite info is then fetched again.
 */
package com.cylatia.gongduhaoshu.activity.setting

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylatia.gongduhaoshu.activity.model.InviteModel
import com.cylatia.gongduhaoshu.activity.setting.adapter.InviteAdapter
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.databinding.ActivityInviteBinding
import com.cylatia.gongduhaoshu.dialog.InputInviteDialog

class InviteActivity:BaseMVVMActivity<ActivityInviteBinding, InviteModel>() {
    private var adapter:InviteAdapter? = null
    /**
     * Next page number to request. It starts at 1 and goes up by one after every list result,
     * whatever page that result was.
     */
    private var page = 1
    /**
     * True while a page request is pending, and left true after an empty page so the scroll
     * listener stops asking for more.
     */
    private var isRequest = false
    override fun initView() {
        mBinding?.run {
            commonTitleView.titleTv.text = "邀请关系"
            commonTitleView.backIv.setOnClickListener { finish() }
            //recyclerview
            val layoutManager = LinearLayoutManager(this@InviteActivity, RecyclerView.VERTICAL, false)
            recyclerView.layoutManager = layoutManager
            adapter = InviteAdapter()
            recyclerView.adapter = adapter
        }
    }

    override fun initObserve() {
        //recycleView滑动监听
        mBinding?.recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
                if (layoutManager != null && layoutManager is LinearLayoutManager) {
                    //获取列表中所有条目的数量
                    val totalItemCount = layoutManager.itemCount
                    //获取最后一个可见view的位置
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    // Loads the next page once the last visible row is within three rows of the
                    // end while scrolling down. For example, with 20 items, row 17 visible
                    // triggers it (17 >= 20 - 3) but row 16 does not.
                    if (totalItemCount > 0) {
                        //如果最后一个可见view的位置大于等于列表中所有条目的数量减3，加载更多数据
                        if (lastVisibleItem >= totalItemCount - 3 && dy > 0) {
                            //滑动到底部了
                            if (!isRequest) {
                                // Set before the call so that more scroll events before the result
                                // arrives do not request the same page again.
                                isRequest = true
                                mVM?.inviteList(page)
                            }
                        }
                    }
                }
            }
        })
        mBinding?.inviteCodeTv?.setOnClickListener {
            // The dialog opens only while the label is empty; once the inviter's nickname is
            // shown, taps do nothing.
            if (TextUtils.isEmpty(mBinding?.inviteCodeTv?.text)){
                //输入邀请码
                InputInviteDialog(this,object :InputInviteDialog.InputCompleteListener{
                    override fun confirmClick(inviteCode: String) {
                        mVM?.bindInviteCode(inviteCode)
                    }
                }).show()
            }
        }
        mVM?.run {
            // After a code is bound, the invite info is fetched again so the inviter's nickname
            // fills the label.
            bindInviterResult.observe(this@InviteActivity) {
                mVM?.myInvite()
            }
            myInviteResult.observe(this@InviteActivity){
                if (!TextUtils.isEmpty(it.inviter_info.nickname)){
                    mBinding?.inviteCodeTv?.text = it.inviter_info.nickname
                }
            }
            //邀请列表
            inviteListResult.observe(this@InviteActivity){
                // Page 1 replaces the list contents or switches to the empty view; later pages are
                // appended to what is already shown.
                if (page==1){
                    if (it.invite_list.isNullOrEmpty()){
                        mBinding?.recyclerView?.visibility = View.GONE
                        mBinding?.emptyTv?.visibility = View.VISIBLE
                    }else{
                        mBinding?.recyclerView?.visibility = View.VISIBLE
                        mBinding?.emptyTv?.visibility = View.GONE
                        adapter?.submitList(it.invite_list)
                    }
                }else{
                    adapter?.addAll(it.invite_list)
                }
                // page advances for every result. An empty page leaves isRequest true, which ends
                // paging; otherwise it is cleared so the next scroll can load again.
                page++
                isRequest = it.invite_list.isEmpty()
            }
        }
    }

    override fun initData() {
        if (checkIsLogin(true)){
            //获取邀请码
            mVM?.myInvite()
            //邀请信息
            mVM?.inviteList(page)
        }
    }
}
