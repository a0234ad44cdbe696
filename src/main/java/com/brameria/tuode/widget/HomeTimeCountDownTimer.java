/*
 * Shows the remaining time on a HomeTimeTextView at every tick, split into parts by
 * TimeUtils.splitDuration; finishing does nothing, so the last values stay on screen.
 */
package com.brameria.tuode.widget;

import android.os.CountDownTimer;

import com.brameria.tuode.util.TimeUtils;

public class HomeTimeCountDownTimer extends CountDownTimer {
	private HomeTimeTextView timeView;

	public HomeTimeCountDownTimer(long millisInFuture, long countDownInterval, HomeTimeTextView timeView) {
		super(millisInFuture, countDownInterval);

		this.timeView = timeView;
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onTick(long millisUntilFinished) {
		long[] times = TimeUtils.splitDuration(millisUntilFinished);

		// Three or four parts go to the matching setTimes overload; a result of any other length
		// leaves the view unchanged for that tick.
		if (times.length == 3) {
			timeView.setTimes(times[0], times[1], times[2]);
		} else if (times.length == 4) {
			timeView.setTimes(times[0], times[1], times[2], times[3]);
		}
	}
}
