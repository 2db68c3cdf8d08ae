/*
 * Requests one page of the recommended list and publishes it through recommendInfoData, while
 * isRequestFinish tracks whether a request is running. The flag is posted true before the request
 * and false from both the success and failure callbacks, so a bound loading indicator clears
 * either way; a failure also shows the server message as a toast.
 */
package com.cylatia.gongduhaoshu.ui.model

import androidx.lifecycle.MutableLiveData
import com.cylatia.gongduhaoshu.activity.model.MainModel
import com.cylatia.gongduhaoshu.bean.BookInfoBean
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.GdhsUtils

class MainFragmentModel : MainModel() {

    var recommendInfoData = MutableLiveData<BookInfoBean>()/**获取小说信息*/
    var isRequestFinish = MutableLiveData<Boolean>()/**请求进行中为true，结束后为false*/

    /**
     * 获取推荐列表
     */
    fun getRecommendVideoList(page: Int, isFresh: Int = 2){
        val params = mutableMapOf(Pair("page", page), Pair("is_refresh", isFresh))
        isRequestFinish.postValue(true)
        HttpTaskManager.doPost("/api/v1/Index/RecommendVideoList", params, BookInfoBean::class.java, object :
            ResponseCallback<BookInfoBean> {
            override fun success(clazz: BookInfoBean) {
                recommendInfoData.postValue(clazz)
                isRequestFinish.postValue(false)
            }

            override fun fail(code: Int, msg: String) {
                isRequestFinish.postValue(false)
                GdhsUtils.showToast(msg)
            }
        })
    }

}
