/*
 * Plain mutable data holder for an equipment id, a new flag, a teenage setting and a time value.
 */
package com.cylatia.gongduhaoshu.bean

data class CreateEquipmentResultBean(
        var equipment_id: String,
        var is_new: Boolean,
        var open_teenage: Int,
        var current_time:Long,
)
