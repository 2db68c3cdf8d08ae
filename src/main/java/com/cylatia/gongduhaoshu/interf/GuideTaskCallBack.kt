/*
 * Receives the GuideTaskBean returned for the beginner guide task.
 */
package com.cylatia.gongduhaoshu.interf

import com.cylatia.gongduhaoshu.bean.GuideTaskBean

/**新手任务中心信息*/
interface GuideTaskCallBack {
    fun guideTaskData(task: GuideTaskBean)
}
