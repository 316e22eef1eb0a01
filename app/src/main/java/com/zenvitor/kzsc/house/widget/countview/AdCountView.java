package com.zenvitor.kzsc.house.widget.countview;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenvitor.kzsc.R;

/**
 * 广告页倒计时. A "skip" button that counts the remaining whole seconds down once a second and
 * tells its listener when it reaches 0. Taps arrive through the ordinary click listener.
 */
public class AdCountView extends AppCompatTextView {

    public interface OnCountDownListener {
        void onCountDownFinish();
    }

    private long time;
    private CountDownTimer timer;
    private OnCountDownListener onCountDownListener;

    public AdCountView(Context context) {
        this(context, null);
    }

    public AdCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    /**
     * Length of the countdown in milliseconds; takes effect on the next start().
     */
    public void setTime(int time) {
        this.time = time;
        showSeconds(time);
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }

    /**
     * Starts again from the full time; a running countdown is dropped without telling the
     * listener.
     */
    public void start() {
        cancel();
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                showSeconds(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timer = null;
                showSeconds(0);
                if (onCountDownListener != null) onCountDownListener.onCountDownFinish();
            }
        };
        timer.start();
    }

    /**
     * Stops the countdown where it is; the listener is not told.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }

    // Rounded up, so 1500 ms left shows 2 and only the end shows 0.
    private void showSeconds(long millis) {
        setText(getResources().getString(R.string.widget_ad_count, (millis + 999) / 1000));
    }
}
