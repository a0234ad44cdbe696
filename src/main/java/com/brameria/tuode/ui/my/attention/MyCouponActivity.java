/*
 * Shows the signed-in user's coupons in two lists, unused and used, filled from one getCoupons
 * response. initLayout reads the distrbutionfee extra, which initData then uses to decide whether
 * unused coupons can be picked, and initListeners starts the load. showWarning sorts each coupon
 * by its is_used flag into unusedCoupons or usedCoupons and refreshes both adapters. When picking
 * is on, MyCouponItemClickListener returns the chosen coupon to the caller.
 */
package com.brameria.tuode.ui.my.attention;

import android.content.Intent;
import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.CouponInfoData;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.CouponResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.my.CouponListAdapter;
import com.brameria.tuode.ui.adapter.my.CouponPayAdapter;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.widget.ShowListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券
 * 
 * 
 */
public class MyCouponActivity extends BaseActivity implements XListViewListener {
	
	@ViewInject(R.id.slv_my_coupon_unsed)
	private ShowListView unusedListView;
	
	@ViewInject(R.id.slv_my_coupon_used)
	private ShowListView usedListView;
	
	CouponListAdapter unusedAdapter;
	CouponPayAdapter usedAdapter;
	List<CouponInfoData> unusedCoupons;
	List<CouponInfoData> usedCoupons;
	/**
	 * Stays null unless the starting Intent carried the distrbutionfee extra, and a null value
	 * leaves the unused list without a click listener. MyCouponItemClickListener parses it as an
	 * integer.
	 */
	String distributionFee;
	public int page = 1;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_my_coupon);
		ViewUtils.inject(this);
		Intent intent = getIntent();
		if (intent!=null) {
			distributionFee = intent.getStringExtra("distrbutionfee");
			LogUtils.logInfo("-----distrbutionfee------"+distributionFee);
		}
	}

	public void loadCoupons(final LoadingDialog dialog, final String loadmore) {
		// One request fetches the list for the current page, and the result is split into used and
		// unused here rather than by separate requests.
		ApiRequests.getCoupons(new LoadingDialog(this), App.instance.getUserInfo().id, page, 5000, new ToastNotifier() {
			@Override
			public void showToast(String error) {
				super.showToast(error);
			}

			@Override
			public void showWarning(String data) {
				// Each response is appended to what the two lists already hold; nothing in this
				// method clears them, whatever loadmore says.
				CouponResponse response = JsonUtil.fromJson(data,CouponResponse.class);
				List<CouponInfoData> dataList = response.couponList.dataList;
				// Only "0", which goes to unusedCoupons, and "1", which goes to usedCoupons, are
				// kept; any other is_used value, or null, is dropped without error.
				for (int i = 0; i < dataList.size(); i++) {
					String is_used = dataList.get(i).is_used;
					if ("0".equals(is_used)) {
						unusedCoupons.add(dataList.get(i));
					}else if ("1".equals(is_used)) {
						usedCoupons.add(dataList.get(i));
					}
				}
				unusedAdapter.notifyDataSetChanged();
				usedAdapter.notifyDataSetChanged();
			}

			@Override
			public void showError(String error) {
				// The error path shows the login prompt and leaves both lists as they are.
				new LoginPromptDialog(MyCouponActivity.this).show();
			}

		});
	}

	@Override
	public void initData() {
		// Only the unused list gets a click listener, so only unused coupons can be chosen, and
		// only when a delivery screen asked for one (opened from My there is no fee to check).
		unusedCoupons = new ArrayList<CouponInfoData>();
		unusedAdapter = new CouponListAdapter(this,unusedCoupons);
		unusedListView.setAdapter(unusedAdapter);
		if (distributionFee != null) {
			unusedListView.setOnItemClickListener(new MyCouponItemClickListener(this));
		}

		usedCoupons = new ArrayList<CouponInfoData>();
		usedAdapter = new CouponPayAdapter(this,usedCoupons);
		usedListView.setAdapter(usedAdapter);
	}

	@OnClick(R.id.ll_back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {
		loadCoupons(new LoadingDialog(this), null);
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public void onRefresh() {
		this.page = 1;
		loadCoupons(null, null);
	}

	@Override
	public void onLoadMore() {
		this.page++;
		loadCoupons(null, "true");
	}

}
