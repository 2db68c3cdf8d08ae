package com.cylatia.gongduhaoshu.event

/**
 * A tabIndex outside 0 to 2 matches none of the listed tabs.
 */
class ShowMineTabEvent(
    /* 0 我的收藏、1 观看记录 2 购买记录 */
    var tabIndex: Int
)
