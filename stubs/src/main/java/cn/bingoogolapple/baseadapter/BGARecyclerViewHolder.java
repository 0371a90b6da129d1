/* Stand-in for the BGA base adapter library (cn.bingoogolapple.baseadapter): a holder with its helper. */
package cn.bingoogolapple.baseadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BGARecyclerViewHolder extends RecyclerView.ViewHolder {
    private final BGAViewHolderHelper helper;

    public BGARecyclerViewHolder(BGARecyclerViewAdapter<?> adapter, View itemView) {
        super(itemView);
        helper = new BGAViewHolderHelper(adapter, this);
    }

    public BGAViewHolderHelper getViewHolderHelper() {
        return helper;
    }
}
