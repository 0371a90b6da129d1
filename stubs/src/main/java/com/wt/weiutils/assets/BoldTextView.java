// Stand-in for the com.wt.weiutils font view BoldTextView: a TextView drawn with a bold typeface.
package com.wt.weiutils.assets;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class BoldTextView extends TextView {
    public BoldTextView(Context c) {
        this(c, null);
    }

    public BoldTextView(Context c, AttributeSet a) {
        super(c, a);
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
