/*
 * An edit text whose typeface comes from SourceHanSerifCNSemiBoldManager.setFont. The attribute
 * constructor passes the platform editTextStyle as the default style attribute, so it keeps normal
 * edit-text styling.
 */
package com.valtavia.library.weight.font;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Description : 思源宋体 SemiBold 输入框
 */
public class MediumEditView extends AppCompatEditText {

    public MediumEditView(Context context) {
        this(context, null);
    }

    public MediumEditView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        setTypeface(SourceHanSerifCNSemiBoldManager.setFont(context));
    }
}
