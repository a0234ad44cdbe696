/*
 * Shows a paged list of products fetched by getFavoriteProducts for the signed-in user, ten per
 * page, refreshed by pull-down and extended by pull-up. initData sets up guesses and its adapter,
 * and initListeners, onRefresh and onLoadMore all go through loadGuesses with the shared page
 * counter. The callback reads productPage from the response to rebuild or extend guesses and to
 * decide whether pull-up stays available. Unlike the other list screens here, both the toast path
 * and the error path roll page back after a failed load-more.
 */
package com.brameria.tuode.ui.my.attention;

import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.GuessEnjoy;
import com.brameria.tuode.bean.my.GuessEnjoyInfo;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.GuessEnjoyResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.my.GuessEnjoyAdapter;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜你喜欢
 * 
 * 
 */
public class GuessEnjoyActivity extends BaseActivity implements XListViewListener {

	@ViewInject(R.id.lv_guess_enjoy)
	XListView listView;

	GuessEnjoyAdapter adapter;
	/**
	 * Read by GuessEnjoyItemClickListener by position, so its order must match the adapter's rows.
	 */
	List<GuessEnjoy> guesses;

	public int page = 1;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_guess_enjoy);
		ViewUtils.inject(this);

	}

	public void loadGuesses(final LoadingDialog dialog, final String loadmore) {
		ApiRequests.getFavoriteProducts(new LoadingDialog(this), App.instance.getUserInfo().id, page, 10, new ToastNotifier() {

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
				GuessEnjoyResponse response = JsonUtil.fromJson(data, GuessEnjoyResponse.class);
				GuessEnjoyInfo productPage = response.productPage;
				if (!"true".equals(loadmore)) {
					guesses.clear();
				}
				// totalPage arrives as a string; for example, "5" with page 5 turns pull-up off.
				if (Integer.parseInt(productPage.totalPage) > page) {
					listView.setPullLoadEnable(true);
				}
				else {
					listView.setPullLoadEnable(false);
				}
				listView.stopRefreshAndLoadMore();
				guesses.addAll(productPage.dataList);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void showError(String error) {
				// Rolls back the load-more increment before the login prompt, so a retry after
				// signing in fetches the same page: page 3 falls back to 2, and the next pull-up
				// asks for 3.
				if ("true".equals(loadmore)) {
					page--;
				}
				new LoginPromptDialog(GuessEnjoyActivity.this).show();
			}

		});
	}

	@Override
	public void initData() {
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new GuessEnjoyItemClickListener(this));

		guesses = new ArrayList<GuessEnjoy>();
		adapter = new GuessEnjoyAdapter(GuessEnjoyActivity.this, guesses);
		listView.setAdapter(adapter);

	}

	@OnClick(R.id.ll_back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {
		loadGuesses(new LoadingDialog(this), null);
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadGuesses(null, null);
	}

	@Override
	public void onLoadMore() {
		page++;
		loadGuesses(null, "true");
	}

}
