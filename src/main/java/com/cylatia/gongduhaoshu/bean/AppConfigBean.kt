/*
 * Groups an IndexWidgetBean with a VIP background image string and its text.
 */
package com.cylatia.gongduhaoshu.bean

data class AppConfigBean(
    var index_widget: IndexWidgetBean,
    var vip_bk_img: String,
    var vip_bk_text: String
)
