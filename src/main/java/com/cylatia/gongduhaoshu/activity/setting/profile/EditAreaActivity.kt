/*
 * Lets the user choose a province, city and district for their profile, either from a GPS fix or
 * from a region tree fetched from the server and shown as a letter-grouped province list. The
 * chosen values live in the four string fields and are handed back by setBackData. setBackData
 * sets them as the activity result, posts a LocationChangeEvent and closes the screen. The
 * activity also closes when the view model reports a successful location update, or when another
 * screen posts a LocationChangeEvent that is not marked as automatic.
 */
package com.cylatia.gongduhaoshu.activity.setting.profile

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cylatia.gongduhaoshu.activity.setting.adapter.ProvinceAdapter
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.CustomCityData
import com.cylatia.gongduhaoshu.bean.Province
import com.cylatia.gongduhaoshu.databinding.ActivityEditAreaBinding
import com.cylatia.gongduhaoshu.event.LocationChangeEvent
import com.cylatia.gongduhaoshu.http.HttpTaskManager
import com.cylatia.gongduhaoshu.http.ResponseCallback
import com.cylatia.gongduhaoshu.interf.PermissionResultListener
import com.cylatia.gongduhaoshu.permission.PermissionCheck
import com.cylatia.gongduhaoshu.ui.model.MineFragmentModel
import com.cylatia.gongduhaoshu.utils.GdhsUtils
import com.cylatia.gongduhaoshu.utils.LocationUtils
import com.cylatia.gongduhaoshu.utils.RxBus
import com.cylatia.gongduhaoshu.utils.SharedPUtils
import com.github.promeg.pinyinhelper.Pinyin
import com.github.promeg.pinyinhelper.PinyinMapDict
import org.json.JSONObject

class EditAreaActivity : BaseMVVMActivity<ActivityEditAreaBinding, MineFragmentModel>() {
    private var locationManager: LocationUtils? = null
    /**
     * Current selection; stays empty until GPS or the saved profile fills it, and districtCode is
     * only ever filled by GPS.
     */
    private var province = ""
    private var city = ""
    private var district = ""
    private var districtCode = ""
    /**
     * Province names in server order, kept parallel to mAllLocationArrayList and used only to
     * build the grouped list.
     */
    val mProvinceBeanArrayList: ArrayList<String> = arrayListOf()
    /**
     * Region tree: each province holds its cities in list, and each city holds its districts.
     */
    val mAllLocationArrayList: ArrayList<CustomCityData> = arrayListOf()
    private var isInitCityPicker = false
    override fun initView() {
        initPinyin()
        mBinding?.apply {
            commonTitleView.titleTv.text = "选择地区"
            recyclerView.layoutManager = LinearLayoutManager(this@EditAreaActivity)
        }
        initGPS()
    }

    /**
     * 可自行扩展字典
     */
    private fun initPinyin() {
        // Registers a custom dictionary so 重庆 converts as CHONG QING in Pinyin conversions made
        // after this call, instead of taking the other reading of 重.
        Pinyin.init(Pinyin.newConfig()
            .with(object : PinyinMapDict() {
                override fun mapping(): MutableMap<String, Array<String>> {
                    val map = HashMap<String, Array<String>>()
                    map["重庆"] = arrayOf("CHONG", "QING")
                    return map
                }
            }))
    }

    private fun initGPS() {
        // Asks for both fine and coarse location; mContext!! throws if the context is not yet set.
        PermissionCheck.checkPermission(mContext!!, mutableListOf(
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        ), object : PermissionResultListener {
            override fun allow(allow: Boolean) {
                if (allow) {
                    gpsLocation()
                } else {
                    //有区域信息 用户拒绝了也要显示区域信息
                    if (!TextUtils.isEmpty(SharedPUtils.getUserInfo()?.province)) {
                        province = SharedPUtils.getUserInfo()?.province ?: ""
                        city = SharedPUtils.getUserInfo()?.city ?: ""
                        district = SharedPUtils.getUserInfo()?.district ?: ""
                        setLocation()
                    } else {
                        // With no saved region, only the tap-to-locate panel is shown, and tapping
                        // it asks for permission again.
                        mBinding?.apply {
                            clickLocationFl.visibility = View.VISIBLE
                            locationFl.visibility = View.GONE
                        }
                    }
                }
            }
        })
    }

    override fun initObserve() {
        mBinding?.apply {
            commonTitleView.backIv.setOnClickListener {
                setBackData()
            }

            areaTv.setOnClickListener {
                // Does nothing until the region tree has loaded; it then opens the city or
                // district picker for the current province only if that province has children.
                if (mAllLocationArrayList.isNotEmpty()) {
                    mVM?.getCityOrDistrictList(mAllLocationArrayList, province)?.apply {
                        if (isNotEmpty())
                            SelectCityOrDistrictActivity.open(this@EditAreaActivity, this, province)
                    }
                }
            }
            clickLocationFl.setOnClickListener {
                initGPS()
            }
            locationFl.setOnClickListener {
                setBackData()
            }
        }
        // A true result means the profile update succeeded, so the screen closes; false leaves it
        // open.
        mVM?.updateLocationResult?.observe(this) {
            if (it) {
                this.finish()
            }
        }

        // setBackData posts events with isAutoLocation true, so only a manual choice made
        // elsewhere, such as in SelectCityOrDistrictActivity, closes this screen here.
        val rxBusCallback =
            RxBus.getDefault().toObservable(LocationChangeEvent::class.java).subscribe {
                if (it.isAutoLocation.not()) {
                    this@EditAreaActivity.finish()
                }
            }
        // The subscription is stored in rxBusList, which BaseMVVMActivity provides.
        rxBusList.add(rxBusCallback)

    }


