/*
 * Shows one transfer of a stock right and lets the owner cancel or resume it. onResume fetches the
 * record using the transferId from the launching extras. showDetail fills the views and stores
 * transfer_status, which sets the bottom button's label and visibility and later chooses the
 * action in onClickEvent. Cancelling or continuing sends a request with the logged-in user's id
 * and closes the screen when the response handler runs; each showError handler shows a login
 * prompt.
 */
package com.brameria.tuode.ui.my.stock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.TransferDetail;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.TransfersDetailResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 转让商品详情（货权）
 * 
 */
public class TransferDetailActivity extends BaseActivity {

	@ViewInject(R.id.transfer_mer_img)
	private ImageView merImage;// 商家图标
	@ViewInject(R.id.transfer_mer_name)
	private TextView merName;// 商家信息
	@ViewInject(R.id.transfer_product_img)
	private ImageView productImage;// 商品图标
	@ViewInject(R.id.transfer_product_name)
	private TextView productName;// 商品名称
	@ViewInject(R.id.transfer_box_price)
	private TextView boxPriceText;// 箱价
	@ViewInject(R.id.transfer_product_no)
	private TextView productNo;// 商品编码
	@ViewInject(R.id.transfer_product_subtitle)
	private TextView productSubtitle;// 商品副标题
	@ViewInject(R.id.transfer_count)
	private TextView countText;// 录入箱数
	@ViewInject(R.id.transfer_price)
	private TextView priceText;// 商品箱价
	@ViewInject(R.id.transfer_price_)
	private TextView dealPriceText;// ¥-成交价
	@ViewInject(R.id.transfer_action_label)
	private TextView statusText;// 转让状态
	@ViewInject(R.id.transfer_layout1)
	private LinearLayout actionLayout;// 仓库、入库日期、逾期天数
	@ViewInject(R.id.transfer_warehouse)
	private TextView warehouseText;// 仓库
	@ViewInject(R.id.transfer_instore_time)
	private TextView inStoreDateText;// 入库日期
	@ViewInject(R.id.transfer_left_days)
	private TextView leftDaysText;// 逾期天数
	@ViewInject(R.id.transfer_action_btn)
	private Button actionButton;// 底部按钮(取消转让)(继续转让)

	private String transferId;// 转让商品id
	/**
	 * Null until the first load; onClickEvent does nothing while it is null.
	 */
	private String transferStatus;// 转让状态

	@Override
	public void initLayout() {
		setContentView(R.layout.transfer_purchase_item);
		ViewUtils.inject(this);

		Bundle bundle = getIntent().getExtras();
		// Extras are optional here; without them transferId stays null and onResume skips loading.
		if (bundle != null) {
			transferId = bundle.getString("transferId");// 转让商品id
		}
	}

	/**
	 * 转让详细信息
	 * 
	 * @param transfer
	 * 
	 */
	public void showDetail(TransferDetail transfer) {
		// A null transfer leaves the screen unchanged.
		if (transfer != null) {

			// 底部按钮
			transferStatus = transfer.transfer_status;
			// "0" and "1" are handled identically. A status outside 0–3 leaves the button, label
			// and info row as the layout or an earlier load set them.
			if ("0".equals(transferStatus)) {// "0": "转让中"
				actionButton.setVisibility(View.VISIBLE);
				actionButton.setText("取消转让");

				statusText.setText("转让中");
				actionLayout.setVisibility(View.VISIBLE);

			} else if ("1".equals(transferStatus)) {
				actionButton.setVisibility(View.VISIBLE);
				actionButton.setText("取消转让");

				statusText.setText("转让中");
				actionLayout.setVisibility(View.VISIBLE);

			} else if ("2".equals(transferStatus)) {// "2": "转让成功"

				// Success hides the button, so onClickEvent has no case for "2".
				actionButton.setVisibility(View.GONE);
				statusText.setText("转让成功");

				actionLayout.setVisibility(View.GONE);

			} else if ("3".equals(transferStatus)) {// "3": "已取消"

				// Cancelled transfers get 继续转让, which onClickEvent routes to continueTransfer.
				actionButton.setVisibility(View.VISIBLE);
				actionButton.setText("继续转让");

				statusText.setText("已取消");
				actionLayout.setVisibility(View.VISIBLE);
			}

			// 加载商家图片
			String imgUrl_root = "http://203.0.113.10:9000/server/api/file/getFile?filename=";
			String imgUrl_mer = transfer.mer_img;
			ImageLoader.loadImageWithPlaceholder(imgUrl_root + imgUrl_mer, merImage, R.drawable.temp_algin);

			merName.setText(transfer.mer_name);
			// 加载商品图片
			String imgUrl_pro = transfer.product_imgs;
			ImageLoader.loadImageWithPlaceholder(imgUrl_root + imgUrl_pro, productImage, R.drawable.temp_algin);

			productName.setText(transfer.product_name);
			productNo.setText(transfer.product_no);
			productSubtitle.setText(transfer.product_subtitle);

			// 录入箱数
			countText.setText("X " + transfer.number + "箱");
			// 箱价
			String boxPrice = DeviceUtils.formatMoney(transfer.product_unit_price);
			// The box price and the unit price below are both formatted from product_unit_price,
			// so both views show the same amount.
			boxPriceText.setText("¥" + boxPrice + "/箱");
			// 单价
			String unitPrice = DeviceUtils.formatMoney(transfer.product_unit_price);
			priceText.setText("¥" + unitPrice);
			// 成交价
			String dealPrice = DeviceUtils.formatMoney(transfer.deal_price);
			dealPriceText.setText("¥" + dealPrice);

			// 仓库地区
			warehouseText.setText(transfer.cang_ku);
			// 入库日期
			String inStoreDate = transfer.in_store_date;
			if (inStoreDate != null) {
				// Keeps only the text before the first space, dropping any time part.
				String storeDate = inStoreDate.substring(0, inStoreDate.indexOf(" "));
				inStoreDateText.setText(storeDate);
			}
			// 剩余天数
			leftDaysText.setText(transfer.left_days + "天");
		}
	}

