/*
 * Pays a transfer named by the `transferId` extra, showing the amount from `money` and the wallet
 * balance, using wallet, Alipay or WeChat. The flow mirrors ShoppingPayActivity without the
 * borrowed-funds option. The payment-type list sets payType, and the pay button either sends the
 * user to VerifyPwdActivity with type "3" or requests a signed Alipay or WeChat payload with the
 * use-debt flag fixed at "0" and the last flag at "1". A result code of 10010 from password
 * verification just closes this screen.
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

/**
 * 转账支付
 */
public class TransferPayActivity extends PayBaseActivity {

	@ViewInject(R.id.show_list)
	private ShowListView payTypeList;
	// 钱包余额
	@ViewInject(R.id.purse_text)
	TextView walletText;
	// 支付
	@ViewInject(R.id.pay_buttton)
	private Button payButton;
	// 支付金额
	@ViewInject(R.id.price_text)
	private TextView priceText;

	/**
	 * Shared by reference with the adapter; the select listener keeps at most one slot true.
	 */
	boolean[] selectedItems;
	WalletPaymentAdapter payTypeAdapter;

	private String money;
	private String transferId;
	/**
	 * With no row chosen it stays -1 and the pay button does nothing.
	 */
	int payType = -1;

	@Override
	public void initData() {
		Intent intent = getIntent();
		money = intent.getStringExtra("money");
		// An empty transferId makes every pay branch skip silently.
		transferId = intent.getStringExtra("transferId");
		// Views are injected only here, so initView and initListeners depend on this running
		// first.
		setContentView(R.layout.activity_transfer_pay);
		ViewUtils.inject(this);
	}

	@Override
	public void initView() {
		if (!TextUtils.isEmpty(money)) {
			priceText.setText("¥" + DeviceUtils.formatMoney(money));
		}
		// Only the displayed balance is kept; unlike the shopping flow, the wallet branch does not
		// compare it with the price.
		loadWallet();
		// WeChat completion arrives through the receiver registered here rather than through a
		// direct callback.
		registerWechatResultReceiver();
	}

	@OnClick(R.id.title_back)
	public void back(View view) {
		finish();
	}

	@Override
	public void initListeners() {
		payButton.setOnClickListener(this);
		selectedItems = new boolean[4];
		payTypeAdapter = new WalletPaymentAdapter(this, selectedItems);
		payTypeList.setAdapter(payTypeAdapter);
		payTypeAdapter.setSelectListener(new WalletPaymentSelectListener() {

			@Override
			public void onItemChecked(int position, boolean isChecked, int paymentType) {
				// Taken from the tapped row even when it is being unchecked, so payType can stay
				// set while no slot is true.
				payType = paymentType;
				// Clears every other slot, e.g. tapping position 1 yields [false, true, false,
				// false].
				for (int i = 0; i < selectedItems.length; i++) {
					if (i == position) {
						selectedItems[position] = isChecked;
					} else {
						selectedItems[i] = false;
					}
				}
				payTypeAdapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * 获取钱包余额
	 */
	public void loadWallet() {
		ApiRequests.getWallet(new LoadingDialog(this), App.instance.getUserInfo().id, new ToastNotifier() {
			@Override
			public void showWarning(String responseInfo) {
				MyWalletResponse response = JsonUtil.fromJson(responseInfo, MyWalletResponse.class);
				walletText.setText("¥" + response.wallet.remainMoney);
			}

			@Override
			public void showError(String message) {
				new LoginPromptDialog(TransferPayActivity.this).show();
			}
		});
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result carrying 10010 closes the screen, whatever request code started it.
		if (resultCode == 10010) {
			finish();
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.pay_buttton:
			switch (payType) {
			// 钱包支付
			case 0:
				if (!TextUtils.isEmpty(transferId)) {
					// A tradePwd of "1" is required; otherwise the user is sent to set one and no
					// payment is started.
					if ("1".equals(App.instance.getUserInfo().tradePwd)) {
						Intent intent1 = new Intent(this, VerifyPwdActivity.class);
						// Type "3" is passed for transfers where the shopping flow passes "0"; no
						// use-debt extra is sent.
						intent1.putExtra("type", "3");
						intent1.putExtra("id", transferId);
						startActivityForResult(intent1, 1000);
					} else {
						ToastUtil.showShort("请先设置密码");
						Intent intent = new Intent(this, ForgetAndSetPwdActivity.class);
						intent.putExtra("type", "1");
						startActivity(intent);
					}
				}
				break;
			// 支付宝支付
			case 1:
				if (!TextUtils.isEmpty(transferId)) {
					// The use-debt flag is always "0" here, since this screen has no borrowing
					// option.
					PaymentRequests.alipaySign(null, App.instance.getUserInfo().id, transferId, "0", "1",
							new ToastNotifier() {
								public void showWarning(String responseInfo) {
									AlipayResponse response = JsonUtil.fromJson(responseInfo, AlipayResponse.class);
									if (response != null) {
										startAlipay(response.payLink);
									}
								}

								@Override
								public void showError(String message) {
									new LoginPromptDialog(TransferPayActivity.this).show();
								}
							});
				}

				break;
			// 微信支付
			case 2:
				if (!TextUtils.isEmpty(transferId)) {
					if (isWechatAvailable()) {
						PaymentRequests.tenpaySign(new LoadingDialog(this), App.instance.getUserInfo().id, transferId,
								"0", "1", new ToastNotifier() {
									public void showWarning(String responseInfo) {
										WXpayResponse response = JsonUtil.fromJson(responseInfo, WXpayResponse.class);
										// An empty jsParam means no WeChat payload came back, so
										// only a failure toast is shown.
										if (!TextUtils.isEmpty(response.jsParam)) {
											startWechatPay(response.jsParam);
										} else {
											ToastUtil.showShort("请求失败");
										}
									}

									@Override
									public void showError(String message) {
										new LoginPromptDialog(TransferPayActivity.this).show();
									}
								});
					} else {
						ToastUtil.showShort("对不起，请先安装微信客户端");
					}
				}
				break;
			// 银行卡支付
			case 3:
				// This slot is listed but only shows a toast.
				ToastUtil.showLong("银联支付功能未开通");
				break;
			}
			break;
		}
	}

}
