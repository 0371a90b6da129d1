/*
 * Stand-in for QBadgeView (q.rorbin.badgeview): a view laid over its target that draws the number
 * in a red circle (a pill for wide numbers, "99+" above 99) at the chosen corner; 0 shows nothing.
 * bindTarget puts the target and the badge in a frame of their own in the target's place; binding
 * another badge to the same target replaces the old one.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class QBadgeView extends View implements Badge {
    private final Paint back = new Paint(Paint.ANTI_ALIAS_FLAG), text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int number, gravity = Gravity.END | Gravity.TOP;
    private float offsetX, offsetY;

    public QBadgeView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        back.setColor(0xFFE84E40);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        offsetX = offsetY = 1 * density;
    }

    @Override
    public Badge bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        if (parent instanceof Frame) {
            for (int i = parent.getChildCount() - 1; i > 0; i--) parent.removeViewAt(i);
            parent.addView(this, -1, -1);
        } else if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeViewAt(index);
            Frame frame = new Frame(getContext());
            frame.setId(View.generateViewId());
            frame.addView(target, -1, -1);
            frame.addView(this, -1, -1);
            parent.addView(frame, index, lp);
        }
        return this;
    }

    @Override
    public Badge setBadgeNumber(int n) {
        number = n;
        invalidate();
        return this;
    }

    public int getBadgeNumber() {
        return number;
    }

    @Override
    public Badge setBadgeGravity(int g) {
        gravity = g;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float x, float y, boolean isDpValue) {
        offsetX = isDpValue ? x * density : x;
        offsetY = isDpValue ? y * density : y;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        text.setTextSize(isSpValue ? size * getResources().getDisplayMetrics().scaledDensity : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        back.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        text.setColor(color);
        invalidate();
        return this;
    }

    /** Takes no room of its own: it is sized only by its frame. */
    @Override
    protected void onMeasure(int w, int h) {
        setMeasuredDimension(MeasureSpec.getMode(w) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(w) : 0,
                MeasureSpec.getMode(h) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(h) : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A negative number draws nothing in this stub, unlike QBadgeView, which draws a plain dot
        // without text for any negative number and hides the badge only for 0.
        if (number <= 0) return;
        String s = number > 99 ? "99+" : String.valueOf(number);
        Paint.FontMetrics fm = text.getFontMetrics();
        float h = fm.descent - fm.ascent, r = h / 2 + 2 * density;
        float halfW = Math.max(r, text.measureText(s) / 2 + 4 * density);
        int g = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        float cx = (g & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? offsetX + halfW
                : (g & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT ? getWidth() - offsetX - halfW : getWidth() / 2f;
        float cy = (g & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP ? offsetY + r
                : (g & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? getHeight() - offsetY - r : getHeight() / 2f;
        canvas.drawRoundRect(new RectF(cx - halfW, cy - r, cx + halfW, cy + r), r, r, back);
        canvas.drawText(s, cx, cy - (fm.ascent + fm.descent) / 2, text);
    }

    /** The frame that holds a target (child 0) and its badge (child 1). */
    private static final class Frame extends FrameLayout {
        Frame(Context context) {
            super(context);
        }
    }
}
