/*
 * Shows one delivery and lets the user confirm receipt. initLayout reads distribution_id. initData
 * attaches a header and footer to goodsList and finds the receiver, declaration, fee and status
 * views inside them. initListeners loads the record when the id is present. loadDetail hands the
 * parsed goods list and address to showDetail, which fills the header from the address, the footer
 * from the first goods entry, and the list through DistributionDetailAdapter. The header and
 * footer text views are only found in initData, so showDetail depends on it having run.
 */
package com.brameria.tuode.ui.my.stock;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.DistributionAddress;
import com.brameria.tuode.bean.my.DistributionDetail;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.DistributionDetailResponse;
import com.brameria.tuode.net.response.my.DistributionDetailSubmitResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

/**
 * 配送详情页面
 * 
 */
public class DistributionDetailActivity extends BaseActivity {

	@ViewInject(R.id.goodsList)
	private ListView goodsList;// listview
	/**
	 * These are found inside the inflated header by initData rather than injected, since they are
	 * not part of the activity layout.
	 */
	private TextView receiverText;// 收件人
	private TextView phoneText;// 手机号码
	private TextView districtText;// 地区
	private TextView addressText;// 配送地址

	/**
	 * Found inside the inflated footer by initData.
	 */
	private TextView declareText;// 配送声明
	private TextView feeText;// 金额
	private TextView statusText;// 状态

	@ViewInject(R.id.confirmButton)
	private Button confirmButton;// 确认收货

	/**
	 * The goods list from the last loadDetail response, also passed straight to showDetail.
	 */
	List<DistributionDetail> deliveryDetails;

	private String distributionId;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_distribution_detail);
		ViewUtils.inject(this);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			distributionId = extras.getString("distribution_id");
		}
	}

	@Override
	public void initData() {
		confirmButton.setOnClickListener(this);

		// Header and footer are added here, before showDetail sets the list adapter.
		View headerView = LayoutInflater.from(this).inflate(
				R.layout.list_header_distributiondetail, null);
		View footerView = LayoutInflater.from(this).inflate(
				R.layout.list_footer_distributiondetail, null);
		goodsList.addHeaderView(headerView);
		goodsList.addFooterView(footerView);

		// 收件人信息
		receiverText = (TextView) headerView.findViewById(R.id.receiverText);
		phoneText = (TextView) headerView.findViewById(R.id.phoneText);
		districtText = (TextView) headerView.findViewById(R.id.districtText);
		addressText = (TextView) headerView.findViewById(R.id.addressText);

		// 配送声明
		declareText = (TextView) footerView.findViewById(R.id.declareText);
		// 金额
		feeText = (TextView) footerView.findViewById(R.id.feeText);
		// 状态
		statusText = (TextView) footerView.findViewById(R.id.statusText);

	}

	/**
	 * 加载配送详情
	 * 
	 * @param distributionId 配送id
	 */
	public void loadDetail(final String distributionId) {
		ApiRequests.getMerchantDeliveryDetail(new LoadingDialog(this), App.instance.getUserInfo().id, distributionId, new ToastNotifier() {

			@Override
			public void showWarning(String result) {
						LogUtils.logInfo("---44444444----" + result);
						DistributionDetailResponse response = JsonUtil.fromJson(result, DistributionDetailResponse.class);
						deliveryDetails = response.deliveryDetail;
						DistributionAddress address = response.deliveryAddress;
						LogUtils.logInfo("---------address----" + address);
						showDetail(deliveryDetails, address);
					}

					@Override
					public void showError(String error) {
						new LoginPromptDialog(DistributionDetailActivity.this).show();
					}
				});
	}

	/**
	 * 显示配送详情
	 */
	public void showDetail(List<DistributionDetail> deliveryDetails, DistributionAddress address) {
		if (address != null) {
			// 收件人姓名
			receiverText.setText(address.receiver);
			// 收件人手机号码
			phoneText.setText(address.phone);
			// 配送地址
			String deliveryDistrict = address.deliveryDistrict;
			// District codes 0 to 3 select fixed delivery-zone labels; other codes leave the label
			// unchanged.
			if ("0".equals(deliveryDistrict)) {
				districtText.setText("五环内");
			} else if ("1".equals(deliveryDistrict)) {
				districtText.setText("五环外至六环内");
			} else if ("2".equals(deliveryDistrict)) {
				districtText.setText("六环外");
			} else if ("3".equals(deliveryDistrict)) {
				districtText.setText("平谷密云怀柔延庆燕郊");
			}
			// 收件地址
			addressText.setText(address.deliveryAddr);
		}
		// Declaration, fee and status come only from the first entry; an empty list leaves them as laid out.
		if (deliveryDetails == null || deliveryDetails.isEmpty()) {
			return;
		}
		DistributionDetail detail = deliveryDetails.get(0);

		String order_declare = detail.order_declare;
		// Both branches display the declaration. The confirm button is hidden only when it equals
		// the signed-for label, and a null declaration leaves the button as laid out.
		if (order_declare != null) {
			// 配送声明
			if ("已签收".equals(order_declare)) {
				declareText.setText(order_declare);
				confirmButton.setVisibility(View.GONE);
			} else {
				declareText.setText(order_declare);
				confirmButton.setVisibility(View.VISIBLE);
			}
		}
		// The fee comes from the first entry's total_delivery_fee.
		String fee = DeviceUtils.formatMoney(detail.total_delivery_fee);
		// 金额
		feeText.setText("¥ " + fee);

		String order_status = detail.order_status;
		// 配送状态
		if ("-1".equals(order_status)) {
			statusText.setText("货到付款");
		} else if ("0".equals(order_status)) {
			statusText.setText("货到付款");
		} else if ("1".equals(order_status)) {
			statusText.setText("已付款");
		} else if ("2".equals(order_status)) {
			statusText.setText("已付款");
		} else if ("3".equals(order_status)) {
			statusText.setText("已付款");
		}
		if (deliveryDetails != null) {
			// The adapter shows every entry, while the footer reflects only the first.
			DistributionDetailAdapter adapter = new DistributionDetailAdapter(this, this, deliveryDetails);
			goodsList.setAdapter(adapter);
		}
	}

	/**
	 * 确认收货
	 * 
	 * @param deliveryListId 配送id
	 */
	public void confirmReceipt(String deliveryListId) {
		// Sends the distribution id as the delivery list id. On success it shows a fixed toast and
		// finishes the screen.
		ApiRequests.confirmDeliveryReceipt(new LoadingDialog(this), App.instance.getUserInfo().id, deliveryListId, new ToastNotifier() {

			@Override
			public void showWarning(String result) {
				DistributionDetailSubmitResponse response = JsonUtil.fromJson(result, DistributionDetailSubmitResponse.class);
				ToastUtil.showShort("确认收货成功");
				DistributionDetailActivity.this.finish();
			}

			@Override
			public void showError(String error) {
				new LoginPromptDialog(DistributionDetailActivity.this).show();
			}
		});

	}

	@OnClick(value = { R.id.backButton })
	public void back(View v) {
		this.finish();
	}

	@Override
	public void initListeners() {
		// No request is made when the intent lacked the id.
		if (!TextUtils.isEmpty(distributionId)) {
			loadDetail(distributionId);
		}
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		// Confirms using the id from the intent, not an id taken from the loaded entries.
		case R.id.confirmButton:// 点击确认收货
			confirmReceipt(distributionId);
			break;
		}
	}

}
