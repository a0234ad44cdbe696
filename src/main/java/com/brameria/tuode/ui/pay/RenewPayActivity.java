/*
 * Renewal payment screen: it reads a display amount from "money" and the renewal id from
 * "renewalsId", shows the wallet balance, and offers four payment options using the same layout as
 * the recharge screen. Unlike recharge, the server sign requests are keyed by renewalsId, so money
 * is used only for display. Paying from the wallet hands off to VerifyPwdActivity for the trade
 * password, and any result coming back with resultCode 10010 closes the screen. Alipay and WeChat
 * go through the base class helpers, while the fourth option only shows a not-available toast.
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
import com.brameria.tuode.net.response.pay.WXpayResponse;
import com.brameria.tuode.net.response.my.MyWalletResponse;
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
 * 我的钱包-续费
 * 
 * 
 */
public class RenewPayActivity extends PayBaseActivity {

	@ViewInject(R.id.recharpay_money)
	private TextView moneyText;

	@ViewInject(R.id.pay_button)
	private Button payButton;

	@ViewInject(R.id.optionList)
	private ShowListView optionList;

	@ViewInject(R.id.wallet_balance)
	TextView walletBalance;

	boolean checkedStates[];

	WalletPaymentAdapter optionAdapter;

	private String money;

	/**
	 * Every pay branch that needs the server checks this is non-empty and otherwise does nothing.
	 */
	private String renewalsId;

	/**
	 * -1 until the user checks an option; the pay switch has no case for it.
	 */
	int selectedIndex = -1;

	@Override
	public void initData() {

		Intent intent = getIntent();

		money = intent.getStringExtra("money");

		renewalsId = intent.getStringExtra("renewalsId");

		// Reuses the recharge layout, so the injected view ids are the same ones RecharPayActivity
		// uses.
		setContentView(R.layout.activity_recharg_pay);
		ViewUtils.inject(this);
	}

	@Override
	public void initView() {

		if (!TextUtils.isEmpty(money)) {
			moneyText.setText("¥" + DeviceUtils.formatMoney(money));
		}

		// Loaded and registered in initView here, whereas RecharPayActivity does both in
		// initListeners; both run during onCreate.
		loadWallet();

		registerWechatResultReceiver();
	}

	@OnClick(R.id.title_back_img)
	public void back(View view) {
		finish();
	}

	@Override
	public void initListeners() {

		payButton.setOnClickListener(this);

		// Four flags, one for each pay case 0 to 3 below.
		checkedStates = new boolean[4];

		optionAdapter = new WalletPaymentAdapter(this, checkedStates);

		optionList.setAdapter(optionAdapter);

		optionAdapter.setSelectListener(new WalletPaymentSelectListener() {

			@Override
			public void onItemChecked(int pos, boolean isChecked,int areaId) {

				// Takes the adapter's areaId rather than the row position, so the pay switch keys
				// on ids.
				selectedIndex = areaId;

				// Clears every other flag so at most one option appears checked after
				// notifyDataSetChanged.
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
	}

	public void loadWallet() {

		ApiRequests.getWallet(new LoadingDialog(this),App.instance.getUserInfo().id, new ToastNotifier() {

			@Override
			public void showWarning(String json) {

				MyWalletResponse response = JsonUtil.fromJson(json,MyWalletResponse.class);

				// Shows remainMoney as sent by the server, without formatMoney.
				walletBalance.setText("¥"+ response.wallet.remainMoney);

			}

			@Override
			public void showError(String message) {

				new LoginPromptDialog(RenewPayActivity.this).show();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// requestCode is not checked, so a 10010 result from any activity started for a result
		// closes this screen.
		if(resultCode == 10010){
			
			finish();
		}
	}

	@Override
	public void onClickEvent(View v) {

		switch (v.getId()) {

		case R.id.pay_button:

			// 0 is wallet balance, 1 Alipay, 2 WeChat and 3 UnionPay.
			switch (selectedIndex) {

			case 0:

				if (!TextUtils.isEmpty(renewalsId)) {

					// tradePwd is compared to "1"; any other value, including null, sends the user
					// to set a password first.
					if("1".equals(App.instance.getUserInfo().tradePwd)){
						
						//已经创建交易密码
						
						Intent intent=new Intent(RenewPayActivity.this,VerifyPwdActivity.class);
						
						intent.putExtra("type", "4");
						
						intent.putExtra("id", renewalsId);
						
						// VerifyPwdActivity receives the renewal id under "id"; its result returns
						// through onActivityResult, which acts only on resultCode 10010.
						startActivityForResult(intent, 1000);
						
					}else{
						
						//未创建交易密码
						ToastUtil.showShort("请先设置密码");
						
						// Started without a result, so setting the password does not resume this
						// payment; the user has to tap pay again.
						Intent intent=new Intent(RenewPayActivity.this,ForgetAndSetPwdActivity.class);
						
						intent.putExtra("type", "1");
						
						startActivity(intent);
						
					}
				}

				break;

			case 1:

				if (!TextUtils.isEmpty(renewalsId)) {

					PaymentRequests.renewalsAlipaySign(null,App.instance
							.getUserInfo().id, renewalsId,
							new ToastNotifier() {

								@Override
								public void showWarning(String result) {

									AlipayResponse response = JsonUtil
											.fromJson(result,
													AlipayResponse.class);

									if (response != null) {

										// payLink is passed unchanged as the Alipay orderInfo.
										startAlipay(response.payLink);
									}
								}

								@Override
								public void showError(String error) {
									new LoginPromptDialog(
											RenewPayActivity.this)
											.show();
								}
							});
				}

				break;

			case 2:

				if (!TextUtils.isEmpty(renewalsId)) {

					if (isWechatAvailable()) {

						PaymentRequests.renewalsTenpaySign(new LoadingDialog(
								this), App.instance.getUserInfo().id,
								renewalsId, new ToastNotifier() {

									@Override
									public void showWarning(String result) {

										WXpayResponse response = JsonUtil
												.fromJson(result,
														WXpayResponse.class);

										// A non-empty jsParam starts WeChat; an empty one shows a
										// request-failed toast.
										if (!TextUtils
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
												RenewPayActivity.this)
												.show();
									}
								});
					} else {
						ToastUtil.showShort("对不起，请先安装微信客户端");
					}
				}
				break;

			case 3:

				// This option makes no server request.
				ToastUtil.showShort("银联支付功能未开通");

				break;
			}

			break;
		}

	}
}
