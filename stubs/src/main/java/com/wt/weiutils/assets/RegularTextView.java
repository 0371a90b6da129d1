// Stand-in for the com.wt.weiutils font view RegularTextView: a plain TextView.
package com.wt.weiutils.assets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RegularTextView extends TextView {
    public RegularTextView(Context c) {
        this(c, null);
    }

    public RegularTextView(Context c, AttributeSet a) {
        super(c, a);
    }
}
