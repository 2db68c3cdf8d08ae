/*
 * Runs a two-step region picker: it first lists the cities passed in through open(), and a tapped
 * city is swapped for that city's districts, which come from the view model. A tapped district
 * posts a LocationChangeEvent on RxBus with the province, city, district and that district's id,
 * then closes the screen. Whether city is empty decides the step, and so sets the subtitle, the
 * click handling and the back handling. initObserve reads cityAdapter, which initRecyclerView
 * creates, so initView must run first or the item listener is never attached.
 */
package com.cylatia.gongduhaoshu.activity.setting.profile

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.cylatia.gongduhaoshu.activity.setting.adapter.CityAdapter
import com.cylatia.gongduhaoshu.base.BaseMVVMActivity
import com.cylatia.gongduhaoshu.bean.CustomCityData
import com.cylatia.gongduhaoshu.databinding.ActivitySelectCityOrDistrictBinding
import com.cylatia.gongduhaoshu.event.LocationChangeEvent
import com.cylatia.gongduhaoshu.ui.model.MineFragmentModel
import com.cylatia.gongduhaoshu.utils.RxBus

/**
 * 选择城市，区县
 *
 */
class SelectCityOrDistrictActivity : BaseMVVMActivity<ActivitySelectCityOrDistrictBinding, MineFragmentModel>() {

    private var cityAdapter: CityAdapter? = null
    private var cityList : ArrayList<CustomCityData>? = null
    private var districtList : ArrayList<CustomCityData>? = null
    /**
     * Copied unchanged from the intent into the posted event.
     */
    private var province: String = "" //省
    /**
     * Empty means the city step. Once set, it means the district step.
     */
    private var city: String = "" //地级市
    private var district: String = "" //区县


    companion object {
        fun open(context: Context, list: ArrayList<CustomCityData>, province: String,city: String = "") {
            val intent = Intent(context, SelectCityOrDistrictActivity::class.java)
            intent.putParcelableArrayListExtra("list",list)
            intent.putExtra("province",province)
            intent.putExtra("city",city)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        cityList = intent.getParcelableArrayListExtra("list")
        province = intent.getStringExtra("province") ?: ""
        city = intent.getStringExtra("city") ?: ""
        mBinding?.commonTitleView?.titleTv?.text = "选择地区"

        initCityTitle()
        initRecyclerView()
    }

    /**
     * Shows the "城市" subtitle only during the city step and hides it once a city is chosen.
     */
    private fun initCityTitle(){
        if (TextUtils.isEmpty(city)) {
            mBinding?.subTitleTv?.visibility = View.VISIBLE
            mBinding?.subTitleTv?.text = "城市"
        } else {
            mBinding?.subTitleTv?.visibility = View.GONE
        }
    }

    private fun initRecyclerView() {
        mBinding?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(this@SelectCityOrDistrictActivity)
            cityAdapter = CityAdapter()
            recyclerView.adapter = cityAdapter
            cityAdapter!!.submitList(cityList)
        }
    }

    override fun initData() {

    }

    override fun initObserve() {
        // position indexes whichever list was last submitted: cityList during the city step and
        // districtList during the district step.
        cityAdapter?.setOnItemClickListener { adapter, view, position->
            if (TextUtils.isEmpty(city)) {
                if(!cityList.isNullOrEmpty()){
                    city = cityList!![position].name
                    // city is assigned before this call, so the subtitle is hidden for the
                    // district step.
                    initCityTitle()
                    // The view model receives the full city list and the chosen name. Its result
                    // is cast to ArrayList.
                    districtList = mVM?.getCityOrDistrictList(cityList!!,city) as ArrayList<CustomCityData>
                    cityAdapter?.submitList(districtList)
                }
            } else {
                districtList?.let {
                    district = it[position].name
                    // The id sent is the district's own id.
                    RxBus.getDefault().post(LocationChangeEvent(this.province,this.city,this.district, it[position].id))
                    finish()
                }
            }
        }

        // In the district step this does not leave the screen. It puts the city list back and
        // clears city and district, returning to the city step.
        mBinding?.commonTitleView?.backIv?.setOnClickListener {
            if (TextUtils.isEmpty(city)) {
                finish()
            } else {
                cityAdapter?.submitList(cityList)
                city = ""
                district = ""
                initCityTitle()
            }
        }
    }
}
