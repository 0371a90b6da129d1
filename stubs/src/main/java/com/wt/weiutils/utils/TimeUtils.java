// Stand-in for the com.wt.weiutils time helpers. Timestamps are Unix seconds, as the server sends.
package com.wt.weiutils.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** Parses text in the pattern to Unix seconds; 0 when it does not parse. */
    public static long getStringToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime() / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Formats Unix seconds (values past 1e11 are taken as milliseconds) in the pattern. */
    public static String longTimeToString(long t, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(t < 100000000000L ? t * 1000 : t));
    }

    public static String longTimeToString(int t, String pattern) {
        return longTimeToString((long) t, pattern);
    }

    /** Formats a duration in seconds as mm:ss, or h:mm:ss from an hour on. */
    public static String longTimeToString(long s) {
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
