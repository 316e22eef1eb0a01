/*
 * Text view that shows a count and caps it at "999+" for values above 999. Only the capped text is
 * passed through OrdinalSuperscriptFormatter. Any value up to 999, including zero and negative
 * numbers, is shown as the plain number.
 */
package com.zenvitor.kzsc.house.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvitor.kzsc.house.utils.OrdinalSuperscriptFormatter;

public class CountTextView extends AppCompatTextView {
    public CountTextView(Context context) {
        this(context, null);
    }

    public CountTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCount(int count) {
        // For example, 1000 shows "999+" and 999 shows "999".
        if (count > 999) {
            setText("999+");
            OrdinalSuperscriptFormatter formatter = new OrdinalSuperscriptFormatter(new SpannableStringBuilder());
            // The formatter is run only after setText, so it works on the "999+" text already in
            // the view.
            formatter.format(this);
        } else {
            setText(count + "");
        }
    }
}
