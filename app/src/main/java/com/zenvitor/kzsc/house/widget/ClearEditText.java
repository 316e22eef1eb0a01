/*
 * Adds a tap-to-clear icon to an edit field: the constructor picks and sizes the icon, a focus
 * listener and a text watcher both recompute its visibility through setClearIconVisible, and
 * onTouchEvent clears the text when a finger lifts over the icon. The view registers itself as its
 * own focus listener, so replacing that listener from outside stops the icon reacting to focus.
 */
package com.zenvitor.kzsc.house.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.zenvitor.kzsc.R;

/**
 * EditText with a clear icon at its right end, shown while it has focus and text; a tap on the
 * icon empties it. The icon is the layout's android:drawableRight, or a default one.
 */
public class ClearEditText extends AppCompatEditText implements View.OnFocusChangeListener {

    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the compound drawables is the right one, so a layout's drawableRight becomes
        // the clear icon.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, R.drawable.widget_ic_clear);
        }
        // setCompoundDrawables draws only within preset bounds, so the icon gets a square the size
        // of the text, e.g. 16 px text gives a 16x16 icon.
        int size = (int) getTextSize();
        clearDrawable.setBounds(0, 0, size, size);
        // Hidden at first; focus or typing will show it.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also runs after setText(""), so clearing hides the icon again.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon's column lies between the text area's right edge (width minus total right
        // padding, which includes the icon) and the inner right padding; a null right drawable
        // means the icon is hidden, so taps there fall through.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()
                && event.getX() <= getWidth() - getPaddingRight()) {
            // Returning true consumes the lift so the tap is not also handled as a normal click.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearIconVisible(hasFocus && length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Only the right slot changes; left, top and bottom drawables are passed back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }
}
