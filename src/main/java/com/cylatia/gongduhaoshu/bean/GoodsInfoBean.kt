/*
 * Plain data holder: goods id, title, description and two price strings.
 */
package com.cylatia.gongduhaoshu.bean

data class GoodsInfoBean(
    var goods_id:String,
    var title:String,
    var description:String,
    var price:String,
    var original_price:String
)
