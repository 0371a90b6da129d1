/*
 * Keeps the photo paths in data and rebuilds every child from it through refresh after each change
 * made here, so child i is photo i and the "+" cell, when shown, is the last child. onMeasure
 * sizes square cells from the width, and onLayout places them row by row. Dragging works in steps:
 * a long click sets dragFrom, onInterceptTouchEvent then takes the gesture, and onTouchEvent moves
 * the held view and swaps on release.
 */
package com.valtavia.wxl.bangforum.utils.bga;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A grid of photo thumbnails, three to a row, in square cells. When editable, each photo has a
 * delete mark, and with plusEnable a "+" cell follows the photos while fewer than maxItemCount
 * are shown. Taps go to the Delegate; the layout itself changes only through setData, addMoreData
 * and removeItem. When sortable, a photo held down long and dropped on another swaps places with
 * it, and the Delegate is told of the exchange.
 */
public class BGASortableNinePhotoLayout extends ViewGroup {

    private static final int COLUMNS = 3;
    private final int gap;
    /**
     * Copied in by setData; getData and the Delegate callbacks get this same list, so changes made
     * through it show only after the next refresh.
     */
    private ArrayList<String> data = new ArrayList<>();
    private int maxItemCount = 9;
    private boolean editable;
    private boolean plusEnable;
    private boolean sortable;
    private Delegate delegate;
    /**
     * Index of the photo being dragged, or -1 when no drag is under way; reset on each ACTION_DOWN
     * and on release.
     */
    private int dragFrom = -1;
    /**
     * Finger position at ACTION_DOWN, the origin of the dragged view's translation.
     */
    private float downX, downY;

    public interface Delegate {
        void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models);

        void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models);

        void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models);
    }

    public BGASortableNinePhotoLayout(Context context) {
        this(context, null);
    }

    public BGASortableNinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(4);
    }

    public void setData(ArrayList<String> photos) {
        // Copies the list so later changes by the caller do not reach the grid; null gives an
        // empty grid.
        data = photos == null ? new ArrayList<>() : new ArrayList<>(photos);
        refresh();
    }

    public ArrayList<String> getData() {
        return data;
    }

    public void addMoreData(ArrayList<String> photos) {
        if (photos != null) {
            data.addAll(photos);
            refresh();
        }
    }

    public void removeItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside data; the Delegate is not told
        // of removals made here.
        data.remove(position);
        refresh();
    }

    public int getItemCount() {
        return data.size();
    }

    public int getMaxItemCount() {
        return maxItemCount;
    }

    public void setMaxItemCount(int maxItemCount) {
        this.maxItemCount = maxItemCount;
        refresh();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        refresh();
    }

    public void setPlusEnable(boolean plusEnable) {
        this.plusEnable = plusEnable;
        refresh();
    }

    public void setSortable(boolean sortable) {
        this.sortable = sortable;
        refresh();
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    private void refresh() {
        // All children are dropped and rebuilt, so each listener captures its position afresh; the
        // setters call this after every change.
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            addView(photoCell(i));
        }
        // The "+" cell needs editable, plusEnable and room all at once, e.g. with maxItemCount 9
        // it disappears at the ninth photo.
        if (editable && plusEnable && data.size() < maxItemCount) {
            TextView plus = new TextView(getContext());
            plus.setText("+");
            plus.setTextSize(36);
            plus.setTextColor(Color.parseColor("#BBBBBB"));
            plus.setGravity(Gravity.CENTER);
            plus.setBackgroundColor(Color.parseColor("#F2F2F2"));
            plus.setOnClickListener(v -> {
                // The position passed is data.size(), the index a new photo would take.
                if (delegate != null) delegate.onClickAddNinePhotoItem(this, v, data.size(), data);
            });
            addView(plus);
        }
        requestLayout();
    }

    private View photoCell(int position) {
        FrameLayout cell = new FrameLayout(getContext());
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, -1, -1);
        Glide.with(image).load(data.get(position)).into(image);
        cell.setOnClickListener(v -> {
            // position is fixed when the cell is built; it stays right because every change made
            // here rebuilds the cells.
            if (delegate != null) delegate.onClickNinePhotoItem(this, v, position, data.get(position), data);
        });
        if (sortable) {
            cell.setOnLongClickListener(v -> {
                dragFrom = position;
                // Stops a scrolling parent from taking the rest of the gesture while the photo is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            });
        }
        if (editable) {
            TextView delete = new TextView(getContext());
            delete.setText("×");
            delete.setTextColor(Color.WHITE);
            delete.setGravity(Gravity.CENTER);
            GradientDrawable round = new GradientDrawable();
            round.setShape(GradientDrawable.OVAL);
            round.setColor(0x99000000);
            delete.setBackground(round);
            delete.setOnClickListener(v -> {
                if (delegate != null) delegate.onClickDeleteNinePhotoItem(this, v, position, data.get(position), data);
            });
            cell.addView(delete, new FrameLayout.LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.END));
        }
        return cell;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Each new gesture starts with no drag and records where the finger went down.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            dragFrom = -1;
            downX = e.getX();
            downY = e.getY();
        }
        // True once a long click has set dragFrom, so the child receives ACTION_CANCEL and the
        // following events go to onTouchEvent.
        return dragFrom >= 0;
    }

    /** Once a photo is held, it follows the finger; let go over another photo, the two swap. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (dragFrom < 0) {
            return super.onTouchEvent(e);
        }
        // Child index equals photo index, since photo cells come before the "+" cell.
        View dragged = getChildAt(dragFrom);
        dragged.setTranslationX(e.getX() - downX);
        dragged.setTranslationY(e.getY() - downY);
        if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            int from = dragFrom;
            dragFrom = -1;
            dragged.setTranslationX(0);
            dragged.setTranslationY(0);
            Rect hit = new Rect();
            // Only photo cells are tested, and only on ACTION_UP, so a cancel just puts the photo
            // back; the target is the first other photo whose bounds contain the finger.
            for (int to = 0; to < data.size() && e.getActionMasked() == MotionEvent.ACTION_UP; to++) {
                getChildAt(to).getHitRect(hit);
                if (to != from && hit.contains((int) e.getX(), (int) e.getY())) {
                    // Swap, then rebuild, so the views match data before the Delegate hears from
                    // and to.
                    Collections.swap(data, from, to);
                    refresh();
                    if (delegate != null) delegate.onNinePhotoItemExchanged(this, from, to, data);
                    break;
                }
            }
        }
        return true;
    }

    private int dp(int value) {
        // Adds 0.5 before truncating, e.g. 4dp at density 3 gives (int) 12.5 = 12.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int cellSize() {
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        // Three cells and two gaps fill the inner width, e.g. 1080 px with a 12 px gap gives (1080
        // - 24) / 3 = 352; never negative.
        return Math.max(0, (width - gap * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is set first so cellSize can read it; it comes from the spec's size whatever
        // its mode.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
        int cell = cellSize();
        int spec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
        // Rows round up, e.g. 4 children give (4 + 2) / 3 = 2 rows and 2 * 352 + 12 = 716 px;
        // resolveSize then fits that to the height spec.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(getMeasuredWidth(),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize();
        for (int i = 0; i < getChildCount(); i++) {
            // Child i goes to column i % 3 and row i / 3, e.g. child 4 sits in column 1, row 1.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
