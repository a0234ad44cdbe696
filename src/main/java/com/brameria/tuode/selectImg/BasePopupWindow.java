/*
 * Base for popup windows bound to an anchor view and a list of items. The constructor stores both
 * and hands any extra arguments to setParams. It then makes the window dismiss on outside touches
 * and calls initViews, initListeners and initData in that order.
 */
package com.brameria.tuode.selectImg;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * PopupWindow的基类
 * 
 * @param <T>popup里面的对象类型
 */
public abstract class BasePopupWindow<T> extends PopupWindow {

	protected View anchorView;
	protected Context context;
	/** 数据层 */
	protected List<T> items;

	public BasePopupWindow(View anchor, int width, int height, boolean isFocus, List<T> items) {
		// An empty array makes the length check skip setParams.
		this(anchor, width, height, isFocus, items, new Object[] {});
	}

	public BasePopupWindow(View anchor, int width, int height, boolean isFocus, List<T> items, Object... params) {
		super(anchor, width, height, isFocus);
		anchorView = anchor;
		this.context = anchor.getContext();
		if (items != null) {
			this.items = items;
		}
		if (params != null && params.length > 0) {
			setParams(params);
		}

		// 设置背景，使手机返回键有用
		setBackgroundDrawable(new BitmapDrawable());

		// 设置可触摸
		setTouchable(true);
		// 设置外面可点击
		setOutsideTouchable(true);
		// 点击外部消失
		setTouchInterceptor(new View.OnTouchListener() {
			@SuppressWarnings("deprecation")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 当触发事件为手指在按钮以外的地方按下的时候
				if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
					// 取消
					dismiss();
					return true;
				}
				return false;
			}
		});
		// These hooks run inside the base constructor, so subclass field initializers have not yet
		// run when they are called.
		initViews();
		initListeners();
		initData();
	}

	protected abstract void setParams(Object... params);

	/* 初始化界面 */
	public abstract void initViews();

	/* 设置事件监听 */
	public abstract void initListeners();

	/* 对数据设置初始化 */
	public abstract void initData();

	/* 查找控件的封装 */
	public View findView(int resId) {
		// Searches the anchor view's hierarchy, not the popup's content view.
		return anchorView.findViewById(resId);
	}

}
