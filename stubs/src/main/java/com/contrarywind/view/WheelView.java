/*
 * Stand-in for the picker wheel library's WheelView (com.contrarywind.view): draws the adapter's
 * items in rows with the centre one highlighted between two divider lines; dragging scrolls, a tap
 * on a row moves it to the centre, and the wheel settles on a row and reports its index.
 */
package com.contrarywind.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG), divider = new Paint();
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic = true;
    private float textSize = 15, lineSpacing = 1.6f, offset, downY, lastY;
    private int colorOut = 0xFFA8A8A8, colorCenter = 0xFF2A2A2A, selected = -1;
    private ValueAnimator settle;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        divider.setColor(0xFFD5D5D5);
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        offset = 0;
        selected = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        listener = l;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** In sp. */
    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float size) {
        textSize = size;
        requestLayout();
        invalidate();
    }

    public void setLineSpacingMultiplier(float m) {
        lineSpacing = m;
        requestLayout();
        invalidate();
    }

    public void setTextColorOut(int color) {
        colorOut = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        colorCenter = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        divider.setColor(color);
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float rowHeight() {
        paint.setTextSize(textSize * getResources().getDisplayMetrics().scaledDensity);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return Math.max(fm.descent - fm.ascent, paint.getTextSize()) * lineSpacing;
    }

    @Override
    protected void onMeasure(int w, int h) {
        int height = (int) (rowHeight() * VISIBLE);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), w), resolveSize(height, h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        if (n == 0) return;
        float row = rowHeight(), cy = getHeight() / 2f, cx = getWidth() / 2f;
        canvas.drawLine(0, cy - row / 2, getWidth(), cy - row / 2, divider);
        canvas.drawLine(0, cy + row / 2, getWidth(), cy + row / 2, divider);
        int first = (int) Math.floor(offset / row);
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = first - VISIBLE / 2 - 1; i <= first + VISIBLE / 2 + 1; i++) {
            int index = cyclic ? Math.floorMod(i, n) : i;
            if (index < 0 || index >= n) continue;
            // Rows are drawn evenly spaced on a flat strip, unlike the library's WheelView, which
            // lays them on a curved drum that shrinks the outer rows.
            float y = cy + i * row - offset;
            paint.setColor(Math.abs(y - cy) < row / 2 ? colorCenter : colorOut);
            canvas.drawText(text(adapter.getItem(index)), cx, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    private static String text(Object item) {
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (count() == 0) return false;
        float row = rowHeight();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settle != null) settle.cancel();
                downY = lastY = e.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += lastY - e.getY();
                lastY = e.getY();
                if (!cyclic) offset = Math.max(-row / 2, Math.min(offset, (count() - 0.5f) * row));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release always settles on the nearest row with no fling, whereas the library's
                // WheelView keeps scrolling with the finger's speed before it settles.
                float target = offset;
                if (Math.abs(e.getY() - downY) < row / 4) target += Math.round((e.getY() - getHeight() / 2f) / row) * row; // a tap
                settleAt(Math.round(target / row));
                return true;
        }
        return false;
    }

    private void settleAt(int row) {
        int n = count();
        if (!cyclic) row = Math.max(0, Math.min(row, n - 1));
        int index = Math.floorMod(row, n);
        settle = ValueAnimator.ofFloat(offset, row * rowHeight()).setDuration(200);
        settle.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            invalidate();
        });
        settle.start();
        if (index != selected) {
            selected = index;
            if (listener != null) listener.onItemSelected(index);
        }
    }
}
