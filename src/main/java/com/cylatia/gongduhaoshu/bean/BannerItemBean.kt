/*
 * Describes one banner: its image, position and link codes, link content and a VIP purchase flag.
 */
package com.cylatia.gongduhaoshu.bean

data class BannerItemBean(
    var banner_img: String,
    var show_position: Int,
    var link_type: Int,
    var link_content: String,
    var is_buy_vip: Boolean
)
