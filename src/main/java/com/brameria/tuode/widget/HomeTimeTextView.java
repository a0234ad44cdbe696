/*
 * Shows a countdown-style time in separate day, hour, minute and second text fields from one
 * inflated layout. Each overload pads values below 10 with a leading zero and writes them straight
 * to the views. The three-argument form hides the day block and the four-argument form shows it.
 */
package com.brameria.tuode.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.R;

public class HomeTimeTextView extends LinearLayout {

	private LinearLayout dayContainer;
	private TextView dayView;
	private TextView hourView;
	private TextView minuteView;
	private TextView secondView;
	/**
	 * The formatted strings are kept in fields, but the shown code only reads them within the same
	 * call that sets them.
	 */
	private String seconds;
	private String minutes;
	private String hours;
	private String days;
	
	public HomeTimeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		View.inflate(context, R.layout.widget_home_time_text_view, this);
		dayContainer = (LinearLayout) findViewById(R.id.llyt_day_container);
		dayView = (TextView) findViewById(R.id.tv_day);
		hourView = (TextView) findViewById(R.id.tv_hour);
		minuteView = (TextView) findViewById(R.id.tv_minute);
		secondView = (TextView) findViewById(R.id.tv_second);
	}
	/**
	 * 用于设置较短时间
	 * @param houri
	 * @param minutei
	 * @param secondi
	 */
	public void setTimes(long houri, long minutei, long secondi){
		// Single digits are padded, so 7 shows as "07"; values of 10 or more, such as 125, are
		// shown as they are.
		if(houri < 10){
			hours = "0"+houri;
		}else{
			hours = String.valueOf(houri);
		}
		
		if(minutei < 10){
			minutes = "0"+minutei;
		}else{
			minutes = String.valueOf(minutei);
		}
		
		if(secondi < 10){
			seconds = "0"+secondi;
		}else{
			seconds = String.valueOf(secondi);
		}
		
		// GONE removes the day container's space from the row, so only the hour, minute and second
		// fields take part in the layout.
		dayContainer.setVisibility(View.GONE);
		hourView.setText(hours);
		minuteView.setText(minutes);
		secondView.setText(seconds);
	}
	/**
	 * 用于设置较长时间
	 * @param dayi
	 * @param houri
	 * @param minutei
	 * @param secondi
	 */
	public void setTimes(long dayi, long houri, long minutei, long secondi){
		// Days are not padded. This overload shows the day block again, even after a call to
		// the three-argument form.
		days = String.valueOf(dayi);
		
		if(houri < 10){
			hours = "0"+houri;
		}else{
			hours = String.valueOf(houri);
		}
		
		if(minutei < 10){
			minutes = "0"+minutei;
		}else{
			minutes = String.valueOf(minutei);
		}
		
		if(secondi < 10){
			seconds = "0"+secondi;
		}else{
			seconds = String.valueOf(secondi);
		}
		
		dayContainer.setVisibility(View.VISIBLE);
		dayView.setText(days);
		hourView.setText(hours);
		minuteView.setText(minutes);
		secondView.setText(seconds);
		
	}
}
