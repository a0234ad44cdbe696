/*
 * Shows the order summary for taking over one transfer and starts payment for it. initLayout reads
 * the transferId extra and injects the views. initData asks ProductApi to confirm the takeover for
 * the logged-in user and fills the views from the returned TransferItemResponse. The response is
 * kept in transferItem and its deal price in money, and both gate later clicks: the merchant row
 * opens merchant details only once transferItem is set, and the pay button sends the takeover
 * request only once money is non-empty. A successful takeover hands the amount and the server's
 * transfer id to TransferPayActivity and closes this screen.
 */
package com.brameria.tuode.ui.home.transfer;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ProductApi;
import com.brameria.tuode.net.response.classly.TransferConfirmResponse;
import com.brameria.tuode.net.response.home.transfer.TransferItemResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.home.merchant.MerchantDetailsActivity;
import com.brameria.tuode.ui.pay.TransferPayActivity;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 确认订单
 *
 */
public class ConfirmOrderActivity extends BaseActivity {
	@ViewInject(R.id.payButton)
	private TextView payButton;
	@ViewInject(R.id.merchant_layout)
	private LinearLayout merchantLayout;
	// 商户
	@ViewInject(R.id.merchant_img)
	ImageView merchantImage;
	@ViewInject(R.id.merchant_name)
	TextView merchantName;
	@ViewInject(R.id.product_img)
	ImageView productImage;
	@ViewInject(R.id.product_name)
	TextView productName;
	@ViewInject(R.id.package_standard)
	TextView packageStandard;
	@ViewInject(R.id.box_number)
	TextView boxCount;
	@ViewInject(R.id.deal_price)
	TextView dealPrice;
	@ViewInject(R.id.price_per_box)
	TextView pricePerBox;
	@ViewInject(R.id.delivery_fee)
	TextView deliveryFee;
	@ViewInject(R.id.warehouse)
	TextView warehouse;
	@ViewInject(R.id.pay_amount)
	TextView payAmount;

	private String transferId;
	TransferItemResponse transferItem;
	String money;

	@Override
	public void initLayout() {
		// The extra is read before the layout is set and may be null; it is passed unchanged to
		// both ProductApi calls.
		transferId = getIntent().getStringExtra("transferId");
		setContentView(R.layout.activity_confirm_order);
		// Fills every @ViewInject field, so initListeners and the response callbacks rely on this
		// having run first.
		ViewUtils.inject(this);
	}

	@Override
	public void initListeners() {
		payButton.setOnClickListener(this);
		merchantLayout.setOnClickListener(this);
	}

	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initData() {
		loadOrderInfo();
	}

	public void loadOrderInfo() {
		// The user id comes from the user info stored on App, so this expects a logged-in user.
		// showWarning receives the response JSON and fills the screen; showError opens a login
		// prompt instead.
		ProductApi.confirmMarketTransferTakeOver(new LoadingDialog(ConfirmOrderActivity.this), App.instance
				.getUserInfo().id, transferId, new ToastNotifier() {
			@Override
			public void showWarning(String json) {
				transferItem = JsonUtil.fromJson(json, TransferItemResponse.class);

				ImageLoader.loadImage(
						"http://203.0.113.10:9000/shop/api/file/getFile?filename=" + transferItem.transferDetail.mer_img,
						merchantImage);
				merchantName.setText(transferItem.transferDetail.mer_name);
				ImageLoader.loadImage(
						"http://203.0.113.10:9000/shop/api/file/getFile?filename=" + transferItem.transferDetail.product_imgs,
						productImage);
				productName.setText(transferItem.transferDetail.product_name);
				packageStandard.setText(transferItem.transferDetail.package_standard);
				boxCount.setText(transferItem.transferDetail.number + "箱");
				// Prices arrive as strings and are only formatted for display; the fields
				// themselves keep the raw server values.
				dealPrice.setText("¥" + DeviceUtils.formatMoney(transferItem.transferDetail.deal_price));
				pricePerBox.setText("¥" + DeviceUtils.formatMoney(transferItem.transferDetail.price_per_box) + "/箱");
				deliveryFee.setText("物流费  ¥" + DeviceUtils.formatMoney(transferItem.transferDetail.delivery_fee) + "/箱");
				warehouse.setText(transferItem.transferDetail.cang_ku);
				// money keeps the raw deal_price string, so the amount shown as paid is the deal
				// price itself, and this raw value is what goes on to payment.
				money = transferItem.transferDetail.deal_price;
				payAmount.setText("实付款：¥" + DeviceUtils.formatMoney(money));
			}

			@Override
			public void showError(String json) {
				new LoginPromptDialog(ConfirmOrderActivity.this).show();
			}
		});
	}

	@Override
	public void onClickEvent(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.merchant_layout:
				if (transferItem != null) {
					intent = new Intent(ConfirmOrderActivity.this, MerchantDetailsActivity.class);
					intent.putExtra("id", transferItem.transferDetail.mer_id);
					startActivity(intent);
				}
				break;
			case R.id.payButton:
				// money is set only by the order-info response, so a tap before that response
				// arrives, or after it failed, shows a short failure toast instead of calling the
				// API.
				if(!TextUtils.isEmpty(money)){
					ProductApi.takeOverMarketTransfer(new LoadingDialog(ConfirmOrderActivity.this), App.instance
							.getUserInfo().id, transferId, new ToastNotifier() {
						@Override
						public void showWarning(String json) {
							TransferConfirmResponse response = JsonUtil.fromJson(json, TransferConfirmResponse.class);
							Intent intent = new Intent(ConfirmOrderActivity.this, TransferPayActivity.class);
							intent.putExtra("money",money);
							// The id sent on to payment is the one in the takeover response, not
							// the transferId this screen was opened with; money is passed
							// unformatted.
							intent.putExtra("transferId",response.transferId);
							startActivity(intent);
							// Finishing here means back from the payment screen does not return to
							// this confirmation screen.
							finish();
						}

						@Override
						public void showError(String json) {
							new LoginPromptDialog(ConfirmOrderActivity.this).show();
						}
					});
				}else{
					ToastUtil.showShort("获取信息失败...");
				}
				break;
		}
	}
}
