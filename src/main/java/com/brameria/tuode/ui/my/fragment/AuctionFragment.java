/*
 * Shows the current user's auctions in a pull-to-refresh list, ten per page, through
 * ApiRequests.getAuctions. initViews sets up the list and the shared backing list, and initData
 * loads page 1 with a loading dialog. onRefresh and onLoadMore change pageIndex before calling
 * requestPage, whose callbacks either replace or extend the list. pageIndex is shared state: a
 * load-more raises it first, and a failed load-more lowers it again so the same page is requested
 * next time.
 */
package com.brameria.tuode.ui.my.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.SelectAcutions;
import com.brameria.tuode.bean.my.SelectAcutionsInfo;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.SelectAcutionResponse;
import com.brameria.tuode.ui.BaseFragment;
import com.brameria.tuode.ui.adapter.my.AuctionListAdapter;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class AuctionFragment extends BaseFragment implements XListViewListener {
	@ViewInject(R.id.auctionListView)
	XListView listView;
	/**
	 * The adapter reads this list, and the callbacks clear and refill it in place before notifying
	 * the adapter, so the same instance must be kept.
	 */
	List<SelectAcutions> auctions;
	AuctionListAdapter adapter;
	/**
	 * 1-based page number sent with each request. onRefresh resets it to 1, and onLoadMore raises
	 * it before the call.
	 */
	public int pageIndex = 1;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.my_fragment_auction, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initViews() {
		// This sets a temporary adapter of ten string rows, and the adapter built a few lines
		// below replaces it.
		showPlaceholderData();
		listView.setPullRefreshEnable(true);
		// Load-more stays off until a response reports more pages than the one just loaded.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new AuctionItemClickListener(this));
		auctions = new ArrayList<SelectAcutions>();
		adapter = new AuctionListAdapter(getActivity(), auctions);
		listView.setAdapter(adapter);
	}

	@Override
	public void handleClick(View v) {

	}

	@Override
	public void initData() {
		requestPage(new LoadingDialog(getActivity()), null);
	}

	/**
	 * Builds an untyped list of ten identical strings, shows it through a new AuctionListAdapter
	 * and overwrites the adapter field.
	 */
	public void showPlaceholderData() {
		List players = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			players.add("王大锤");
		}
		adapter = new AuctionListAdapter(getActivity(), players);
		listView.setAdapter(adapter);
	}

	/**
	 * When isLoadMore is the string "true", the response is appended and a failure rolls pageIndex
	 * back. Any other value, including null, clears the list before adding the page.
	 */
	public void requestPage(LoadingDialog dialog, final String isLoadMore) {
		ApiRequests.getAuctions(dialog, App.instance.getUserInfo().id, pageIndex, 10,
				new ToastNotifier() {

					@Override
					public void showToast(String message) {
						super.showToast(message);
						// Undo onLoadMore's increment. From page 2 a pull asks for page 3; if that
						// fails, pageIndex returns to 2 and the next pull asks for 3 again.
						if ("true".equals(isLoadMore)) {
							pageIndex = pageIndex - 1;
						}
						listView.stopRefreshAndLoadMore();
					}

					@Override
					public void showWarning(String message) {
						// message holds the response JSON. Its auctionList gives totalPage as a
						// string and dataList as the rows of this page.
						SelectAcutionsInfo orderList = JsonUtil.fromJson(message, SelectAcutionResponse.class).auctionList;
						if (!"true".equals(isLoadMore)) {
							auctions.clear();
						}
						// More pages remain only when totalPage is greater than the page just
						// loaded. With totalPage "3", pageIndex 2 enables load-more and pageIndex
						// 3 disables it. totalPage must parse as a decimal integer.
						if(Integer.parseInt(orderList.totalPage)>pageIndex){
							listView.setPullLoadEnable(true);
						}else{	
							listView.setPullLoadEnable(false);
						}
						listView.stopRefreshAndLoadMore();
						auctions.addAll(orderList.dataList);
						adapter.notifyDataSetChanged();
					}

					@Override
					public void showError(String message) {
						if ("true".equals(isLoadMore)) {
							pageIndex = pageIndex - 1;
						}
						LoginPromptDialog loginPromptDialog = new LoginPromptDialog(getActivity());
						loginPromptDialog.show();
					}
				});
	}

	@Override
	public void onRefresh() {
		// A pull-down refresh starts again at page 1 with no loading dialog, and the null flag
		// makes the callback replace the list.
		pageIndex = 1;
		requestPage(null, null);
	}

	@Override
	public void onLoadMore() {
		// The page is raised first so the request asks for the next page, and the failure
		// callbacks undo it.
		pageIndex = pageIndex + 1;
		requestPage(null, "true");
	}
}
