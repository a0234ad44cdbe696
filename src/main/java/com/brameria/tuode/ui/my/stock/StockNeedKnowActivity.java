/*
 * Static information screen: initLayout inflates the stock notice layout and injects views so the
 * back arrow closes it; every other hook is empty.
 */
package com.brameria.tuode.ui.my.stock;

import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 货权必知
 * 
 */
public class StockNeedKnowActivity extends BaseActivity {

	@Override
	public void initLayout() {
		setContentView(R.layout.stock_need_content_activity);
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {
	}

	@OnClick(R.id.iv_back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void onClickEvent(View v) {
	}

}
