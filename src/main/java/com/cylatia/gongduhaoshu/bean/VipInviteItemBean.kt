/*
 * Plain data holder with six mutable string fields and a list of tag strings.
 */
package com.cylatia.gongduhaoshu.bean

data class VipInviteItemBean(
    var user_id:String,
    var nickname:String,
    var avatar:String,
    var invite_time:String,
    var register_date:String,
    var reward_gold:String,
    var tag_list:ArrayList<String>
)
