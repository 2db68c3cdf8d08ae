/*
 * Fetches a goods item's details and the purchase payload for buying VIP. Each call is a POST
 * whose success is published to its own LiveData and whose failure only shows the server message
 * as a toast.
 */
package com.cylatia.gongduhaoshu.activity.model

import androidx.lifecycle.MutableLiveData
import com.cylatia.gongduhaoshu.base.BaseVM
import com.cylatia.gongduhaoshu.bean.GoodsInfoDataBean
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.GdhsUtils

class PayModel : BaseVM() {

    var goodsInfoResult = MutableLiveData<GoodsInfoDataBean>()
    var payInfoResult = MutableLiveData<String>()

    fun getGoodsInfo(goodsId: String) {
        val map = mutableMapOf<String, Any>()
        map["goods_id"] = goodsId
        HttpTaskManager.doPost("/api/v1/Goods/GoodsInfo", map, GoodsInfoDataBean::class.java, object : ResponseCallback<GoodsInfoDataBean> {
                override fun success(clazz: GoodsInfoDataBean) {
                    // setValue, unlike postValue, must run on the main thread, so this relies on
                    // the callback being delivered there.
                    goodsInfoResult.setValue(clazz)
                }

                override fun fail(code: Int, msg: String) {
                    GdhsUtils.showToast(msg)
                }
            })
    }

    /**
     * payType defaults to 1. The response is read as a raw String and handed to payInfoResult
     * unparsed.
     */
    fun getPayInfo(goodsId: String, payType: Int = 1) {
        val map = mutableMapOf<String, Any>()
        map["goods_id"] = goodsId
        map["pay_type"] = payType
        HttpTaskManager.doPost("/api/v1/Vip/BuyVip", map, String::class.java, object : ResponseCallback<String> {
                override fun success(clazz: String) {
                    payInfoResult.setValue(clazz)
                }

                override fun fail(code: Int, msg: String) {
                    GdhsUtils.showToast(msg)
                }

            })
    }

}
