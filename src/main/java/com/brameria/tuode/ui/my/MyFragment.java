/*
 * Builds the profile tab. createView inflates the layout and binds the annotated views, and
 * initViews registers the fragment as listener of 20 views whose ids handleClick matches to open
 * the right screen. handleClick passes a "position" int where the target shows tabs. Each onResume
 * calls requestUserInfo, which, for a logged-in user, fetches the profile by user id and hands the
 * parsed MineResponse to bindUserInfo to fill the header, rating and counters. A failed request
 * opens a login prompt instead.
 */
package com.brameria.tuode.ui.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.net.response.login.MineResponse;
import com.brameria.tuode.ui.BaseFragment;
import com.brameria.tuode.ui.my.attention.AttLastestVisitActivity;
import com.brameria.tuode.ui.my.attention.AttentionFactoryActivity;
import com.brameria.tuode.ui.my.attention.AttentionGoodsActivity;
import com.brameria.tuode.ui.my.attention.GuessEnjoyActivity;
import com.brameria.tuode.ui.my.attention.MyCouponActivity;
import com.brameria.tuode.ui.my.baseinfo.MyBaseInfoActivity;
import com.brameria.tuode.ui.my.order.MyOrderActivity;
import com.brameria.tuode.ui.my.order.MyOrderAllActivity;
import com.brameria.tuode.ui.my.other.InformationActivity;
import com.brameria.tuode.ui.my.other.SetActivity;
import com.brameria.tuode.ui.my.stock.MyStockActivity;
import com.brameria.tuode.ui.my.wallet.MyWalletActivity;
import com.brameria.tuode.ui.shortLoan.activity.MyLoanActivity;
import com.brameria.tuode.widget.CircleImageView;
import com.brameria.tuode.widget.SettingView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 我的界面
 *
 */
public class MyFragment extends BaseFragment {
	@ViewInject(R.id.all_orders_layout)
	private RelativeLayout allOrdersLayout;
	@ViewInject(R.id.wait_pay_rl)
	private RelativeLayout waitPayLayout;
	@ViewInject(R.id.wait_comment_rl)
	private RelativeLayout waitCommentLayout;
	@ViewInject(R.id.stock_layout)
	private RelativeLayout stockLayout;
	@ViewInject(R.id.delivery_layout)
	private RelativeLayout deliveryLayout;
	@ViewInject(R.id.transfer_layout)
	private RelativeLayout transferLayout;
	@ViewInject(R.id.auction_layout)
	private RelativeLayout auctionLayout;
	@ViewInject(R.id.my_avatar)
	private CircleImageView avatar;
	@ViewInject(R.id.nickname)
	private TextView nickname;
	@ViewInject(R.id.authentication_text)
	private TextView authenticationText;
	/**
	 * The rating bar and membership text share one slot; bindUserInfo shows exactly one of them
	 * for rankings it recognises.
	 */
	@ViewInject(R.id.ranking_bar)
	private RatingBar rankingBar;
	@ViewInject(R.id.membership_text)
	private TextView membershipText;
	@ViewInject(R.id.user_info_layout)
	private RelativeLayout userInfoLayout;
	@ViewInject(R.id.stock_setting)
	private SettingView stockSetting;
	/**
	 * Bound to R.id.back, which handleClick treats as the settings entry.
	 */
	@ViewInject(R.id.back)
	private RelativeLayout settingsLayout;
	@ViewInject(R.id.information_layout)
	private RelativeLayout informationLayout;
	@ViewInject(R.id.message_icon)
	private ImageView messageIcon;
	@ViewInject(R.id.attention_product_text)
	private TextView attentionProductText;
	@ViewInject(R.id.attention_merchant_text)
	private TextView attentionMerchantText;
	@ViewInject(R.id.recently_viewed_text)
	private TextView recentlyViewedText;
	@ViewInject(R.id.wait_pay_text)
	private TextView waitPayText;
	@ViewInject(R.id.wait_comment_text)
	private TextView waitCommentText;
	@ViewInject(R.id.finish_text)
	private TextView finishText;
	@ViewInject(R.id.stock_text)
	private TextView stockText;
	@ViewInject(R.id.delivery_text)
	private TextView deliveryText;
	@ViewInject(R.id.transfer_text)
	private TextView transferText;
	@ViewInject(R.id.auction_text)
	private TextView auctionText;
	@ViewInject(R.id.attention_goods_layout)
	private LinearLayout attentionGoodsLayout;
	@ViewInject(R.id.attention_factory_layout)
	private LinearLayout attentionFactoryLayout;
	@ViewInject(R.id.last_visit_layout)
	private LinearLayout lastVisitLayout;
	@ViewInject(R.id.base_info_setting)
	private SettingView baseInfoSetting;
	@ViewInject(R.id.all_orders_setting)
	private SettingView allOrderSetting;
	@ViewInject(R.id.guess_enjoy_setting)
	private SettingView guessEnjoySetting;
	@ViewInject(R.id.coupon_setting)
	private SettingView couponSetting;
	@ViewInject(R.id.loan_setting)
	private SettingView loanSetting;
	@ViewInject(R.id.wallet_setting)
	private SettingView walletSetting;

