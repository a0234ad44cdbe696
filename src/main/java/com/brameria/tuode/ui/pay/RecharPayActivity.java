/*
 * Wallet recharge screen: it reads the amount from the "money" extra, shows it with the current
 * wallet balance, and lets the user pick one of three payment options. The pay button asks the
 * server for a signed order for that amount and user id, then hands it to Alipay (startAlipay),
 * WeChat (startWechatPay) or the UnionPay plugin. selectedIndex ties the option list to the pay
 * button: the adapter's listener sets it and onClickEvent switches on it. Alipay and WeChat
 * outcomes are handled by the base class; the UnionPay outcome comes back in onActivityResult.
 */
package com.brameria.tuode.ui.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.api.PaymentRequests;
import com.brameria.tuode.net.response.pay.AlipayResponse;
import com.brameria.tuode.net.response.pay.UPpayResponse;
import com.brameria.tuode.net.response.pay.WXpayResponse;
import com.brameria.tuode.net.response.my.MyWalletResponse;
import com.brameria.tuode.ui.adapter.home.PaymentAdapter;
import com.brameria.tuode.ui.adapter.home.PaymentSelectListener;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.ShowListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.unionpay.UPPayAssistEx;

/**
 * 我的钱包-充值
 * 
 * 
 */
public class RecharPayActivity extends PayBaseActivity {

	@ViewInject(R.id.recharpay_money)
	private TextView moneyText;

	@ViewInject(R.id.pay_button)
	private Button payButton;

	@ViewInject(R.id.optionList)
	private ShowListView optionList;

	@ViewInject(R.id.wallet_balance)
	TextView walletBalance;

	/**
	 * Shared with PaymentAdapter: the listener below edits this array in place and then calls
	 * notifyDataSetChanged so the adapter redraws from it.
	 */
	boolean checkedStates[];

	PaymentAdapter optionAdapter;

	private String money;

	/**
	 * -1 means nothing chosen yet; the pay switch has no case for it, so tapping pay does nothing
	 * until an option is checked.
	 */
	int selectedIndex = -1;

	@Override
	public void initData() {

		Intent intent = getIntent();

		// May be null or empty; initView and every pay branch check it with TextUtils.isEmpty, so
		// an empty amount neither shows nor pays.
		money = intent.getStringExtra("money");

		// Done here rather than in initView because the base onCreate calls initData first, and
		// ViewUtils.inject needs the layout already set to fill the annotated fields.
		setContentView(R.layout.activity_recharg_pay);
		ViewUtils.inject(this);

	}

	//获取钱包信息
	public void loadWallet(LoadingDialog dialog){

		ApiRequests.getWallet(dialog,App.instance.getUserInfo().id, new ToastNotifier() {

			@Override
			public void showWarning(String json) {

				MyWalletResponse response = JsonUtil.fromJson(json,MyWalletResponse.class);

				// The balance is shown as "¥" followed by remainMoney exactly as the server sent
				// it, without formatMoney.
				walletBalance.setText("¥"+ response.wallet.remainMoney);

			}

			@Override
			public void showError(String message) {

				new LoginPromptDialog(RecharPayActivity.this).show();
			}
		});
	}

	@Override
	public void initView() {

		if (!TextUtils.isEmpty(money)) {
			moneyText.setText("¥" + DeviceUtils.formatMoney(money));
		}
	}

	@OnClick(R.id.title_back_img)
	public void back(View view) {
		finish();
	}

	@Override
	public void initListeners() {

		payButton.setOnClickListener(this);

		// Three flags, one for each pay case 0 to 2 below.
		checkedStates = new boolean[3];

		optionAdapter = new PaymentAdapter(this, checkedStates);

		optionList.setAdapter(optionAdapter);

		optionAdapter.setSelectListener(new PaymentSelectListener() {

			@Override
			public void onItemChecked(int pos, boolean isChecked,int areaId) {

				// Stores areaId, not the row position, so the pay switch cases match the adapter's
				// ids rather than the list order.
				selectedIndex = areaId;

				// Keeps at most one flag set: tapping row 1 with isChecked true turns
				// {true,false,false} into {false,true,false}.
				for (int i = 0; i < checkedStates.length; i++) {

					if (i == pos) {

						checkedStates[pos] = isChecked;

					} else {

						checkedStates[i] = false;
					}
				}

				optionAdapter.notifyDataSetChanged();

			}
		});

		// Loaded here, after initView; a server error shows the login prompt instead of a balance.
		loadWallet(new LoadingDialog(this));

		// Needed so the WeChat callback delivered under code 10003 can close this screen.
		registerWechatResultReceiver();

	}

