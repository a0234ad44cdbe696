/*
 * Shows one stock item and lets the user put a number of its boxes up for auction. initLayout
 * reads stock_id from the intent, and initListeners loads the item through loadDetail. showDetail
 * then fills the views and keeps amount and pricePerBox for later use. The minus and plus cases in
 * onClickEvent step the box count in countText and reprice priceText as count times pricePerBox.
 * The submit case opens a confirmation popup whose buttons go to AuctionSubmitListener. On
 * success, submitAuction closes the popup, opens MyStockActivity with position 0 and finishes this
 * screen.
 */
package com.brameria.tuode.ui.my.stock;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.TransfersGoodInfo;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.AuctionsgoodsubmitResponse;
import com.brameria.tuode.net.response.my.TransfersGoodResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 拍卖商品详情页面
 * 
 */
public class AuctionGoodsDetailActivity extends BaseActivity {

	@ViewInject(R.id.merImage)
	private ImageView merImage;// 公司logo
	@ViewInject(R.id.stockMerName)
	private TextView merName;// 公司名称
	@ViewInject(R.id.productImage)
	private ImageView productImage;// 商品图片
	@ViewInject(R.id.stockProductName)
	private TextView productName;// 商品名字
	@ViewInject(R.id.packageStandard)
	private TextView packageStandard;// 商品规格
	@ViewInject(R.id.amountText)
	private TextView amountText;// 箱数
	@ViewInject(R.id.priceText)
	private TextView priceText;// 价格
	@ViewInject(R.id.warehouseText)
	private TextView warehouseText;// 商品的库房
	@ViewInject(R.id.inStoreDateText)
	private TextView inStoreDateText;// 商品的入库时间
	@ViewInject(R.id.leftDaysText)
	private TextView leftDaysText;// 商品所剩的天数时间
	@ViewInject(R.id.transferDateText)
	private TextView transferDateText;// 商品划转的时间
	@ViewInject(R.id.startEdit)
	EditText startEdit;// 拍卖开始时间
	@ViewInject(R.id.endEdit)
	EditText endEdit;// 拍卖结束时间
	@ViewInject(R.id.stockSubmitButton)
	private Button submitButton;// 确认拍卖
	@ViewInject(R.id.minusButton)
	private ImageView minusButton;// 输入框左侧减号
	@ViewInject(R.id.countText)
	TextView countText;// 输入框中间的部分
	@ViewInject(R.id.plusButton)   
	private ImageView plusButton;// 输入框右侧加号

