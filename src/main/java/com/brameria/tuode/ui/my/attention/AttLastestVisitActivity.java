/*
 * Shows the signed-in user's recently viewed products as a paged list that refreshes on pull-down
 * and grows on pull-up. initData builds the visits list and its adapter. Every load goes through
 * loadVisits, which asks for one page of 10 at the current page number and hands the result to a
 * ToastNotifier. The page field is shared by onResume, onRefresh, onLoadMore and the callbacks,
 * which roll it back when a load-more fails. Item clicks go to AttLastestVisitItemClickListener,
 * which reads visits directly.
 */
package com.brameria.tuode.ui.my.attention;

import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.AttLastestVisit;
import com.brameria.tuode.bean.my.AttLastestVisitInfo;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.AttLastestVisitResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.my.LatestVisitAdapter;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近浏览的商品
 * 
 * 
 */
public class AttLastestVisitActivity extends BaseActivity implements XListViewListener {

	@ViewInject(R.id.lv_latestVisit_att)
	XListView listView;

	LatestVisitAdapter adapter;
	/**
	 * Owned by this activity and also read by AttLastestVisitItemClickListener by position, so its
	 * order must match the rows the adapter shows.
	 */
	List<AttLastestVisit> visits;

	/**
	 * Current page, starting at 1; a load-more raises it before the request, and showToast lowers
	 * it again if that request fails.
	 */
	public int page = 1;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_my_latestvisit);
		ViewUtils.inject(this);

	}

	public void loadVisits(final LoadingDialog dialog, final String loadmore) {
		ApiRequests.getRecentlyViewedProducts(new LoadingDialog(this), App.instance.getUserInfo().id, page, 10, new ToastNotifier() {

			@Override
			public void showToast(String error) {
				super.showToast(error);
				if ("true".equals(loadmore)) {
					page--;
				}
				listView.stopRefreshAndLoadMore();
			}

			@Override
			public void showWarning(String data) {
				AttLastestVisitResponse response = JsonUtil.fromJson(data, AttLastestVisitResponse.class);
				AttLastestVisitInfo productList = response.productList;
				if (!"true".equals(loadmore)) {
					visits.clear();
				}
				// Example: totalPage "3" with page 2 keeps pull-up on; after page 3 loads, 3 > 3
				// is false and pull-up turns off. totalPage must be an integer string, or parseInt
				// throws.
				if (Integer.parseInt(productList.totalPage) > page) {
					listView.setPullLoadEnable(true);
				}
				else {
					listView.setPullLoadEnable(false);
				}
				listView.stopRefreshAndLoadMore();
				visits.addAll(productList.dataList);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void showError(String error) {
				new LoginPromptDialog(AttLastestVisitActivity.this).show();
			}

		});
	}

	@Override
	public void initData() {
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new AttLastestVisitItemClickListener(this));

		visits = new ArrayList<AttLastestVisit>();
		adapter = new LatestVisitAdapter(AttLastestVisitActivity.this, visits);
		listView.setAdapter(adapter);

	}

	@OnClick(R.id.ll_back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the list is reloaded from the first page each time the screen
		// comes back to the front.
		page = 1;
		loadVisits(new LoadingDialog(this), null);
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadVisits(null, null);
	}

	@Override
	public void onLoadMore() {
		page++;
		loadVisits(null, "true");
	}

}
