/*
 * Holds one AudioManager and one focus listener that reposts every focus change as an
 * AudioChangeEvent on RxBus; initAudioManager must run before requesting or releasing focus.
 */
package com.cylatia.gongduhaoshu.utils

import android.content.Context
import android.media.AudioManager

import com.cylatia.gongduhaoshu.event.AudioChangeEvent

object AudioUtils {
    private var audioManager: AudioManager? = null
    private var audioFocusListener: AudioManager.OnAudioFocusChangeListener? = null
    fun initAudioManager(context: Context) {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioFocusListener =
            AudioManager.OnAudioFocusChangeListener { focusChange: Int ->
                RxBus.getDefault().post(AudioChangeEvent(focusChange))
            }
    }

    /**
     * Before init the call yields null, which never equals GRANTED, so it returns false.
     */
    fun requestAudioFocus(): Boolean {
        val result =
            audioManager?.requestAudioFocus(
                audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun releaseAudioFocus() {
        // The listener passed here must be the object given to requestAudioFocus, so the release
        // matches the earlier request.
        audioManager?.abandonAudioFocus(audioFocusListener)
    }

}
