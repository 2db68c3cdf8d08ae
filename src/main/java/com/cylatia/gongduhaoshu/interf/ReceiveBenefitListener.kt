package com.cylatia.gongduhaoshu.interf

/**领取奖励监听*/
interface ReceiveBenefitListener {
    // 领取签到奖励
    fun clickSign(type: Int, status: Int, isReSign: Int)

    // 点击  领取完成任务的奖励
    fun clickReceiveBenefit(taskId: String, taskType: Int, status: Int)
}
