/*
 * Shows an auction that has ended. Each resume fetches the auction details with a loading dialog,
 * and the callback writes the merchant, product, price, description and status text into the
 * views. Compared with the bidding screen it shows a deal price and a status label instead of bid
 * counts, with no countdown, bidding or deposit. The only click action opens the merchant page,
 * and it works only after a fetch has set auctionItems.
 */
package com.brameria.tuode.ui.home.auction;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.callback.http.HttpCallback;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ProductApi;
import com.brameria.tuode.net.response.home.auction.AuctionItemsReponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.home.merchant.MerchantDetailsActivity;
import com.brameria.tuode.util.ImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 拍卖商品详情，拍卖结束状态
 *
 */

public class AuctionDetailsActivity_1 extends BaseActivity {
	// 商家信息
	@ViewInject(R.id.merchant_layout)
	private LinearLayout merchantLayout;
	@ViewInject(R.id.merchant_icon)
	ImageView merchantImage;
	@ViewInject(R.id.merchant_name)
	TextView merchantName;
	// 商品信息
	@ViewInject(R.id.auction_product_image)
	ImageView productImage;
	@ViewInject(R.id.auction_product_name)
	TextView productName;
	@ViewInject(R.id.auction_product_warehouse)
	TextView warehouseText;
	@ViewInject(R.id.product_market_price)
	TextView marketPriceText;
	@ViewInject(R.id.product_auth_status)
	TextView authStatusText;
	@ViewInject(R.id.package_standard)
	TextView packageStandardText;
	@ViewInject(R.id.product_deal_price)
	TextView dealPriceText;
	@ViewInject(R.id.auth_description)
	TextView authDescriptionText;
	@ViewInject(R.id.auth_title)
	TextView authTitleText;

	/**
	 * Replaced by each fetch result; the merchant click reads merId from it.
	 */
	AuctionItemsReponse auctionItems;// 拍卖商品信息
	private String auctionId;

	@Override
	public void initLayout() {
		auctionId = getIntent().getStringExtra("auctionId");
		setContentView(R.layout.layout_auction_details);
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {

	}

	@OnClick(R.id.auction_back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {
		merchantLayout.setOnClickListener(this);

	}

	// 加载拍卖详情和参与记录
	public void loadAuctionDetail() {
		// Runs on every resume, so returning to this screen fetches again and rewrites every view.
		ProductApi.getAuctionDetail(new LoadingDialog(AuctionDetailsActivity_1.this), App.instance.getUid(),
				auctionId, new HttpCallback() {

					@Override
					public void onResult(String result) {
						auctionItems = JsonUtil.fromJson(result, AuctionItemsReponse.class);
						// 商家信息
						ImageLoader.loadImage(
								"http://203.0.113.10:9000/app/api/file/getFile?filename=" + auctionItems.auctionMap.merImg,
								merchantImage);
						merchantName.setText(auctionItems.auctionMap.merName);
						// 商品信息
						ImageLoader.loadImage("http://203.0.113.10:9000/app/api/file/getFile?filename="
								+ auctionItems.auctionMap.productImgs, productImage);
						productName.setText(auctionItems.auctionMap.productName);
						warehouseText.setText(auctionItems.auctionMap.cangKu);
						packageStandardText.setText(auctionItems.auctionMap.packageStandard);
						// Prices are shown as the raw text after a yuan sign, without the money
						// formatting the bidding screen applies.
						marketPriceText.setText("¥" + auctionItems.auctionMap.marketPrice);
						dealPriceText.setText("¥" + auctionItems.auctionMap.dealPrice);
						authDescriptionText.setText(auctionItems.auctionMap.authDescp);
						authTitleText.setText(auctionItems.auctionMap.authTitle);
						// authStatus "0", "1" and "2" map to the in-auction, sold and cancelled
						// labels; any other value leaves the label unchanged.
						if ("0".equals(auctionItems.auctionMap.authStatus)) {
							authStatusText.setText("拍卖中");
						} else if ("1".equals(auctionItems.auctionMap.authStatus)) {
							authStatusText.setText("已拍出");

						} else if ("2".equals(auctionItems.auctionMap.authStatus)) {
							authStatusText.setText("已取消");
						}
					}

					@Override
					public void onError(String error) {
						// Every error reported through onError opens the login prompt.
						new LoginPromptDialog(AuctionDetailsActivity_1.this).show();
					}
				});

	}

	// 处理点击事件
	@Override
	public void onClickEvent(View v) {
		Intent intent = null;
		switch (v.getId()) {

		case R.id.merchant_layout:// 商家信息，打开商家主页
			// Taps before the first result arrives are ignored.
			if (auctionItems != null) {
				intent = new Intent(AuctionDetailsActivity_1.this, MerchantDetailsActivity.class);
				intent.putExtra("id", auctionItems.auctionMap.merId);
				startActivity(intent);

			}
			break;

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// 获取数据
		loadAuctionDetail();
	}
}
