/* Plain stand-in for the audio recorder's settings (com.zlw.main.recorderlib.recorder.RecordConfig). */
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {

    public enum RecordFormat {
        MP3, WAV
    }
}
