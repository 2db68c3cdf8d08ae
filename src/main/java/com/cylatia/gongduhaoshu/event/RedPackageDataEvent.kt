/*
 * Event wrapping a single TaskData, required at construction, in taskData.
 */
package com.cylatia.gongduhaoshu.event

import com.cylatia.gongduhaoshu.bean.TaskData

class RedPackageDataEvent(var taskData: TaskData)
