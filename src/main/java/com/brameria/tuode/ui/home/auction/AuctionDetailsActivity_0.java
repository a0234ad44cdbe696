/*
 * Shows an auction that is still taking bids. On each resume it registers a bid listener with the
 * shared receiver and fetches the auction details. The fetch callback fills the merchant, product,
 * price, deposit and countdown views, then refills the offer log list that backs the adapter.
 * Clicks open the bid record screen or the merchant page, send a bid, or open the deposit payment
 * screen. auctionItems stays null until the first successful fetch, so the merchant, bid and
 * deposit clicks do nothing before then.
 */
package com.brameria.tuode.ui.home.auction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.home.auction.OfferLogBean;
import com.brameria.tuode.callback.http.HttpCallback;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ProductApi;
import com.brameria.tuode.net.response.home.auction.AuctionItemsReponse;
import com.brameria.tuode.receiver.CommonReceiver;
import com.brameria.tuode.receiver.IntentListener;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.OfferLogAdapter;
import com.brameria.tuode.ui.home.merchant.MerchantDetailsActivity;
import com.brameria.tuode.ui.pay.MarginPayActivity;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.ShowListView;
import com.brameria.tuode.widget.TextCountDownTimer;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 拍卖详情竞价中状态
 */
// 当前竞价中的拍卖详情
public class AuctionDetailsActivity_0 extends BaseActivity {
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
	@ViewInject(R.id.product_current_price)
	TextView currentPriceText;
	@ViewInject(R.id.product_participant_count)
	TextView participantCountText;
	@ViewInject(R.id.product_bid_count)
	TextView bidCountText;
	@ViewInject(R.id.product_deposit)
	TextView depositText;
	@ViewInject(R.id.product_increase_range)
	TextView increaseRangeText;
	@ViewInject(R.id.auth_title)
	TextView authTitleText;
	@ViewInject(R.id.bid_record_list)
	private ShowListView listView;// 出价记录

	// 出价记录
	@ViewInject(R.id.layout_bid_record)
	private RelativeLayout bidRecordLayout;

	// 参与竞价按钮
	@ViewInject(R.id.auction_pay_margin_button)
	private Button depositButton;
	// 缴纳保证金按钮
	@ViewInject(R.id.auction_pay_button)
	Button marginPayButton;

	// 拍卖结束时间
	@ViewInject(R.id.countdown_text)
	TextView countdownText;

	/**
	 * The same list instance is given to the adapter in initData and refilled in place by
	 * loadAuctionDetail, so the adapter sees each reload after notifyDataSetChanged; the bid
	 * record screen also receives this list.
	 */
	List<OfferLogBean> offerLogs;// 出价记录
	OfferLogAdapter offerLogAdapter;
	/**
	 * Null until a fetch returns a parsable response with an auctionMap; click handlers check it
	 * before reading it.
	 */
	AuctionItemsReponse auctionItems;// 拍卖商品信息
	private String auctionId;
	/**
	 * Holds the one running countdown; each reload cancels the old timer before starting a new
	 * one, and onDestroy cancels the last one.
	 */
	private TextCountDownTimer countDownTimer;

	@Override
	public void initLayout() {
		// Read before the views are injected; every detail request and bid sends this id.
		auctionId = getIntent().getStringExtra("auctionId");
		setContentView(R.layout.activity_auction_details_0);
		ViewUtils.inject(this);
	}

