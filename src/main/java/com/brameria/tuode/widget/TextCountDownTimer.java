/*
 * Writes the remaining time into a TextView at each tick, formatted by TimeUtils.formatDuration;
 * nothing happens at finish, so the last tick's text stays.
 */
package com.brameria.tuode.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.brameria.tuode.util.TimeUtils;

public class TextCountDownTimer extends CountDownTimer {
    private TextView textView;

    public TextCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setText(TimeUtils.formatDuration(millisUntilFinished));
    }
}
