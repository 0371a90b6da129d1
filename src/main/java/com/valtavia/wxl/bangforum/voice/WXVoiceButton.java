/*
 * Draws three white rings that grow from 40% to 100% of the view's smaller half-size and fade as
 * they grow, repeating every 1.5 s. The view schedules its own redraw every 40 ms.
 */
package com.valtavia.wxl.bangforum.voice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The backdrop of the recording panel: rings that keep spreading from the centre while shown.
 */
public class WXVoiceButton extends View {

    private static final int RINGS = 3;
    private static final long PERIOD = 1500;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WXVoiceButton(Context context) {
        this(context, null);
    }

    public WXVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(cx, cy);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < RINGS; i++) {
            // The rings are a third of a period apart. At an uptime of 2000 ms their phases are
            // 1/3, 2/3 and 0, giving radii of 0.6, 0.8 and 0.4 of max, and alphas of about 107, 53
            // and 160.
            float phase = ((now + i * PERIOD / RINGS) % PERIOD) / (float) PERIOD;
            paint.setColor(0xFFFFFF | ((int) (160 * (1 - phase)) << 24));
            canvas.drawCircle(cx, cy, max * (0.4f + 0.6f * phase), paint);
        }
        postInvalidateDelayed(40);
    }
}
