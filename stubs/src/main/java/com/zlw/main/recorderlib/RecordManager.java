/*
 * Plain stand-in for the audio recorder (com.zlw.main.recorderlib.RecordManager). There is no
 * microphone here: start() records nothing and reports no sound levels; stop() writes a silent
 * file as long as the press lasted (MP3: silent frames; WAV: zero samples) into the cache folder
 * of the Application given to init, and hands it on the main thread to the result listener set
 * at that moment (callers set it just after stop()), so the app's upload and comment steps run.
 */
package com.zlw.main.recorderlib;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.RecordConfig.RecordFormat;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class RecordManager {

    private static final RecordManager INSTANCE = new RecordManager();
    private static final int MP3_FRAME = 417; // MPEG-1 Layer III, 128 kbit/s, 44.1 kHz, mono
    private static final int WAV_RATE = 8000; // 16-bit mono samples per second

    private Application app;
    private RecordFormat format = RecordFormat.WAV;
    private RecordSoundSizeListener soundSizeListener;
    private RecordResultListener resultListener;
    private long startedAt;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app, boolean showLog) {
        this.app = app;
    }

    public void changeFormat(RecordFormat format) {
        this.format = format;
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        soundSizeListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void start() {
        startedAt = System.currentTimeMillis();
    }

    public void stop() {
        long millis = startedAt == 0 ? 0 : Math.min(System.currentTimeMillis() - startedAt, 120_000);
        startedAt = 0;
        File dir = app != null ? app.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        File file = new File(dir, "record_" + System.currentTimeMillis() + (format == RecordFormat.MP3 ? ".mp3" : ".wav"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(format == RecordFormat.MP3 ? silentMp3(millis) : silentWav(millis));
        } catch (IOException e) {
            Log.e("RecordManager", "cannot write " + file, e);
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (resultListener != null) resultListener.onResult(file);
        });
    }

    /** Frames of 1152 samples whose side info and data are all zero decode to silence. */
    private static byte[] silentMp3(long millis) {
        int frames = (int) Math.max(1, millis * 44100 / 1152 / 1000);
        byte[] b = new byte[frames * MP3_FRAME];
        for (int i = 0; i < b.length; i += MP3_FRAME) {
            b[i] = (byte) 0xFF;
            b[i + 1] = (byte) 0xFB;
            b[i + 2] = (byte) 0x90;
            b[i + 3] = (byte) 0xC4;
        }
        return b;
    }

    private static byte[] silentWav(long millis) {
        int data = (int) Math.max(2, millis * WAV_RATE / 1000 * 2);
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(WAV_RATE).putInt(WAV_RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
        return b.array();
    }
}
