/*
 * Feeds CountDownTimer callbacks into one formatter that turns whole seconds into minutes and
 * seconds and writes them into the given TextView.
 */
package com.zenvitor.kzsc.house.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Locale;

/**
 * Countdown shown in textView as "mm:ss" on every tick, ending at "00:00".
 */
public class PeterTimeCountRefresh extends CountDownTimer {

    private final TextView textView;

    public PeterTimeCountRefresh(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59999 ms left shows 00:59.
        show(millisUntilFinished / 1000);
    }

    @Override
    public void onFinish() {
        show(0);
    }

    private void show(long seconds) {
        // Minutes are not capped at 59, so 3700 seconds shows 61:40.
        textView.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
