/*
 * A countdown label: run() lowers the stored time by one second, writes it as HH:MM:SS inside an
 * HTML font tag, with a day count in front when days was set, and reposts itself every second.
 * Without days the count stops lowering at 0:0:0; with days, hours wrap from 0 to 23 and borrow a
 * day. The first tick happens only when something runs this Runnable.
 */
package com.brameria.tuode.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import com.brameria.tuode.R;

public class TimeTextView extends TextView implements Runnable{
	private int hours;
	private int minutes;
	private int seconds;
	/**
	 * -1 selects the hours-only mode; the four-argument setTimes switches to day mode.
	 */
	private int days = -1;
	private boolean running = false;

	public TimeTextView(Context context) {
		super(context);
	}

	public TimeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TimeTextView);
		a.recycle();
	}

	public TimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TimeTextView);
		a.recycle();
	}
	private void countDown() {
		// Seconds borrow from minutes and minutes from hours: 1:00:00 becomes 0:59:59.
		if (days == -1) {
			if (hours >= 0 && minutes >= 0 && seconds >= 0) {  //判断时间合法性
				// At zero the fields stay as they are, so later ticks keep showing zero.
				if (hours == 0 && minutes == 0 && seconds == 0) {  //时间静止
					running = false;
				} else {
					seconds--;
					if (seconds < 0) {
						minutes--;
						seconds = 59;
						if (minutes < 0) {
							minutes = 59;
							hours--;
						}
					}
				}
			} else {//时间非法
				// A negative field leaves the time unchanged on every tick.
				running = false;
			}
		}else {
			if (days >= 0 && hours >= 0 && minutes >= 0 && seconds >= 0) {
				if (days == 0 && hours == 0 && minutes == 0 && seconds == 0) {
					running = false;
				} else {
					seconds--;
					if (seconds < 0) {
						minutes--;
						seconds = 59;
						if (minutes < 0) {
							minutes = 59;
							hours--;
							if (hours < 0) {
								// Example: 1 day 00:00:00 ticks to 0 days 23:59:59.
								hours = 23;
								days--;
							}
						}
					}
				}
			} else {
				running = false;
			}
		}
	}
	public void run() {
		running = true;
		countDown();
		String h=null ,m= null,s = null;
		// Pads each field to two digits, e.g. 5 becomes "05"; 10 or more is written as is.
		if(hours <10){
			h = "0"+hours;
		}else{
			h = hours+"";
		}
		if(minutes<10){
			m = "0"+minutes;
		}else{
			m = minutes+"";
		}
		if(seconds<10){
			s = "0"+seconds;
		}else{
			s = seconds+"";
		}
		if (days == -1) {
			this.setText(Html.fromHtml(new StringBuilder().append("<font color='#48A0D3'>").append(h).append(":")
					.append(m).append(":").append(s)
					.append("</font>").toString()));
		} else {
			
			this.setText(Html.fromHtml(new StringBuilder().append("<font color='#48A0D3'>").append(days)
					.append("天").append(h).append(":")
					.append(m).append(":").append(s)
					.append("</font>").toString()));

		}
		// Reposted on every tick, including after the count reaches zero, so the text is rewritten
		// once per second.
		this.postDelayed(this, 1000);
	}

	public void setRun(boolean run) {
		this.running = run;
	}

	/**
	 * days is left as it was, so after a four-argument call day mode stays on.
	 */
	public void setTimes(int hour, int minute, int second) {
		this.hours = hour;
		this.minutes = minute;
		this.seconds = second;
	}

	public void setTimes(int day, int hour, int minute, int second) {
		this.days = day;
		this.hours = hour;
		this.minutes = minute;
		this.seconds = second;
	}
}
