// Stand-in for the com.wt.weiutils options picker builder: collects the settings and the submit
// listener for an OptionsPickerView.
package com.wt.weiutils.pickerview.builder;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.wt.weiutils.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public final Context context;
    public final OnOptionsSelectListener listener;
    public String title = "";
    public int titleColor = Color.BLACK, submitColor = 0xFF057DFF, cancelColor = 0xFF057DFF;
    public int dividerColor = 0xFFD5D5D5, textColorCenter = 0xFF2A2A2A, textSize = 18;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String s) {
        title = s;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int c) {
        titleColor = c;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int c) {
        submitColor = c;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int c) {
        cancelColor = c;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int c) {
        dividerColor = c;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int c) {
        textColorCenter = c;
        return this;
    }

    /** Size in dp. */
    public OptionsPickerBuilder setContentTextSize(int size) {
        textSize = size;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}
