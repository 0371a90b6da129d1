// Stand-in for the com.wt.weiutils RecyclerView base adapter: holds the context, the list and an
// inflater, routes payload binds to onUpdateHolder and row taps to an ItemClickListener.
package com.wt.weiutils.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.wt.weiutils.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class ProBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context context;
    protected ArrayList<T> list;
    protected LayoutInflater inflater;
    private ItemClickListener itemClick;

    public ProBaseAdapter(Context context, ArrayList<T> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<>() : list;
        inflater = LayoutInflater.from(context);
    }

    public abstract RecyclerView.ViewHolder onCreateView(ViewGroup parent, int viewType);

    /** The holder that subclasses extend by its simple name. */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Called instead of onBindViewHolder when notifyItemChanged carried a payload. */
    public abstract void onUpdateHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder h = onCreateView(parent, viewType);
        h.itemView.setOnClickListener(v -> {
            int p = h.getAdapterPosition();
            if (itemClick != null && p >= 0) itemClick.onItemClick(p);
        });
        h.itemView.setOnLongClickListener(v -> {
            int p = h.getAdapterPosition();
            if (itemClick == null || p < 0) return false;
            itemClick.onLongClick(p);
            return true;
        });
        return h;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) onBindViewHolder(holder, position);
        else onUpdateHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void getListener(ItemClickListener l) {
        itemClick = l;
    }

    /** Replaces the items (the list object stays the same, so callers sharing it see the change). */
    public void updateDataClear(List<T> data) {
        ArrayList<T> copy = data == null ? new ArrayList<>() : new ArrayList<>(data);
        list.clear();
        list.addAll(copy);
        notifyDataSetChanged();
    }

    /** Appends the items. */
    public void updateData(List<T> data) {
        if (data != null && data != list) list.addAll(data);
        notifyDataSetChanged();
    }
}
