/*
 * Plain stand-in for the audio converter (cafe.adriel.androidaudioconverter). It has no encoder:
 * load() answers onFailure at once, saying the converter is not available.
 */
package cafe.adriel.androidaudioconverter;

import android.content.Context;

import cafe.adriel.androidaudioconverter.callback.ILoadCallback;

public class AndroidAudioConverter {

    public static void load(Context context, ILoadCallback callback) {
        callback.onFailure(new Exception("audio converter is not available"));
    }
}
