/*
 * Shows a co-building section that swaps between a login prompt and a content body depending on
 * login state. Each autoGetData call for a logged-in user asks GcfModel for data, and its
 * gcfResult LiveData drives an animated coin counter. The notice article is fetched only while the
 * notice text is still empty. The exchange button opens GcfActivity for VIP users and shows a
 * NoticeDialog for everyone else.
 */
package com.cylatia.gongduhaoshu.ui

import android.text.TextUtils
import android.view.View
import com.cylatia.gongduhaoshu.App
import com.cylatia.gongduhaoshu.activity.income.GcfActivity
import com.cylatia.gongduhaoshu.activity.login.LoginActivity
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.activity.model.GcfModel
import com.cylatia.gongduhaoshu.base.BaseMVVMFragment
import com.cylatia.gongduhaoshu.bean.ArticleInfoBean
import com.cylatia.gongduhaoshu.databinding.FragmentBuildTogetherBinding
import com.cylatia.gongduhaoshu.dialog.NoticeDialog
import com.cylatia.gongduhaoshu.interf.ArticleCallback
import com.cylatia.gongduhaoshu.utils.LogUtils
import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter

/**
 * 共建分区
 */

class BuildTogetherFragment : BaseMVVMFragment<FragmentBuildTogetherBinding, GcfModel>() {

    override fun initData() {
    }

    override fun initView() {
        mBinding?.loginBt?.setOnClickListener {
            startActivity(LoginActivity::class.java)
        }
    }

    override fun initObserve() {
        mBinding?.exchangeBtn?.setOnClickListener {
            if(App.isVip()) {
                startActivity(GcfActivity::class.java)
            } else {
                NoticeDialog(requireActivity()).show()
            }
        }
        mVM?.gcfResult?.observe(this) {
            val coinTv = mBinding?.coinTv
            // Skips the update when the counter already shows all_dp_value, so a repeated result
            // does not replay the animation.
            if(mBinding != null && coinTv != null && coinTv.text != it.all_dp_value) {
                // Duration and character order are set before the text, so the new value animates
                // with them.
                mBinding?.coinTv?.animationDuration = 500L
                mBinding?.coinTv?.addCharOrder("1,2,3,4,5,6,7,8,9,0")
                mBinding?.coinTv?.text = it.all_dp_value
            }
        }
    }

    override fun autoGetData() {
        super.autoGetData()
        //初始化公告文章
        if(checkIsLogin()){
            mBinding?.bodyLl?.visibility = View.VISIBLE
            mBinding?.loginLl?.visibility = View.GONE
            mVM?.getGcf()
            // Loads the notice only while noticeTv is empty, so coming back to a logged-in screen
            // does not fetch it again.
            if(TextUtils.isEmpty(mBinding?.noticeTv?.text)) {
                CommonModel.getArticleInfo(18, object : ArticleCallback{
                    override fun getArticleInfo(bean: ArticleInfoBean) {
                        LogUtils.d("getArticleInfo: ${bean.content}")
                        // HtmlHttpImageGetter loads images referenced in the article HTML into
                        // noticeTv.
                        mBinding?.noticeTv?.setHtml(bean.content,
                                HtmlHttpImageGetter(mBinding?.noticeTv))
                    }
                })
            }
        }else{
            mBinding?.bodyLl?.visibility = View.GONE
            mBinding?.loginLl?.visibility = View.VISIBLE
        }
    }
}
