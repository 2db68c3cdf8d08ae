/*
 * Holds one mutable oss_url string, with the equality and copy methods a data class gets.
 */
package com.cylatia.gongduhaoshu.bean

data class OssUrlBean (
    var oss_url: String
)
