/*
 * Holds one customer-service contact: a name, a link, and a source code such as wx_official or
 * qq_group.
 */
package com.cylatia.gongduhaoshu.bean

data class CustomerServiceBean(
    var name:String,    //	名称
    var link:String,    //	地址
    var from:String     //	来源:wx_official=微信&qq_group=QQ群
)
