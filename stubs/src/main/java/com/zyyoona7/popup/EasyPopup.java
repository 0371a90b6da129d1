/*
 * Stand-in for EasyPopup (com.zyyoona7.popup) over PopupWindow: inflates a layout, shows it
 * placed against an anchor view by vertical and horizontal gravity, and can dim the screen behind.
 */
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup extends PopupWindow {
    /** Vertical gravity: 0 centre on the anchor, 1 above, 2 below, 3 top edges aligned, 4 bottom edges aligned. */
    private static final int V_CENTER = 0, ABOVE = 1, BELOW = 2, ALIGN_TOP = 3, ALIGN_BOTTOM = 4;
    /** Horizontal gravity: 0 centre on the anchor, 1 to its left, 2 to its right, 3 left edges aligned, 4 right edges aligned. */
    private static final int H_CENTER = 0, LEFT = 1, RIGHT = 2, ALIGN_LEFT = 3, ALIGN_RIGHT = 4;

    private Context context;
    private boolean dimEnable;
    private float dimValue = 0.7f;
    private int dimColor = Color.BLACK;
    private ColorDrawable dim;
    private ViewGroup dimRoot;

    public EasyPopup(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private EasyPopup() {
    }

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(int layoutRes) {
        // Inflates the layout at once with the context given to the constructor, whereas the
        // library's EasyPopup keeps the layout id and inflates it only when apply() is called.
        setContentView(LayoutInflater.from(context).inflate(layoutRes, null));
        return this;
    }

    /** Focusable, and a touch outside closes it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        setFocusable(enable);
        setOutsideTouchable(enable);
        setBackgroundDrawable(enable ? new ColorDrawable(Color.TRANSPARENT) : null);
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enable) {
        dimEnable = enable;
        return this;
    }

    public EasyPopup setDimValue(float value) {
        dimValue = value;
        return this;
    }

    public EasyPopup setDimColor(int color) {
        dimColor = color;
        return this;
    }

    public void showAtAnchorView(View anchor, int yGravity, int xGravity, int x, int y) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        int aw = anchor.getWidth(), ah = anchor.getHeight();
        switch (yGravity) { // showAsDropDown starts below the anchor's bottom-left corner
            case ABOVE: y -= ah + h; break;
            case ALIGN_TOP: y -= ah; break;
            case ALIGN_BOTTOM: y -= h; break;
            case BELOW: break;
            default: y -= (ah + h) / 2;
        }
        switch (xGravity) {
            case LEFT: x -= w; break;
            case RIGHT: x += aw; break;
            case ALIGN_LEFT: break;
            case ALIGN_RIGHT: x += aw - w; break;
            default: x += (aw - w) / 2;
        }
        showAsDropDown(anchor, x, y);
        showDim(anchor);
    }

    private void showDim(View anchor) {
        if (!dimEnable || dim != null) return;
        Context c = anchor.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        if (!(c instanceof Activity)) return;
        dimRoot = (ViewGroup) ((Activity) c).getWindow().getDecorView().getRootView();
        dim = new ColorDrawable(dimColor);
        dim.setBounds(0, 0, dimRoot.getWidth(), dimRoot.getHeight());
        dim.setAlpha((int) (255 * dimValue));
        dimRoot.getOverlay().add(dim);
    }

    @Override
    public void dismiss() {
        if (dim != null) {
            dimRoot.getOverlay().remove(dim);
            dim = null;
        }
        super.dismiss();
    }
}
