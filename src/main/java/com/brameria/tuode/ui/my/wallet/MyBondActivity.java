/*
 * Paged list of the user's deposits, ten items per request, with pull-to-refresh and
 * pull-to-load-more. pageNo is shared state: refresh resets it to 1 and replaces the list,
 * load-more increments it first and appends, and a failed load-more steps it back. Load-more stays
 * enabled only while the server's totalPage is greater than the current page.
 */
package com.brameria.tuode.ui.my.wallet;

import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.MyBond;
import com.brameria.tuode.bean.my.MyBondInfo;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.MyBondResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.my.BondAdapter;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的保证金
 * 
 */
public class MyBondActivity extends BaseActivity implements XListViewListener {

	@ViewInject(R.id.lv_my_bond)
	XListView bondListView;

	BondAdapter adapter;
	List<MyBond> bondList;
	/**
	 * Page most recently requested, starting at 1; onLoadMore raises it before the request, and
	 * showToast lowers it again if that request fails.
	 */
	public int pageNo = 1;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_my_bond);
		ViewUtils.inject(this);
	}

	/**
	 * flag "true" marks a load-more call that appends; null means a first load or a refresh that
	 * clears the list. Only the first load passes a LoadingDialog; pull gestures pass null.
	 */
	public void loadBonds(LoadingDialog dialog, final String flag) {
		ApiRequests.getCashDepositList(dialog, App.instance
				.getUserInfo().id, pageNo, 10, new ToastNotifier() {

			@Override
			public void showToast(String result) {
				super.showToast(result);
				if ("true".equals(flag)) {
					// After the base toast, undoes the increment from onLoadMore so the next pull
					// asks for the same page again.
					pageNo -= 1;
				}
				bondListView.stopRefreshAndLoadMore();
			}

			@Override
			public void showWarning(String result) {
				MyBondResponse response = JsonUtil.fromJson(result,
						MyBondResponse.class);

				final MyBondInfo myBondInfo = response.cashDepositList;

				if (!"true".equals(flag)) {
					bondList.clear();
				}
				// totalPage arrives as a string; for example, totalPage "3" with pageNo 2 keeps
				// load-more on, while pageNo 3 turns it off.
				if (Integer.parseInt(myBondInfo.totalPage) > pageNo) {
					bondListView.setPullLoadEnable(true);
				} else {
					bondListView.setPullLoadEnable(false);
				}
				bondListView.stopRefreshAndLoadMore();

				// Appended after the clear above, so a refresh shows only page 1 and a load-more
				// adds to the rows already shown.
				bondList.addAll(myBondInfo.dataList);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void showError(String result) {
				new LoginPromptDialog(MyBondActivity.this).show();
			}
		});
	}

	@Override
	public void initData() {
		bondListView.setPullRefreshEnable(true);
		bondListView.setPullLoadEnable(false);
		bondListView.setXListViewListener(this);

		// bondList and adapter must exist before loadBonds runs, because its reply clears and
		// appends to this same list.
		bondList = new ArrayList<MyBond>();
		adapter = new BondAdapter(this, bondList);
		bondListView.setAdapter(adapter);
	}

	@OnClick(R.id.lyt_common_back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {
		loadBonds(new LoadingDialog(this), null);
	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		loadBonds(null, null);
	}

	@Override
	public void onLoadMore() {
		pageNo += 1;
		loadBonds(null, "true");
	}

}
