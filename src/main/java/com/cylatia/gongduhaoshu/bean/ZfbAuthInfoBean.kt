/*
 * Wraps a single string field named auth_info in a data class.
 */
package com.cylatia.gongduhaoshu.bean

data class ZfbAuthInfoBean(
    var auth_info:String
)
