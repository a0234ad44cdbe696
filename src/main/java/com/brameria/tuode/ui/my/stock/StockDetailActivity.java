/*
 * Shows one stock right's details and lets the owner renew, auction or transfer it. onResume
 * fetches the record using the stock_id from the launching intent. The response handler stores
 * money_standard and passes the parsed StockDetail to showDetail, which fills the views and caches
 * the status, remaining days and unit price in fields. onClickEvent reads those cached fields to
 * decide whether auction or transfer may open, and the renew button opens a popup whose watcher
 * and button listeners are given this activity. submitStock posts a renewal, then opens the
 * payment screen and closes the popup.
 */
package com.brameria.tuode.ui.my.stock;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.RenewInfo;
import com.brameria.tuode.bean.my.StockDetail;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.RenewResponse;
import com.brameria.tuode.net.response.my.StockDetailResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.pay.RenewPayActivity;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 货权详细信息
 * 
 */
public class StockDetailActivity extends BaseActivity {

	@ViewInject(R.id.sd_mer_img)
	private ImageView merImage;// 商家图标

	@ViewInject(R.id.sd_mer_name)
	private TextView merName;// 商家信息

	@ViewInject(R.id.sd_product_img)
	private ImageView productImage;// 商品图片

	@ViewInject(R.id.sd_product_name)
	private TextView productName;// 商品名称

	@ViewInject(R.id.sd_product_standard)
	private TextView packageStandard;// 箱标

	@ViewInject(R.id.sd_count)
	private TextView amountText;// 总箱数

	@ViewInject(R.id.sd_price)
	private TextView priceText;// 入库价格

	@ViewInject(R.id.sd_warehouse)
	private TextView warehouseText;// 仓库

	@ViewInject(R.id.sd_instore_time)
	private TextView inStoreDateText;// 入库日期

	@ViewInject(R.id.sd_left_days_label)
	private TextView daysLabelText;// xx天:剩余天数、逾期天数

	@ViewInject(R.id.sd_left_days)
	private TextView daysText;// 剩余天数

	@ViewInject(R.id.sd_renew_action)
	private Button renewButton;// 续费

	@ViewInject(R.id.sd_auction_action)
	private Button auctionButton;// 拍售

	@ViewInject(R.id.sd_transfer_action)
	private Button transferButton;// 转让

	String stockId;// 货权id
	String amount;// 总箱数
	/**
	 * Parsed from left_days, where a negative value means overdue; it stays 0 until a stored
	 * record with days arrives, and status "0" never touches it.
	 */
	private int leftDays;// 剩余天数
	String moneyStandard;// 是否扣钱标准
	/**
	 * Absolute value of leftDays, so it holds the remaining days too when nothing is overdue; the
	 * renew popup's message also reads it.
	 */
	int overdueDays;// 逾期的天数
	String renewInput;
	int renewDays;
	int money;
	String unitPrice;

	PopupWindow renewPopup;// 续费popupWindow
	private Button cancelButton;// 取消
	private Button confirmButton;// 确定

	private String stockStatus;// 货权状态

	EditText daysInput;
	TextView hintText;
	private TextView popupMessageText;// 逾期天数

