/*
 * Fetches VIP income data, banners, the VIP income log and the VIP invite list, with each
 * successful reply posted to its own LiveData. Failures are logged and post nothing, and banner
 * failures are not even logged. getVipIncomeLog stamps the requested income type onto its reply,
 * because one LiveData serves every type and observers need to tell the replies apart.
 */
package com.cylatia.gongduhaoshu.ui.model

import androidx.lifecycle.MutableLiveData
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.bean.AccountDetailListBean
import com.cylatia.gongduhaoshu.bean.BannerListBean
import com.cylatia.gongduhaoshu.bean.IncomeData
import com.cylatia.gongduhaoshu.bean.VipInviteListBean
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.LogUtils

class TimeExpertModel : BaseVM() {
    var vipIncomeData = MutableLiveData<IncomeData>()
    fun getVipIncomeData_2() {
        val map = mutableMapOf<String, Any>()
        // The request has an empty body; the income summary is posted unchanged on success.
        HttpTaskManager.doPost("/api/v1/Vip/UserVipIncomeData", map, IncomeData::class.java, object :
            ResponseCallback<IncomeData> {
            override fun success(clazz: IncomeData) {
                vipIncomeData.postValue(clazz)
            }

            override fun fail(code: Int, msg: String) {
                LogUtils.e("getVipIncomeData code:$code msg:$msg")
            }
        })
    }


    var bannerListResult = MutableLiveData<BannerListBean>()
    fun getBannerList(showPosition: Int) {
        val map = mutableMapOf<String, Any>()
        map["show_position"] = showPosition
        HttpTaskManager.doPost("/api/v1/Common/GetBannerList", map, BannerListBean::class.java, object :
            ResponseCallback<BannerListBean> {
            override fun success(clazz: BannerListBean) {
                bannerListResult.postValue(clazz)
            }

            // This handler is empty, so a failed banner request neither logs nor posts, and
            // bannerListResult keeps its previous value.
            override fun fail(code: Int, msg: String) {
            }
        })
    }

    var vipIncomeLog = MutableLiveData<AccountDetailListBean>()
    fun getVipIncomeLog(type: Int) {
        val map = mutableMapOf<String, Any>()
        map["income_type"] = type
        HttpTaskManager.doPost("/api/v1/Vip/VipIncomeLog", map, AccountDetailListBean::class.java, object :
            ResponseCallback<AccountDetailListBean> {
            override fun success(clazz: AccountDetailListBean) {
                // Copying the request's type into the reply lets an observer route it. For
                // example, a call with type 2 posts a value whose type is 2, even if replies for
                // several types arrive interleaved.
                clazz.type = type
                vipIncomeLog.postValue(clazz)
            }

            override fun fail(code: Int, msg: String) {
                LogUtils.e("getVipIncomeLog fail code:$code msg:$msg")
            }
        })
    }

    var vipInviteList = MutableLiveData<VipInviteListBean>()

    /**
     * All three values are sent unchanged under snake_case keys. Each reply replaces the previous
     * value of vipInviteList, so paging must be accumulated by the observer.
     */
    fun getVipInviteList(page: Int, registerTime: Int, rewardGold: Int) {
        val map = mutableMapOf<String, Any>()
        map["page"] = page
        map["register_time"] = registerTime
        map["reward_gold"] = rewardGold
        HttpTaskManager.doPost("/api/v1/User/VipInviteList", map, VipInviteListBean::class.java, object :
            ResponseCallback<VipInviteListBean> {
            override fun success(clazz: VipInviteListBean) {
                vipInviteList.postValue(clazz)
            }

            override fun fail(code: Int, msg: String) {
                LogUtils.e("getVipInviteList fail code:$code msg:$msg")
            }
        })
    }

}
