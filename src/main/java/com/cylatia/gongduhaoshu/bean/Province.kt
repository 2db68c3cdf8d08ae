package com.cylatia.gongduhaoshu.bean

/**
 * 省的实体类
 */
data class Province(
    val name: String,
    var pinyin: String = "",
    var initial: String = "#"
) {
}
