package com.valtavia.wxl.bangforum.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.text.DecimalFormat;

public class StringUtils {

    /**
     * A price with two decimals: "3.456" gives "3.46"; null, empty or non-numeric text gives "0.00".
     */
    public static String StringFormatToTwo(String price) {
        try {
            return new DecimalFormat("#0.00").format(Double.parseDouble(price));
        } catch (NullPointerException | NumberFormatException e) {
            return "0.00";
        }
    }

    /**
     * text with every occurrence of keyword (ignoring case) in color. A null text gives "".
     */
    public static CharSequence findSearch(int color, String text, String keyword) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        if (keyword == null || keyword.isEmpty()) {
            return span;
        }
        String lower = text.toLowerCase();
        String key = keyword.toLowerCase();
        for (int i = lower.indexOf(key); i >= 0; i = lower.indexOf(key, i + key.length())) {
            span.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
