/*
 * A minus/value/plus counter: clicks on the side labels change number by one, show it in the
 * middle label and pass it to the listener. The minus button never takes number below 0, while
 * setNumber sets any value without notifying the listener.
 */
package com.brameria.tuode.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.R;

public class NumberToolsView extends LinearLayout implements View.OnClickListener {
	private TextView minusView, valueView, plusView;
	private int number;
	private IntListener listener;

	public NumberToolsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.custom_number_tools, this);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.StarLevel);
		initViews();
		a.recycle();
	}

	/**
	 * 初始化控件
	 */
	public void initViews() {
		minusView = (TextView) findViewById(R.id.tv_tools_minus);
		valueView = (TextView) findViewById(R.id.tv_tools_value);
		plusView = (TextView) findViewById(R.id.tv_tools_plus);
		// number is still 0 here, so the label shows 0 until setNumber is called.
		valueView.setText(String.valueOf(number));

		minusView.setOnClickListener(this);
		plusView.setOnClickListener(this);
	}

	public Integer getNumber() {
		// Parses the label text rather than returning number, so it reflects whatever the label
		// shows.
		return Integer.valueOf(valueView.getText().toString().trim());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_tools_minus:
			if (number > 0) {
				number -= 1;
				valueView.setText(String.valueOf(number));
				// listener is used directly, so setOnCallBack must be called before either button
				// is clicked.
				listener.onPageChanged(number);
			}
			break;
		case R.id.tv_tools_plus:
			number += 1;
			valueView.setText(String.valueOf(number));
			listener.onPageChanged(number);
			break;
		}
	}

	public void setNumber(int number) {
		this.number = number;
		valueView.setText(String.valueOf(number));
	}

	public void setOnCallBack(IntListener calllBack) {
		this.listener = calllBack;
	}

}
