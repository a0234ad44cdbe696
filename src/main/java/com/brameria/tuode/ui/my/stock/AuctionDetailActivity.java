/*
 * Shows one auction's details. initLayout sets the layout, binds the views and reads the auction
 * id from the launching intent, and initListeners passes that id to loadDetail when it is
 * non-empty. loadDetail requests the record with the logged-in user's id and hands the parsed
 * auction to showDetail, which fills the injected views. Any error reported by the request opens a
 * login prompt instead of showing details. The views and auctionId are only set in initLayout, so
 * the other methods rely on it having run first.
 */
package com.brameria.tuode.ui.my.stock;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.AcutionDetail;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.AcutionDetailResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 拍卖详情页面
 * 
 */
public class AuctionDetailActivity extends BaseActivity {

	@ViewInject(R.id.auctionMerImage)
	private ImageView merImage;// 公司logo
	@ViewInject(R.id.merName)
	private TextView merName;// 公司名称
	@ViewInject(R.id.goodsImage)
	private ImageView productImage;// 商品图片
	@ViewInject(R.id.productName)
	private TextView productName;// 商品名字
	@ViewInject(R.id.productStandard)
	private TextView productStandard;// 商品规格
	@ViewInject(R.id.productDescp)
	private TextView productDescp;// 商品简介
	@ViewInject(R.id.marketPrice)
	private TextView marketPrice;// 市场价格
	@ViewInject(R.id.authStatus)
	private TextView authStatus;// 拍卖状态
	@ViewInject(R.id.dealPrice)
	private TextView dealPrice;// 成交价格
	@ViewInject(R.id.authTitle)
	private TextView authTitle;// 拍卖标题
	@ViewInject(R.id.authDescp)
	private TextView authDescp;// 拍卖介绍
	@ViewInject(R.id.submitButton)
	private Button submitButton;// 提交

	/**
	 * Comes from the "auctionId" intent extra; when it is null or empty, no request is made.
	 */
	private String auctionId;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_auctiondetail);

		// Binds the @ViewInject fields and the @OnClick back handler. It must follow
		// setContentView so the ids resolve in this layout.
		ViewUtils.inject(this);

		auctionId = getIntent().getExtras().getString("auctionId");
	}

	/**
	 * 显示拍卖详情
	 */
	public void showDetail(AcutionDetail detail) {
		// A null detail leaves every view as laid out.
		if (detail != null) {
			// 公司logo
			String merUrl = "http://203.0.113.10:9000/app/api/file/getFile?filename=" + detail.mer_img;
			// Both images use the same file endpoint with the stored file name appended, and show
			// bg_sign until loading ends.
			ImageLoader.loadImageWithPlaceholder(merUrl, merImage,
					R.drawable.bg_sign);
			// 公司姓名
			merName.setText(detail.mer_name);
			// 商品图片
			String imageUrl = "http://203.0.113.10:9000/app/api/file/getFile?filename=" + detail.product_imgs;
			ImageLoader.loadImageWithPlaceholder(imageUrl, productImage,
					R.drawable.bg_sign);
			// 商品姓名
			productName.setText(detail.product_name);
			// 商品规则
			productStandard.setText(detail.product_standard);
			// 商品简介
			productDescp.setText(detail.product_descp);
			// 拍卖状态
			String auth_status = detail.auth_status;
			// Status codes 0, 1 and 2 map to in-progress, sold and cancelled labels; any other
			// value leaves the label unchanged.
			if ("0".equals(auth_status)) {
				authStatus.setText("拍卖中");
			} else if ("1".equals(auth_status)) {
				authStatus.setText("已拍卖");
			} else if ("2".equals(auth_status)) {
				authStatus.setText("已取消");
			}
			// 市场价格
			if (detail.market_price != null) {
				// Prices are written only when present, so a missing price keeps the layout's
				// text. The formatMoney result is prefixed with the yuan sign.
				String marketPriceStr = DeviceUtils
						.formatMoney(detail.market_price);
				marketPrice.setText("¥" + marketPriceStr);
			}
			// 成交价格
			if (detail.deal_price != null) {
				String dealPriceStr = DeviceUtils.formatMoney(detail.deal_price);
				dealPrice.setText("¥" + dealPriceStr);
			}
			// 拍卖标题
			authTitle.setText(detail.auth_title);
			// 拍卖介绍
			authDescp.setText(detail.auth_descp);
		}
	}

	/**
	 * 加载拍卖详情
	 */
	public void loadDetail(String productId) {
		// The loading dialog is handed to the request; the user id comes from the app-wide
		// logged-in user info.
		ApiRequests.getAuctionDetail(new LoadingDialog(this), App.instance
				.getUserInfo().id, productId, new ToastNotifier() {

			@Override
			public void showWarning(String result) {
				// showWarning receives the raw response text and parses it; only the wrapper's
				// auction field is shown.
				AcutionDetailResponse response = JsonUtil.fromJson(result,
						AcutionDetailResponse.class);
				AcutionDetail detail = response.auction;
				showDetail(detail);
			}

			@Override
			public void showError(String error) {
				// Every error reported here opens a login prompt dialog rather than a message.
				new LoginPromptDialog(AuctionDetailActivity.this).show();
			}
		});
	}

	@Override
	public void initData() {
		submitButton.setOnClickListener(this);
	}

	@OnClick(value = { R.id.backButton })
	public void back(View v) {
		this.finish();
	}

	@Override
	public void initListeners() {
		if (!TextUtils.isEmpty(auctionId)) {
			loadDetail(auctionId);
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {

		}
	}

}
