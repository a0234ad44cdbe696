/*
 * Shows one stock item the user can transfer and collects the transfer request. initLayout reads
 * stock_id from the intent, initListeners loads the item's details from the server, and
 * showGoodsInfo fills the views and keeps stockAmount and pricePerBox. The minus and plus buttons
 * change the box count in countText and recompute the total price. The transfer button opens a
 * popup whose buttons go to TransferSubmitListener, which validates the input and calls
 * submitTransfer.
 */
package com.brameria.tuode.ui.my.stock;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import com.brameria.tuode.net.response.my.TransfersGoodResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class TransferGoodsDetailActivity extends BaseActivity {
	@ViewInject(R.id.goods_image)
	private ImageView goodsImage;
	@ViewInject(R.id.goods_name)
	private TextView goodsName;
	@ViewInject(R.id.product_image)
	private ImageView productImage;
	@ViewInject(R.id.product_name)
	private TextView productName;
	@ViewInject(R.id.package_standard)
	private TextView packageStandard;
	@ViewInject(R.id.warehouse)
	private TextView warehouse;
	@ViewInject(R.id.amount_label)
	private TextView amountText;
	@ViewInject(R.id.price_label)
	private TextView priceText;
	/**
	 * Package-private so TransferSubmitListener can read the typed transfer price.
	 */
	@ViewInject(R.id.transfer_price)
	EditText transferPriceInput;
	@ViewInject(R.id.transfer_time)
	private TextView transferDate;
	@ViewInject(R.id.warehouse_name)
	private TextView warehouseText;
	@ViewInject(R.id.transfer_expired_label)
	private TextView transferDateLabel;
	@ViewInject(R.id.in_store_date)
	private TextView inStoreDate;
	@ViewInject(R.id.left_days)
	private TextView leftDays;
	@ViewInject(R.id.pre_order_end)
	private Button transferButton;
	@ViewInject(R.id.minus)
	private ImageView minusButton;
	/**
	 * Holds the box count being chosen; TransferSubmitListener reads it when the transfer is
	 * confirmed.
	 */
	@ViewInject(R.id.num)
	TextView countText;
	@ViewInject(R.id.plus)
	private ImageView plusButton;
	/**
	 * Set when the popup opens, and cleared after dismissal by the listeners and by the submit
	 * success callback.
	 */
	PopupWindow transferPopup;
	String stockId;
	/**
	 * Box count of the loaded product; it stays null until loading succeeds, which
	 * TransferSubmitListener checks before comparing.
	 */
	String stockAmount;
	/**
	 * Last count set by the counter buttons, kept as a string.
	 */
	private String count;
	private String pricePerBox;
	private Button confirmButton;
	private Button cancelButton;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_distribution_goods_detail);
		// Binds the @ViewInject fields and the @OnClick back handler, so it must follow
		// setContentView for the ids to exist.
		ViewUtils.inject(this);
		Bundle bundle = getIntent().getExtras();
		// A missing stock_id leaves stockId null, and initListeners then skips loading.
		stockId = bundle.getString("stock_id");
	}

	public void showGoodsInfo(TransfersGoodInfo product) {
		if (product != null) {
			ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/shop/api/file/getFile?filename="
					+ product.mer_img, goodsImage,
					R.drawable.default_center_logo);
			goodsName.setText(product.mer_name);
			ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/shop/api/file/getFile?filename="
					+ product.product_imgs, productImage,
					R.drawable.default_center_logo);
			productName.setText(product.product_name);
			packageStandard.setText(product.package_standard);
			warehouse.setText(product.cang_ku);
			// Kept for the stock check in TransferSubmitListener.
			stockAmount = product.amount;
			amountText.setText(product.amount + "箱");
			// Per-box price, reused by the counter buttons to compute the total.
			pricePerBox = product.price_per_box;
			String formatedPrice = DeviceUtils.formatMoney(pricePerBox);
			priceText.setText("¥" + formatedPrice);
			String transferDateString = product.transfer_date;
			if (transferDateString != null) {
				// keep only the date part before the first space
				String tranfer_time = transferDateString.substring(0,
						transferDateString.indexOf(" "));
				transferDate.setText(tranfer_time);
			}
			warehouseText.setText(product.cang_ku);
			String in_store_date = product.in_store_date;
			if (in_store_date != null) {
				String store_time = in_store_date.substring(0,
						in_store_date.indexOf(" "));
				inStoreDate.setText(store_time);
			}
			transferDateLabel.setText("转让日期（" + product.left_days + "天）");
			leftDays.setText(product.left_days + "天");
		}
	}

	public void loadGoodsDetail(String stockId) {
		LoadingDialog dialog = new LoadingDialog(this);
		// On success (showWarning) the JSON body is parsed into TransfersGoodResponse and its
		// product is shown; on error a login prompt opens.
		ApiRequests.getProductForTransfer(dialog, App.instance.getUserInfo().id, stockId,
				new ToastNotifier() {

					@Override
					public void showWarning(String resultMsg) {
						TransfersGoodResponse response = JsonUtil
								.fromJson(resultMsg,
										TransfersGoodResponse.class);
						// showGoodsInfo ignores a null product and leaves the views empty.
						TransfersGoodInfo product = response.product;
						showGoodsInfo(product);

					}

					@Override
					public void showError(String resultMsg) {
						new LoginPromptDialog(TransferGoodsDetailActivity.this)
								.show();
					}
				});
	}

	public void submitTransfer(String stockId, String price, String count) {
		LoadingDialog dialog = new LoadingDialog(this);
		// On success the popup is closed, MyStockActivity opens with position 0 in its bundle, and
		// this screen finishes; on error only a login prompt is shown and the popup stays open.
		ApiRequests.submitTransfer(dialog, App.instance.getUserInfo().id, stockId, price,
				count, new ToastNotifier() {

					@Override
					public void showWarning(String resultMsg) {
						ToastUtil.showShort("转让提交成功");
						transferPopup.dismiss();
						transferPopup = null;
						Bundle bundle = new Bundle();
						bundle.putInt("position", 0);
						IntentUtils.startActivityWithBundle(
								TransferGoodsDetailActivity.this,
								MyStockActivity.class, bundle);
						finish();
					}

					@Override
					public void showError(String resultMsg) {
						new LoginPromptDialog(TransferGoodsDetailActivity.this)
								.show();
					}
				});
	}

	@Override
	public void initData() {
		// The activity itself is the listener for these three buttons, and onClickEvent tells them
		// apart by id.
		minusButton.setOnClickListener(this);
		plusButton.setOnClickListener(this);
		transferButton.setOnClickListener(this);
	}

	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {
		if (!TextUtils.isEmpty(stockId)) {
			loadGoodsDetail(stockId);
		}
	}

	public void showTransferPopup() {
		View view = LayoutInflater.from(TransferGoodsDetailActivity.this)
				.inflate(R.layout.popup_transfer, null);
		transferPopup = new PopupWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, false);
		transferPopup.setContentView(view);
		// A background drawable is set so that, together with setOutsideTouchable and
		// setFocusable, a touch outside the popup can dismiss it.
		transferPopup.setBackgroundDrawable(new BitmapDrawable());
		transferPopup.setOutsideTouchable(true);
		transferPopup.setFocusable(true);
		// Centered on screen with a 20-pixel offset in each direction.
		transferPopup.showAtLocation(transferButton, Gravity.CENTER, 20, 20);
		view.setOnTouchListener(new View.OnTouchListener() {
			// touches on the popup content are never consumed
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (transferPopup != null && transferPopup.isShowing()) {
				}
				return false;
			}
		});

		confirmButton = (Button) view.findViewById(R.id.sure_to_go);
		cancelButton = (Button) view.findViewById(R.id.cancel);
		// Each button gets its own TransferSubmitListener, which switches on the clicked view's
		// id.
		confirmButton.setOnClickListener(new TransferSubmitListener(this));
		cancelButton.setOnClickListener(new TransferSubmitListener(this));
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.minus:
			// countText must hold an integer string, or parseInt throws.
			int count = Integer.parseInt(countText.getText().toString().trim());
			// The count never goes below zero; at zero only the text is reset, and the price label
			// stays as it is.
			if (count <= 0) {
				countText.setText("0");
			} else {
				this.count = String.valueOf(count - 1);
				countText.setText(this.count);
				if (pricePerBox != null) {
					// The price label becomes the total, so a count of 3 at a per-box price of
					// 12.5 shows the formatted 37.5.
					String totalPriceString = String.valueOf(Integer
							.parseInt(this.count)
							* Double.parseDouble(pricePerBox));
					String formatedPrice = DeviceUtils
							.formatMoney(totalPriceString);
					priceText.setText("¥" + formatedPrice);
				}
			}
			break;
		case R.id.plus:
			// There is no upper bound here; the stock limit is checked only when the transfer is
			// confirmed.
			this.count = String.valueOf(Integer.parseInt(countText.getText()
					.toString().trim()) + 1);
			countText.setText(this.count);
			if (pricePerBox != null) {
				String totalPriceString = String.valueOf(Integer
						.parseInt(this.count)
						* Double.parseDouble(pricePerBox));
				String formatedPrice = DeviceUtils
						.formatMoney(totalPriceString);
				priceText.setText("¥" + formatedPrice);
			}
			break;

		case R.id.pre_order_end:
			showTransferPopup();
			break;
		default:
			break;
		}
	}

}
