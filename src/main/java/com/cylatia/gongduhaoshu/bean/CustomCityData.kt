package com.cylatia.gongduhaoshu.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One province, city or district of the area list, with the level below it in list. Parcelable so
 * the tree can travel in an intent.
 */
class CustomCityData() : Parcelable {
    var id: String = ""
    var name: String = ""
    var list: List<CustomCityData> = ArrayList()

    constructor(parcel: Parcel) : this() {
        id = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        list = parcel.createTypedArrayList(CREATOR) ?: ArrayList()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeTypedList(list)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CustomCityData> {
        override fun createFromParcel(parcel: Parcel): CustomCityData = CustomCityData(parcel)

        override fun newArray(size: Int): Array<CustomCityData?> = arrayOfNulls(size)
    }
}
