/*
 * Lets the user set an area and, when allowed, an invite code, then saves both. The area can come
 * from stored user info at start, from the EditAreaActivity result, or from a LocationChangeEvent.
 * All three write the same four fields and the "province-city-district" label. Complete sends
 * those fields and the invite code to the view model. A true result reloads the user info into
 * storage under "userBean" and closes the screen without waiting for that reload. Skip closes the
 * screen without saving.
 */
package com.cylatia.gongduhaoshu.activity.login

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.cylatia.gongduhaoshu.activity.setting.profile.EditAreaActivity
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.UserInfoBean
import com.cylatia.gongduhaoshu.databinding.ActivityWelcomeBinding
import com.cylatia.gongduhaoshu.event.LocationChangeEvent
import com.cylatia.gongduhaoshu.http.GsonUtils
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.ui.model.MineFragmentModel
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.SharedPUtils

/** 注册 邀请码 绑定区域 */
class WelcomeActivity : BaseMVVMActivity<ActivityWelcomeBinding, MineFragmentModel>() {
    /**
     * This is assigned in initObserve and must be set before the area row is tapped, or the
     * lateinit access throws.
     */
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private var province: String = ""
    private var city: String = ""
    private var district: String = ""
    /**
     * Stored user info never fills this field, so it stays empty until the picker result or a
     * location event supplies it.
     */
    private var districtCode: String = ""

    override fun initView() {
        mBinding?.let { binding ->
            if (!TextUtils.isEmpty(SharedPUtils.getUserInfo()?.province)) {
                province = SharedPUtils.getUserInfo()?.province ?: ""
                city = SharedPUtils.getUserInfo()?.city ?: ""
                district = SharedPUtils.getUserInfo()?.district ?: ""

                // For example, province A, city B and district C give "A-B-C", and a missing city
                // gives "A--C".
                binding.areaTv.text = "$province-$city-$district"
            }

            // The invite row is shown only when is_show_invite is true; a null or false value
            // hides it.
            if (SharedPUtils.getUserInfo()?.is_show_invite == true) {
                binding.inviteLl.visibility = View.VISIBLE
            } else {
                binding.inviteLl.visibility = View.GONE
            }

            binding.skipTv.setOnClickListener {
                finish()
            }
            binding.areaLl.setOnClickListener {
                resultLauncher.launch(Intent(this@WelcomeActivity, EditAreaActivity::class.java))
            }
            binding.completeTv.setOnClickListener {
                // Validation checks the label text rather than the fields, so any area shown from
                // storage, the picker or an event passes.
                if (TextUtils.isEmpty(binding.areaTv.text)) {
                    GdhsUtils.showToast("请选择省、市、区")
                    return@setOnClickListener
                }
                mVM?.updateCityAndBindInvite(city, district, province, districtCode, binding.inviteCodeTv.text.toString())
            }
        }
    }

    override fun initObserve() {
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // 处理返回的数据
                    val data = result.data
                    data?.let {
                        // Each missing extra keeps its current value, so a partial result changes
                        // only what it carries. The label is rewritten only when province is
                        // non-empty.
                        province = data.getStringExtra("province") ?: province
                        city = data.getStringExtra("city") ?: city
                        district = data.getStringExtra("district") ?: district
                        districtCode = data.getStringExtra("districtCode") ?: districtCode
                        if (!TextUtils.isEmpty(province)) {
                            mBinding?.areaTv?.text = "$province-$city-$district"
                        }
                    }
                }
            }

        // The event overwrites all four fields, even with empty values, and always rewrites the
        // label.
        val d1 = RxBus.getDefault().toObservable(LocationChangeEvent::class.java).subscribe {
            province = it.province
            city = it.city
            district = it.district
            districtCode = it.districtCode
            mBinding?.areaTv?.text = "$province-$city-$district"
        }
        rxBusList.add(d1)

        mVM?.updateCityAndBindInviteResult?.observe(this) {
            // A false result does nothing, and the user stays on the screen.
            if (it) {
                mVM?.getUserInfo(object : ResponseCallback<UserInfoBean> {
                    override fun success(clazz: UserInfoBean) {
                        // A fetch failure is ignored, and finish below runs straight after the
                        // request starts, not after it returns.
                        SharedPUtils.putString("userBean", GsonUtils.objectToJson(clazz.user_info))
                    }

                    override fun fail(code: Int, msg: String) {
                    }
                })
                finish()
            }
        }
    }

    override fun initData() {
    }
}
