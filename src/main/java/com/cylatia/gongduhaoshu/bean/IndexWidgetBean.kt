package com.cylatia.gongduhaoshu.bean

//首页挂件
data class IndexWidgetBean(
    var widget_title: String,
    var widget_img: String,
    var link_type:Int,
    var link_url: String
)