	/**
	 * Inflates with attachToRoot false, so the layout root itself is returned rather than the
	 * container.
	 */
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater
				.inflate(R.layout.fragment_mine, container, false);
		stockSetting = (SettingView) view.findViewById(R.id.stock_setting);
		// Binds every @ViewInject field from the inflated view; they stay null until this runs, so
		// initViews depends on it.
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initViews() {
		// Every id registered here has a case in handleClick, so a view added here without a case
		// would fall through the switch and do nothing.
		settingsLayout.setOnClickListener(this);
		informationLayout.setOnClickListener(this);
		userInfoLayout.setOnClickListener(this);
		stockSetting.setOnClickListener(this);
		attentionGoodsLayout.setOnClickListener(this);
		attentionFactoryLayout.setOnClickListener(this);
		lastVisitLayout.setOnClickListener(this);
		baseInfoSetting.setOnClickListener(this);
		allOrderSetting.setOnClickListener(this);
		guessEnjoySetting.setOnClickListener(this);
		allOrdersLayout.setOnClickListener(this);
		waitPayLayout.setOnClickListener(this);
		waitCommentLayout.setOnClickListener(this);
		couponSetting.setOnClickListener(this);
		loanSetting.setOnClickListener(this);
		walletSetting.setOnClickListener(this);
		stockLayout.setOnClickListener(this);
		deliveryLayout.setOnClickListener(this);
		transferLayout.setOnClickListener(this);
		auctionLayout.setOnClickListener(this);
	}

	/**
	 * Left empty; profile data is loaded from onResume through requestUserInfo.
	 */
	@Override
	public void initData() {

	}

	@Override
	public void handleClick(View v) {
		// One bundle variable shared by the cases; each case that needs it creates a fresh Bundle.
		Bundle b;
		switch (v.getId()) {
		// The settings entry carries the id R.id.back, not a settings id.
		case R.id.back:// 设置
			IntentUtils.startActivity(getActivity(), SetActivity.class);
			break;
		case R.id.information_layout:// 消息
			IntentUtils.startActivity(getActivity(), InformationActivity.class);
			break;
		case R.id.user_info_layout:// 个人信息
			IntentUtils
					.startActivity(getActivity(), MyBaseInfoActivity.class);
			break;
		case R.id.attention_goods_layout:// 关注的商品
			IntentUtils.startActivity(getActivity(),
					AttentionGoodsActivity.class);
			break;
		case R.id.attention_factory_layout:// 关注的商家
			IntentUtils.startActivity(getActivity(),
					AttentionFactoryActivity.class);
			break;
		case R.id.last_visit_layout:// 最近访问
			IntentUtils.startActivity(getActivity(),
					AttLastestVisitActivity.class);
			break;
		case R.id.all_orders_setting:// 全部订单
			IntentUtils.startActivity(getActivity(), MyOrderAllActivity.class);
			break;
		// Same target and position 0 as stock_layout below, so both entries open the first stock
		// tab.
		case R.id.stock_setting:// 我的库存
			b = new Bundle();
			b.putInt("position", 0);
			IntentUtils.startActivityWithBundle(getActivity(),
					MyStockActivity.class, b);
			break;
		case R.id.wallet_setting:// 我的钱包
			IntentUtils.startActivity(getActivity(), MyWalletActivity.class);
			break;
		case R.id.coupon_setting:// 我的优惠券
			IntentUtils.startActivity(getActivity(), MyCouponActivity.class);
			break;
		case R.id.loan_setting:// 我的贷
			IntentUtils.startActivity(getActivity(), MyLoanActivity.class);
			break;
		case R.id.guess_enjoy_setting:// 猜你喜欢
			IntentUtils
					.startActivity(getActivity(), GuessEnjoyActivity.class);
			break;
		case R.id.base_info_setting:// 个人资料设置
			IntentUtils
					.startActivity(getActivity(), MyBaseInfoActivity.class);
			break;
		// All orders and waiting-for-payment both pass position 0, so both open the first order
		// tab; waiting-for-comment opens tab 1.
		case R.id.all_orders_layout:// 我的订单
			b = new Bundle();
			b.putInt("position", 0);
			IntentUtils.startActivityWithBundle(getActivity(),
					MyOrderActivity.class, b);
			break;
		case R.id.wait_pay_rl:// 待付款
			b = new Bundle();
			b.putInt("position", 0);
			IntentUtils.startActivityWithBundle(getActivity(),
					MyOrderActivity.class, b);
			break;
		case R.id.wait_comment_rl:// 待评论
			b = new Bundle();
			b.putInt("position", 1);
			IntentUtils.startActivityWithBundle(getActivity(),
					MyOrderActivity.class, b);
			break;
		// Stock, deliverable, transferring and auction entries open MyStockActivity at positions 0
		// to 3 in that order.
		case R.id.stock_layout:// 我的库存
			b = new Bundle();
			b.putInt("position", 0);
			IntentUtils.startActivityWithBundle(getActivity(),
					MyStockActivity.class, b);
			break;
		case R.id.delivery_layout:// 可转交
			b = new Bundle();
			b.putInt("position", 1);
			IntentUtils.startActivityWithBundle(getActivity(),
					MyStockActivity.class, b);
			break;
		case R.id.transfer_layout:// 转交中
			b = new Bundle();
			b.putInt("position", 2);
			IntentUtils.startActivityWithBundle(getActivity(),
					MyStockActivity.class, b);
			break;
		case R.id.auction_layout:// 拍卖中
			b = new Bundle();
			b.putInt("position", 3);
			IntentUtils.startActivityWithBundle(getActivity(),
					MyStockActivity.class, b);
			break;
		}
	}

