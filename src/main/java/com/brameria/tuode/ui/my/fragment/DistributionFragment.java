/*
 * Lists the current user's merchant deliveries in a pull-to-refresh list, ten per page, through
 * ApiRequests.getMerchantDeliveries. initData does nothing. Instead, onResume resets to page 1 and
 * fetches with a loading dialog each time the fragment resumes. Pull gestures call requestPage
 * without a dialog, and its callbacks replace the list for a first page or append for load-more.
 * pageIndex is raised before a load-more and lowered again when that fetch fails.
 */
package com.brameria.tuode.ui.my.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.SelectDistributions;
import com.brameria.tuode.bean.my.SelectDistributionsInfo;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.SelectDistributionsResponse;
import com.brameria.tuode.ui.BaseFragment;
import com.brameria.tuode.ui.adapter.my.DistributionListAdapter;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class DistributionFragment extends BaseFragment implements XListViewListener {
	@ViewInject(R.id.distributionListView)
	XListView listView;
	/**
	 * Backing list shared with the adapter. The callbacks clear or extend it and then call
	 * notifyDataSetChanged.
	 */
	List<SelectDistributions> deliveries;
	DistributionListAdapter adapter;
	/**
	 * 1-based page requested next. It is reset by onResume and onRefresh and raised by onLoadMore.
	 */
	public int pageIndex=1;
	
	@Override
	public View createView(LayoutInflater inflater,ViewGroup container) {
		View view = inflater.inflate(R.layout.my_fragment_distribution, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initViews() {
		listView.setPullRefreshEnable(true);
		// Load-more is enabled only after a response shows that pages remain.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new DistributionItemClickListener(this));
		deliveries = new ArrayList<SelectDistributions>();
		adapter = new DistributionListAdapter(getActivity(), deliveries);
		listView.setAdapter(adapter);
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void handleClick(View v) {
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Resetting here makes every resume reload from page 1 and replace whatever was loaded
		// before.
		pageIndex=1;
		requestPage(new LoadingDialog(getActivity()), null);
	}
	
	/**
	 * isLoadMore equal to "true" means append and roll back on failure. Null or any other value
	 * means clear the list and show the page as the first.
	 */
	public void requestPage(LoadingDialog dialog, final String isLoadMore) {
		ApiRequests.getMerchantDeliveries(dialog,App.instance.getUserInfo().id, pageIndex, 10, new ToastNotifier(){


			@Override
			public void showToast(String message) {
				super.showToast(message);
				// Undo onLoadMore's increment so the failed page is requested again: 3 goes back
				// to 2, and the next pull asks for 3.
				if("true".equals(isLoadMore)){
					pageIndex=pageIndex-1;
				}
				listView.stopRefreshAndLoadMore();
			}

			@Override
			public void showWarning(String message) {
				// message is the response JSON. deliveryList carries totalPage as a string plus
				// this page's dataList.
				SelectDistributionsInfo deliveryList = JsonUtil.fromJson(message, SelectDistributionsResponse.class).deliveryList;
				if(!"true".equals(isLoadMore)){
					deliveries.clear();
				}
				// totalPage "4" keeps load-more on for pages 1 to 3 and turns it off once page 4
				// is loaded, because 4 > 4 is false.
				if(Integer.parseInt(deliveryList.totalPage) > pageIndex){
					listView.setPullLoadEnable(true);
				}else{	
					listView.setPullLoadEnable(false);
				}
				listView.stopRefreshAndLoadMore();
				deliveries.addAll(deliveryList.dataList);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void showError(String message) {
				// This path also rolls back a load-more and stops the pull indicators before
				// showing the login prompt.
				if("true".equals(isLoadMore)){
					pageIndex=pageIndex-1;
				}
				listView.stopRefreshAndLoadMore();
				LoginPromptDialog loginPromptDialog = new LoginPromptDialog(getActivity());
				loginPromptDialog.show();
			}
		});
	}
	@Override
	public void onRefresh() {
		// Manual refresh uses page 1 without a loading dialog, and the null flag replaces the
		// list.
		pageIndex=1;
		requestPage(null, null);
	}

	@Override
	public void onLoadMore() {
		// Raise the page first. The callbacks lower it again if the request fails.
		pageIndex=pageIndex+1;
		requestPage(null, "true");		
	}

}
