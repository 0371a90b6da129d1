// Stand-in for the com.wt.weiutils font view MediumTextView: a plain TextView.
package com.wt.weiutils.assets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MediumTextView extends TextView {
    public MediumTextView(Context c) {
        this(c, null);
    }

    public MediumTextView(Context c, AttributeSet a) {
        super(c, a);
    }
}
