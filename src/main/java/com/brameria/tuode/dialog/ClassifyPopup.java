/*
 * Full-screen popup that lists categories and reports the one tapped. The constructor inflates the
 * layout, then initPopup sizes the window to the display with a transparent background and
 * outside-touch dismissal. initList then binds ClassifyAdapter with the starting selectedIndex.
 * The listener has to be set through setListener before a tap, because the item handler calls it
 * without a check.
 */
package com.brameria.tuode.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.classly.ClassifyNamesBean;
import com.brameria.tuode.ui.adapter.ClassifyAdapter;

import java.util.List;

/**
 * 分类
 */
public class ClassifyPopup extends PopupWindow {

	private View contentView;

	private Activity activity;

	private ListView listView;

	List<ClassifyNamesBean> classifies;
	int selectedIndex;
	ClassifySelectListener listener;

	public ClassifyPopup(Activity activity, List<ClassifyNamesBean> classifies, int selectedIndex) {
		this.activity = activity;
		this.classifies = classifies;
		this.selectedIndex = selectedIndex;

		LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		contentView = mLayoutInflater.inflate(R.layout.classify_select_popup, null);

		initPopup();

		initList();
	}

	public void initPopup() {
		// noinspection deprecation
		int h = activity.getWindowManager().getDefaultDisplay().getHeight();
		// noinspection deprecation
		int w = activity.getWindowManager().getDefaultDisplay().getWidth();

		// 给popupwindow设置布局
		setContentView(contentView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(w);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(h);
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
			// Anchored below the view and shifted right by half its layout width, for example 100
			// px for a 200 px anchor.
			this.showAsDropDown(view, view.getLayoutParams().width / 2, 0);
		} else {
			this.dismiss();
		}
	}

	public void setListener(ClassifySelectListener listener) {
		this.listener = listener;
	}

	public void initList() {
		listView = (ListView) contentView.findViewById(R.id.classify_select_popup_list);

		ClassifyAdapter classifyAdapter = new ClassifyAdapter(activity, classifies, selectedIndex);
		listView.setAdapter(classifyAdapter);

		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped position is stored and reported with the item's id and type. The
				// adapter keeps the index it was given in the constructor.
				selectedIndex = position;
				listener.onClassifySelected(classifies.get(position).id, classifies.get(position).type, selectedIndex);

				dismiss();
			}
		});
	}
}