	/**
	 * 转让货权详情
	 * 
	 * @param transferId
	 */
	public void loadDetail(String transferId) {
		// Loads with a loading dialog and the logged-in user's id; the parsed transfer goes
		// straight to showDetail.
		ApiRequests.getTransferDetail(new LoadingDialog(this), App.instance.getUserInfo().id, transferId,
				new ToastNotifier() {
					@Override
					public void showWarning(String response) {
						TransfersDetailResponse detailResponse = JsonUtil.fromJson(response,
								TransfersDetailResponse.class);
						TransferDetail transfer = detailResponse.transfer;

						showDetail(transfer);
					}

					@Override
					public void showError(String errorInfo) {
						new LoginPromptDialog(TransferDetailActivity.this).show();
					}
				});
	}

	@Override
	public void initData() {
		// Clicks on the bottom button reach onClickEvent through this activity's listener.
		actionButton.setOnClickListener(this);// 确定
	}

	/**
	 * 取消转让
	 * 
	 * @param transferId
	 */
	public void cancelTransfer(String transferId) {
		// Once the response handler runs the screen closes; the detail is not reloaded here.
		ApiRequests.cancelTransfer(new LoadingDialog(this), App.instance.getUserInfo().id, transferId,
				new ToastNotifier() {
					@Override
					public void showWarning(String response) {
						TransfersDetailResponse detailResponse = JsonUtil.fromJson(response,
								TransfersDetailResponse.class);

						// 销毁页面
						finish();
					}

					@Override
					public void showError(String errorInfo) {
						new LoginPromptDialog(TransferDetailActivity.this).show();
					}
				});
	}

	@OnClick(R.id.iv_back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {
	}

	/**
	 * 继续转让
	 * 
	 */
	public void continueTransfer(String transferId) {
		// Shows a confirmation toast, then closes the screen.
		ApiRequests.continueTransfer(new LoadingDialog(this), App.instance.getUserInfo().id, transferId,
				new ToastNotifier() {
					@Override
					public void showWarning(String response) {
						TransfersDetailResponse detailResponse = JsonUtil.fromJson(response,
								TransfersDetailResponse.class);
						ToastUtil.showShort("继续转让成功");

						// 销毁页面
						finish();
					}

					@Override
					public void showError(String errorInfo) {
						new LoginPromptDialog(TransferDetailActivity.this).show();
					}
				});
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.transfer_action_btn:
			// Mirrors showDetail's button labels: "0" or "1" cancels and "3" resumes; any other
			// status does nothing.
			if (transferStatus != null) {
				if ("0".equals(transferStatus)) {// "0": "转让中"
					cancelTransfer(transferId);

				} else if ("1".equals(transferStatus)) {
					cancelTransfer(transferId);

				} else if ("3".equals(transferStatus)) {// "3": "已取消"
					continueTransfer(transferId);

				}
			}

			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on every resume, so the status and the button reflect the server after returning
		// to this screen.
		if (!TextUtils.isEmpty(transferId)) {
			loadDetail(transferId);
		}
	}
}
