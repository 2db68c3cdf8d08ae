/*
 * Loads the user's inviter, pages through invited users and binds an invite code, each via HTTP
 * POST with the result posted to a LiveData. Calls are independent and asynchronous; the
 * ResponseCallback posts later. On failure, inviteList posts an empty placeholder so the list can
 * stop loading, while myInvite only logs and bindInviteCode only toasts, leaving their holders
 * unchanged.
 */
package com.cylatia.gongduhaoshu.activity.model

import androidx.lifecycle.MutableLiveData
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.bean.InviteFriendBean
import com.cylatia.gongduhaoshu.bean.InviterInfoBean
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LogUtils

class InviteModel : BaseVM() {
    private val _myInviteResult = MutableLiveData<InviteFriendBean>()
    val myInviteResult: MutableLiveData<InviteFriendBean>
        get() = _myInviteResult

    private val _inviteListResult = MutableLiveData<InviteFriendBean>()
    val inviteListResult: MutableLiveData<InviteFriendBean>
        get() = _inviteListResult

    private val _bindInviterResult = MutableLiveData<Boolean>()
    val bindInviterResult: MutableLiveData<Boolean>
        get() = _bindInviterResult
    /**
     * Posts the parsed bean on success; on failure it only logs, so myInviteResult keeps its
     * previous value.
     */
    fun myInvite() {
        HttpTaskManager.doPost("/api/v1/User/MyInviter", mutableMapOf(), InviteFriendBean::class.java,
            object : ResponseCallback<InviteFriendBean> {
                override fun success(clazz: InviteFriendBean) {
                    _myInviteResult.postValue(clazz)
                }

                override fun fail(code: Int, msg: String) {
                    LogUtils.e("myInvite code:$code -msg:$msg")
                }

            })
    }

    /**
     * The page number is sent unchanged; each page replaces the holder's value rather than
     * appending, so any accumulation must happen in the observer.
     */
    fun inviteList(page: Int) {
        val params = mutableMapOf("page" to page)
        HttpTaskManager.doPost("/api/v1/User/InviteList", params, InviteFriendBean::class.java,
            object : ResponseCallback<InviteFriendBean> {
                override fun success(clazz: InviteFriendBean) {
                    _inviteListResult.postValue(clazz)
                }

                override fun fail(code: Int, msg: String) {
                    // Failure posts an empty list and an inviter with four empty strings, so an
                    // observer receives a page with no items instead of waiting.
                    _inviteListResult.postValue(InviteFriendBean(ArrayList(), InviterInfoBean("", "", "", "")))
                    LogUtils.e("myInvite code:$code -msg:$msg")
                }
            }
        )
    }

    /**
     * The code is forwarded unchecked as invite_code.
     */
    fun bindInviteCode(inviteCode: String) {
        val params = mutableMapOf("invite_code" to inviteCode)
        HttpTaskManager.doPost("/api/v1/User/BindInviteCode", params, ResultBean::class.java,
            object : ResponseCallback<ResultBean> {
                override fun success(clazz: ResultBean) {
                    // Only the boolean result is posted; any message in the ResultBean is dropped.
                    _bindInviterResult.postValue(clazz.result)
                }

                override fun fail(code: Int, msg: String) {
                    // Failure shows the message but posts nothing, so bindInviterResult fires only
                    // when the server answers.
                    GdhsUtils.showToast(msg)
                }
            }
        )
    }


}
