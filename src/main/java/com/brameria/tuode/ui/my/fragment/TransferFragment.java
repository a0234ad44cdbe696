/*
 * Lists the user's transfer records ten per page in a pull-to-refresh list, with transfers shared
 * by TransferListAdapter and TransferItemClickListener. onResume and pull-to-refresh load page 1
 * and replace the list, while load-more increments page and appends. The request callback either
 * appends the parsed page and sets load-more while totalPage exceeds page, rolls page back after a
 * failed load-more, or opens the login prompt.
 */
package com.brameria.tuode.ui.my.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.SelectTransfer;
import com.brameria.tuode.bean.my.SelectTransferInfo;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.SelectTransferResponse;
import com.brameria.tuode.ui.BaseFragment;
import com.brameria.tuode.ui.adapter.my.TransferListAdapter;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class TransferFragment extends BaseFragment implements XListViewListener {
	@ViewInject(R.id.transfer_listView)
	XListView listView;
	TransferListAdapter adapter;
	List<SelectTransfer> transfers;
	/**
	 * 1-based page for the next request; set by onRefresh, onLoadMore and onResume, and stepped
	 * back after a failed load-more.
	 */
	public int page = 1;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.frament_transfer, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initViews() {
		listView.setPullRefreshEnable(true);
		// Load-more stays off until a response reports more pages than the current one.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);

		listView.setOnItemClickListener(new TransferItemClickListener(this));

		// Created once and afterwards only cleared and refilled, so the adapter and the click
		// listener keep reading the same list.
		transfers = new ArrayList<SelectTransfer>();
		adapter = new TransferListAdapter(getActivity(), transfers);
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
		// Each time the fragment resumes, the list is reloaded from page 1 behind a loading
		// dialog.
		page = 1;
		loadTransfers(new LoadingDialog(getActivity()), null);
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadTransfers(null, null);
	}

	@Override
	public void onLoadMore() {
		page++;
		loadTransfers(null, "true");
	}

	/**
	 * dialog is null for pull gestures; loadMoreFlag "true" means append, and any other value
	 * means replace.
	 */
	public void loadTransfers(LoadingDialog dialog, final String loadMoreFlag) {
		ApiRequests.getTransfers(dialog, App.instance.getUserInfo().id, page, 10,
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
						SelectTransferResponse response = JsonUtil.fromJson(jsonResult, SelectTransferResponse.class);
						SelectTransferInfo transferList = response.transferList;
						// A refresh or resume clears first, so page 1 replaces the old rows
						// instead of being added after them.
						if (!"true".equals(loadMoreFlag)) {
							transfers.clear();
						}
						// Example: totalPage "1" with page 1 switches load-more off, so a
						// single-page result never offers more.
						if (Integer.parseInt(transferList.totalPage) > page) {
							listView.setPullLoadEnable(true);
						} else {
							listView.setPullLoadEnable(false);
						}
						listView.stopRefreshAndLoadMore();
						transfers.addAll(transferList.dataList);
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

}
