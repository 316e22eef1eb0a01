package com.zenvitor.kzsc.house.utils.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time strings in the server's formats.
 */
public class TimeUtils {

    /** Order and record times, e.g. "2024-05-01 12:30:00". */
    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** Dates of the search ranges, e.g. "2024-05-01". */
    public static final String YEAR_MM_dd_FORMAT = "yyyy-MM-dd";

    public static String getNowString() {
        return getNowString(DEFAULT_FORMAT);
    }

    public static String getNowString(String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date());
    }

    /**
     * date moved by timeSpan units of unit milliseconds (unit 1 = ms, 1000 = s, ...), in format.
     */
    public static String getString(Date date, String format, long timeSpan, int unit) {
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(date.getTime() + timeSpan * unit));
    }

    /**
     * Seconds from created to now, both in DEFAULT_FORMAT; negative when created lies after now.
     * An unreadable time throws IllegalArgumentException.
     */
    public static long getDistanceTime(String now, String created) {
        SimpleDateFormat format = new SimpleDateFormat(DEFAULT_FORMAT, Locale.CHINA);
        try {
            return (format.parse(now).getTime() - format.parse(created).getTime()) / 1000;
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a time: " + now + " / " + created, e);
        }
    }
}
