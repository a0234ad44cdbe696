/*
 * Pays a distribution order, named by the "id" extra, with the same four-row option list and flow
 * as the auction payment screen, but with its own signing requests. initData must inflate the
 * layout and inject the views before initView and initListeners touch them. The select listener
 * stores the chosen option. The pay button sends balance payment to the password screen with type
 * "5", and sends Alipay and WeChat through the delivery signing calls, whose results go to the
 * base class launchers.
 */
package com.brameria.tuode.ui.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.api.PaymentRequests;
import com.brameria.tuode.net.response.my.MyWalletResponse;
import com.brameria.tuode.net.response.pay.AlipayResponse;
import com.brameria.tuode.net.response.pay.WXpayResponse;
import com.brameria.tuode.ui.adapter.home.WalletPaymentAdapter;
import com.brameria.tuode.ui.adapter.home.WalletPaymentSelectListener;
import com.brameria.tuode.ui.my.wallet.tradePwd.forgetAndSet.ForgetAndSetPwdActivity;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.ShowListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class DistributionPayActivity extends PayBaseActivity {

	@ViewInject(R.id.activity_auction_paylist)
	private ShowListView optionList;
	@ViewInject(R.id.auction_paymoney)
	private TextView moneyText;
	@ViewInject(R.id.text_tv_balancevalue)
	TextView balanceText;
	@ViewInject(R.id.text_asap_ypmoney)
	private Button payButton;
	private String money;
	private String orderId;
	/**
	 * Holds the option value of the last row event: 0 balance, 1 Alipay, 2 WeChat, 3 UnionPay.
	 * With -1, no case in onClickEvent runs.
	 */
	int selectedOption = -1;
	/**
	 * Shared with the adapter; the listener clears every other index, so at most one entry is
	 * true.
	 */
	boolean[] optionChecked;
	WalletPaymentAdapter optionAdapter;

	@Override
	public void initData() {
		Intent intent = getIntent();
		money = intent.getStringExtra("money");
		// This screen reads its order id from "id", where the auction screens read "auctionId"; if
		// it is missing, options 0 to 2 do nothing.
		orderId = intent.getStringExtra("id");
		setContentView(R.layout.activity_auction_pay);
		ViewUtils.inject(this);
	}

	@Override
	public void initView() {
		if (!TextUtils.isEmpty(money)) {
			moneyText.setText("¥" + DeviceUtils.formatMoney(money));
		}
		loadWalletBalance();
		registerWechatResultReceiver();
	}

	@OnClick(R.id.common_title_bar_back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {
		payButton.setOnClickListener(this);

		optionChecked = new boolean[4];
		optionAdapter = new WalletPaymentAdapter(this, optionChecked);
		optionList.setAdapter(optionAdapter);
		optionAdapter.setSelectListener(new WalletPaymentSelectListener() {

			@Override
			public void onItemChecked(int pos, boolean ischecked, int option) {
				selectedOption = option;
				// Checking position 1 yields [false, true, false, false]; unchecking it yields all
				// false while selectedOption keeps 1.
				for (int i = 0; i < optionChecked.length; i++) {
					if (i == pos) {
						optionChecked[pos] = ischecked;
					} else {
						optionChecked[i] = false;
					}
				}
				optionAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * 获取用钱包的余额
	 */
	public void loadWalletBalance() {
		// Shows the wallet's remainMoney with a yuan sign once the JSON arrives; an error opens a
		// login prompt.
		ApiRequests.getWallet(new LoadingDialog(this), App.instance.getUserInfo().id, new ToastNotifier() {
			@Override
			public void showWarning(String results) {
				MyWalletResponse response = JsonUtil.fromJson(results, MyWalletResponse.class);
				balanceText.setText("¥" + response.wallet.remainMoney + "");
			}

			@Override
			public void showError(String results) {
				new LoginPromptDialog(DistributionPayActivity.this).show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Closes the screen when a started activity returns result code 10010, whatever the
		// request code.
		if (resultCode == 10010) {
			finish();
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.text_asap_ypmoney:
			switch (selectedOption) {
			case 0: // 余额支付
				if (!TextUtils.isEmpty(orderId)) {
					// Type "5" is what this screen passes to the password check; without a trade
					// password set ("1"), the user is sent to set one.
					if ("1".equals(App.instance.getUserInfo().tradePwd)) {
						Intent intent = new Intent(this, VerifyPwdActivity.class);
						intent.putExtra("type", "5");
						intent.putExtra("id", orderId);
						startActivityForResult(intent, 1000);
					} else {
						ToastUtil.showShort("请先设置密码");
						Intent intent = new Intent(DistributionPayActivity.this, ForgetAndSetPwdActivity.class);
						intent.putExtra("type", "1");
						startActivity(intent);

					}
				}
				break;
			case 1: // 支付宝
				if (!TextUtils.isEmpty(orderId)) {
					// The Alipay delivery signing call takes only the user and order ids and shows
					// no loading dialog; a parsed response's payLink starts Alipay.
					PaymentRequests.deliveryAlipaySign(null, App.instance.getUserInfo().id, orderId,new ToastNotifier() {
						@Override
						public void showWarning(String results) {
							AlipayResponse response = JsonUtil.fromJson(results, AlipayResponse.class);
							if (response != null) {
								startAlipay(response.payLink);
							}
						}

						@Override
						public void showError(String results) {
							new LoginPromptDialog(DistributionPayActivity.this).show();
						}
					});
				}
				break;
			case 2: // 微信支付
				if (!TextUtils.isEmpty(orderId)) {
					// Without an available WeChat client, the user only gets an install toast.
					// With one, the signed jsParam starts WeChat Pay, or an empty value shows a
					// failure toast.
					if (isWechatAvailable()) {
						PaymentRequests.deliveryTenpaySign(new LoadingDialog(this), App.instance.getUserInfo().id,
								orderId, new ToastNotifier() {

									@Override
									public void showWarning(String results) {
										WXpayResponse response = JsonUtil.fromJson(results, WXpayResponse.class);
										if (!TextUtils.isEmpty(response.jsParam)) {
											startWechatPay(response.jsParam);
										} else {
											ToastUtil.showShort("请求失败");
										}
									}

									@Override
									public void showError(String results) {
										new LoginPromptDialog(DistributionPayActivity.this).show();
									}
								});
					} else {
						ToastUtil.showShort("对不起，请先安装微信客户端");
					}
				}
				break;
			case 3: // 银联
				// UnionPay only shows a short toast here, where the other two screens use a long
				// one.
				ToastUtil.showShort("银联支付功能未开通");
				break;
			}
			break;
		}
	}

}
