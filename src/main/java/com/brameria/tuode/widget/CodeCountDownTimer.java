/*
 * Drives a button through a countdown: each tick disables it and shows the whole seconds left, and
 * on finish it restores its fixed label and makes it clickable again.
 */
package com.brameria.tuode.widget;

import android.os.CountDownTimer;
import android.widget.Button;

public class CodeCountDownTimer extends CountDownTimer {
	private Button button;

	public CodeCountDownTimer(long millisInFuture, long countDownInterval, Button button) {
		super(millisInFuture, countDownInterval);
		this.button = button;
	}

	@Override
	public void onFinish() {
		button.setText("\u9a8c\u8bc1\u7801");
		button.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		button.setClickable(false);
		// Integer division drops the fraction, so 59,400 ms left shows "59s".
		button.setText(millisUntilFinished / 1000 + "s");
	}
}