	// 加载拍卖详情和参与记录
	public void loadAuctionDetail(LoadingDialog dialog) {
		// dialog is null for the reloads after a broadcast or a successful bid; the load from
		// onResume passes a new LoadingDialog.
		ProductApi.getAuctionDetail(dialog, App.instance.getUid(), auctionId, new HttpCallback() {

			@Override
			public void onResult(String result) {
				AuctionItemsReponse items = JsonUtil.fromJson(result, AuctionItemsReponse.class);
				// An unparsable or incomplete response returns early, leaving the previous
				// auctionItems and views as they were.
				if (items == null || items.auctionMap == null) {
					return;
				}
				auctionItems = items;
				// 商家信息
				ImageLoader.loadImageWithPlaceholder(
						"http://203.0.113.10:9000/app/api/file/getFile?filename=" + auctionItems.auctionMap.merImg,
						merchantImage, R.drawable.ic_launcher);
				merchantName.setText(auctionItems.auctionMap.merName);
				// 商品信息
				ImageLoader.loadImage(
						"http://203.0.113.10:9000/app/api/file/getFile?filename=" + auctionItems.auctionMap.productImgs,
						productImage);

				productName.setText(auctionItems.auctionMap.productName);
				warehouseText.setText(auctionItems.auctionMap.cangKu);
				String marketPrice = DeviceUtils.formatMoney(auctionItems.auctionMap.marketPrice);
				marketPriceText.setText("市场价：¥" + marketPrice);
				// An empty quotePrice is shown as a current price of zero instead of being
				// formatted.
				if (TextUtils.isEmpty(auctionItems.auctionMap.quotePrice)) {
					currentPriceText.setText("当前价：¥0.00");
				} else {
					String currentPrice = DeviceUtils.formatMoney(auctionItems.auctionMap.quotePrice);
					currentPriceText.setText("当前价：¥" + currentPrice);
				}
				// 参与人数
				participantCountText.setText("参与人数：" + auctionItems.auctionMap.countPeple + "人");
				// 竞价次数
				bidCountText.setText("竞价次数：" + auctionItems.auctionMap.countAuction + "次");
				// 保证金：
				String deposit = DeviceUtils.formatMoney(auctionItems.auctionMap.needBaozhengjin);
				depositText.setText("保证金：¥" + deposit);
				// 加价幅度
				String increaseRange = DeviceUtils.formatMoney(auctionItems.auctionMap.jiajiaRange);
				increaseRangeText.setText("加价幅度：¥" + increaseRange);
				// 补充说明
				authTitleText.setText(auctionItems.auctionMap.authTitle);
				// 剩余时间
				long lastTime = Long.valueOf(auctionItems.auctionMap.lastTime);
				// Cancelled first so that repeated reloads never leave two timers writing to
				// countdownText.
				if (countDownTimer != null) {
					countDownTimer.cancel();
					countDownTimer = null;
				}
				// Zero or negative time starts no timer, and countdownText keeps whatever it last
				// showed.
				if (lastTime > 0) {
					countDownTimer = new TextCountDownTimer(lastTime * 1000, 1000, countdownText);
					countDownTimer.start();
				}
				// 是否已缴保证金

				if ("0".equals(auctionItems.auctionMap.isDepositCash)) {// 未缴纳，显示“立即缴纳保证金”按钮
					marginPayButton.setVisibility(View.VISIBLE);
				} else if ("1".equals(auctionItems.auctionMap.isDepositCash)) {// 已缴纳，隐藏“立即缴纳保证金”按钮
					marginPayButton.setVisibility(View.GONE);
				}
				// 出价记录
				offerLogs.clear();
				offerLogs.addAll(auctionItems.logList);
				offerLogAdapter.notifyDataSetChanged();
			}

			@Override
			public void onError(String error) {
				// Every error reported through onError opens the login prompt, including errors
				// from reloads without a dialog.
				new LoginPromptDialog(AuctionDetailsActivity_0.this).show();
			}
		});

	}

	@Override
	public void initData() {
		offerLogs = new ArrayList<OfferLogBean>();
		// The adapter gets mode "0" here; the bid record screen builds the same adapter with "1".
		offerLogAdapter = new OfferLogAdapter(AuctionDetailsActivity_0.this, offerLogs, "0");
		listView.setAdapter(offerLogAdapter);

		// These two views are wired to this activity's click handling here; the record layout and
		// the deposit button are wired in initListeners.
		merchantLayout.setOnClickListener(this);

		depositButton.setOnClickListener(this);

	}

