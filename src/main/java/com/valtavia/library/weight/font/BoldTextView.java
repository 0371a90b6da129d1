/*
 * A text view whose constructors both replace its typeface with the one
 * SourceHanSerifCNBoldManager.setFont returns for the context; the one-argument form passes null
 * attributes.
 */
package com.valtavia.library.weight.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Description : 思源宋体 Bold
 */
public class BoldTextView extends AppCompatTextView {

    public BoldTextView(Context context) {
        this(context, null);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(SourceHanSerifCNBoldManager.setFont(context));
    }
}
