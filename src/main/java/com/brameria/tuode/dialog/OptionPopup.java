/*
 * Small popup with two options that reports "0" or "1" through a StringCallback and closes. The
 * constructor must assign activity before initPopup, which reads the display through it. initPopup
 * sizes the window to its content, with a transparent background and outside-touch dismissal.
 * initViews then attaches this class as the click listener for both option rows.
 */
package com.brameria.tuode.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.brameria.tuode.R;
import com.brameria.tuode.callback.StringCallback;

public class OptionPopup extends PopupWindow implements OnClickListener
{
	private Activity activity;
	private View contentView;
	private StringCallback listener;

	public OptionPopup(Activity activity, StringCallback listener)
	{
		// 填充布局
		LayoutInflater mLayoutInflater = (LayoutInflater) activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		contentView = mLayoutInflater.inflate(
				R.layout.tong_account_select_advance_pop, null);

		this.activity = activity;
		this.listener = listener;

		// 初始化popupWindow
		initPopup();
		// 初始化控件
		initViews();
	}

	// 初始化popupWindow
	public void initPopup()
	{
		@SuppressWarnings("deprecation")
		int h = activity.getWindowManager().getDefaultDisplay().getHeight();
		@SuppressWarnings("deprecation")
		int w = activity.getWindowManager().getDefaultDisplay().getWidth();

		// 给popupwindow设置布局
		setContentView(contentView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 点击popup之外的区域会消失
		this.setOutsideTouchable(true);
		// 刷新状态
		this.update();
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(0x00000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimationPreview);
	}

	// 如果没显示则弹出，如果显示则隐藏
	public void toggle(View view) {
		if (!this.isShowing()) {
			// Shown below the anchor with a fixed 60 px horizontal offset, unlike the half-width
			// shift of the list popups.
			this.showAsDropDown(view, 60, 0);
		} else {
			this.dismiss();
		}
	}
	
	// 初始化控件
	public void initViews()
	{
		// Looked up in contentView directly, which works before the popup is ever shown.
		LinearLayout mZeroLayout = (LinearLayout) contentView.findViewById(R.id.tong_account_select_advance_pop_zero_layout);
		LinearLayout mOneLayout = (LinearLayout) contentView.findViewById(R.id.tong_account_select_advance_pop_one_layout);

		// 添加点击监听器
		mZeroLayout.setOnClickListener(this);
		mOneLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			// The one layout sends "1" and the zero layout sends "0". The listener must not be
			// null.
			case R.id.tong_account_select_advance_pop_one_layout:
				listener.onResult("1");
				dismiss();
				break;

			case R.id.tong_account_select_advance_pop_zero_layout:
				listener.onResult("0");
				dismiss();
				break;
		}
	}
}
