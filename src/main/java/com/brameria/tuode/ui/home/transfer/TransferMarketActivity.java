/*
 * Lists transfer listings page by page under a banner of ads, with pull-to-refresh, load-more and
 * keyword search. initListeners builds the products list and hands that same list to
 * TransferAdapter, so each response changes the adapter's data in place and then notifies it. page
 * and keyword are shared by every request: onResume and onRefresh reset page to 1, onLoadMore
 * advances it, and a search stores a new keyword that later plain list loads also send. Each list
 * response replaces the banner ads, and it either replaces or extends the products depending on
 * the loadMore flag. Tapping a row opens TransferDetailsActivity for that row's transfer id.
 */
package com.brameria.tuode.ui.home.transfer;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.home.AdvertisementBean;
import com.brameria.tuode.bean.home.transfer.TransferProductBean;
import com.brameria.tuode.callback.StringCallback;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.dialog.SearchDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ProductApi;
import com.brameria.tuode.net.response.home.transfer.TransferListResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.TransferAdapter;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.MarketViewPage;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 转让专区
 *
 */
public class TransferMarketActivity extends BaseActivity implements XListViewListener {
	@ViewInject(R.id.bannerPager)
	MarketViewPage bannerPager;
	@ViewInject(R.id.list)
	XListView listView;
	List<AdvertisementBean> advertisements;
	List<TransferProductBean> products;
	TransferAdapter productAdapter;

	private SearchDialog searchDialog;
	/**
	 * Empty means no filter. Only a search changes it, and nothing on this screen resets it.
	 */
	String keyword = "";
	/**
	 * One-based page index sent to the server; the page size is fixed at 10 in both requests.
	 */
	int page = 1;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_transfer_market);
		ViewUtils.inject(this);
	}

	@Override
	public void initListeners() {
		advertisements = new ArrayList<AdvertisementBean>();
		listView.setPullRefreshEnable(true);
		// Load-more starts off and is turned on only by a response that reports more pages.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		products = new ArrayList<TransferProductBean>();
		// The adapter holds the same list object, so products must be changed in place rather than
		// reassigned.
		productAdapter = new TransferAdapter(TransferMarketActivity.this, products);
		listView.setAdapter(productAdapter);
	}

	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initData() {
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Intent intent = new Intent(TransferMarketActivity.this, TransferDetailsActivity.class);
				// the list has a header row, so adapter positions are shifted by one
				intent.putExtra("transferId", products.get(pos-1).transfer_id);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen from the first page with the current keyword, and
		// replaces the list because loadMore is null.
		page = 1;
		// Unlike onRefresh, this load shows a loading dialog.
		loadTransfers(new LoadingDialog(TransferMarketActivity.this), null);
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadTransfers(null, null);
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request is sent, and a failed load-more steps it back in
		// showToast.
		page++;
		loadTransfers(null, "true");
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	/**
	 * loadMore is compared with the string "true"; any other value, including null, replaces the
	 * list instead of appending to it.
	 */
	public void loadTransfers(LoadingDialog dialog, final String loadMore) {
		ProductApi.getMarketTransferList(dialog, keyword, page, 10, new ToastNotifier() {
			@Override
			public void showToast(String message) {
				ToastUtil.showShort(message);
				// Undoing the increment from onLoadMore makes the next load-more ask for the same
				// page again. For example, a failed request for page 3 leaves page at 2.
				if ("true".equals(loadMore)) {
					page--;
				}
				listView.stopRefreshAndLoadMore();
			}

			@Override
			public void showWarning(String json) {
				TransferListResponse response = JsonUtil.fromJson(json,
						TransferListResponse.class);

				if (!"true".equals(loadMore)) {
					products.clear();
				}
				// Load-more stays on while page is below totalPage. For example, with
				// totalPage 3 it stays on after pages 1 and 2 and turns off after page 3; with
				// totalPage 0 it is off after page 1.
				if(page < response.dataPageModel.totalPage) {
					listView.setPullLoadEnable(true);
				}else{
					listView.setPullLoadEnable(false);
				}

				// Ads are replaced on every response, whether the rows were replaced or appended.
				advertisements.clear();
				advertisements.addAll(response.adsList);
				bannerPager.setData(advertisements);
				products.addAll(response.dataPageModel.dataList);

				// The refresh and load-more indicators are stopped on this path and in showToast
				// alike.
				listView.stopRefreshAndLoadMore();
				productAdapter.notifyDataSetChanged();
			}

			@Override
			public void showError(String json) {
				new LoginPromptDialog(TransferMarketActivity.this).show();
			}
		});
	}

	@OnClick(R.id.search)
	public void search(View v) {
		searchDialog = new SearchDialog(this, new StringCallback() {
			@Override
			public void onResult(String str) {
				keyword = str;
				page = 1;
					// The search starts from the first page. Later refreshes and load-more
					// calls go through loadTransfers, not this search request.
					loadTransfersByKeyword(new LoadingDialog(TransferMarketActivity.this), null);
			}
		});
		// Places the dialog window at the top of the screen.
		searchDialog.getWindow().setGravity(Gravity.TOP);
		searchDialog.show();
	}

	public void loadTransfersByKeyword(LoadingDialog dialog, final String loadMore) {
		// Handles the response the same way as loadTransfers but through the search call. A toast
		// here leaves page unchanged, and the only call shown passes a null loadMore, so results
		// always replace the list.
		ProductApi.searchMarketTransfers(dialog, page, 10, keyword, new ToastNotifier() {
			@Override
			public void showToast(String message) {
				ToastUtil.showShort(message);
				listView.stopRefreshAndLoadMore();
			}

			@Override
			public void showWarning(String json) {
				TransferListResponse response = JsonUtil.fromJson(json,
						TransferListResponse.class);

				if (!"true".equals(loadMore)) {
					products.clear();
				}
				if(page < response.dataPageModel.totalPage) {
					listView.setPullLoadEnable(true);
				}else{
					listView.setPullLoadEnable(false);
				}

				advertisements.clear();
				advertisements.addAll(response.adsList);
				bannerPager.setData(advertisements);
				products.addAll(response.dataPageModel.dataList);

				listView.stopRefreshAndLoadMore();
				productAdapter.notifyDataSetChanged();
			}

			@Override
			public void showError(String json) {
				new LoginPromptDialog(TransferMarketActivity.this).show();
			}
		});
	}
}
