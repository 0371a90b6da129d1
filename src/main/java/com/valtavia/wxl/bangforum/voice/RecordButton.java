/*
 * A press-and-hold button that records audio through RecordManager while a panel dialog is shown.
 * ACTION_DOWN starts the recording and opens the panel, MOVE switches between sending and
 * cancelling as the finger crosses the line above the button, and UP or CANCEL ends the recording.
 * These touch steps share the recording and canceled flags, the start time and the dialog. The
 * finished file comes back through RecordManager's result callback, which either deletes it or
 * hands it to the listener.
 */
package com.valtavia.wxl.bangforum.voice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.valtavia.wxl.bangforum.databinding.DialogRecordBinding;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;

/**
 * Hold to record a voice message. While pressed it records and shows the dialog_record panel;
 * sliding up cancels. On release the listener gets the file and its length in whole seconds
 * (recordings under one second are dropped).
 */
public class RecordButton extends AppCompatButton {

    /**
     * Receives the file's absolute path and its length in whole seconds, truncated, so a 2.7 s
     * recording arrives as 2.
     */
    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, int time);
    }

    private Activity activity;
    private boolean useMP3;
    private OnFinishedRecordListener listener;
    private Dialog dialog;
    private DialogRecordBinding panel;
    private CharSequence idleText;
    private long startTime;
    /**
     * True only between start() and finish(), so the cancel toggle and finish() ignore touches
     * that come outside a press.
     */
    private boolean recording;
    private boolean canceled;

    public RecordButton(Context context) {
        super(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Activity getActivity() {
        return activity;
    }

    /** The screen the recording panel is shown over; the view's own context if not set. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setUseMP3(boolean useMP3) {
        this.useMP3 = useMP3;
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start();
                return true;
            // Y is relative to the button's top. With a 120 px button, a finger at y -150 cancels
            // and one at -100 switches back to sending.
            case MotionEvent.ACTION_MOVE:
                // Sliding more than the button's height above it cancels.
                setCanceled(event.getY() < -getHeight());
                return true;
            case MotionEvent.ACTION_UP:
                // Counting the release as a click lets click listeners and accessibility see the
                // gesture.
                performClick();
                finish(canceled);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A touch taken away by a parent or the system always discards the recording.
                finish(true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void start() {
        recording = true;
        canceled = false;
        idleText = getText();
        setText("松开 结束");
        startTime = System.currentTimeMillis();
        // The format is applied on every press, so a setUseMP3 change takes effect from the next
        // recording.
        RecordManager.getInstance().changeFormat(useMP3 ? RecordConfig.RecordFormat.MP3 : RecordConfig.RecordFormat.WAV);
        RecordManager.getInstance().start();
        dialog = new Dialog(activity != null ? activity : getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        panel = DialogRecordBinding.inflate(LayoutInflater.from(dialog.getContext()));
        dialog.setContentView(panel.getRoot());
        // A transparent window background leaves only the panel layout visible, without the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The back key cannot close the panel mid-press, so the panel is dismissed only in
        // finish().
        dialog.setCancelable(false);
        dialog.show();
    }

    private void setCanceled(boolean canceled) {
        // Before the first press panel is null, and the recording check keeps it from being used.
        // The equality check leaves the texts alone on each MOVE that does not cross the line.
        if (!recording || this.canceled == canceled) {
            return;
        }
        this.canceled = canceled;
        setText(canceled ? "松开手指，取消发送" : "松开 结束");
        panel.rcAudioStateText.setText(canceled ? "松开手指，取消发送" : "手指上滑，取消发送");
    }

    private void finish(boolean cancel) {
        // A second end, such as a CANCEL after the UP, finds recording false and returns, so the
        // dialog is not dismissed and the recorder is not stopped twice.
        if (!recording) {
            return;
        }
        recording = false;
        setText(idleText);
        dialog.dismiss();
        long millis = System.currentTimeMillis() - startTime;
        // The callback is set before stop(), so the file from this stop reaches a callback that
        // holds this press's cancel flag and duration.
        RecordManager.getInstance().setRecordResultListener(file -> {
            // With 900 ms and no cancel, the file is deleted and the too-short toast shows. With
            // 2700 ms the listener gets 2. A cancelled recording is deleted silently at any
            // length.
            if (cancel || millis < 1000) {
                file.delete();
                if (!cancel) {
                    Toast.makeText(getContext(), "说话时间太短", Toast.LENGTH_SHORT).show();
                }
            } else if (listener != null) {
                listener.onFinishedRecord(file.getAbsolutePath(), (int) (millis / 1000));
            }
        });
        RecordManager.getInstance().stop();
    }
}
