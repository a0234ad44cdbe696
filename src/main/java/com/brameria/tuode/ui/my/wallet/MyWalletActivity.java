/*
 * Shows the wallet menu grid and the user's balance and remaining loan amount from
 * ApiRequests.getWallet. The grid is built once in initData, while loadWallet runs in every
 * onResume, so the amounts refresh whenever the user comes back from a screen opened from the
 * grid.
 */
package com.brameria.tuode.ui.my.wallet;

import android.view.View;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.MyWalletInfo;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.MyWalletResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.my.GridMenuAdapter;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.widget.ShowGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MyWalletActivity extends BaseActivity {

	@ViewInject(R.id.gridView)
	private ShowGridView gridView;

	@ViewInject(R.id.tv_remain_money)
	TextView remainMoneyView;

	@ViewInject(R.id.tv_remain_loan)
	TextView remainLoanView;

	private GridMenuAdapter adapter;

	private int[] iconIds;

	private String[] labels;

	/**
	 * Formatted balance from the last successful load, read by MyWalletItemClickListener for the
	 * withdrawal screen; null until the first response arrives.
	 */
	String remainMoney;

	@Override
	public void initLayout() {
		setContentView(R.layout.a_my_wallet);
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {
		initGrid();
		gridView.setOnItemClickListener(new MyWalletItemClickListener(this));
	}

	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onClickEvent(View v) {

	}

	public void initGrid() {
		// iconIds and labels pair up by index, and MyWalletItemClickListener switches on the same
		// positions 0 to 5, so reordering one means reordering the other and the switch too.
		iconIds = new int[] { R.drawable.icon_mywallet_myprofit, R.drawable.icon_mywallet_bankcard,
				R.drawable.icon_mywallet_tradepwd, R.drawable.icon_mywallet_myspare, R.drawable.icon_mywallet_recharge,
				R.drawable.icon_mywallet_cash, };
		labels = new String[] { "我的收益", "我的银行卡", "交易密码", "我的保证金", "充值", "提现" };
		adapter = new GridMenuAdapter(this, iconIds, labels);
		gridView.setAdapter(adapter);
	}

	public void loadWallet() {
		ApiRequests.getWallet(null, App.instance.getUserInfo().id, new ToastNotifier() {
			@Override
			public void showWarning(String errorMsg) {
				MyWalletResponse response = JsonUtil.fromJson(errorMsg, MyWalletResponse.class);
				MyWalletInfo wallet = response.wallet;
				// Stored without the currency prefix, because it is passed on as is to
				// CashActivity.
				remainMoney = DeviceUtils.formatMoney(wallet.remainMoney);
				remainMoneyView.setText("¥ " + remainMoney);
				String remainloan = DeviceUtils.formatMoney(wallet.remainLoanMoney);
				remainLoanView.setText("¥ " + remainloan);
			}

			@Override
			public void showError(String errorMsg) {
				new LoginPromptDialog(MyWalletActivity.this).show();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadWallet();
	}
}
