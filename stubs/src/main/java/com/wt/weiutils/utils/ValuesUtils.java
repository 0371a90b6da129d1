// Stand-in for the com.wt.weiutils resource value helpers.
package com.wt.weiutils.utils;

import android.content.Context;

public class ValuesUtils {
    public static float getDimen(Context c, int id) {
        return c.getResources().getDimension(id);
    }

    public static String getString(Context c, int id) {
        return c.getString(id);
    }
}
