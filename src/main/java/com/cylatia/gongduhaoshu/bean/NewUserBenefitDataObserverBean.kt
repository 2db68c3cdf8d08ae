package com.cylatia.gongduhaoshu.bean

//新用户福利bean
data class NewUserBenefitDataObserverBean (
    var bean: NewUserBenefitDataBean?,
    var errorCode: Int
)
