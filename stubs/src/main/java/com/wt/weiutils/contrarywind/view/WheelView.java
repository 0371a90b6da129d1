// Stand-in for the wheel picker view bundled in com.wt.weiutils: draws its adapter's items with the
// selected one centred between two divider lines; drag and fling scroll it, and once it settles
// on an item it reports onItemSelected(index).
package com.wt.weiutils.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

public class WheelView extends View {
    public interface WheelAdapter<T> {
        int getItemsCount();

        T getItem(int index);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /** Items implementing this show getPickerViewText(); others show toString(). */
    public interface IPickerViewData {
        String getPickerViewText();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final float density;
    private VelocityTracker tracker;
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic;
    private float textSize, spacing = 1.6f, lastY;
    private int colorOut = 0xFFA8A8A8, colorCenter = 0xFF2A2A2A, dividerColor = 0xFFD5D5D5;
    private Typeface outerTypeface = Typeface.DEFAULT, centerTypeface = Typeface.DEFAULT;
    private int offset; // scroll position in px: item i is centred when offset == i * itemHeight()

    public WheelView(Context c) {
        this(c, null);
    }

    public WheelView(Context c, AttributeSet a) {
        super(c, a);
        scroller = new OverScroller(c);
        density = getResources().getDisplayMetrics().density;
        textSize = 18 * density;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLineSpacingMultiplier(float m) {
        // The stub stores any multiplier as given, including zero or negative values. The picker
        // library's WheelView ignores a zero multiplier and clamps other values to the range 1.0
        // to 4.0.
        spacing = m;
        requestLayout();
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
        dividerColor = color;
        invalidate();
    }

    public void setOuterTypeface(Typeface t) {
        outerTypeface = t;
        invalidate();
    }

    public void setCenterTypeface(Typeface t) {
        centerTypeface = t;
        invalidate();
    }

    /** Size in dp. */
    public void setTextSize(float size) {
        textSize = size * density;
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener l) {
        listener = l;
    }

    /** Shows the adapter's items with the first one selected. */
    public void setAdapter(WheelAdapter<?> a) {
        adapter = a;
        setCurrentItem(0);
    }

    public int getCurrentItem() {
        int n = count(), i = Math.round((float) offset / itemHeight());
        if (n == 0) return 0;
        return cyclic ? Math.floorMod(i, n) : Math.max(0, Math.min(i, n - 1));
    }

    public void setCurrentItem(int index) {
        scroller.forceFinished(true);
        offset = index * itemHeight();
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        return Math.max(1, (int) (textSize * spacing));
    }

    private int clamp(int v) {
        return cyclic ? v : Math.max(0, Math.min(v, (count() - 1) * itemHeight()));
    }

    @Override
    protected void onMeasure(int ws, int hs) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), ws), resolveSize(itemHeight() * 5, hs));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count(), ih = itemHeight();
        float cy = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, cy - ih / 2f, getWidth(), cy - ih / 2f, paint);
        canvas.drawLine(0, cy + ih / 2f, getWidth(), cy + ih / 2f, paint);
        if (n == 0) return;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(textSize);
        int first = Math.floorDiv(offset, ih) - (int) (cy / ih) - 1, last = first + getHeight() / ih + 3;
        for (int i = first; i <= last; i++) {
            int idx = cyclic ? Math.floorMod(i, n) : i;
            if (idx < 0 || idx >= n) continue;
            float y = cy + i * ih - offset;
            boolean centre = Math.abs(y - cy) < ih / 2f;
            paint.setColor(centre ? colorCenter : colorOut);
            paint.setTypeface(centre ? centerTypeface : outerTypeface);
            Object o = adapter.getItem(idx);
            String s = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(s, getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (count() == 0) return true;
        if (tracker == null) tracker = VelocityTracker.obtain();
        tracker.addMovement(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastY = e.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int d = (int) (lastY - e.getY());
                if (d != 0) {
                    offset = clamp(offset + d);
                    lastY -= d;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                int v = (int) tracker.getYVelocity();
                tracker.recycle();
                tracker = null;
                if (Math.abs(v) > 300 * density) {
                    int min = cyclic ? Integer.MIN_VALUE / 2 : 0, max = cyclic ? Integer.MAX_VALUE / 2 : clamp(Integer.MAX_VALUE / 2);
                    scroller.fling(0, offset, 0, -v, 0, 0, min, max);
                    postInvalidateOnAnimation();
                } else settle();
                break;
        }
        return true;
    }

    // Scrolls to the nearest item; once there, reports it.
    private void settle() {
        int ih = itemHeight(), target = clamp(Math.round((float) offset / ih) * ih);
        if (target != offset) {
            scroller.startScroll(0, offset, 0, target - offset, 200);
            postInvalidateOnAnimation();
        } else if (listener != null) listener.onItemSelected(getCurrentItem());
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) return;
        offset = scroller.getCurrY();
        if (scroller.isFinished()) settle();
        postInvalidateOnAnimation();
    }
}
