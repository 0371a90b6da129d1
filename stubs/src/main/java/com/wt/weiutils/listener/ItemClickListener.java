// Stand-in for the com.wt.weiutils row click listener of its RecyclerView base adapters.
package com.wt.weiutils.listener;

public interface ItemClickListener {
    void onItemClick(int position);

    void onLongClick(int position);
}
