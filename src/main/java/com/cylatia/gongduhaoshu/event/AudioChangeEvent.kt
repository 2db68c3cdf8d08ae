package com.cylatia.gongduhaoshu.event

/**
 * 音频焦点变化. status is the AudioManager focus change, e.g. 1 for AUDIOFOCUS_GAIN.
 */
class AudioChangeEvent(val status: Int)
