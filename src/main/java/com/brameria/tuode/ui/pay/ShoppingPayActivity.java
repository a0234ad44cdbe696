/*
 * Pays for a shopping order named by the `orderId` extra, for the amount in the `money` extra,
 * using wallet balance, Alipay or WeChat, with an option to add borrowed funds. initData reads the
 * extras and injects the views, so it must run before initView and initListeners, which both touch
 * injected fields. initView loads wallet and loan balances and registers for WeChat results.
 * initListeners builds the four-slot payment-type list whose selection sets payType, and the pay
 * button dispatches on it. Each completion path here opens MyOrderActivity with position 1 and
 * finishes this screen: Alipay status 9000, a WeChat broadcast under key 10003, or result code
 * 10010.
 */
package com.brameria.tuode.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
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
import com.brameria.tuode.receiver.CommonReceiver;
import com.brameria.tuode.receiver.IntentListener;
import com.brameria.tuode.ui.adapter.home.WalletPaymentAdapter;
import com.brameria.tuode.ui.adapter.home.WalletPaymentSelectListener;
import com.brameria.tuode.ui.my.order.MyOrderActivity;
import com.brameria.tuode.ui.my.wallet.tradePwd.forgetAndSet.ForgetAndSetPwdActivity;
import com.brameria.tuode.ui.shortLoan.activity.MyBorrowListActivity;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.ShowListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 购物支付
 */
public class ShoppingPayActivity extends PayBaseActivity {

	@ViewInject(R.id.show_list)
	private ShowListView payTypeList;
	// 使用借款
	@ViewInject(R.id.use_debt)
	private CheckBox useDebtCheckBox;
	// 可使用款项
	@ViewInject(R.id.debt_relative_layout)
	private RelativeLayout debtLayout;
	// 去借款
	@ViewInject(R.id.borrow_button)
	private Button borrowButton;
	// 支付
	@ViewInject(R.id.pay_buttton)
	private Button payButton;
	// 钱包余额
	@ViewInject(R.id.purse_text)
	TextView purseText;
	// 借款余额
	@ViewInject(R.id.loan_text)
	TextView loanText;
	// 可用借款
	@ViewInject(R.id.text_debt_num)
	TextView debtText;
	// 支付金额
	@ViewInject(R.id.price_text)
	private TextView priceText;

	/**
	 * One flag per row of the payment-type list, shared by reference with the adapter so it can
	 * draw the checked state; at most one entry is true.
	 */
	boolean[] selectedItems;
	WalletPaymentAdapter payTypeAdapter;

	String money;
	private String orderId;
	// 是否使用借款 0否1是
	private String useDebt = "0";
	// 钱包余额
	String purseMoney;
	// 借款余额
	String loanMoney;

	/**
	 * Stays -1 until a row is tapped; with -1 no case of the pay switch matches, so tapping pay
	 * does nothing.
	 */
	int payType = -1;