	@OnClick(R.id.auction_back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {
		bidRecordLayout.setOnClickListener(this);
		marginPayButton.setOnClickListener(this);
	}

	/**
	 * 注册接受竞价成功广播的广播接收者
	 */
	public void registerBidReceiver() {
		// Each call adds a new listener. It reacts only to intents carrying a "bundle" extra whose
		// "bidding" value is "0", and then reloads the details without a dialog.
		CommonReceiver.getInstance().addListener(new IntentListener() {

			@Override
			public void onIntent(Intent intent) {
				Bundle bund = intent.getBundleExtra("bundle");
				if (bund != null) {
					LogUtils.logInfo("接收到竞价广播");
					if ("0".equals(bund.getString("bidding"))) {
						loadAuctionDetail(null);

					}

				}

			}
		}, 10002);// 竞价广播
	}

	// 处理点击事件
	@Override
	public void onClickEvent(View v) {
		Intent intent = null;
		switch (v.getId()) {

		case R.id.layout_bid_record:// 竞价记录
			intent = new Intent(AuctionDetailsActivity_0.this, BidRecordActivity.class);
			// The live offerLogs list is passed under the key "list", which BidRecordActivity
			// reads back.
			intent.putExtra("list", (Serializable) offerLogs);
			startActivity(intent);
			break;
		case R.id.merchant_layout:// 商家信息，打开商家主页
			if (auctionItems != null) {
				intent = new Intent(AuctionDetailsActivity_0.this, MerchantDetailsActivity.class);
				intent.putExtra("id", auctionItems.auctionMap.merId);
				startActivity(intent);

			}
			break;
		case R.id.auction_pay_margin_button:// 参与竞价
			// Nothing happens until the details have loaded and an auction id was supplied.
			if (auctionItems == null || TextUtils.isEmpty(auctionId)) {

			} else {
				// A bid is sent only when isDepositCash is "1"; any other value, including "0",
				// shows the deposit-required toast.
				if ("1".equals(auctionItems.auctionMap.isDepositCash)) {// 已交保证金
					// If checkLogin returns false, no bid request is sent.
					if (App.instance.checkLogin(AuctionDetailsActivity_0.this)) {
						LoadingDialog dialog = new LoadingDialog(AuctionDetailsActivity_0.this);
						// The bid uses getUserInfo().id, while the detail request uses
						// getUid().
						ProductApi.dealAuction(dialog, App.instance.getUserInfo().id, auctionId, new HttpCallback() {

							@Override
							public void onResult(String result) {
								// After a successful bid the details are fetched again, so prices,
								// counts and the log include the new bid.
								ToastUtil.showShort("竞价成功");
								// 获取最新的竞价信息
								loadAuctionDetail(null);

							}

							@Override
							public void onError(String error) {
								new LoginPromptDialog(AuctionDetailsActivity_0.this).show();
							}
						});
					}

				} else {
					ToastUtil.showShort("对不起，提交保证金后才能参与竞价。");
				}

			}
			break;
		case R.id.auction_pay_button:// 缴纳保证金
			if (auctionItems == null || TextUtils.isEmpty(auctionId)) {

			} else {
				if (App.instance.checkLogin(AuctionDetailsActivity_0.this)) {
					intent = new Intent(AuctionDetailsActivity_0.this, MarginPayActivity.class);
					// "money" carries the raw needBaozhengjin text, not the formatted amount shown
					// in depositText.
					intent.putExtra("money", auctionItems.auctionMap.needBaozhengjin);
					intent.putExtra("auctionId", auctionId);
					intent.putExtra("type", "0");// 竞价中的保证金缴纳type为0
					startActivity(intent);

				}

			}

			break;

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered on every resume, with the bid listener the pause cleared, before the details
		// are reloaded.
		CommonReceiver.getInstance().register(this);
		registerBidReceiver();
		// 获取数据
		loadAuctionDetail(new LoadingDialog(AuctionDetailsActivity_0.this));

	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so it no longer updates countdownText once the activity is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}

}
