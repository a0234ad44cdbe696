/*
 * Fetches the user's orders ten per page, passing "0" through to the request, into one list shared
 * with PayOrderAdapter and StayPayItemClickListener. onResume and pull-to-refresh reset page to 1
 * and replace the list, while load-more advances page and appends. The request callback either
 * appends the parsed page and sets load-more against totalPage, rolls page back after a failed
 * load-more, or opens a login prompt. While the list is empty the list view shows emptyView, whose
 * button opens MainActivity.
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
import com.brameria.tuode.bean.my.SelectOrderss;
import com.brameria.tuode.bean.my.SelectOrdersInfo;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.SelectOrderssResponse;
import com.brameria.tuode.ui.BaseFragment;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.adapter.my.PayOrderAdapter;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class StayPayFragment extends BaseFragment implements XListViewListener {
	@ViewInject(R.id.pay_listView)
	XListView listView;

	@ViewInject(R.id.pay_empty)
	private LinearLayout emptyView;// 立即购物布局

	@ViewInject(R.id.pay_go_shopping_btn)
	private Button payButton;// 立即购物

	PayOrderAdapter adapter;
	/**
	 * Created once in initViews and afterwards only cleared and refilled, so the adapter and the
	 * click listener keep reading the same list.
	 */
	List<SelectOrderss> orders;
	/**
	 * 1-based page for the next request; set by onRefresh, onLoadMore and onResume, and stepped
	 * back after a failed load-more.
	 */
	public int page = 1;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.frament_stay_pay, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initViews() {
		payButton.setOnClickListener(this);

		listView.setPullRefreshEnable(true);
		// Load-more stays off until a response reports more pages than the current one.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);

		listView.setOnItemClickListener(new StayPayItemClickListener(this));

		orders = new ArrayList<SelectOrderss>();
		adapter = new PayOrderAdapter(getActivity(), orders);
		listView.setEmptyView(emptyView);
		listView.setAdapter(adapter);
	}

	@Override
	public void initData() {
	}

	@Override
	public void handleClick(View v) {
		switch (v.getId()) {
		// 点击立即购物按钮
		case R.id.pay_go_shopping_btn:
			Intent intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("flag", 0);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadOrders(null, null);
	}

	@Override
	public void onLoadMore() {
		page++;
		loadOrders(null, "true");
	}

	/**
	 * dialog is null for pull gestures and a LoadingDialog on resume; loadMoreFlag "true" means
	 * append, and any other value means replace.
	 */
	public void loadOrders(LoadingDialog dialog, final String loadMoreFlag) {
		ApiRequests.getOrders(dialog, App.instance.getUserInfo().id, "0", page, 10,
				new ToastNotifier() {

					@Override
					public void showToast(String errorMsg) {
						super.showToast(errorMsg);
						// Undo the increment from onLoadMore so the next load-more asks for the
						// same page again.
						if ("true".equals(loadMoreFlag)) {
							page--;
						}
						listView.stopRefreshAndLoadMore();
					}

					@Override
					public void showWarning(String jsonResult) {
						SelectOrderssResponse response = JsonUtil.fromJson(jsonResult, SelectOrderssResponse.class);
						SelectOrdersInfo orderList = response.orderList;
						// A refresh or resume clears first, so page 1 replaces the old rows
						// instead of being added after them.
						if (!"true".equals(loadMoreFlag)) {
							orders.clear();
						}
						// Example: totalPage "3" with page 2 keeps load-more on, and at page 3 it
						// turns off. parseInt throws if totalPage is not a number.
						if (Integer.parseInt(orderList.totalPage) > page) {
							listView.setPullLoadEnable(true);
						} else {
							listView.setPullLoadEnable(false);
						}
						listView.stopRefreshAndLoadMore();
						orders.addAll(orderList.dataList);
						adapter.notifyDataSetChanged();
					}

					@Override
					public void showError(String jsonResult) {
						// This path opens the login prompt and leaves the list and page as they
						// are.
						new LoginPromptDialog(getActivity()).show();
					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each time the fragment resumes, the list is reloaded from page 1 behind a loading
		// dialog.
		page = 1;
		loadOrders(new LoadingDialog(getActivity()), null);
	}
}
