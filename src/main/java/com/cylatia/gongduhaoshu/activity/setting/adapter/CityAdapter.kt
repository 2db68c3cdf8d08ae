/*
 * Binds each CustomCityData entry into the shared province row layout and shows only its name; a
 * null item leaves the row's text as it was.
 */
package com.cylatia.gongduhaoshu.activity.setting.adapter

import com.cylatia.gongduhaoshu.base.BaseVBAdapter
import com.cylatia.gongduhaoshu.bean.CustomCityData
import com.cylatia.gongduhaoshu.databinding.ItemProvinceBinding

class CityAdapter : BaseVBAdapter<CustomCityData, ItemProvinceBinding>() {

    override fun onBindViewHolder(
        holder: VBViewHolder<ItemProvinceBinding>,
        position: Int,
        item: CustomCityData?
    ) {
        // 使用 ViewBinding 直接赋值
        if (item != null) {
            holder.mBinding.tvProvince.text = item.name
        }
    }
}
