// Stand-in for the com.wt.weiutils date picker: a bottom dialog with year, month and day wheels
// (years from setYearLimt years ago to this year; starts at today) and the chosen date shown in
// the message format. Sure reports the date and leaves closing to the caller.
package com.wt.weiutils.time;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.wt.weiutils.contrarywind.view.WheelView;
import com.wt.weiutils.pickerview.adapter.ArrayWheelAdapter;
import com.wt.weiutils.pickerview.view.BasePickerView;
import com.wt.weiutils.time.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DatePickDialog extends BasePickerView {
    public interface OnSureLisener {
        void onSure(Date date);
    }

    public interface OnChangeLisener {
        void onChanged(Date date);
    }

    private final TextView message;
    private final WheelView year, month, day;
    private int limit = 100, days;
    private String format = "yyyy-MM-dd";
    private Date date;
    private OnSureLisener sure;
    private OnChangeLisener change;

    public DatePickDialog(Context c) {
        super(c);
        message = new TextView(c);
        message.setGravity(Gravity.CENTER);
        body.addView(message, 1);
        year = wheel();
        month = wheel();
        day = wheel();
        month.setAdapter(new ArrayWheelAdapter<>(range(1, 12, "月")));
        Calendar now = Calendar.getInstance();
        month.setCurrentItem(now.get(Calendar.MONTH));
        day.setAdapter(new ArrayWheelAdapter<>(range(1, 31, "日")));
        day.setCurrentItem(now.get(Calendar.DAY_OF_MONTH) - 1);
        setYearLimt(limit);
        WheelView.OnItemSelectedListener l = i -> update();
        year.setOnItemSelectedListener(l);
        month.setOnItemSelectedListener(l);
        day.setOnItemSelectedListener(l);
    }

    private static List<String> range(int from, int to, String unit) {
        List<String> l = new ArrayList<>();
        for (int i = from; i <= to; i++) l.add(i + unit);
        return l;
    }

    private int firstYear() {
        return Calendar.getInstance().get(Calendar.YEAR) - limit;
    }

    // Reads the wheels into date, fitting the day wheel to the month's length.
    private void update() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(firstYear() + year.getCurrentItem(), month.getCurrentItem(), 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH), d = Math.min(day.getCurrentItem() + 1, max);
        if (days != max) {
            days = max;
            day.setAdapter(new ArrayWheelAdapter<>(range(1, max, "日")));
            day.setCurrentItem(d - 1);
        }
        c.set(Calendar.DAY_OF_MONTH, d);
        date = c.getTime();
        message.setText(new SimpleDateFormat(format, Locale.getDefault()).format(date));
        if (change != null) change.onChanged(date);
    }

    @Override
    public void setTitle(CharSequence t) {
        title.setText(t);
    }

    /** Only year-month-day is supported. */
    public void setType(DateType type) {
    }

    /** Years offered: this many years back up to this year, which is selected. */
    public void setYearLimt(int years) {
        limit = Math.max(0, years);
        year.setAdapter(new ArrayWheelAdapter<>(range(firstYear(), firstYear() + limit, "年")));
        year.setCurrentItem(limit);
        update();
    }

    public void setMessageFormat(String f) {
        format = f;
        update();
    }

    public void setOnChangeLisener(OnChangeLisener l) {
        change = l;
    }

    public void setOnSureLisener(OnSureLisener l) {
        sure = l;
    }

    @Override
    protected void onSubmit(View v) {
        if (sure != null) sure.onSure(date);
    }
}
