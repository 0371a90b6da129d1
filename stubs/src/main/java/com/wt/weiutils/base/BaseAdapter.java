// Stand-in for the com.wt.weiutils RecyclerView base adapter that also carries one click listener
// (click) shared by the views of every row.
package com.wt.weiutils.base;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public abstract class BaseAdapter<T> extends ProBaseAdapter<T> {
    protected View.OnClickListener click;

    public BaseAdapter(Context context, ArrayList<T> list, View.OnClickListener click) {
        super(context, list);
        this.click = click;
    }
}
