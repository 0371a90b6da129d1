/*
 * Stand-in for XBanner (com.stx.xhb.androidx): a ViewPager of image pages, one per model, each
 * filled by the app's loadImage callback, with indicator dots and timed auto play. With hand loop
 * the pages run round (past the last comes the first, before the first the last); when the user
 * may not scroll, swipes turn no page (taps still reach the pages).
 */
package com.stx.xhb.androidx;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    private static final int LOOP_ROUNDS = 1000;
    private final ViewPager pager;
    private final LinearLayout dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> data = new ArrayList<>();
    private XBannerAdapter loader;
    private OnItemClickListener clickListener;
    private int autoPlayTime = 5000, pageChangeDuration, slideScrollMode;
    private boolean autoPlay = true, pointsVisible = true, showIndicatorOnlyOne, userScrollable = true, handLoop;
    private Transformer transformer = Transformer.Default;

    /**
     * This timer keeps turning pages while the user is dragging, while XBanner pauses auto play on
     * touch down and resumes it on release.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount());
            handler.postDelayed(this, autoPlayTime);
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent e) {
                return userScrollable && super.onInterceptTouchEvent(e);
            }

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                return userScrollable && super.onTouchEvent(e);
            }
        };
        pager.setId(View.generateViewId());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // looping: so many rounds either side of the start that no hand reaches an end
                return handLoop && data.size() > 1 ? data.size() * LOOP_ROUNDS : data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                int position = page % data.size();
                ImageView image = new ImageView(getContext());
                Object model = data.get(position);
                image.setOnClickListener(v -> {
                    if (clickListener != null) clickListener.onItemClick(XBanner.this, model, v, position);
                });
                container.addView(image, -1, -1);
                if (loader != null) loader.loadBanner(XBanner.this, model, image, position);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dots.getChildCount(); i++) dots.getChildAt(i).setSelected(i == position % data.size());
            }
        });
        dots = new LinearLayout(context);
        addView(pager, -1, -1);
        addView(dots, new LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setBannerData(List<?> models) {
        data.clear();
        if (models != null) data.addAll(models);
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(pager.getAdapter().getCount() == data.size() ? 0 : data.size() * LOOP_ROUNDS / 2, false);
        dots.removeAllViews();
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable off = new GradientDrawable(), on = new GradientDrawable();
            off.setShape(GradientDrawable.OVAL);
            off.setColor(0x88FFFFFF);
            on.setShape(GradientDrawable.OVAL);
            on.setColor(Color.WHITE);
            StateListDrawable state = new StateListDrawable();
            state.addState(new int[]{android.R.attr.state_selected}, on);
            state.addState(new int[0], off);
            dot.setBackground(state);
            dot.setSelected(i == 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(size / 2, size, size / 2, size);
            dots.addView(dot, lp);
        }
        dots.setVisibility(pointsVisible && (data.size() > 1 || showIndicatorOnlyOne) ? VISIBLE : GONE);
        restart();
    }

    /** Called for each page to put the model's picture into its ImageView. */
    public void loadImage(XBannerAdapter adapter) {
        loader = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setAutoPlayAble(boolean able) {
        autoPlay = able;
        restart();
    }

    public void setAutoPlayTime(int millis) {
        autoPlayTime = millis;
        restart();
    }

    public void setPointsIsVisible(boolean visible) {
        pointsVisible = visible;
    }

    public void setShowIndicatorOnlyOne(boolean show) {
        showIndicatorOnlyOne = show;
    }

    /**
     * The transformer is only stored here and never set on the pager, while XBanner applies it to
     * animate page turns.
     */
    public void setPageTransformer(Transformer t) {
        transformer = t;
    }

    /**
     * The duration is only stored here, so page turns keep the ViewPager's own speed, while
     * XBanner uses it to set how long a page turn scrolls.
     */
    public void setPageChangeDuration(int millis) {
        pageChangeDuration = millis;
    }

    public void setSlideScrollMode(int mode) {
        slideScrollMode = mode;
    }

    public void setAllowUserScrollable(boolean allow) {
        userScrollable = allow;
    }

    public void setHandLoop(boolean loop) {
        handLoop = loop;
    }

    private void restart() {
        handler.removeCallbacks(next);
        if (autoPlay && data.size() > 1 && isAttachedToWindow()) handler.postDelayed(next, autoPlayTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }
}
