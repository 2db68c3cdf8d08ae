/*
 * Pairs an AppBean release record with a GuideConfigBean in one value.
 */
package com.cylatia.gongduhaoshu.bean

data class AppUpdateBean(var app: AppBean, var guide_config: GuideConfigBean)
