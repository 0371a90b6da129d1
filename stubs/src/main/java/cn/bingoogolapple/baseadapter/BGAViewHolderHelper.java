/*
 * Stand-in for the BGA base adapter library (cn.bingoogolapple.baseadapter): finds and caches an
 * item's child views and routes child clicks to the adapter's item-child click listener.
 */
package cn.bingoogolapple.baseadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class BGAViewHolderHelper {
    private final SparseArray<View> views = new SparseArray<>();
    private final BGARecyclerViewAdapter<?> adapter;
    private final BGARecyclerViewHolder holder;

    BGAViewHolderHelper(BGARecyclerViewAdapter<?> adapter, BGARecyclerViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View v = views.get(id);
        if (v == null) {
            v = holder.itemView.findViewById(id);
            views.put(id, v);
        }
        return (T) v;
    }

    public ImageView getImageView(int id) {
        return getView(id);
    }

    public TextView getTextView(int id) {
        return getView(id);
    }

    public void setText(int id, CharSequence text) {
        getTextView(id).setText(text);
    }

    public void setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
    }

    /** Clicks on this child go to the adapter's BGAOnItemChildClickListener with the row's position. */
    public void setItemChildClickListener(int id) {
        View v = getView(id);
        if (v != null) v.setOnClickListener(c -> adapter.onItemChildClick(c, holder.getAdapterPosition()));
    }
}
