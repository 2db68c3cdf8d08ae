/*
 * Bundles a mutable java.util.ArrayList of PayMoneyBean with the bind and watch-ad flags, the
 * bound nickname and an OtherError.
 */
package com.cylatia.gongduhaoshu.bean

import java.util.ArrayList

data class PayMoneyListBean(
    var list:ArrayList<PayMoneyBean>,
    //是否已绑定
    var is_bind:Boolean,
    //是否看广告
    var is_watch_ad:Boolean,
    //绑定昵称
    var bind_nickname:String,
    var other_err: OtherError,
) {
}
