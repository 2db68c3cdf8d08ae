/*
 * Title and explanation for one ungranted permission in the popup.
 */
package com.cylatia.gongduhaoshu.permission

data class PermissionBean(
    var title: String,
    var description: String
)
