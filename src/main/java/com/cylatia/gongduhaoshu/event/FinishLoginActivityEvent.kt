package com.cylatia.gongduhaoshu.event

/**
 *退出LoginActivity
 */
class FinishLoginActivityEvent
