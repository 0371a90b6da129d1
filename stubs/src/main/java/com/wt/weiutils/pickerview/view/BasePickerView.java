// Part of the com.wt.weiutils picker stand-in: a bottom dialog with a bar (cancel, title, submit)
// above a row of wheels, built in code. Shared by OptionsPickerView and DatePickDialog.
package com.wt.weiutils.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wt.weiutils.contrarywind.view.WheelView;

public abstract class BasePickerView extends Dialog {
    protected final LinearLayout body, wheels;
    protected final TextView cancel, title, submit;

    protected BasePickerView(Context c) {
        super(c);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        body = new LinearLayout(c);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(c);
        cancel = text(bar, "取消", 0);
        title = text(bar, "", 1);
        submit = text(bar, "确定", 0);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(this::onSubmit);
        body.addView(bar);
        wheels = new LinearLayout(c);
        body.addView(wheels, new LinearLayout.LayoutParams(-1, dp(220)));
        setContentView(body);
        Window w = getWindow();
        w.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(-1, -2);
    }

    protected abstract void onSubmit(View v);

    protected int dp(int v) {
        return (int) (v * getContext().getResources().getDisplayMetrics().density);
    }

    protected WheelView wheel() {
        WheelView w = new WheelView(getContext());
        wheels.addView(w, new LinearLayout.LayoutParams(0, -1, 1));
        return w;
    }

    private TextView text(LinearLayout bar, String s, int weight) {
        TextView t = new TextView(getContext());
        t.setText(s);
        t.setTextSize(16);
        t.setGravity(Gravity.CENTER);
        t.setPadding(dp(16), dp(12), dp(16), dp(12));
        bar.addView(t, new LinearLayout.LayoutParams(weight == 0 ? -2 : 0, -2, weight));
        return t;
    }
}
