/*
 * Builds a title bar with a centred title, up to two left icons and a right icon or text,
 * configured from TitleBarView XML attributes in the constructor. The constructor inflates the
 * layout, reads the attributes into fields, looks up the children in initViews, and then
 * applyAttributes copies the fields onto them. A left or right container is made visible only when
 * one of its items is set; otherwise it keeps the visibility the layout gives it. setTitleName and
 * setRightText ignore null or empty strings.
 */
package com.brameria.tuode.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.tuode.R;

public class TitleBarView extends RelativeLayout {

	/**
	 * 控件资源
	 */
	private View titleBar;
	private TextView titleText;
	private View leftContainer;
	private ImageView leftIcon;
	private ImageView leftSecondIcon;
	private View rightContainer;
	private ImageView rightIcon;
	private TextView rightTextView;

	/**
	 * 属性资源
	 */
	private int backgroundColor;
	private String titleName;
	private int titleTextColor;
	private int leftIconRes;
	private int leftSecondIconRes;
	private String rightText;
	private int rightIconRes;
	private int rightTextColor;

	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.custom_title_view, this);
		// 当从xml中添加了改变并且带有属性时，解析属性，修改背景，标题等属性 TypedArray
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.TitleBarView);
		// Attributes are read by index in the styleable's order; colors default to 0xFF00AAEE for
		// the background, opaque white for the title and white at alpha 0x80 (about half) for the
		// right text, and resource ids default to 0.
		backgroundColor = a.getColor(0, 0xFF00AAEE);
		titleName = a.getString(1);
		titleTextColor = a.getColor(2, 0xFFFFFFFF);
		leftIconRes = a.getResourceId(3, 0);
		leftSecondIconRes = a.getResourceId(4, 0);
		rightIconRes = a.getResourceId(5, 0);
		rightText = a.getString(6);
		rightTextColor = a.getColor(7, 0x80FFFFFF);
		// 回收资源
		a.recycle();
		// initViews must run before applyAttributes, which writes to the views it looks up.
		initViews();
		applyAttributes();
	}

	/**
	 * 通过改变控件资源，应用属性
	 */
	private void applyAttributes() {
		titleBar.setBackgroundColor(backgroundColor);
		titleText.setTextColor(titleTextColor);
		// A missing or empty title keeps whatever text the layout gives.
		if (!TextUtils.isEmpty(titleName)) {
			titleText.setText(titleName);
		}
		// 0 means no icon was given, so the icon and its container keep their layout visibility.
		if (leftIconRes != 0) {
			leftContainer.setVisibility(View.VISIBLE);
			leftIcon.setVisibility(VISIBLE);
			leftIcon.setBackgroundResource(leftIconRes);
		}
		// Either left icon alone is enough to show the shared left container.
		if(leftSecondIconRes != 0 ){
			leftContainer.setVisibility(View.VISIBLE);
			leftSecondIcon.setVisibility(View.VISIBLE);
			leftSecondIcon.setBackgroundResource(leftSecondIconRes);
		}
		if (rightIconRes != 0  ) {
			rightContainer.setVisibility(View.VISIBLE);
			rightIcon.setVisibility(VISIBLE);
			rightIcon.setBackgroundResource(rightIconRes);
		}
		// The right text color is applied only here; setRightText later keeps whatever color is
		// set.
		if (!TextUtils.isEmpty(rightText)  ) {
			rightContainer.setVisibility(View.VISIBLE);
			rightTextView.setVisibility(View.VISIBLE);
			rightTextView.setText(rightText);
			rightTextView.setTextColor(rightTextColor);
		}
	}

	/**
	 * 初始化控件
	 */
	public void initViews() {
		titleBar = findViewById(R.id.rl_title_bar);
		titleText = (TextView) findViewById(R.id.tv_title_center);
		leftContainer = findViewById(R.id.ll_left_img_container);
		leftIcon = (ImageView) findViewById(R.id.iv_left_first_image);
		leftSecondIcon = (ImageView) findViewById(R.id.iv_left_second_image);
		rightContainer = findViewById(R.id.ll_right_img_container);
		rightIcon = (ImageView) findViewById(R.id.iv_right_img);
		rightTextView = (TextView) findViewById(R.id.tv_right_text);
	}
	
	public void setRightText(String text){
		// Null or empty text leaves the right side as it is; this method never hides it.
		if(!TextUtils.isEmpty(text)){
			rightContainer.setVisibility(View.VISIBLE);
			rightTextView.setVisibility(View.VISIBLE);
			rightTextView.setText(text);
		}
	}
	
	public void setTitleName(String name){
		// Null or empty names leave the current title unchanged.
		if(!TextUtils.isEmpty(name)){
			titleText.setText(name);
		}
	}
}
