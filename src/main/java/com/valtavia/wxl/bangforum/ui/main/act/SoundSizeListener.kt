/*
 * Logs each sound-size reading from the recorder library and passes it to activity.setSoundSize.
 */
package com.valtavia.wxl.bangforum.ui.main.act

import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener

class SoundSizeListener(private val activity: AddReplyActivity) : RecordSoundSizeListener {

    override fun onSoundSize(soundSize: Int) {
        activity.log("RecordSoundSize : "+soundSize)
        activity.setSoundSize(soundSize)
    }
}
