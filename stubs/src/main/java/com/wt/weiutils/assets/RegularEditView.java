// Stand-in for the com.wt.weiutils font view RegularEditView: a plain EditText.
package com.wt.weiutils.assets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class RegularEditView extends EditText {
    public RegularEditView(Context c) {
        this(c, null);
    }

    public RegularEditView(Context c, AttributeSet a) {
        super(c, a);
    }
}
