/*
 * Shows the delivery goods screen: the transfer button opens TransferGoodsDetailActivity without
 * extras, and an annotation-bound back button finishes the screen; no data is loaded here.
 */
package com.brameria.tuode.ui.my.stock;

import android.view.View;
import android.widget.Button;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.IntentUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 配送商品页面
 * 
 */
public class DistributionGoodsActivity extends BaseActivity {

	@ViewInject(R.id.transferButton)
	private Button transferButton;// 划转按钮

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_distribution_goods);
		// Injection binds transferButton and the back handler, so the listener set in initData
		// depends on it.
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {
		transferButton.setOnClickListener(this);
	}

	@OnClick(value = { R.id.backButton })
	public void back(View v) {
		this.finish();
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.transferButton:
			IntentUtils.startActivity(this, TransferGoodsDetailActivity.class);
			break;
		}
	}

}
