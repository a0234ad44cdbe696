/*
 * Shows stock items the user has already bought and sends them out for delivery, either as a plain
 * delivery request or as a delivery paid for with a fee coupon. The chosen stocks and the portions
 * of each come in through the intent. The default address and the per-district fee table arrive
 * from loadDeliveryDetail, whose callback applyAddress fills in the address and the fee.
 * onActivityResult takes a new coupon (request 102) or a new address (request 104), and onResume
 * applies the coupon to the total. initData must run before initListeners, because the footer
 * views and paymentGroup are looked up there. The button label, switched by the payment radio
 * group, decides which request onClickEvent sends.
 */
package com.brameria.tuode.ui.my.stock;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.DistributionGoodsDetailFreeStandard;
import com.brameria.tuode.bean.my.DisttributionGoodsDetialAddress;
import com.brameria.tuode.bean.my.SelectAddress;
import com.brameria.tuode.bean.my.SelectStock;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.DGDcreateResponse;
import com.brameria.tuode.net.response.my.DGDsubmitResponse;
import com.brameria.tuode.net.response.my.DistributionGoodsDetailResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.my.StockListAdapter;
import com.brameria.tuode.ui.pay.DistributionPayActivity;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.LogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 已购商品配送
 */
public class DistributionGoodsDetailActivity extends BaseActivity {

	@ViewInject(R.id.listView)
	private ListView listView;
	@ViewInject(R.id.stockCount_text)
	private TextView stockCountText;
	@ViewInject(R.id.distribution_submit_button)
	Button submitButton;

	private StockListAdapter listAdapter;

	private LinearLayout addressLayout; // 物流地址详情
	private TextView addressText;
	private TextView districtText;
	private TextView receiverText;
	private TextView phoneText;

	TextView priceText;
	private RadioGroup paymentGroup;
	RadioButton submitRadio;
	RadioButton payRadio;
	RelativeLayout couponLayout;
	TextView couponText;
	TextView totalPriceText;

	/**
	 * Index-aligned with stockNumList: entry i there is the number of portions of entry i here,
	 * and both onClickEvent and setupStockList depend on that pairing.
	 */
	private List<SelectStock> selectedStocks;// 所选中的待提交的商品
	/**
	 * Each entry is parsed with Integer.parseInt when portions are summed, so every entry must be
	 * a decimal integer string.
	 */
	private ArrayList<String> stockNumList;// 所选的每个商品的份数
	private String distributionId;
	private SelectAddress selectAddress;

	/**
	 * Empty string means no coupon; switching back to the submit radio resets it to "".
	 */
	private String couponId = "";// 配送配送券劵
	private int couponAmount = 0;// 配送配送券劵面值
	/**
	 * Sum of all entries in stockNumList; the 20-portion threshold and the 5-per-extra-portion
	 * surcharge are both computed from it.
	 */
	int totalQuantity = 0;// 总份数
	/**
	 * Base fee for the current address district, parsed from freeStandardList at the index given
	 * by the district code.
	 */
	int deliveryFee;// 运费标准
	/**
	 * Face value returned by the coupon screen; onResume subtracts it from the fee while it is
	 * non-null.
	 */
	private String couponValue;
	private String finalPrice;
	private String addressId;

