/*
 * Loads the book tag list and then paged book lists per tag, posting each successful reply into
 * its own LiveData. Failures are only logged, so on error observers receive nothing and keep
 * whatever value they last had. Callers are expected to request tags first and use a tag's id for
 * getTabDataList.
 */
package com.cylatia.gongduhaoshu.ui.model

import androidx.lifecycle.MutableLiveData
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.bean.TabDataListBean
import com.cylatia.gongduhaoshu.bean.TabListBean
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.LogUtils

class StackFragmentModel: BaseVM() {
    var tabListResult = MutableLiveData<TabListBean>()
    fun getTabList() {
        val map = mutableMapOf<String, Any>()
        // The request carries no parameters; the whole TagList reply is posted as-is.
        HttpTaskManager.doPost("/api/v1/Book/TagList", map, TabListBean::class.java, object :
            ResponseCallback<TabListBean> {
            override fun success(clazz: TabListBean) {
                tabListResult.postValue(clazz)
            }

            override fun fail(code: Int, msg: String) {
                LogUtils.e("tabList code:$code msg:$msg")
            }
        })
    }

    var tabDataListResult = MutableLiveData<TabDataListBean>()
    /**
     * tagId, page and size are forwarded unchanged. Every reply replaces the previous value of
     * tabDataListResult, so an observer building an endless list must append each page itself.
     */
    fun getTabDataList(tagId: Int, page: Int, size: Int) {
        val map = mutableMapOf<String, Any>()
        map["tag_id"] = tagId
        map["page"] = page
        map["size"] = size
        HttpTaskManager.doPost("/api/v1/Book/TagBookList", map, TabDataListBean::class.java, object :
            ResponseCallback<TabDataListBean> {
            override fun success(clazz: TabDataListBean) {
                tabDataListResult.postValue(clazz)
            }

            override fun fail(code: Int, msg: String) {
                LogUtils.e("getTabDataList code:$code msg:$msg")
            }
        })
    }
}
