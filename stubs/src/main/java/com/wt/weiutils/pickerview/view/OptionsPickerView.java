// Stand-in for the com.wt.weiutils options picker: up to three linked wheels (the second shows the
// children of the first's choice, the third those of the second's); submit reports the indexes.
package com.wt.weiutils.pickerview.view;

import android.view.View;

import com.wt.weiutils.contrarywind.view.WheelView;
import com.wt.weiutils.pickerview.adapter.ArrayWheelAdapter;
import com.wt.weiutils.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

/**
 * Choosing in the first wheel refills the second and third wheels, and choosing in the second
 * refills the third. A null list or an index past a list's end gives that wheel's adapter null,
 * and a null options list hides its wheel.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OptionsPickerBuilder.OnOptionsSelectListener listener;
    private final WheelView w1, w2, w3;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(OptionsPickerBuilder b) {
        super(b.context);
        listener = b.listener;
        title.setText(b.title);
        title.setTextColor(b.titleColor);
        submit.setTextColor(b.submitColor);
        cancel.setTextColor(b.cancelColor);
        w1 = wheel(b);
        w2 = wheel(b);
        w3 = wheel(b);
        w1.setOnItemSelectedListener(i -> link2());
        w2.setOnItemSelectedListener(i -> link3());
    }

    private WheelView wheel(OptionsPickerBuilder b) {
        WheelView w = wheel();
        w.setTextSize(b.textSize);
        w.setDividerColor(b.dividerColor);
        w.setTextColorCenter(b.textColorCenter);
        return w;
    }

    @SuppressWarnings("unchecked")
    public void setPicker(List<? extends T> options1, List<? extends List<? extends T>> options2,
                          List<? extends List<? extends List<? extends T>>> options3) {
        items2 = (List<List<T>>) (List<?>) options2;
        items3 = (List<List<List<T>>>) (List<?>) options3;
        w1.setAdapter(new ArrayWheelAdapter<>((List<T>) options1));
        w2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        w3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        link2();
    }

    private void link2() {
        w2.setAdapter(new ArrayWheelAdapter<>(at(items2, w1.getCurrentItem())));
        link3();
    }

    private void link3() {
        w3.setAdapter(new ArrayWheelAdapter<>(at(at(items3, w1.getCurrentItem()), w2.getCurrentItem())));
    }

    private static <E> E at(List<E> l, int i) {
        return l != null && i < l.size() ? l.get(i) : null;
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) listener.onOptionsSelect(w1.getCurrentItem(), w2.getCurrentItem(), w3.getCurrentItem(), v);
        dismiss();
    }
}