	/**
	 * Fills the header and counters from a parsed profile; a null response leaves every view
	 * unchanged.
	 */
	public void bindUserInfo(MineResponse data) {
		if (data == null)
			return;
		// Any value other than exactly "0", including null, shows the unread icon.
		if(!"0".equals(data.unRead)){
			messageIcon.setImageResource(R.drawable.top_unread_msg_btn);
		}else{
			messageIcon.setImageResource(R.drawable.top_msg_btn);
		}
		ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/app/api/file/getFile?filename=" + data.avatar,
				avatar, R.drawable.ic_launcher);
		nickname.setText(data.nickname);
		String authentication = data.authentication;
		// Only "0", "1" and "2" set a label; other values keep the previous text.
		if (authentication.equals("0")) {
			authenticationText.setText("未实名认证");
		} else if (authentication.equals("1")) {
			authenticationText.setText("认证审核中");
		} else if (authentication.equals("2")) {
			authenticationText.setText("已实名认证");
		}
		// The rank is parsed as a float and truncated to pick the display. For example, "4.5"
		// gives i = 4 and shows 4.5 stars, "5.9" gives i = 5 and still shows stars, and "7.0"
		// gives i = 7 and shows the gold member label. Values from 9 up match no branch and leave
		// both views as they were.
		float ranking = Float.parseFloat(data.ranking);
		int i = (int) ranking;
		if (i <= 5) {
			rankingBar.setVisibility(View.VISIBLE);
			membershipText.setVisibility(View.GONE);
			rankingBar.setRating(ranking);// 星级别
		} else if (i == 6) {
			rankingBar.setVisibility(View.GONE);
			membershipText.setVisibility(View.VISIBLE);
			membershipText.setText("银牌会员");
		} else if (i == 7) {
			rankingBar.setVisibility(View.GONE);
			membershipText.setVisibility(View.VISIBLE);
			membershipText.setText("金牌会员");
		} else if (i == 8) {
			rankingBar.setVisibility(View.GONE);
			membershipText.setVisibility(View.VISIBLE);
			membershipText.setText("钻石会员");
		}
		// The counts go in as strings straight from the response, so they show exactly as the
		// server formats them.
		attentionProductText.setText(data.attentionProductCount);// 关注商品数
		attentionMerchantText.setText(data.attentionMerchantCount);// 关注商家数
		recentlyViewedText.setText(data.recentlyViewedCount);// 最近浏览数

		waitPayText.setText(data.waitPayCount);// 待支付数
		// Waiting-for-comment is the only counter hidden at zero, e.g. "0" hides the label and "3"
		// shows it; its value must parse as an int.
		int count = Integer.parseInt(data.waitCommentCount);
		if (count <= 0) {
			waitCommentText.setVisibility(View.GONE);
		} else {
			waitCommentText.setVisibility(View.VISIBLE);
			waitCommentText.setText(data.waitCommentCount);// 待评价数
		}
		finishText.setText(data.finishCount);// 已完成
		stockText.setText(data.stockCount);// 我的库存数
		deliveryText.setText(data.deliveryCount);// 可转交
		transferText.setText(data.transferCount);// 已转交
		auctionText.setText(data.auctionCount);// 围拍
	}

	/**
	 * Runs only when logged in, so a logged-out user gets no request and no login prompt from
	 * here, and the views keep what they last showed.
	 */
	public void requestUserInfo() {
		if (App.instance.isLoggedIn()) {
			String userId = String.valueOf(App.instance.getUserInfo().id);
			ApiRequests.getMine(new LoadingDialog(getActivity()), userId,
					new ToastNotifier() {

						@Override
						public void showWarning(String json) {
							// The callback receives the response JSON, which is parsed into
							// MineResponse and bound.
							MineResponse data = JsonUtil.fromJson(json,
									MineResponse.class);
							bindUserInfo(data);
						}

						@Override
						public void showError(String message) {
							// Skips the prompt if the fragment is no longer attached, since the
							// dialog needs an activity.
							if (getActivity() == null)
								return;
							new LoginPromptDialog(getActivity()).show();
						}
					});
		}
	}

	@Override
	public void onResume() {
		// Refetches on each resume, so changes made in the screens opened by handleClick show when
		// the user returns.
		super.onResume();
		requestUserInfo();
	}
}
