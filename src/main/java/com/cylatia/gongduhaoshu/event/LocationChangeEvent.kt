/*
 * Event with province, city, district and its code; isAutoLocation defaults to false.
 */
package com.cylatia.gongduhaoshu.event

class LocationChangeEvent(
    /* 省 */
    var province: String,
    /* 市 */
    var city: String,
    /* 区 */
    var district: String,
    /* 区code */
    var districtCode: String,
    /* 是否是自动定位获取的 */
    var isAutoLocation:Boolean = false
)
