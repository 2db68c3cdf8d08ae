/*
 * Collects a province, city, district and optional invite code in a full-width dialog and posts
 * them to the server in one request. The area row opens EditAreaActivity. The area label and the
 * stored fields change through LocationChangeEvent messages on RxBus or through setLocation. The
 * bus subscription is made in onCreate, renewed in onStart when it is absent or cancelled, and
 * cancelled in onStop, so events sent while the dialog is stopped are not received. On success the
 * caller's SettingSuccessListener is told and the dialog closes; on failure it stays open.
 */
package com.cylatia.gongduhaoshu.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.cylatia.gongduhaoshu.R
import com.cylatia.gongduhaoshu.activity.model.CommonModel
import com.cylatia.gongduhaoshu.activity.setting.profile.EditAreaActivity
import com.cylatia.gongduhaoshu.bean.ResultBean
import com.cylatia.gongduhaoshu.databinding.DialogCompleteInfoBinding
import com.cylatia.gongduhaoshu.event.LocationChangeEvent
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import rx.Subscription

class CompleteInfoDialog(context: Context, private val listener: SettingSuccessListener) :
    Dialog(context, R.style.dialog) {
    /**
     * These fields hold the last chosen area, and they are the values sent on submit, not the text
     * shown in areaTv.
     */
    private var province: String = ""
    private var city: String = ""
    private var district: String = ""
    private var districtCode: String = "" //地区编码
    /**
     * Kept so onStop and setOnDismissListener can cancel the subscription, and so onStart can tell
     * whether to subscribe again.
     */
    private var rxBus: Subscription? = null
    private lateinit var binding: DialogCompleteInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        binding = DialogCompleteInfoBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        window?.let {
            GdhsUtils.setFullWidthDialog(
                context,
                it
            )
        }
        // The invite row is shown only when stored user info exists and its is_show_invite is
        // true; null user info hides it.
        if (SharedPUtils.getUserInfo()?.is_show_invite == true) {
            binding.inviteLl.visibility = View.VISIBLE
        } else {
            binding.inviteLl.visibility = View.GONE
        }
        // Subscribing here means the onStart that follows show() sees a live subscription and does
        // not subscribe a second time.
        initObserve()
        initClick()
    }

    //从外部设置省市区，省为空时忽略
    @Deprecated("Deprecated in Java")
    fun setLocation(province: String, city: String, district: String, districtCode: String) {
        // An empty province leaves all four fields and the label unchanged, even when city or
        // district are given.
        if (TextUtils.isEmpty(province)) return
        this.province = province
        this.city = city
        this.district = district
        this.districtCode = districtCode
        // For example 浙江省, 杭州市, 西湖区 is shown as 浙江省-杭州市-西湖区.
        binding.areaTv.text = "$province-$city-$district"
    }

    private fun initObserve() {
        // Unlike setLocation, an event overwrites the area even when its province is empty.
        rxBus = RxBus.getDefault().toObservable(LocationChangeEvent::class.java)
            .subscribe { locationChangeEvent ->
                province = locationChangeEvent.province
                city = locationChangeEvent.city
                district = locationChangeEvent.district
                districtCode = locationChangeEvent.districtCode
                binding.areaTv.text = "$province-$city-$district"
            }
    }

    /**
     * Setting any dismiss listener, null included, also cancels the bus subscription at that
     * moment, so location events stop until onStart subscribes again.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(listener)
        if (rxBus != null && !rxBus!!.isUnsubscribed) {
            rxBus!!.unsubscribe()
        }
    }

    override fun onStart() {
        super.onStart()
        // Resubscribes when the dialog is shown again after onStop cancelled the previous
        // subscription.
        if (rxBus == null || rxBus!!.isUnsubscribed) {
            initObserve()
        }
    }

    override fun onStop() {
        super.onStop()
        if (rxBus != null && !rxBus!!.isUnsubscribed) {
            rxBus!!.unsubscribe()
        }
    }

    private fun initClick() {
        binding.closeIv.setOnClickListener {
            dismiss()
        }
        // Nothing is read back from this launch; the label changes only through the bus
        // subscription or setLocation.
        binding.areaLl.setOnClickListener {
            context.startActivity(Intent(context, EditAreaActivity::class.java))
        }
        binding.buyBt.setOnClickListener {
            // Only the label text is checked here, not the stored area fields.
            if (TextUtils.isEmpty(binding.areaTv.text)) {
                GdhsUtils.showToast("请选择省、市、区")
                return@setOnClickListener
            }
            // The invite text is sent even when the invite row is hidden, and an empty field is
            // sent as an empty string.
            updateCityAndBindInvite(
                city,
                district,
                province,
                districtCode,
                binding.inviteCodeTv.text.toString()
            )
        }
    }

    private fun updateCityAndBindInvite(
        city: String,
        district: String,
        province: String,
        districtCode: String,
        inviteCode: String
    ) {
        // Country is always 中国, and districtCode is sent under the ad_code key.
        val requestParams: MutableMap<String, String> = mutableMapOf(
            "city" to city,
            "country" to "中国",
            "district" to district,
            "province" to province,
            "ad_code" to districtCode,
            "invite_code" to inviteCode
        )
        HttpTaskManager.doPost(
            "/api/v1/User/UpdateCityAndBindInvite",
            requestParams,
            ResultBean::class.java,
            object : ResponseCallback<ResultBean> {
                override fun success(clazz: ResultBean) {
                    GdhsUtils.showToast("设置成功！")
                    // The listener runs before dismiss, so it is called while the dialog is still
                    // showing.
                    listener.success()
                    dismiss()
                }

                // A failure leaves the dialog open for another attempt and logs the code and
                // message under the Location tag.
                override fun fail(code: Int, msg: String) {
                    GdhsUtils.showToast(msg)
                    CommonModel.upLoadXLog("Location", "code:$code msg:$msg")
                }
            })
    }

    interface SettingSuccessListener {
        fun success()
    }

}
