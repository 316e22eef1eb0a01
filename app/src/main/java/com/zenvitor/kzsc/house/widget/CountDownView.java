/*
 * Text view for a resend-code button that counts down 60 seconds in one-second ticks after
 * startTimer is called. It cannot be clicked during the countdown. When the countdown ends it
 * becomes clickable again and shows a retry label. A single timer is built in the constructor, and
 * every startTimer call reuses it.
 */
package com.zenvitor.kzsc.house.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvitor.kzsc.R;
import com.zenvitor.kzsc.house.utils.ResourceUtils;

public class CountDownView extends AppCompatTextView {

    /**
     * Countdown length in milliseconds: 60 × 1000 = 60000.
     */
    private static final int COUNTDOWN_TIMER = 60 * 1000;

    private CountDownTimer timer;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setGravity(Gravity.CENTER);

        initColor();
        initTimer();
    }

    private void initColor() {
        this.setClickable(true);
        this.setTextColor(ResourceUtils.getColor(R.color.white));
    }

    private void initTimer() {
        timer = new CountDownTimer(COUNTDOWN_TIMER, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division cuts off the fractional seconds, so 59400 ms remaining shows as
                // 59.
                CountDownView.this.setText(String.format(getResources().getString(R.string.get_code_again), (millisUntilFinished / 1000) + ""));
            }

            @Override
            public void onFinish() {
                // Calling initColor again makes the view clickable again, so the user can ask for
                // a new code.
                initColor();
                CountDownView.this.setText("重新获取");
            }
        };
    }

    public void startTimer() {
        if (timer != null) {
            // Clicks are turned off before starting so a second tap cannot restart the countdown
            // while it runs.
            this.setClickable(false);
            timer.start();
        }
    }

    public void cancel() {
        if (timer != null) {
            // CountDownTimer.cancel stops further ticks, and onFinish is not called.
            timer.cancel();
        }
    }

}
