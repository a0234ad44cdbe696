/*
 * Full-width dialog with a search box that hands a trimmed keyword to a StringCallback. The search
 * icon and the keyboard's search action both go through search(). An empty keyword gets a toast
 * and the dialog stays open; cancel just closes it.
 */
package com.brameria.tuode.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.brameria.tuode.R;
import com.brameria.tuode.callback.StringCallback;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ToastUtil;

/**
 * 搜索输入框
 */
public class SearchDialog extends Dialog implements OnClickListener
{
	private EditText searchInput;
	private ImageView searchButton;
	private TextView cancelButton;

	private View contentView;

	private StringCallback listener;
	private Activity activity;

	public SearchDialog(Activity activity, StringCallback listener)
	{
		super(activity, R.style.DialogStyle);
		this.activity = activity;
		this.listener = listener;
		this.contentView = View.inflate(activity, R.layout.dialog_search_input, null);
		initViews();
	}

	private void initViews()
	{
		// Width is the screen width from DeviceUtils. Back and outside touches can't close the
		// dialog.
		setContentView(contentView, new ViewGroup.LayoutParams(DeviceUtils.getScreenWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT));
		setCancelable(false);
		searchInput = (EditText) findViewById(R.id.input_search);
		searchButton = (ImageView) findViewById(R.id.btn_search);
		cancelButton = (TextView) findViewById(R.id.btn_cancel);
		searchButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		searchInput.setOnEditorActionListener(new OnEditorActionListener() {

			public boolean onEditorAction(TextView v, int id, KeyEvent event) {
				if (id == EditorInfo.IME_ACTION_SEARCH) {
					// 处理搜索按钮被点击的事件
					search();

					// Returning true consumes only the search action; other editor actions fall
					// through to default handling.
					return true;
				}

				return false;
			}
		});
	}
	
	public void search() {
		// Trimming first makes input of only spaces count as empty, so "   " gives the toast.
		String keyword = searchInput.getText().toString().trim();
		if (TextUtils.isEmpty(keyword)) {
			ToastUtil.showShort("请先输入商品名称");
		} else {
			listener.onResult(keyword);
			dismiss();
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.btn_search:
				search();
				break;
			
			case R.id.btn_cancel:
				// Cancel sends nothing to the listener.
				dismiss();
				break;
		}
	}
}
