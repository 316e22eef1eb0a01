// Stand-in for the 7moor kit's DateUtil (com.m7.imkfsdk.utils), written from the app's calls: the app compares
// two picked dates ("yyyy-MM-dd", month and day also unpadded) through the times this returns.
package com.m7.imkfsdk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtil {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /** The time in milliseconds of a date (with or without a time of day); 0 for null or an unreadable text. */
    public static long getActiveTimelong(String date) {
        if (date == null) return 0;
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setLenient(false);
            try {
                return format.parse(date.trim()).getTime();
            } catch (ParseException ignored) {
                // try the next, shorter pattern
            }
        }
        return 0;
    }
}
