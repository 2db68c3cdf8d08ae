/*
 * Holds shared lists of definition codes and playback speed multipliers.
 */
package com.cylatia.gongduhaoshu.utils

object VideoConfigUtil {

    // 视频记录中的清晰度配置
    var definitionTypeList: List<String> = mutableListOf("FD", "LD", "SD")

    var speedTypeList: List<Float> = mutableListOf(0.75f, 1f, 1.25f,1.5f, 2f, 3f)

}
