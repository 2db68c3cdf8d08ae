/*
 * Holds a list of InviterInfoBean plus one separate InviterInfoBean in inviter_info.
 */
package com.cylatia.gongduhaoshu.bean

import java.util.ArrayList

data class InviteFriendBean(
    var invite_list:ArrayList<InviterInfoBean>,
    var inviter_info:InviterInfoBean
)
