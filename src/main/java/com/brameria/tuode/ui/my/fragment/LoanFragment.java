/*
 * Lists the current user's messages of set "2" in a pull-to-refresh list, ten per page, through
 * ApiRequests.getMessages and OrderMessageAdapter. initData and onResume each request page 1 with
 * a loading dialog, and pull gestures call requestPage without one. Its callbacks clear the shared
 * list for a first page or append for load-more, then enable load-more only while totalPage
 * exceeds pageIndex. showToast rolls a failed load-more back to the previous page.
 */
package com.brameria.tuode.ui.my.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.Ordermessage;
import com.brameria.tuode.bean.my.OrdermessageInfo;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.OrdermessageResponse;
import com.brameria.tuode.ui.BaseFragment;
import com.brameria.tuode.ui.adapter.my.OrderMessageAdapter;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class LoanFragment extends BaseFragment implements XListViewListener {
	@ViewInject(R.id.loanListView)
	XListView listView;
	/**
	 * Backing list held by the adapter. It is cleared and refilled in place and then the adapter
	 * is notified.
	 */
	List<Ordermessage> messages;
	OrderMessageAdapter adapter;
	/**
	 * 1-based page number. onResume and onRefresh set it to 1, and onLoadMore raises it before the
	 * request.
	 */
	public int pageIndex = 1;
	
	@Override
	public View createView(LayoutInflater inflater,ViewGroup container) {
		View view = inflater.inflate(R.layout.my_fragment_order, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initViews() {
		listView.setPullRefreshEnable(true);
		// Load-more starts off and is turned on by the first response that reports further pages.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new LoanItemClickListener(this));
		messages = new ArrayList<Ordermessage>();
		adapter = new OrderMessageAdapter(getActivity(), messages);
		listView.setAdapter(adapter);
	}
	
	@Override
	public void initData() {
		requestPage(new LoadingDialog(getActivity()), null);
	}
	
	public void requestPage(LoadingDialog dialog, final String isLoadMore) {
		// The fifth argument "2" picks which message set this screen shows. OrderFragment passes
		// "1" to the same call.
		ApiRequests.getMessages(dialog,App.instance.getUserInfo().id, pageIndex, 10,"2", new ToastNotifier(){
			@Override
			public void showToast(String message) {
				super.showToast(message);
				// A failed load-more returns to the page already shown, for example 3 back to 2,
				// so the next pull asks for 3 again.
				if ("true".equals(isLoadMore)) {
					pageIndex--;
				}
				listView.stopRefreshAndLoadMore();
			}

			@Override
			public void showWarning(String message) {
				// message is the response JSON. messageList gives totalPage as a string and
				// dataList as this page's rows.
				OrdermessageInfo orderList = JsonUtil.fromJson(message, OrdermessageResponse.class).messageList;
				// A null flag, from initData, onResume or onRefresh, means this is page 1 and it
				// replaces the list.
				if(!"true".equals(isLoadMore)){
					messages.clear();
				}
				// With totalPage "2", page 1 enables load-more and page 2 disables it. totalPage
				// must be a decimal integer string.
				if(Integer.parseInt(orderList.totalPage) > pageIndex){
					listView.setPullLoadEnable(true);
				}else{	
					listView.setPullLoadEnable(false);
				}
				listView.stopRefreshAndLoadMore();
				messages.addAll(orderList.dataList);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void showError(String message) {
				// Shows a login prompt and stops the pull indicators.
				LoginPromptDialog loginPromptDialog = new LoginPromptDialog(getActivity());
				loginPromptDialog.show();
				listView.stopRefreshAndLoadMore();
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Each resume requests the first page again and replaces the list.
		pageIndex = 1;
		requestPage(new LoadingDialog(getActivity()), null);
	}

	@Override
	public void handleClick(View v) {

	}

	@Override
	public void onRefresh() {
		// Pull-down refresh restarts at page 1 without a loading dialog.
		pageIndex = 1;
		requestPage(null, null);
	}

	@Override
	public void onLoadMore() {
		// Move to the next page before requesting it, and pass "true" so the callbacks append.
		pageIndex = pageIndex + 1;
		requestPage(null, "true");		
	}
}
