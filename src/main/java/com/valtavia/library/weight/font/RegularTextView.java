/*
 * A plain AppCompatTextView subclass that sets no typeface of its own; the one-argument
 * constructor delegates with null attributes.
 */
package com.valtavia.library.weight.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Description : 常规字体
 */
public class RegularTextView extends AppCompatTextView {

    public RegularTextView(Context context) {
        this(context, null);
    }

    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