    /**
     * Returns the current values even when they are empty. The back icon, the location panel and
     * the system back key all end up here.
     */
    private fun setBackData() {
        val intent = Intent()
        intent.putExtra("province", province)
        intent.putExtra("city", city)
        intent.putExtra("district", district)
        intent.putExtra("districtCode", districtCode)
        setResult(RESULT_OK, intent)
        RxBus.getDefault()
            .post(LocationChangeEvent(province, city, district, districtCode, true))
        this@EditAreaActivity.finish()
    }

    override fun initData() {
        initCityPicker()
    }

    private fun setLocation() {
        mBinding?.apply {
            clickLocationFl.visibility = View.GONE
            locationFl.visibility = View.VISIBLE
            // Fields are joined with single spaces, so province A, city B and an empty district
            // show as "A B " with a trailing space.
            areaTv.text = "$province $city $district"
        }
    }

    /**
     * Posts an empty body and parses the reply as a raw JSON string, turning the nested list /
     * city_list / city_list arrays into CustomCityData objects.
     */
    private fun initCityPicker() {
        val map = mutableMapOf<String, Any>()
        HttpTaskManager.doPost(
            "/api/v1/Common/GetCityAreaList",
            map,
            String::class.java,
            object : ResponseCallback<String> {
                override fun success(clazz: String) {
                    val jsonObject = JSONObject(clazz)
                    val provinceArray = jsonObject.optJSONArray("list")
                    if (provinceArray != null) {
                        for (i in 0 until provinceArray.length()) {
                            val bean: JSONObject = provinceArray.getJSONObject(i)
                            val provinceBean = CustomCityData()
                            // optString gives an empty string when code or name is missing, so
                            // such entries are still added with blank values.
                            provinceBean.id = bean.optString("code")
                            provinceBean.name = bean.optString("name")

                            val cityArray = bean.optJSONArray("city_list")
                            val cityArrayList = ArrayList<CustomCityData>()
                            if (cityArray != null) {
                                for (i1 in 0 until cityArray.length()) {
                                    val cityArrayBean = CustomCityData()
                                    val cityBean: JSONObject = cityArray.getJSONObject(i1)
                                    cityArrayBean.id = cityBean.optString("code")
                                    cityArrayBean.name = cityBean.optString("name")

                                    // Districts sit under the same key, city_list, as cities one
                                    // level up.
                                    val districtArray = cityBean.optJSONArray("city_list")
                                    val districtArrayList = ArrayList<CustomCityData>()
                                    if (districtArray != null && districtArray.length() != 0) {
                                        for (i2 in 0 until districtArray.length()) {
                                            val districtArrayBean = CustomCityData()
                                            // Non-object items in the district array are skipped,
                                            // so a city may end up with an empty district list.
                                            if (districtArray.get(i2) is JSONObject) {
                                                val districtBean: JSONObject =
                                                    districtArray.getJSONObject(i2)
                                                districtArrayBean.id = districtBean.optString("code")
                                                districtArrayBean.name = districtBean.optString("name")
                                                districtArrayList.add(districtArrayBean)
                                            }
                                        }
                                    }
                                    // A city is added even when it has no districts.
                                    cityArrayList.add(cityArrayBean)
                                    cityArrayBean.list = districtArrayList
                                }
                            }
                            provinceBean.list = cityArrayList
                            mProvinceBeanArrayList.add(provinceBean.name)
                            mAllLocationArrayList.add(provinceBean)
                            isInitCityPicker = true
                        }
                    }

                    mVM?.apply {
                        // Province names are turned into Province beans, grouped, and given index
                        // letters for the adapter. Tapping a row looks up children the same way
                        // areaTv does.
                        val provinces = groupProvinces(initProvinces(mProvinceBeanArrayList))
                        val indexLetters = getIndexLetters(provinces)
                        mBinding?.recyclerView?.adapter =
                            ProvinceAdapter(provinces, indexLetters, object : ProvinceAdapter.OnItemClickListener {
                                override fun itemClick(bean: Province) {
                                    getCityOrDistrictList(mAllLocationArrayList, bean.name)?.apply {
                                        if (isNotEmpty())
                                            SelectCityOrDistrictActivity.open(this@EditAreaActivity, this, bean.name)
                                    }
                                }
                            })
                    }
                }

                // On failure only a toast is shown, and the province list stays empty.
                override fun fail(code: Int, msg: String) {
                    GdhsUtils.showToast(msg)
                }
            })
    }


    private fun gpsLocation() {
        // Shows a loading dialog, then waits for a single fix from LocationUtils.
        showLoading("定位中...", true)
        locationManager = LocationUtils()
        locationManager?.setLocationListener { location ->
            hiddenLoading()
            // An empty JSON result means the fix failed. The retry panel is shown, but locationFl
            // keeps its current visibility.
            if (location.length() == 0) {
                mBinding?.apply {
                    clickLocationFl.visibility = View.VISIBLE
                    locationTv.text = "获取定位失败，请检查是否开启GPS定位"
                }
            } else {
                province = location.optString("province")
                city = location.optString("city")
                // The district comes from the subLocality key of the location result.
                district = location.optString("subLocality")
                districtCode = location.optString("districtCode")
                setLocation()
            }
            // Listening stops after the first result, whether it succeeded or failed.
            locationManager?.removeGPS()
        }
        locationManager?.getLocation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops listening if the screen is destroyed before a fix arrives.
        locationManager?.removeGPS()
    }

    override fun onBackPressed() {
        // super is not called, so back always returns the current selection through setBackData.
        setBackData()
    }
}
