// Stand-in for the com.wt.weiutils font view MediumButton: a plain Button.
package com.wt.weiutils.assets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MediumButton extends Button {
    public MediumButton(Context c) {
        this(c, null);
    }

    public MediumButton(Context c, AttributeSet a) {
        super(c, a);
    }
}
