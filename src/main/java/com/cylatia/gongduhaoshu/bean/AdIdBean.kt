/*
 * Holds an ad's id, name and task id plus three integer codes.
 */
package com.cylatia.gongduhaoshu.bean

data class AdIdBean(
    var ad_id: String,
    var ad_name: String,
    var ad_type: Int,
    var ad_platform: Int,
    var ad_os: Int,
    var task_id: String
)
