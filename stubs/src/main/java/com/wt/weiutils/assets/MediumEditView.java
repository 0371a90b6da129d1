// Stand-in for the com.wt.weiutils font view MediumEditView: a plain EditText.
package com.wt.weiutils.assets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MediumEditView extends EditText {
    public MediumEditView(Context c) {
        this(c, null);
    }

    public MediumEditView(Context c, AttributeSet a) {
        super(c, a);
    }
}