	/**
	 * Layout defaults captured in initLayout, so showDetail can undo the red overdue styling.
	 */
	private CharSequence defaultDaysLabel;
	private ColorStateList defaultDaysLabelColors;
	private ColorStateList defaultDaysColors;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_stock_detail);
		ViewUtils.inject(this);
		// Snapshot the label text and colours before showDetail can turn them red, so that a later
		// reload with non-negative days can restore them.
		defaultDaysLabel = daysLabelText.getText();
		defaultDaysLabelColors = daysLabelText.getTextColors();
		defaultDaysColors = daysText.getTextColors();
		// Requires the launching intent to carry extras; this id drives every reload in onResume.
		stockId = getIntent().getExtras().getString("stock_id");
	}

	/**
	 * 显示货权详情
	 * 
	 * @param detail
	 */
	public void showDetail(StockDetail detail) {
		// A null detail leaves every view and cached field as it was.
		if (detail != null) {

			if (detail.amount != null) {
				amount = detail.amount;// 存储总箱数
			}
			// 加载商家图片
			String imgUrl_root = "http://203.0.113.10:9000/server/api/file/getFile?filename=";
			String imgUrl_mer = detail.mer_img;
			// Each image address is the fixed file endpoint followed by the record's file name; a
			// null name is concatenated as the text "null".
			ImageLoader.loadImageWithPlaceholder(imgUrl_root + imgUrl_mer, merImage, R.drawable.temp_algin);

			merName.setText(detail.mer_name);
			// 加载商品图片
			String imgUrl_pro = detail.product_imgs;
			ImageLoader.loadImageWithPlaceholder(imgUrl_root + imgUrl_pro, productImage, R.drawable.temp_algin);

			productName.setText(detail.product_name);
			packageStandard.setText(detail.package_standard);
			amountText.setText(detail.amount + "箱");
			priceText.setText("¥ " + detail.unit_price);
			unitPrice = detail.unit_price;

			stockStatus = detail.stock_status;
			if (stockStatus != null) {
				// Status "0" means not yet in store: the warehouse shows 待入库, date and days show
				// dashes, and the renew button and label keep their current state.
				if ("0".equals(stockStatus)) {
					warehouseText.setText("待入库");
					inStoreDateText.setText("--");
					daysText.setText("--");

				} else {
					warehouseText.setText(detail.cang_ku);
					String inStoreDate = detail.in_store_date;
					if (inStoreDate != null) {
						// Keeps only the text before the first space, dropping any time part, e.g.
						// "A B" becomes "A".
						String storeDate = inStoreDate.substring(0, inStoreDate.indexOf(" "));
						inStoreDateText.setText(storeDate);
					}

					// 剩余天数
					if (detail.left_days != null) {
						leftDays = Integer.parseInt(detail.left_days);
						LogUtils.logInfo("------逾期天数----(" + leftDays + ")");
						// Example: left_days "-3" gives leftDays -3 and overdueDays 3, so the red
						// "逾期天数" and "3天" appear. "5" gives the default label with "5天".
						overdueDays = Math.abs(leftDays);
						if (leftDays < 0) {// 已过期,显示续费按钮
							renewButton.setVisibility(View.VISIBLE);
							daysLabelText.setText("逾期天数");
							daysLabelText.setTextColor(getResources().getColor(R.color.tv_red));
							daysText.setText(overdueDays + "天");
							daysText.setTextColor(getResources().getColor(R.color.tv_red));
						} else {
							renewButton.setVisibility(View.GONE);
							// Restoring the defaults matters because onResume reloads, so a stock
							// renewed after being overdue must lose its red label.
							daysLabelText.setText(defaultDaysLabel);
							daysLabelText.setTextColor(defaultDaysLabelColors);
							daysText.setText(overdueDays + "天");
							daysText.setTextColor(defaultDaysColors);
						}
					}

				}
			}

		}
	}

	/**
	 * 加载货权详情信息
	 * 
	 * @param stockId
	 * 
	 */
	public void loadDetail(String stockId) {
		// Runs with a loading dialog and the logged-in user's id. showWarning is the handler that
		// receives the response text and parses it, and showError shows the login prompt.
		ApiRequests.getStockById(new LoadingDialog(this), App.instance.getUserInfo().id, stockId,
				new ToastNotifier() {
					@Override
					public void showWarning(String response) {
						StockDetailResponse detailResponse = JsonUtil.fromJson(response, StockDetailResponse.class);
						StockDetail stock = detailResponse.stock;

						// An absent value keeps whatever an earlier load stored.
						if (detailResponse.money_standard != null) {
							moneyStandard = detailResponse.money_standard;// 存储是否需要扣钱
						}

						showDetail(stock);
					}

					@Override
					public void showError(String errorInfo) {
						new LoginPromptDialog(StockDetailActivity.this).show();
					}
				});

	}

	/**
	 * 提交续费
	 * 
	 * @param days
	 * @param money
	 * @param amount
	 * @param stockId
	 */
	public void submitStock(String days, Integer money, String amount, String stockId) {
		// Passes the arguments straight to the renewal request. The handler reads the amount from
		// the response's maps object and the renewalsId, then opens RenewPayActivity with both.
		ApiRequests.dealRenewals(new LoadingDialog(this), App.instance.getUserInfo().id, days, money, amount,
				stockId, new ToastNotifier() {
					@Override
					public void showWarning(String response) {
						RenewResponse renewResponse = JsonUtil.fromJson(response, RenewResponse.class);
						RenewInfo renewInfo = renewResponse.maps;

						Intent intent = new Intent(StockDetailActivity.this, RenewPayActivity.class);
						intent.putExtra("money", renewInfo.dealrenewalsMoney);
						intent.putExtra("renewalsId", renewResponse.renewalsId);
						
						LogUtils.logInfo("---renewalsId---"+renewResponse.renewalsId);

						// The dismiss below fires the popup's dismiss listener, which restores
						// full window brightness.
						startActivity(intent);

						// 关闭弹窗
						renewPopup.dismiss();
						// Clearing the reference means the next renew tap builds a fresh popup.
						renewPopup = null;
					}

					@Override
					public void showError(String errorInfo) {
						new LoginPromptDialog(StockDetailActivity.this).show();
					}
				});
	}

	@Override
	public void initData() {
		// Registers this activity as the click listener for the three action buttons whose IDs
		// onClickEvent switches on.
		renewButton.setOnClickListener(this);
		transferButton.setOnClickListener(this);
		auctionButton.setOnClickListener(this);
	}

	@OnClick(R.id.iv_back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {

	}

	/**
	 * 续费
	 */
	public void showRenewPopup() {

		// 背景变暗
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Dims the whole activity window while the popup is open; the dismiss listener sets alpha
		// back to 1.
		params.alpha = 0.5f;
		getWindow().setAttributes(params);

		View contentView = LayoutInflater.from(this).inflate(R.layout.renew_days_input_popup, null);
		renewPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, false);
		renewPopup.setContentView(contentView);
		// A background drawable is set so that the popup reacts to outside touches and closes on
		// them.
		renewPopup.setBackgroundDrawable(new BitmapDrawable());
		renewPopup.setOutsideTouchable(true);
		// Focusable so the days EditText can take keyboard input.
		renewPopup.setFocusable(true);
		renewPopup.showAtLocation(contentView, Gravity.CENTER, 5, 5);

		contentView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (renewPopup != null) {
					renewPopup.isShowing();
				}
				return false;
			}
		});

		// 获取控件id
		popupMessageText = (TextView) contentView.findViewById(R.id.transfers_popup_message);
		cancelButton = (Button) contentView.findViewById(R.id.btn_popup_account_cancel);
		confirmButton = (Button) contentView.findViewById(R.id.btn_popup_account_confirm);
		daysInput = (EditText) contentView.findViewById(R.id.et_popup_renew_days);
		hintText = (TextView) contentView.findViewById(R.id.stock_details_popup_hint);

		// The watcher and both button listeners are constructed with this activity.
		daysInput.addTextChangedListener(new StockDaysWatcher(this));

		cancelButton.setOnClickListener(new StockDetailClickListener(this));
		confirmButton.setOnClickListener(new StockDetailClickListener(this));

		// 设置控件内容
		popupMessageText.setText("       您已逾期" + overdueDays + "天，为了不影响您正常配送，转让，拍卖，您续费天数应不小于" + overdueDays
				+ "天");

		// 消失的监听
		renewPopup.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				// 背景变亮
				WindowManager.LayoutParams params = getWindow().getAttributes();
				// Runs however the popup closes: an outside touch, the back key or the dismiss in
				// submitStock.
				params.alpha = 1f;
				getWindow().setAttributes(params);
			}
		});

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		// This button is visible only after showDetail has seen a negative leftDays.
		case R.id.sd_renew_action:
			showRenewPopup();// 续费

			break;
		case R.id.sd_auction_action:
			// Auction opens only for a loaded, stored, non-overdue stock. A null status (detail
			// not yet loaded) does nothing, "0" shows 待入库, and negative days ask the user to renew
			// first.
			if (stockStatus != null) {
				if ("0".equals(stockStatus)) {
					ToastUtil.showShort("待入库...");
					return;
				} else {// 其它情况（是否有逾期）
					if (leftDays < 0) { // 逾期天数
						ToastUtil.showShort("您已逾期，请续费");
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("stock_id", stockId);
						IntentUtils.startActivityWithBundle(this, AuctionGoodsDetailActivity.class, bundle);
					}
				}
			}

			break;
		case R.id.sd_transfer_action:
			// Same gating as auction, but opens the transfer screen with the same stock_id bundle.
			if (stockStatus != null) {
				if ("0".equals(stockStatus)) {
					ToastUtil.showShort("待入库...");
					return;
				} else {// 其它情况（是否有逾期）
					if (leftDays < 0) { // 逾期天数
						ToastUtil.showShort("您已逾期，请续费");
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("stock_id", stockId);
						IntentUtils.startActivityWithBundle(this, TransferGoodsDetailActivity.class, bundle);
					}
				}
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so returning from the payment, auction or transfer screens
		// shows fresh data.
		if (!TextUtils.isEmpty(stockId)) {
			loadDetail(stockId);
		}
	}
}
