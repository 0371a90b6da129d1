// Stand-in for the com.wt.weiutils wheel adapter over a list (null counts as empty).
package com.wt.weiutils.pickerview.adapter;

import com.wt.weiutils.contrarywind.view.WheelView;

import java.util.List;

public class ArrayWheelAdapter<T> implements WheelView.WheelAdapter<T> {
    private final List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int index) {
        return items.get(index);
    }
}
