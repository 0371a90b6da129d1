/*
 * Loads the bold serif font from assets on the first call and caches it statically; later calls
 * return that same Typeface and ignore the context.
 */
package com.valtavia.library.weight.font;

import android.content.Context;
import android.graphics.Typeface;

public class SourceHanSerifCNBoldManager {

    private static String typeface_bold =  "fonts/SourceHanSerifCN-Bold.otf";
    private static Typeface tf;

    public static  Typeface setFont(Context context){
        if(tf == null){
            tf = Typeface.createFromAsset(context.getAssets(), typeface_bold);
        }
        return tf;
    }

}
