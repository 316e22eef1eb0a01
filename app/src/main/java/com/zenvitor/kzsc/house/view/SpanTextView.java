package com.zenvitor.kzsc.house.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView with tappable links inside its text: setSpanTextLink marks every occurrence of a piece
 * of the current text, and a tap on one tells the listener which (its text, start offset and the
 * caller's sign). Set the text first, then the links.
 */
public class SpanTextView extends AppCompatTextView {

    public interface onTextLinkClickListener {
        void onTextLinkClick(View view, String text, int position, String sign);
    }

    private onTextLinkClickListener onTextLinkClickListener;

    public SpanTextView(Context context) {
        this(context, null);
    }

    public SpanTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SpanTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Shows each occurrence of text in color (underlined if asked) and makes it a link reported
     * with sign. A text that does not occur changes nothing.
     */
    public void setSpanTextLink(final String text, final String sign, final boolean underline, final int color) {
        CharSequence current = getText();
        Spannable spannable = current instanceof Spannable ? (Spannable) current : new SpannableString(current);
        String plain = current.toString();
        for (int start = plain.indexOf(text); start >= 0; start = plain.indexOf(text, start + text.length())) {
            final int position = start;
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (onTextLinkClickListener != null) {
                        onTextLinkClickListener.onTextLinkClick(widget, text, position, sign);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(underline);
                }
            }, start, start + text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannable);
    }

    public void setOnTextLinkClickListener(onTextLinkClickListener onTextLinkClickListener) {
        this.onTextLinkClickListener = onTextLinkClickListener;
    }
}