	@Override
	public void onClickEvent(View v) {

		switch (v.getId()) {

		case R.id.pay_button:

			// 0 is Alipay, 1 is WeChat and 2 is UnionPay.
			switch (selectedIndex) {
			// 支付宝支付
			case 0:

				if (!TextUtils.isEmpty(money)) {

					// Unlike the other two branches, this sign request passes null in place of a
					// LoadingDialog.
					PaymentRequests.rechargeAlipaySign(null,App.instance
							.getUserInfo().id, money,
							new ToastNotifier() {

								@Override
								public void showWarning(String result) {

									AlipayResponse response = JsonUtil
											.fromJson(result,
													AlipayResponse.class);

									if (response != null) {

										// The server's payLink becomes the orderInfo string passed
										// to PayTask.pay.
										startAlipay(response.payLink);
									}
								}

								@Override
								public void showError(String error) {
									new LoginPromptDialog(
											RecharPayActivity.this)
											.show();
								}
							});
				}

				break;

			case 1:

				if (!TextUtils.isEmpty(money)) {

					// Checked before the sign request, so no order is requested when WeChat cannot
					// be opened.
					if (isWechatAvailable()) {

						PaymentRequests.rechargeTenpaySign(new LoadingDialog(
								this), App.instance.getUserInfo().id, money,
								new ToastNotifier() {

									@Override
									public void showWarning(String result) {

										WXpayResponse response = JsonUtil
												.fromJson(result,
														WXpayResponse.class);

										// A reply that cannot be parsed or has no jsParam shows a
										// request-failed toast instead of starting WeChat.
										if (response != null && !TextUtils
												.isEmpty(response.jsParam)) {

											// 微信付款的js
											startWechatPay(response.jsParam);
										} else {
											ToastUtil.showShort("请求失败");
										}
									}

									@Override
									public void showError(String error) {
										new LoginPromptDialog(
												RecharPayActivity.this)
												.show();
									}
								});
					} else {
						ToastUtil.showShort("对不起，请先安装微信客户端");
					}
				}
				break;

			case 2:

				if (!TextUtils.isEmpty(money)) {

					PaymentRequests.getAcpSign(new LoadingDialog(this),
							App.instance.getUserInfo().id,
							money,
							new ToastNotifier() {

								@Override
								public void showWarning(String result) {

									ToastUtil.showShort("银联支付回去订单信息成功");

									UPpayResponse response = JsonUtil
											.fromJson(result,
													UPpayResponse.class);

									// The transaction number tn is the only field used; an empty
									// value stops the payment with an error toast.
									if (TextUtils.isEmpty(response.tn)) {

										ToastUtil.showShort("返回流水号错误，请检查银行卡号是否正确");

									} else {

										// The UnionPay plugin shows its own screens and reports
										// back through onActivityResult.
										UPPayAssistEx
												.startPay(
														RecharPayActivity.this,
														null, null,
														response.tn, "00");
									}

								}

								@Override
								public void showError(String error) {

									new LoginPromptDialog(
											RecharPayActivity.this)
											.show();
								}
							});
				}
				break;
			}

			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Returning without data, such as backing out, is ignored.
		if (data == null) {
			return;
		}

		// Matched case-insensitively; only "success" closes the screen, and any value other than
		// the three listed is ignored.
		String str = data.getExtras().getString("pay_result");
		if (str.equalsIgnoreCase("success")) {

			ToastUtil.showShort("支付成功");

			finish();

		} else if (str.equalsIgnoreCase("fail")) {

			ToastUtil.showShort("支付失败");

		} else if (str.equalsIgnoreCase("cancel")) {

			ToastUtil.showShort("取消支付");

		}

	}

}
