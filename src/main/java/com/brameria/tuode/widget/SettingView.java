/*
 * Builds a settings row with an optional index icon, a left label, a right label and a right arrow
 * image, configured from the CustomSettingView XML attributes at construction and changeable later
 * through the setters. The constructor inflates the children with initViews before reading
 * attributes, because every setter writes to those children.
 */
package com.brameria.tuode.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.tuode.R;

public class SettingView extends RelativeLayout {

	private ImageView indexImage;
	private TextView leftText;
	private TextView rightText;
	private ImageView rightImage;
	private LinearLayout container;

	public SettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CustomSettingView);
		// Attributes are read by index in the styleable's order: a resource id defaulting to -1, a
		// boolean, two strings, then two booleans that default to true.
		int indexImg = a.getResourceId(0, -1);
		boolean indexIsShow = a.getBoolean(1, true);
		String leftValue = a.getString(2);
		String rightValue = a.getString(3);
		boolean isShowRightImg = a.getBoolean(4, true);
		boolean isShowRightTv = a.getBoolean(5, true);
		a.recycle();
		setIndexImageResource(indexImg,indexIsShow);
		setLeftContent(leftValue);
		setRightContent(rightValue,isShowRightImg);
		// The right image is always the arrow drawable; only its visibility can be configured.
		rightImage.setImageResource(R.drawable.right_arrow);
		setRightImgShow(isShowRightTv);
	}

	public void initViews() {
		// Inflated with a null parent and then added with addView, so the inflated root becomes
		// the single child of this RelativeLayout.
		View view = View.inflate(getContext(), R.layout.custom_setting_view,
				null);
		container = (LinearLayout) view
				.findViewById(R.id.ll_setting_index_container);
		indexImage = (ImageView) view.findViewById(R.id.im_setting_index);
		leftText = (TextView) view.findViewById(R.id.tv_setting_text);
		rightText = (TextView) view.findViewById(R.id.tv_setting_color);
		rightImage = (ImageView) view.findViewById(R.id.im_setting_right_img);
		addView(view);
	}

	public void setIndexImageResource(int resId,boolean isShow) {
		if(isShow){
			indexImage.setVisibility(View.VISIBLE);
			indexImage.setBackgroundResource(resId);
		}else{
			indexImage.setVisibility(View.GONE);
			// Hiding the index also hides its container and gives the left text new wrap-content
			// params with zero margins, dropping any spacing the layout set.
			container.setVisibility(View.GONE);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, 0);
			leftText.setLayoutParams(params);
		}
		
		
	}

	public void setLeftContent(String value) {
		leftText.setText(value);
	}

	public void setRightContent(String value,boolean isShow) {
		if(isShow){
			rightText.setVisibility(View.VISIBLE);
			// When hidden, the old text is left in place.
			rightText.setText(value);
		}else{
			rightText.setVisibility(View.GONE);
		}
	}

	public void setRightImgShow(boolean isShow) {
		if(isShow){
			// Visibility is the only thing this setter changes.
			rightImage.setVisibility(View.VISIBLE);
		}else{
			rightImage.setVisibility(View.GONE);
		}
	}

}
