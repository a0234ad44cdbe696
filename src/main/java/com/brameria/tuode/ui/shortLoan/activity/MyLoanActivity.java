/*
 * Lists the signed-in user's loans and debts in an XListView, ten at a time. initData first shows
 * placeholder rows, then installs the real adapter over loanList. initListeners loads page 1,
 * refresh reloads page 1 and load-more fetches the next page. Results replace or extend loanList
 * and decide whether pull-up loading stays on, and any failed load-more lowers pageNo again.
 */
package com.brameria.tuode.ui.shortLoan.activity;

import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.shortloan.MyLoan;
import com.brameria.tuode.bean.shortloan.MyLoanInfo;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.LoanRequests;
import com.brameria.tuode.net.response.shortloan.MyLoanResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.shortLoan.adapter.MyLoanAdapter;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class MyLoanActivity extends BaseActivity implements XListViewListener {

	@ViewInject(R.id.my_loan_list)
	XListView listView;
	MyLoanAdapter adapter;

	/**
	 * Next page to request, starting at 1; onLoadMore increments it before calling loadLoanList.
	 */
	public int pageNo = 1;
	List<MyLoan> loanList;

	@Override
	public void initLayout() {
		setContentView(R.layout.my_loan);
		ViewUtils.inject(this);
	}

	/**
	 * 我的借款/欠款列表
	 * 
	 * @param dialog 未使用，每次都新建加载框
	 * @param isLoadMore 为 "true" 时追加到列表，否则先清空列表
	 */
	public void loadLoanList(LoadingDialog dialog, final String isLoadMore) {
		LoanRequests.myDebtAndLoan(dialog, App.instance.getUserInfo().id, pageNo, 10, new ToastNotifier() {
			@Override
			public void showToast(String msg) {
				super.showToast(msg);
				if ("true".equals(isLoadMore)) {
					pageNo--;
				}
				listView.stopRefreshAndLoadMore();
			}

			@Override
			public void showWarning(String result) {
				MyLoanResponse loanListResponse = JsonUtil.fromJson(result, MyLoanResponse.class);
				MyLoanInfo loanListInfo = loanListResponse.dataPageModel;

				// Without "true", the old rows are dropped, so a refresh shows only the new first
				// page.
				if (!"true".equals(isLoadMore)) {
					loanList.clear();
				}

				// With totalPage "4", load-more stays on through page 3 and turns off when page 4
				// arrives.
				if (Integer.parseInt(loanListInfo.totalPage) > pageNo) {
					listView.setPullLoadEnable(true);
				} else {
					listView.setPullLoadEnable(false);
				}

				listView.stopRefreshAndLoadMore();
				loanList.addAll(loanListInfo.dataList);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void showError(String msg) {
				// Both failure callbacks undo the load-more increment, so the next attempt asks
				// for the same page.
				if ("true".equals(isLoadMore)) {
					pageNo--;
				}
				new LoginPromptDialog(MyLoanActivity.this).show();
			}
		});
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public void initData() {
		fillPlaceholderData();
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new MyLoanItemListener(this));

		// This adapter over loanList replaces the placeholder one, and the load callbacks clear,
		// fill and refresh it.
		loanList = new ArrayList<MyLoan>();
		adapter = new MyLoanAdapter(MyLoanActivity.this, loanList);
		listView.setAdapter(adapter);

	}

	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {
		// 我的借款/欠款列表
		loadLoanList(new LoadingDialog(this), null);
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		loadLoanList(null, null);
	}

	@Override
	public void onLoadMore() {
		pageNo++;
		loadLoanList(null, "true");

	}

	// 填充临时的占位数据
	public void fillPlaceholderData() {
		// Fills the list with ten identical string rows through MyLoanAdapter; in initData they
		// stay until the loanList adapter is set a few steps later.
		List lendlis = new ArrayList<String>();
		for (int i = 0; i < 10; i++) {
			lendlis.add("王大锤");
		}
		adapter = new MyLoanAdapter(MyLoanActivity.this, lendlis);
		listView.setAdapter(adapter);
	}

}
