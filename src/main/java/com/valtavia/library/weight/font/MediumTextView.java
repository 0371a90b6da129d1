/*
 * A text view whose constructors both set the typeface that
 * SourceHanSerifCNSemiBoldManager.setFont returns for its context; the one-argument form delegates
 * with null attributes.
 */
package com.valtavia.library.weight.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Description : 思源宋体 SemiBold
 */
public class MediumTextView extends AppCompatTextView {

    public MediumTextView(Context context) {
        this(context, null);
    }

    public MediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(SourceHanSerifCNSemiBoldManager.setFont(context));
    }
}
