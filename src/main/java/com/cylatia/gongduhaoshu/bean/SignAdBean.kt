/*
 * Plain data holder for one ad's id, name and integer codes for type, platform and mode.
 */
package com.cylatia.gongduhaoshu.bean

data class SignAdBean(
    var ad_id: String,                         //广告id
    var ad_name: String,                       //广告名称
    var ad_type : Int,                         //广告类型
    var ad_platform : Int,                     //广告平台
    var ad_os : Int                            //广告方式

    )
