/*
 * Stand-in for TitleBar (com.hjq.bar), built in code: a back arrow on the left, a centred title,
 * a text/icon on the right and a bottom line; clicks go to the OnTitleBarListener. The bar is white
 * unless the layout gives a background; arrow and title take the layout's android:textColor.
 */
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private final ImageView left;
    private final TextView title, right;
    private final View line;
    private OnTitleBarListener listener;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        int height = (int) (48 * dp), pad = (int) (14 * dp);
        if (getBackground() == null) setBackgroundColor(Color.WHITE);
        // Only android:textColor is read from the layout; TitleBar also takes its title, side
        // texts, icons and line from its own attributes such as title, rightTitle and leftIcon,
        // which this stub ignores.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.textColor});
        int ink = a.getColor(0, 0xFF222222);
        a.recycle();
        left = new ImageView(context);
        left.setImageDrawable(new Arrow(dp, ink));
        left.setPadding(pad, 0, pad, 0);
        title = new TextView(context);
        title.setTextSize(18);
        title.setTextColor(ink);
        title.setSingleLine();
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setGravity(Gravity.CENTER);
        right = new TextView(context);
        right.setTextSize(15);
        right.setTextColor(0xFF666666);
        right.setGravity(Gravity.CENTER);
        right.setPadding(pad, 0, pad, 0);
        line = new View(context);
        line.setBackgroundColor(0xFFECECEC);
        addView(left, new LayoutParams(-2, height, Gravity.START));
        LayoutParams lp = new LayoutParams(-2, height, Gravity.CENTER_HORIZONTAL);
        lp.leftMargin = lp.rightMargin = (int) (64 * dp);
        addView(title, lp);
        addView(right, new LayoutParams(-2, height, Gravity.END));
        addView(line, new LayoutParams(-1, Math.max(1, (int) dp), Gravity.BOTTOM));
        left.setOnClickListener(v -> { if (listener != null) listener.onLeftClick(v); });
        title.setOnClickListener(v -> { if (listener != null) listener.onTitleClick(v); });
        right.setOnClickListener(v -> { if (listener != null) listener.onRightClick(v); });
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public CharSequence getTitle() {
        return title.getText();
    }

    public TextView getTitleView() {
        return title;
    }

    public void setRightTitle(CharSequence text) {
        right.setText(text);
    }

    public void setRightColor(int color) {
        right.setTextColor(color);
    }

    public void setRightIcon(int drawableRes) {
        right.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    public void setLineColor(int color) {
        line.setBackgroundColor(color);
    }

    public void setOnTitleBarListener(OnTitleBarListener l) {
        listener = l;
    }

    /** The back chevron, drawn rather than taken from resources. */
    private static final class Arrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float dp;

        Arrow(float dp, int ink) {
            this.dp = dp;
            paint.setColor(ink);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * dp);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas c) {
            float cx = getBounds().centerX(), cy = getBounds().centerY(), d = 6 * dp;
            c.drawLine(cx + d / 2, cy - d, cx - d / 2, cy, paint);
            c.drawLine(cx - d / 2, cy, cx + d / 2, cy + d, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return (int) (20 * dp);
        }

        @Override
        public int getIntrinsicHeight() {
            return (int) (20 * dp);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter filter) {
            paint.setColorFilter(filter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
