/*
 * Plain stand-in for the camera view (com.cjt2325.cameralibrary.JCameraView). There is no camera
 * here: the preview stays black, and its one control, the round "拍照" button at the bottom, hands
 * the listener a plain black frame the size of the view. It never records a clip.
 */
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {
    private JCameraListener listener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{Color.GRAY, Color.WHITE}));
        TextView capture = new TextView(context);
        capture.setText("拍照");
        capture.setTextColor(Color.BLACK);
        capture.setGravity(Gravity.CENTER);
        capture.setBackground(round);
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = size / 2;
        addView(capture, lp);
        capture.setOnClickListener(v -> {
            if (listener == null) return;
            Bitmap frame = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.BLACK);
            listener.captureSuccess(frame);
        });
    }

    public void setJCameraListener(JCameraListener listener) {
        this.listener = listener;
    }
}
