/*
 * Shows the my_limit layout, where the back button finishes the activity and the other lifecycle
 * hooks do nothing.
 */
package com.brameria.tuode.ui.shortLoan.activity;

import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.BaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MyLimitActivity extends BaseActivity {

	@Override
	public void initLayout() {
		setContentView(R.layout.my_limit);
		// Injection runs after setContentView, so the R.id.back click handler binds to the
		// inflated view.
		ViewUtils.inject(this);
	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {

	}

	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}
}