	/**
	 * Fee table indexed by district code: entry 0 serves code "0", entry 1 serves "1", and so on.
	 */
	private List<DistributionGoodsDetailFreeStandard> freeStandardList;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_distribution_goods_detail);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		stockNumList = intent.getStringArrayListExtra("numList");
		// Unchecked cast: the caller must put a serializable List of SelectStock under "slist", or
		// the first use of selectedStocks fails.
		selectedStocks = (List<SelectStock>) intent.getSerializableExtra("slist");

		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			distributionId = bundle.getString("distribution_id");
		}
	}

	/**
	 * 提交配送
	 */
	public void submitDelivery(String selectStocks, String addressId) {
		// Plain delivery without payment. On success it opens MyStockActivity at position 1 (its
		// second tab) and closes this screen. On failure it shows the login prompt.
		ApiRequests.createDeliveryOrderPayAfter(new LoadingDialog(this), App.instance.getUserInfo().id, selectStocks,
				addressId, new ToastNotifier() {
					@Override
					public void showWarning(String warningString) {
						// The success callback receives the raw response JSON, which is parsed
						// here.
						DGDsubmitResponse fromJson = JsonUtil.fromJson(warningString, DGDsubmitResponse.class);
						String deliveryId = fromJson.deliveryId;

						Bundle bundle = new Bundle();
						bundle.putInt("position", 1);
						IntentUtils.startActivityWithBundle(DistributionGoodsDetailActivity.this, MyStockActivity.class, bundle);
						finish();
					}

					@Override
					public void showError(String errorString) {
						new LoginPromptDialog(DistributionGoodsDetailActivity.this).show();
					}
				});
	}

	/**
	 * 支付配送(使用配送券劵)
	 */
	public void submitDeliveryWithCoupon(String selectStocks, String addressId, String couponId) {
		// Paid delivery. On success it passes the created delivery id and the amount still shown
		// in totalPriceText to DistributionPayActivity.
		ApiRequests.createDeliveryOrder(new LoadingDialog(this), App.instance.getUserInfo().id, selectStocks, addressId,
				couponId, new ToastNotifier() {

					@Override
					public void showWarning(String warningString) {
						DGDcreateResponse fromJson = JsonUtil.fromJson(warningString, DGDcreateResponse.class);
						String deliveryId = fromJson.deliveryId;
						Intent intent = new Intent(DistributionGoodsDetailActivity.this, DistributionPayActivity.class);
						String shopString = totalPriceText.getText().toString();
						// Keeps everything after the first space, so it relies on the "¥ " prefix
						// written by applyAddress; "¥ 35" gives "35". The amount is read from
						// totalPriceText, which holds the fee less the coupon.
						String price = shopString.substring(shopString.indexOf(" ") + 1, shopString.length());

						intent.putExtra("money", price);
						intent.putExtra("id", deliveryId);

						startActivity(intent);
						finish();

					}

					@Override
					public void showError(String errorString) {
						new LoginPromptDialog(DistributionGoodsDetailActivity.this).show();
					}
				});
	}
	/**
	 * 加载物流详情
	 */
	public void applyAddress(List<DistributionGoodsDetailFreeStandard> freeStandard, DisttributionGoodsDetialAddress address) {

		// If either the address or the fee table is missing, nothing is shown and deliveryFee
		// stays 0.
		if (address != null && freeStandard != null) {
			addressId = address.id;
			freeStandardList = freeStandard;
			// 设置数据
			receiverText.setText(address.receiver);
			phoneText.setText(address.phone);

			String deliveryDistrict = address.deliveryDistrict;
			// District codes "0" to "3" map to their ring-road labels; any other code leaves the
			// label unchanged.
			if ("0".equals(deliveryDistrict)) {
				districtText.setText("五环内");
			} else if ("1".equals(deliveryDistrict)) {
				districtText.setText("五环外至六环内");
			} else if ("2".equals(deliveryDistrict)) {
				districtText.setText("六环外");
			} else if ("3".equals(deliveryDistrict)) {
				districtText.setText("平谷密云怀柔延庆燕郊");
			}
			addressText.setText(address.deliveryAddr);

			// The district code also indexes the fee table. For example, code "2" takes the
			// standard of the third entry. A code outside the table's range throws.
			deliveryFee = Integer.parseInt(freeStandard.get(Integer.parseInt(deliveryDistrict)).standard);
			// 计算超过20份加的配送费
			for (int i = 0; i < stockNumList.size(); i++) {
				// Adds to totalQuantity without resetting it first.
				totalQuantity += Integer.parseInt(stockNumList.get(i));
			}
			// 计算总支付运费
			if (totalQuantity <= 20) {
				priceText.setText("¥ " + deliveryFee);
				totalPriceText.setText("¥ " + deliveryFee);

			} else {
				// Each portion above 20 adds 5. For example, a fee of 15 with 23 portions gives 15
				// + 3 * 5 = 30.
				int totalPrice = deliveryFee + (totalQuantity - 20) * 5;
				priceText.setText("¥ " + totalPrice);
				totalPriceText.setText("¥ " + totalPrice);
			}
		}
	}

	@Override
	public void initData() {
		submitButton.setOnClickListener(this);
		View headView = LayoutInflater.from(this).inflate(R.layout.head_distribution_goods_detail, null);
		View footView = LayoutInflater.from(this).inflate(R.layout.foot_distribution_goods_detail, null);
		// The header and footer are added here, before setupStockList sets the adapter.
		listView.addHeaderView(headView);
		listView.addFooterView(footView);
		addressLayout = (LinearLayout) headView.findViewById(R.id.address_layout);
		addressText = (TextView) headView.findViewById(R.id.address_text);
		districtText = (TextView) headView.findViewById(R.id.district_text);
		receiverText = (TextView) headView.findViewById(R.id.receiver_name);
		phoneText = (TextView) headView.findViewById(R.id.receiver_number);

		priceText = (TextView) footView.findViewById(R.id.price_text);
		paymentGroup = (RadioGroup) footView.findViewById(R.id.paymethod_group);
		submitRadio = (RadioButton) footView.findViewById(R.id.paymethod1_radio);
		payRadio = (RadioButton) footView.findViewById(R.id.paymethod2_radio);
		couponLayout = (RelativeLayout) footView.findViewById(R.id.coupon_layout);
		couponText = (TextView) footView.findViewById(R.id.coupon_text);
		totalPriceText = (TextView) footView.findViewById(R.id.total_price_text);
		// 监听
		addressLayout.setOnClickListener(new DistributionGoodsClickListener(this));

		// The change listener is only registered later, in initListeners, so this only marks the
		// default choice and does not run the reset branch.
		submitRadio.setChecked(true);

	}

	@OnClick(R.id.btn_back)
	public void back(View v) {
		finish();
	}
	@Override
	public void initListeners() {
		// Needs selectedStocks and stockNumList from initLayout, and the listView prepared in
		// initData.
		setupStockList();
		loadDeliveryDetail();
		paymentGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Choosing plain submit drops any coupon and shows the undiscounted fee again,
				// using the same 20-portion rule as applyAddress.
				if (submitRadio.getId() == checkedId) {
					couponLayout.setEnabled(false);
					submitButton.setText("提交");
					couponText.setText(null);
					couponValue = null;
					couponId = "";
					couponAmount = 0;
					if (totalQuantity <= 20) {
						totalPriceText.setText("¥ " + deliveryFee);
					} else {
						int totalPrice = deliveryFee + (totalQuantity - 20) * 5;
						totalPriceText.setText("¥ " + totalPrice);
					}
				} else if (payRadio.getId() == checkedId) {
					// The coupon row only gets its click listener once pay is chosen. The "支付"
					// label then routes the button to submitDeliveryWithCoupon.
					couponLayout.setEnabled(true);
					couponLayout.setOnClickListener(new DistributionGoodsClickListener(DistributionGoodsDetailActivity.this));
					submitButton.setText("支付");
				}
			}
		});
	}

	public void setupStockList() {
		// Counts kinds of goods, not portions.
		stockCountText.setText("共计" + selectedStocks.size() + "种商品");
		listAdapter = new StockListAdapter(this, selectedStocks, stockNumList);
		listView.setAdapter(listAdapter);
	}

	public void loadDeliveryDetail() {
		// Fetches the user's default address and the fee table, then hands both to applyAddress.
		ApiRequests.getDeliveryInfoForOrder(new LoadingDialog(this), App.instance.getUserInfo().id, new ToastNotifier() {

			@Override
			public void showWarning(String warningString) {
				DistributionGoodsDetailResponse fromJson = JsonUtil
						.fromJson(warningString, DistributionGoodsDetailResponse.class);
				DisttributionGoodsDetialAddress address = fromJson.address;
				List<DistributionGoodsDetailFreeStandard> freeStandard = fromJson.freeStandard; 
				applyAddress(freeStandard, address);
			}

			@Override
			public void showError(String errorString) {
				new LoginPromptDialog(DistributionGoodsDetailActivity.this).show();
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 物流券界面回调 + 优惠券界面回调
		if (requestCode == 102) {
			// Only the coupon id and value are stored here. onResume runs after this callback when
			// the screen returns, and it updates the coupon text and the total.
			if (resultCode == RESULT_OK) {
				Bundle dataBundle = data.getBundleExtra("data");
				couponValue = dataBundle.getString("couponValue");
				couponId = dataBundle.getString("couponId");
				LogUtils.logInfo("-----couponValue---22---" + couponValue);
			}
			// 物流地址界面回调
		} else if (requestCode == 104 && resultCode == RESULT_OK) {
			// A new address recomputes the fee from the stored table. If the table has not loaded
			// yet, only the address text changes.
			Bundle dates = data.getBundleExtra("dates");
			selectAddress = (SelectAddress) dates.getSerializable("selectAddress");
			addressId = selectAddress.id;
			// 设置数据
			receiverText.setText(selectAddress.receiver);
			phoneText.setText(selectAddress.phone);

			String deliveryDistrict = selectAddress.deliveryDistrict;
			if ("0".equals(deliveryDistrict)) {
				districtText.setText("五环内");
			} else if ("1".equals(deliveryDistrict)) {
				districtText.setText("五环外至六环内");
			} else if ("2".equals(deliveryDistrict)) {
				districtText.setText("六环外");
			} else if ("3".equals(deliveryDistrict)) {
				districtText.setText("平谷密云怀柔延庆燕郊");
			}
			addressText.setText(selectAddress.deliveryAddr);

			// Parsed before the null check, so a non-numeric district code throws even when no fee
			// table is loaded.
			int index = Integer.parseInt(deliveryDistrict);
			if (freeStandardList != null) {
				deliveryFee = Integer.parseInt(freeStandardList.get(index).standard);
				// 重新计算总份数
				totalQuantity = 0;
				// totalQuantity was reset just before this loop, so changing the address again
				// does not add the portions twice.
				for (int i = 0; i < stockNumList.size(); i++) {
					totalQuantity += Integer.parseInt(stockNumList.get(i));
				}
				// 计算总支付运费
				if (totalQuantity <= 20) {
					priceText.setText("¥ " + deliveryFee);
					totalPriceText.setText("¥ " + deliveryFee);

				} else {
					int totalPrice = deliveryFee + (totalQuantity - 20) * 5;
					priceText.setText("¥ " + totalPrice);
					totalPriceText.setText("¥ " + totalPrice);
				}
			}
		}
	}
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.distribution_submit_button:// 提交or支付
			String stockIds;
			// The branch is chosen by the button label set in the radio listener, not by the radio
			// state itself.
			String string = submitButton.getText().toString().trim();
			if ("提交".equals(string)) {
				// Builds "stockId-portions," for each item with a trailing comma; for example,
				// stocks A with 2 and B with 3 give "A-2,B-3,".
				StringBuilder selectIds = new StringBuilder();
				for (int i = 0; i < selectedStocks.size(); i++) {
					String id = selectedStocks.get(i).stock_id;
					String num = stockNumList.get(i);
					String string2 = id + "-" + num;
					selectIds.append(string2 + ",");
				}
				stockIds = selectIds.toString();
				LogUtils.logInfo("----sssssss-----" + stockIds);
				// addressId is null until applyAddress or an address result has set it.
				submitDelivery(stockIds, addressId);
			} else if ("支付".equals(string)) {
				StringBuilder selectIds = new StringBuilder();
				for (int i = 0; i < selectedStocks.size(); i++) {
					String id = selectedStocks.get(i).stock_id;
					String num = stockNumList.get(i);
					String string2 = id + "-" + num;
					selectIds.append(string2 + ",");
				}
				stockIds = selectIds.toString();
				LogUtils.logInfo("---selectStocks---" + stockIds + "---addressId---" + addressId + "---couponId---"
						+ couponId);
				// couponId is "" when no coupon was chosen.
				submitDeliveryWithCoupon(stockIds, addressId, couponId);
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Applies the coupon whenever one is held. For example, 23 portions with a fee of 15 and a
		// coupon of 10 give (15 + 3 * 5) - 10 = 20, shown as "¥ 20". couponValue must parse as an
		// integer.
		if (couponValue != null) {
			couponText.setText("配送费" + couponValue + "元减免券");
			couponAmount = Integer.parseInt(couponValue);
			if (totalQuantity <= 20) {
				// 终价格
				finalPrice = (deliveryFee - couponAmount) + "";
				totalPriceText.setText("¥ " + finalPrice);
			} else {
				// 终价格
				finalPrice = ((deliveryFee + (totalQuantity - 20) * 5) - couponAmount) + "";
				totalPriceText.setText("¥ " + finalPrice);
			}
		}

	}

}
