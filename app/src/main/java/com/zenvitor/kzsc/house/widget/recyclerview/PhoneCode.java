/*
 * Four digit boxes from the layout mirror a hidden number field. Each edit rewrites every box from
 * the field's text. When the text reaches four characters, the whole code goes to the
 * CodeInteface, if one is set.
 */
package com.zenvitor.kzsc.house.widget.recyclerview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvitor.kzsc.R;

/**
 * 验证码输入框: four boxes, one digit each, over a hidden number field. When the fourth digit is
 * typed the whole code goes to the CodeInteface.
 */
public class PhoneCode extends FrameLayout {

    public interface CodeInteface {
        void getPhoneCode(String code);
    }

    /**
     * The boxes layout must hold at least this many TextView children, since each one is cast and
     * written.
     */
    private static final int CODE_LENGTH = 4;

    private final LinearLayout boxes;
    private final EditText input;
    private CodeInteface codeInteface;

    public PhoneCode(Context context) {
        this(context, null);
    }

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.widget_phone_code, this);
        boxes = findViewById(R.id.widget_code_boxes);
        input = findViewById(R.id.widget_code_input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every box is rewritten on each change so that deleting clears boxes too. For
                // example, "12" gives "1", "2", "", "".
                for (int i = 0; i < CODE_LENGTH; i++) {
                    ((TextView) boxes.getChildAt(i)).setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // This fires each time the length becomes exactly 4, such as after deleting a
                // digit and typing it again.
                if (s.length() == CODE_LENGTH && codeInteface != null) {
                    codeInteface.getPhoneCode(s.toString());
                }
            }
        });
    }

    public void setCodeInteface(CodeInteface codeInteface) {
        this.codeInteface = codeInteface;
    }
}
