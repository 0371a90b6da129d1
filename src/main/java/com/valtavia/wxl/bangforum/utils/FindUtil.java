package com.valtavia.wxl.bangforum.utils;

/**
 * Search highlighting for the forum lists; the same helper as StringUtils.findSearch.
 */
public class FindUtil {

    public static CharSequence findSearch(int color, String text, String keyword) {
        return StringUtils.findSearch(color, text, keyword);
    }
}
