/*
 * Lists auctions page by page, with an advertisement pager above the list. loadProducts fetches
 * ten items for the current keyword and currentPage. A first load, refresh or search clears
 * products first, while a load-more appends. Each result replaces the ad list, and pull-to-load
 * stays on only while pages remain. Tapping a row opens the bidding screen when its authStatus is
 * "0" and the ended-auction screen otherwise, passing auctionId.
 */
package com.brameria.tuode.ui.home.auction;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.home.AdvertisementBean;
import com.brameria.tuode.bean.home.auction.AuctionProductBean;
import com.brameria.tuode.callback.StringCallback;
import com.brameria.tuode.callback.http.HttpCallback;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.dialog.SearchDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ProductApi;
import com.brameria.tuode.net.response.home.auction.AuctionListResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.AuctionProductAdapter;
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
 * 拍卖市场
 */
public class AuctionMarketActivity extends BaseActivity implements XListViewListener {
	@ViewInject(R.id.auction_market_viewpager)
	MarketViewPage marketViewPager;
	@ViewInject(R.id.auction_market_list)
	XListView listView;
	List<AuctionProductBean> products;
	AuctionProductAdapter productAdapter;
	List<AdvertisementBean> advertisements;

	/**
	 * Starts empty and is replaced by each search; later refreshes and load-more requests keep
	 * using it.
	 */
	String keyword = "";// 关键字

	/**
	 * Counts pages from 1; onRefresh and search reset it to 1, and onLoadMore increments it before
	 * sending the request.
	 */
	public int currentPage = 1;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_auction_market);
		ViewUtils.inject(this);
	}

	// 加载拍卖商品数据
	public void loadProducts(LoadingDialog dialog, final String loadMore) {
		// The page size is fixed at 10.
		ProductApi.getAuctionList(dialog, keyword, currentPage, 10, new HttpCallback() {
			@Override
			public void onFailure(String error) {
				ToastUtil.showShort(error);
				// A failed load-more undoes the increment, so the next attempt asks for the same
				// page; for example, on page 2 load-more sets 3, fails, and currentPage returns to
				// 2.
				if ("true".equals(loadMore)) {
					currentPage--;
				}
				listView.stopRefreshAndLoadMore();
			}

			@Override
			public void onResult(String result) {
				AuctionListResponse response = JsonUtil.fromJson(result, AuctionListResponse.class);
				// loadMore is "true" only from onLoadMore; the null passed by the first load,
				// refresh and search makes the result replace the list.
				if (!"true".equals(loadMore)) {
					products.clear();
				}
				// For example, totalPage 3 with currentPage 3 turns pull-to-load off, while
				// currentPage 2 keeps it on.
				if (response.auctionList.totalPage <= currentPage) {
					listView.setPullLoadEnable(false);
				} else {
					listView.setPullLoadEnable(true);
				}
				// Ads are replaced on every page result, load-more included.
				advertisements.clear();
				advertisements.addAll(response.adsList);
				marketViewPager.setData(advertisements);
				products.addAll(response.auctionList.dataList);
				listView.stopRefreshAndLoadMore();
				productAdapter.notifyDataSetChanged();
			}

			@Override
			public void onError(String error) {
				new LoginPromptDialog(AuctionMarketActivity.this).show();
			}
		});
	}

	@Override
	public void initData() {
		advertisements = new ArrayList<AdvertisementBean>();
		products = new ArrayList<AuctionProductBean>();
		productAdapter = new AuctionProductAdapter(AuctionMarketActivity.this, products);

		listView.setAdapter(productAdapter);

	}

	@OnClick(R.id.auction_back)
	public void back(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Lets the adapter cancel its timers once the screen is destroyed.
		productAdapter.cancelTimers();
	}

	@Override
	public void initListeners() {
		// The first load happens here with a dialog; pull-to-load stays off until a result shows
		// more pages exist.
		loadProducts(new LoadingDialog(AuctionMarketActivity.this), null);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long arg3) {
				// Click positions are one ahead of products, so position 1 maps to index 0.
				if ("0".equals(products.get(position - 1).authStatus)) {// 拍卖中
					Intent intent = new Intent(AuctionMarketActivity.this, AuctionDetailsActivity_0.class);
					intent.putExtra("auctionId", products.get(position - 1).auctionId);
					startActivity(intent);
				} else {// 拍卖结束
					Intent intent = new Intent(AuctionMarketActivity.this, AuctionDetailsActivity_1.class);
					intent.putExtra("auctionId", products.get(position - 1).auctionId);
					startActivity(intent);

				}

			}
		});
	}

	@Override
	public void onRefresh() {
		// Refresh restarts from the first page without a dialog.
		currentPage = 1;
		loadProducts(null, null);

	}

	@Override
	public void onLoadMore() {
		currentPage++;
		loadProducts(null, "true");

	}

	@Override
	public void onClickEvent(View v) {
		v.getId();

	}

	@OnClick(R.id.auction_market_top_search_icon)
	public void search(View v) {
		SearchDialog dialog = new SearchDialog(AuctionMarketActivity.this, new StringCallback() {

			@Override
			public void onResult(String result) {
				// A new keyword restarts paging at page one, and the result replaces the list.
				keyword = result;
				currentPage = 1;
				loadProducts(new LoadingDialog(AuctionMarketActivity.this), null);
			}
		});
		// Places the search dialog at the top of the window.
		dialog.getWindow().setGravity(Gravity.TOP);
		dialog.show();
	}

}