	/**
	 * Read from the "stock_id" extra; it stays null when the intent carries no extras.
	 */
	String stockId;// 商品id
	/**
	 * The box count last set by the minus or plus button, kept as text; it is null until one of
	 * them is pressed.
	 */
	String count;// 选择的箱数
	/**
	 * The loaded item's box total, shown with a box suffix.
	 */
	String amount;//箱数
	/**
	 * Created by showConfirmPopup; submitAuction's success callback dismisses it and clears it.
	 */
	PopupWindow confirmPopup;
	private Button confirmButton;
	private Button cancelButton;
	/**
	 * The loaded per-box price as text. While it is null (before showDetail runs), the counter
	 * buttons change the count but skip repricing.
	 */
	private String pricePerBox;
	@Override
	public void initLayout() {
		setContentView(R.layout.activity_auctiongoodsdetail);
		ViewUtils.inject(this);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			stockId = extras.getString("stock_id");
		}
	}

	/**
	 * 显示拍卖详情
	 */
	public void showDetail(TransfersGoodInfo info) {
		if (info != null) {
			// 公司logo
			String merUrl = "http://203.0.113.10:9000/app/api/file/getFile?filename=" + info.mer_img;
			// These images load without a placeholder.
			ImageLoader.loadImage(merUrl, merImage);
			// 公司姓名
			merName.setText(info.mer_name);
			// 商品图片
			String imageUrl = "http://203.0.113.10:9000/app/api/file/getFile?filename=" + info.product_imgs;
			LogUtils.logInfo("---图片====" + imageUrl);
			ImageLoader.loadImage(imageUrl, productImage);
			// 商品姓名
			productName.setText(info.product_name);
			// 商品规则
			packageStandard.setText(info.package_standard);
			// 箱数
			amount=info.amount;
			amountText.setText(amount+"箱");

			// 价格
			pricePerBox=info.price_per_box;
			// The price label starts at the per-box price; the counter buttons later replace it
			// with a total.
			String pricePerBoxStr = DeviceUtils.formatMoney(pricePerBox);
			priceText.setText("¥" + pricePerBoxStr);
			// 仓库
			warehouseText.setText(info.cang_ku);
			// 商品入库时间
			String in_store_date = info.in_store_date;
			if (in_store_date != null) {
				// Keeps only the text before the first space, i.e. the day without its time part;
				// a null date leaves the label as laid out.
				String inStoreDay = in_store_date.substring(0,
						in_store_date.indexOf(" "));
				inStoreDateText.setText(inStoreDay);
			}
			// 商品剩余时间
			leftDaysText.setText(info.left_days+"天");
			// 商品划转时间
			String transfer_date = info.transfer_date;
			if (transfer_date != null) {
				String transferDay = transfer_date.substring(0,
						transfer_date.indexOf(" "));
				transferDateText.setText(transferDay);
			};
		}
	}

	/**
	 * 加载拍卖详情
	 */
	public void loadDetail(String productId) {
		// Requests the item with the logged-in user's id, then shows the response's product field.
		ApiRequests.getProductForTransfer(new LoadingDialog(this), App.instance
				.getUserInfo().id, productId, new ToastNotifier() {

			@Override
			public void showWarning(String result) {
				TransfersGoodResponse response = JsonUtil.fromJson(result,
						TransfersGoodResponse.class);
				TransfersGoodInfo info = response.product;
				showDetail(info);
			}

			@Override
			public void showError(String error) {
				new LoginPromptDialog(AuctionGoodsDetailActivity.this).show();
			}
		});
	}

	/**
	 * 提交点击事件成功后
	 * 
	 * @param stockId 商品的id
	 * @param start 开始时间
	 * @param end 结束时间
	 * @param count 输入框中决定箱数的数字
	 */
	public void submitAuction(String stockId, String start, String end,
			String count) {
		// The request takes count before start and end, a different order from this method's own
		// parameters.
		ApiRequests.submitAuctionDetail(new LoadingDialog(this), stockId,
				count, start, end, new ToastNotifier() {

					@Override
					public void showWarning(String result) {
						AuctionsgoodsubmitResponse response = JsonUtil
								.fromJson(result,
										AuctionsgoodsubmitResponse.class);
						ToastUtil.showShort(response.msg);
						// The popup is dismissed and its reference cleared before moving on.
						confirmPopup.dismiss();
						confirmPopup = null;
						Bundle bundle = new Bundle();
						// MyStockActivity receives position 0 in the bundle. This screen then
						// finishes, so back navigation does not return to it.
						bundle.putInt("position", 0);
						IntentUtils.startActivityWithBundle(
								AuctionGoodsDetailActivity.this,
								MyStockActivity.class, bundle);
						AuctionGoodsDetailActivity.this.finish();
					}

					@Override
					public void showError(String error) {
						new LoginPromptDialog(AuctionGoodsDetailActivity.this)
								.show();
					}
				});
	}

	@Override
	public void initData() {
		minusButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@OnClick(value = { R.id.backButton })
	public void back(View v) {
		this.finish();
	}

	@Override
	public void initListeners() {
		// Unlike the auction and delivery detail screens, this loads without first checking the id
		// for null or empty.
		loadDetail(stockId);
	}

	/**
	 * 确认提交的界面 
	 */
	public void showConfirmPopup() {
		View layout = LayoutInflater.from(this).inflate(
				R.layout.popup_confirm, null);
		// Created non-focusable, then set focusable with a background drawable and
		// outside-touchable, so touches outside the popup can dismiss it.
		confirmPopup = new PopupWindow(layout, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, false);
		confirmPopup.setContentView(layout);
		confirmPopup.setBackgroundDrawable(new BitmapDrawable());
		confirmPopup.setOutsideTouchable(true);
		confirmPopup.setFocusable(true);
		// Shown centered on screen, offset 20 by 20.
		confirmPopup.showAtLocation(layout, Gravity.CENTER, 20, 20);
		layout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (confirmPopup != null && confirmPopup.isShowing()) {
				}
				return false;
			}
		});
		final TextView message = (TextView) layout
				.findViewById(R.id.messageText);
		message.setText("确定拍卖您的商品吗？");
		confirmButton = (Button) layout.findViewById(R.id.popupConfirmButton);
		cancelButton = (Button) layout.findViewById(R.id.cancelButton);
		// Confirm and cancel each get their own AuctionSubmitListener bound to this activity.
		confirmButton.setOnClickListener(new AuctionSubmitListener(this));
		cancelButton.setOnClickListener(new AuctionSubmitListener(this));

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.minusButton:// 点击输入框左侧的减号，箱子数量减1
			// The count is re-read from the label on each press, so countText must hold an
			// integer. At zero or below, the label is reset to "0" and the price is left alone.
			int minCount = Integer.parseInt(countText.getText().toString()
					.trim());
			if (minCount <= 0) {
				countText.setText("0");
			} else {
				// E.g. a count of 3 with pricePerBox "12.5" becomes 2, and the label shows
				// formatMoney of "25.0".
				minCount -= 1;
				count = String.valueOf(minCount);
				countText.setText(count);
				if (pricePerBox != null) {
					double perPrice = Double.parseDouble(pricePerBox);
					int countPrice = Integer.parseInt(count);
					String price=String.valueOf(countPrice * perPrice);
					String priceStr = DeviceUtils.formatMoney(price);
					priceText.setText("¥" + priceStr);
				}
			}
			
			break;
		case R.id.plusButton:// 点击输入框右侧的加号，箱子数量加1
			int maxCount = Integer.parseInt(countText.getText().toString()
					.trim());
			// E.g. a count of 0 becomes 1, and the price becomes one times pricePerBox.
			maxCount += 1;
			 count = String.valueOf(maxCount);
			countText.setText(count);
			if (pricePerBox != null) {
				double perPrice = Double.parseDouble(pricePerBox);
				int countPrice = Integer.parseInt(count);
				String price=String.valueOf(countPrice * perPrice);
				String priceStr = DeviceUtils.formatMoney(price);
				priceText.setText("¥" + priceStr);
			}
			break;
		case R.id.stockSubmitButton:// 点击提交按钮，显示确定提交的页面
			showConfirmPopup();
			break;
		}
	
	}
	
}
