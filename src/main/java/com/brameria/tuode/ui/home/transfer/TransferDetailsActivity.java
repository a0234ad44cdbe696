/*
 * Shows one transfer listing and lets a logged-in user go on to confirm buying it. The transferId
 * extra drives a single detail request. Its TransferItemResponse fills the merchant, product and
 * price views and may start a countdown, whose timer is kept so that onDestroy can cancel it.
 * transferItem stays null until the response arrives, and the merchant row does nothing before
 * then. The buy button passes the same transferId on to ConfirmOrderActivity.
 */
package com.brameria.tuode.ui.home.transfer;

import android.content.Intent;
import android.graphics.Paint;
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
import com.brameria.tuode.net.response.home.transfer.TransferItemResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.home.merchant.MerchantDetailsActivity;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.widget.TextCountDownTimer;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 转让专区详情
 *
 */
public class TransferDetailsActivity extends BaseActivity {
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
	@ViewInject(R.id.market_price1)
	TextView marketPrice;
	@ViewInject(R.id.deal_price1)
	TextView dealPriceText;
	@ViewInject(R.id.buy_button)
	private TextView buyButton;
	@ViewInject(R.id.countdown)
	TextView countdownText;
	
	TransferItemResponse transferItem;
	private String transferId;
	private TextCountDownTimer countDownTimer;
	@Override
	public void initLayout() {
		transferId = getIntent().getStringExtra("transferId");
		setContentView(R.layout.activity_market_details);
		ViewUtils.inject(this);
	}

	@Override
	public void initListeners() {
		buyButton.setOnClickListener(this);
		merchantLayout.setOnClickListener(this);
		// OR-ing the strike-through flag into the existing paint flags keeps any flags already
		// set, so the market price is drawn crossed out next to the transfer price.
		marketPrice.getPaint().setFlags(marketPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}

	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the timer from writing into countdownText after the activity is gone;
		// the field is null when no countdown was started.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void initData() {
		loadTransferDetail();
	}

	public void loadTransferDetail() {
		// With a missing or empty transferId no request is made, and the screen keeps its layout
		// defaults.
		if (!TextUtils.isEmpty(transferId)) {
			ProductApi.getMarketTransferDetail(new LoadingDialog(TransferDetailsActivity.this), transferId, new ToastNotifier() {
				@Override
				public void showWarning(String json) {
					transferItem = JsonUtil.fromJson(json, TransferItemResponse.class);

					ImageLoader.loadImage("http://203.0.113.10:9000/shop/api/file/getFile?filename=" + transferItem.transferDetail.mer_img,
							merchantImage);
					merchantName.setText(transferItem.transferDetail.mer_name);
					ImageLoader.loadImage("http://203.0.113.10:9000/shop/api/file/getFile?filename=" + transferItem.transferDetail.product_imgs,
							productImage);
					productName.setText(transferItem.transferDetail.product_name);
					packageStandard.setText(transferItem.transferDetail.package_standard);
					marketPrice.setText("¥" + transferItem.transferDetail.shi_chang_jia);
					dealPriceText.setText("转让价：¥" + transferItem.transferDetail.deal_price);
					// end_date must be a numeric string or Long.valueOf throws. The value is
					// scaled by 1000 and passed with a step of 1000, so 90 becomes 90000 with
					// ticks every 1000. A value of zero or less starts no timer.
					long time = Long.valueOf(transferItem.transferDetail.end_date);
					if(time > 0){
						countDownTimer = new TextCountDownTimer(time*1000,1000,countdownText);
						countDownTimer.start();
					}
				}

				@Override
				public void showError(String json) {
					new LoginPromptDialog(TransferDetailsActivity.this).show();
				}
			});
		}
	}

	@Override
	public void onClickEvent(View v) {
		Intent intent;
		switch (v.getId()) {
			case R.id.merchant_layout:
				if (transferItem != null) {
					intent = new Intent(TransferDetailsActivity.this, MerchantDetailsActivity.class);
					intent.putExtra("id", transferItem.transferDetail.mer_id);
					startActivity(intent);
				}
				break;
			case R.id.buy_button:
				// checkLogin gates the purchase, and nothing is started here when it returns
				// false. Finishing after the start removes this screen from the back stack, so
				// back from confirmation skips it.
				if (App.instance.checkLogin(this)) {
					intent = new Intent(TransferDetailsActivity.this,ConfirmOrderActivity.class);
					intent.putExtra("transferId",transferId);
					startActivity(intent);
					finish();
				}
				break;
		}
	}
}
