/*
 * Pairs a task id and type with four mutable integer time and coin fields.
 */
package com.cylatia.gongduhaoshu.bean

data class LocalCoinProgressBean(
    var lastTime: Int, var time: Int, var getCoin: Int,
    var coin: Int,var type: String,var taskId:String
)
