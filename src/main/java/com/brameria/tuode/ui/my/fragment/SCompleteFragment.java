/*
 * Lists the current user's orders of status "2" in a pull-to-refresh list, ten per page, through
 * ApiRequests.getOrders and OrderAdapter. initData does nothing. onResume resets to page 1 and
 * fetches with a loading dialog, so the list is reloaded on every resume. requestPage's callbacks
 * replace the list for a first page or append for load-more. When the adapter holds no rows the
 * list shows emptyLayout, whose home button opens MainActivity.
 */
package com.brameria.tuode.ui.my.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.SelectOrdersInfo;
import com.brameria.tuode.bean.my.SelectOrderss;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.SelectOrderssResponse;
import com.brameria.tuode.ui.BaseFragment;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.adapter.my.OrderAdapter;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class SCompleteFragment extends BaseFragment implements XListViewListener {
	@ViewInject(R.id.completeListView)
	XListView listView;
	/**
	 * Backing list of the adapter, cleared or extended in place by the callbacks before
	 * notifyDataSetChanged.
	 */
	List<SelectOrderss> orders;
	OrderAdapter adapter;
	/**
	 * 1-based page number. onResume and onRefresh reset it, and onLoadMore raises it before
	 * requesting.
	 */
	public int pageIndex = 1;
	@ViewInject(R.id.emptyLayout)
	private LinearLayout emptyLayout;/** 空视图 */
	@ViewInject(R.id.homeButton)
	private Button homeButton;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.my_fragment_mpayment, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initViews() {
		// The fragment itself handles the home button's clicks, and handleClick dispatches them by
		// view id.
		homeButton.setOnClickListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new SCompleteItemClickListener(this));
		orders = new ArrayList<SelectOrderss>();
		adapter = new OrderAdapter(getActivity(), orders);
		listView.setAdapter(adapter);
		// The list shows emptyLayout instead of rows whenever the adapter is empty, for example
		// after a response with an empty dataList.
		listView.setEmptyView(emptyLayout);
	}

	@Override
	public void initData() {

	}

	@Override
	public void handleClick(View v) {
		// Only homeButton has a branch here. It starts MainActivity with the int extra "flag" set
		// to 0, and any other id is ignored.
		switch (v.getId()) {
		case R.id.homeButton:
			Intent intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("flag", 0);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	public void requestPage(LoadingDialog dialog, final String isLoadMore) {
		// Here the status "2" comes before the page number and page size. StayEvaluateFragment
		// passes "1" to the same call.
		ApiRequests.getOrders(dialog, App.instance.getUserInfo().id, "2", pageIndex, 10,
				new ToastNotifier() {
					@Override
					public void showToast(String message) {
						super.showToast(message);
						// A failed load-more goes back to the page already shown, for example 3
						// back to 2, so the next pull asks for 3 again.
						if ("true".equals(isLoadMore)) {
							pageIndex--;
						}
						listView.stopRefreshAndLoadMore();
					}

					@Override
					public void showWarning(String message) {
						// message is the response JSON. orderList gives totalPage as a string and
						// dataList as the orders on this page.
						SelectOrdersInfo orderList = JsonUtil.fromJson(message, SelectOrderssResponse.class).orderList;
						// Any flag other than "true" treats the response as page 1 and drops the
						// rows already shown.
						if (!"true".equals(isLoadMore)) {
							orders.clear();
						}
						// totalPage "2" keeps load-more on after page 1 and turns it off after
						// page 2. totalPage must be a decimal integer string.
						if (Integer.parseInt(orderList.totalPage) > pageIndex) {
							listView.setPullLoadEnable(true);
						} else {
							listView.setPullLoadEnable(false);
						}
						listView.stopRefreshAndLoadMore();
						orders.addAll(orderList.dataList);
						adapter.notifyDataSetChanged();
					}

					@Override
					public void showError(String message) {
						// Shows a login prompt and leaves pageIndex and the list unchanged.
						LoginPromptDialog loginPromptDialog = new LoginPromptDialog(getActivity());
						loginPromptDialog.show();
					}
				});
	}

	@Override
	public void onRefresh() {
		// Pull-down refresh reloads page 1 without a loading dialog.
		pageIndex = 1;
		requestPage(null, null);
	}

	@Override
	public void onLoadMore() {
		// Raise the page before the request, and pass "true" so the response is appended.
		pageIndex = pageIndex + 1;
		requestPage(null, "true");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume starts again at page 1 and replaces the list.
		pageIndex = 1;
		requestPage(new LoadingDialog(getActivity()), null);
	}
}
