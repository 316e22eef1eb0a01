package com.zenvitor.kzsc.house.widget.timeselector.Utils;

public class TextUtil {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
