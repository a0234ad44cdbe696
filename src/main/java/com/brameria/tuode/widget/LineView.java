/*
 * A row with a left label and a right value, inflated from a layout. The constructor fills both
 * from two strings and a visibility flag, read by index from the CustomLineView styleable.
 */
package com.brameria.tuode.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.tuode.R;

public class LineView extends RelativeLayout {
	private TextView leftText;
	private TextView rightText;

	public LineView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
		// 取出xml当中的属性值
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomLineView);
		String leftcontent = a.getString(0);
		String rightcontent = a.getString(1);
		// The third attribute defaults to true, so the right text shows unless the XML turns it
		// off.
		boolean visibility = a.getBoolean(2, true);
		
		a.recycle();

		// 设置对应控件的属性
		setLeftContent(leftcontent);
		setRightContent(rightcontent, visibility);

	}

	private void setLeftContent(String leftcontent) {
		leftText.setText(leftcontent);
	}

	public void initViews() {
		View view = View.inflate(getContext(), R.layout.widget_line_view_2, null);
		leftText = (TextView) view.findViewById(R.id.tv_name);
		
		rightText = (TextView) view.findViewById(R.id.tv_content_info);
		addView(view);
	}
	
	public String getRightContent(){
		// Returns the displayed value with surrounding whitespace removed.
		return rightText.getText().toString().trim();
	}

	public void setRightContent(String rightcontent, boolean visibility) {
		if (visibility){
			rightText.setVisibility(View.VISIBLE);
			rightText.setText(rightcontent);
		}else{
			// Hiding leaves the old text in place.
			rightText.setVisibility(View.GONE);
		}
	}
}
