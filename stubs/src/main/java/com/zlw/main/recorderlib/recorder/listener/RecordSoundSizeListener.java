/* Plain stand-in for the audio recorder's level listener (com.zlw.main.recorderlib.recorder.listener). */
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordSoundSizeListener {
    void onSoundSize(int soundSize);
}