	/**
	 * aliPay.
	 */
	public Handler paymentHandler = new Handler() {
		// Runs on the thread that created the activity, which lets the Alipay result from the
		// worker thread in startAlipay touch the UI; only what == 1 is handled.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				String resultInfo = (String) msg.obj;
				PayResult payResult = new PayResult(resultInfo);
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					ToastUtil.showShort("支付成功");
					Bundle bundle = new Bundle();
					bundle.putInt("position", 1);
					IntentUtils.startActivityWithBundle(ShoppingPayActivity.this, MyOrderActivity.class, bundle);
					finish();

				} else {
					// "8000"代表支付结果确认中
					if (TextUtils.equals(resultStatus, "8000")) {
						ToastUtil.showShort("支付结果确认中");

					} else {
						// 其他值判断为支付失败
						ToastUtil.showShort("支付失败");

					}
				}
				break;
			}
			default:
				break;
			}
		};
	};

	@Override
	public void initData() {
		Intent intent = getIntent();
		// Both extras may be absent; an empty orderId makes every pay branch do nothing, and money
		// is parsed as a number in loadWallet and the wallet branch.
		money = intent.getStringExtra("money");
		orderId = intent.getStringExtra("orderId");

		setContentView(R.layout.activity_shopping_pay);
		ViewUtils.inject(this);
	}

	@Override
	public void startAlipay(final String payLink) {
		// PayTask.pay blocks until the Alipay flow returns, so it runs on a new thread and hands
		// its raw result string back through paymentHandler.
		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(ShoppingPayActivity.this);
				// 调用支付接口
				String result = alipay.pay(payLink);
				Message msg = new Message();
				msg.what = 1;
				msg.obj = result;
				paymentHandler.sendMessage(msg);
			}
		};
		// 在子线程中发起支付
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	@Override
	public void initView() {
		// The balances loaded here are needed by the wallet branch of onClickEvent; if they have
		// not arrived yet, that branch reloads instead of paying.
		loadWallet();
		if (!TextUtils.isEmpty(money)) {
			priceText.setText("¥" + DeviceUtils.formatMoney(money));
		}
		registerWechatResultReceiver();
	}

	@OnClick(R.id.title_back)
	public void back(View view) {
		finish();
	}

	@Override
	public void initListeners() {
		borrowButton.setOnClickListener(this);
		findViewById(R.id.use_debt_layout).setOnClickListener(this);
		payButton.setOnClickListener(this);
		// Four slots match the four payType cases handled in onClickEvent (wallet, Alipay, WeChat,
		// UnionPay).
		selectedItems = new boolean[4];
		payTypeAdapter = new WalletPaymentAdapter(this, selectedItems);
		payTypeList.setAdapter(payTypeAdapter);
		payTypeAdapter.setSelectListener(new WalletPaymentSelectListener() {

			@Override
			public void onItemChecked(int position, boolean isChecked, int paymentType) {
				// Taken from the tapped row even when it is being unchecked, so unchecking the
				// only selected row leaves every slot false while payType keeps that row's type.
				payType = paymentType;
				// Enforces single choice: checking position 2 gives [false, false, true, false],
				// whatever was checked before.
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
		// The response fills purseMoney and loanMoney, which onClickEvent reads later; an error
		// shows the login prompt.
		ApiRequests.getWallet(new LoadingDialog(this), App.instance.getUserInfo().id, new ToastNotifier() {
			@Override
			public void showWarning(String responseInfo) {
				MyWalletResponse response = JsonUtil.fromJson(responseInfo, MyWalletResponse.class);
				// 钱包余额
				purseMoney = response.wallet.remainMoney;
				// 借款余额
				loanMoney = response.wallet.remainLoanMoney;
				purseText.setText("¥" + purseMoney);
				loanText.setText("¥" + loanMoney);
				// 可用借款
				if (Double.valueOf(loanMoney) >= (Double.valueOf(money) / 2)) {
					// Available borrowing is the smaller of the loan balance and half the price:
					// with money "100", loanMoney "80" shows "50.0", while loanMoney "30" shows
					// "¥30.0".
					debtText.setText(String.valueOf(Double.valueOf(money) / 2));
				} else {
					debtText.setText("¥" + String.valueOf(Double.valueOf(loanMoney)));
				}
			}

			@Override
			public void showError(String message) {
				new LoginPromptDialog(ShoppingPayActivity.this).show();
			}
		});
	}

	@Override
	public void registerWechatResultReceiver() {
		// Any intent delivered to the shared receiver under key 10003 is treated as a finished
		// WeChat payment and leads to the order list.
		CommonReceiver.getInstance().addListener(new IntentListener() {

			@Override
			public void onIntent(Intent intent) {
				Bundle bundle = new Bundle();
				bundle.putInt("position", 1);
				IntentUtils.startActivityWithBundle(ShoppingPayActivity.this, MyOrderActivity.class, bundle);
				finish();
			}
		}, 10003);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the result code is checked, so a 10010 result from any started activity, not just
		// the password check started with request 1000, opens the order list.
		if (resultCode == 10010) {
			Bundle bundle = new Bundle();
			bundle.putInt("position", 1);
			IntentUtils.startActivityWithBundle(this, MyOrderActivity.class, bundle);
			finish();
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.use_debt_layout:
			// 使用借款选项中按钮监听
			if (useDebtCheckBox.isChecked()) {
				// The whole row toggles the box, and useDebt mirrors it as "1" or "0"; this value
				// goes to VerifyPwdActivity and to both signing requests.
				useDebtCheckBox.setChecked(false);
				useDebt = "0";
				debtLayout.setVisibility(View.GONE);
			} else {
				useDebtCheckBox.setChecked(true);
				useDebt = "1";
				debtLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.borrow_button:
			// 去借款
			startActivity(new Intent(this, MyBorrowListActivity.class));
			break;
		case R.id.pay_buttton:
			// 支付
			switch (payType) {
			// 钱包支付
			case 0:
				// With no balance loaded yet, the wallet is fetched again and nothing is paid; the
				// user has to tap pay once more.
				if (TextUtils.isEmpty(purseMoney)) {
					loadWallet();
					break;
				}
				// Payment goes ahead only when the price fits the balance, e.g. 100 against 120
				// proceeds, 100 against 80 shows the shortfall toast.
				double money1 = Double.parseDouble(money);
				double purseMoney1 = Double.parseDouble(purseMoney);
				LogUtils.logInfo("--money1----purseMoney1----" + money1 + "---" + purseMoney1);
				// 支付金额小于等于钱包余额
				if (money1 <= purseMoney1) {
					if (!TextUtils.isEmpty(orderId)) {
						// A tradePwd of "1" is required before paying from the wallet; otherwise
						// the user is sent to set one with type "1".
						if ("1".equals(App.instance.getUserInfo().tradePwd)) {
							Intent intent1 = new Intent(this, VerifyPwdActivity.class);
							intent1.putExtra("type", "0");
							intent1.putExtra("id", orderId);
							intent1.putExtra("isUseDebt", useDebt);
							// The outcome comes back through onActivityResult, where resultCode
							// 10010 means the payment went through.
							startActivityForResult(intent1, 1000);
						} else {
							ToastUtil.showShort("请先设置密码");
							Intent intent = new Intent(this, ForgetAndSetPwdActivity.class);
							intent.putExtra("type", "1");
							startActivity(intent);
						}
					}
				} else {
					ToastUtil.showShort("钱包余额不足");
				}
				break;
			// 支付宝支付
			case 1:
				if (!TextUtils.isEmpty(orderId)) {
					// The server returns a signed payLink for this order; the last argument is "0"
					// here and "1" for transfers.
					PaymentRequests.alipaySign(null, App.instance.getUserInfo().id, orderId, useDebt, "0",
							new ToastNotifier() {
								public void showWarning(String responseInfo) {
									AlipayResponse response = JsonUtil.fromJson(responseInfo, AlipayResponse.class);
									if (response != null) {
										startAlipay(response.payLink);
									}
								}

								@Override
								public void showError(String message) {
									new LoginPromptDialog(ShoppingPayActivity.this).show();
								}
							});
				}

				break;
			// 微信支付
			case 2:
				if (!TextUtils.isEmpty(orderId)) {
					if (isWechatAvailable()) {
						PaymentRequests.tenpaySign(new LoadingDialog(this), App.instance.getUserInfo().id, orderId,
								useDebt, "0", new ToastNotifier() {
									public void showWarning(String responseInfo) {
										WXpayResponse response = JsonUtil.fromJson(responseInfo, WXpayResponse.class);
										// An empty jsParam means the server gave no WeChat
										// payload, so no payment is started; completion arrives
										// later through the 10003 receiver.
										if (!TextUtils.isEmpty(response.jsParam)) {
											startWechatPay(response.jsParam);
										} else {
											ToastUtil.showShort("请求失败");
										}
									}

									@Override
									public void showError(String message) {
										new LoginPromptDialog(ShoppingPayActivity.this).show();
									}
								});
					} else {
						ToastUtil.showShort("对不起，请先安装微信客户端");
					}
				}
				break;
			// 银联支付
			case 3:
				// This slot exists in the list but only shows a toast.
				ToastUtil.showShort("银联支付功能未开通");
				break;
			}
			break;
		}
	}
}
