/*
 * Lists the user's profit records with pull-to-refresh and load-more, fetching ten per page from
 * ApiRequests.getProfitList. pageIndex is the shared paging cursor: onRefresh resets it to 1,
 * onLoadMore advances it before calling loadProfits with "true", and both failure callbacks step
 * it back after a failed load-more. A successful response replaces the list on a first load or
 * refresh, or appends to it on load-more, then refreshes the adapter. The first load runs from
 * initListeners with a loading dialog; pull actions pass null instead.
 */
package com.brameria.tuode.ui.my.wallet;

import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.MyProfit;
import com.brameria.tuode.bean.my.MyProfitInfo;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.MyProfitResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.my.ProfitAdapter;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class MyProfitActivity extends BaseActivity implements XListViewListener {

	@ViewInject(R.id.listview)
	XListView listView;

	ProfitAdapter adapter;

	List<MyProfit> profitList;

	public int pageIndex = 1;

	@Override
	public void initLayout() {
		setContentView(R.layout.a_my_profit);
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {
		// 初始化上拉加载更多
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		
		listView.setOnItemClickListener(new MyProfitItemClickListener(this));
		
		profitList = new ArrayList<MyProfit>();
		
		// 装配adapter
		adapter = new ProfitAdapter(this, profitList);
		listView.setAdapter(adapter);
	}

	@OnClick(R.id.back)
	public void back(View v){
		finish();
	}
	
	@Override
	public void initListeners() {
		LoadingDialog loadingDialog = new LoadingDialog(this);
		loadProfits(loadingDialog, null);
	}

	public void loadProfits(LoadingDialog loadingDialog, final String loadmore) {
		ApiRequests.getProfitList(loadingDialog, App.instance.getUserInfo().id, pageIndex, 10, new ToastNotifier() {
			@Override
			public void showWarning(String errorMsg) {
				// showWarning is the success path here: its argument is the response body, parsed
				// as JSON.
				MyProfitResponse profitResponse = JsonUtil.fromJson(errorMsg,
						MyProfitResponse.class);
				MyProfitInfo profitInfo = profitResponse.profitlist;
				
				// Old rows are cleared only once the new page arrives, so they stay visible while
				// a refresh loads.
				if (!"true".equals(loadmore)) {
					profitList.clear();
				}
				// Example: totalPage "3" with pageIndex 2 keeps load-more on; after the next page,
				// pageIndex 3 turns it off. A non-numeric totalPage throws NumberFormatException.
				if(Integer.parseInt(profitInfo.totalPage) > pageIndex){
					listView.setPullLoadEnable(true);
				}else{
					listView.setPullLoadEnable(false);
				}
				listView.stopRefreshAndLoadMore();
				profitList.addAll(profitInfo.dataList);
				adapter.notifyDataSetChanged();
			}
			
			@Override
			public void showToast(String errorMsg) {
				super.showToast(errorMsg);
				// Undoes onLoadMore's increment so the next pull asks for the same page again.
				if ("true".equals(loadmore)) {
					pageIndex -= 1;
				}
				listView.stopRefreshAndLoadMore();
			}

			@Override
			public void showError(String errorMsg) {
				new LoginPromptDialog(MyProfitActivity.this).show();	
				if ("true".equals(loadmore)) {
					pageIndex -= 1;
				}
				listView.stopRefreshAndLoadMore();
			}
		});
	}
	
	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void onRefresh() {
		pageIndex = 1;
		loadProfits(null, null);
	}

	@Override
	public void onLoadMore() {
		pageIndex += 1;
		loadProfits(null, "true");
	}
}
