/*
 * Builds the home screen from one home-data request that is re-sent on every onResume, plus a
 * version check started from initViews. initData creates one list per section, hands it to that
 * section's adapter, and attaches a static nested listener that reads the same list by tapped
 * position. HomeDataNotifier parses the reply and clears and refills those same list objects in
 * place, then notifies the adapters, so the adapters and listeners keep sharing one list per
 * section. It also hides empty sections, loads the ad image and banner, and starts the notice
 * rotation, which runs through the shared handler, noticeList and noticeIndex.
 */
package com.brameria.tuode.ui.home;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.home.HomeMerchant;
import com.brameria.tuode.bean.home.MerchantBean;
import com.brameria.tuode.bean.home.ProductBean;
import com.brameria.tuode.bean.home.auction.AuctionProductBean;
import com.brameria.tuode.bean.home.transfer.TransferProductBean;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.net.api.ProductApi;
import com.brameria.tuode.net.response.home.HomeResponse;
import com.brameria.tuode.ui.AdvertisementActivity;
import com.brameria.tuode.ui.BaseFragment;
import com.brameria.tuode.ui.adapter.IconAdapter;
import com.brameria.tuode.ui.adapter.home.AuctionListAdapter;
import com.brameria.tuode.ui.adapter.home.HomeMerchantListAdapter;
import com.brameria.tuode.ui.adapter.home.MerchantRankAdapter;
import com.brameria.tuode.ui.adapter.home.ProductRankAdapter;
import com.brameria.tuode.ui.adapter.home.ProductTypeAdapter;
import com.brameria.tuode.ui.adapter.home.TransferProductAdapter;
import com.brameria.tuode.ui.home.auction.AuctionMarketActivity;
import com.brameria.tuode.ui.home.merchant.MerchantListActivity;
import com.brameria.tuode.ui.home.product.ProductListActivity;
import com.brameria.tuode.ui.home.transfer.TransferMarketActivity;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.widget.HomeImgViewPage;
import com.brameria.tuode.widget.HorizontalListView;
import com.brameria.tuode.widget.ShowGridView;
import com.brameria.tuode.widget.ShowListView;
import com.brameria.tuode.widget.VerticalScrollTextView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;
import android.widget.AdapterView;
import com.brameria.tuode.ui.home.auction.AuctionDetailsActivity_0;
import com.brameria.tuode.ui.home.auction.AuctionDetailsActivity_1;
import com.brameria.tuode.ui.home.transfer.TransferDetailsActivity;
import com.brameria.tuode.ui.home.product.ProductDetailsActivity;
import com.brameria.tuode.ui.home.merchant.MerchantDetailsActivity;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.net.response.home.VersionResponse;
import com.brameria.tuode.update.AppUpdater;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {
	/**
	 * NoticeTask re-posts itself on this handler every 5000 ms, and HomeDataNotifier removes any
	 * pending post before it starts a new rotation.
	 */
	Handler handler = new Handler();
	/**
	 * Replaced as a whole by the response's notice list when that list is non-null; NoticeTask
	 * reads it on every tick.
	 */
	List<String> noticeList;
	/**
	 * Only grows. NoticeTask shows entry noticeIndex % size, so with three notices the counter
	 * values 0, 1, 2, 3, 4 show entries 0, 1, 2, 0, 1. It is not reset when a new list arrives, so
	 * a new rotation can start partway through the list.
	 */
	int noticeIndex = 0;
	/**
	 * Last parsed home reply. It stays null until the first load, and a reply that fails to parse
	 * sets it back to null; in both cases an ad tap does nothing.
	 */
	HomeResponse response;

	// banner轮播图
	@ViewInject(R.id.home_banner_pager)
	HomeImgViewPage bannerPager;
	@ViewInject(R.id.home_ad)
	ImageView adImage;
	// 公告
	@ViewInject(R.id.home_notice)
	VerticalScrollTextView noticeView;
	// 搜索栏
	@ViewInject(R.id.ll_to_search)
	private RelativeLayout searchLayout;
	// 快捷功能
	@ViewInject(R.id.home_function)
	private ShowGridView functionGrid;
	private IconAdapter functionAdapter;
	private int[] iconIds;
	private String[] iconTitles;
	// 拍卖
	@ViewInject(R.id.auction_section)
	LinearLayout auctionSection;
	@ViewInject(R.id.home_auction_more)
	private RelativeLayout auctionMoreLayout;
	@ViewInject(R.id.home_auction_grid)
	private ShowGridView auctionGrid;
	AuctionListAdapter auctionAdapter;
	/**
	 * The adapter holds this exact list object, so updates must clear and add rather than assign a
	 * new list, or the grid would keep showing the old items.
	 */
	List<AuctionProductBean> auctionList;
	// 转让
	@ViewInject(R.id.transfer_section)
	LinearLayout transferSection;
	@ViewInject(R.id.home_transfer_more)
	private RelativeLayout transferMoreLayout;
	@ViewInject(R.id.home_transfer_grid)
	private ShowGridView transferGrid;
	TransferProductAdapter transferAdapter;
	List<TransferProductBean> transferList;
	// 热门商家
	@ViewInject(R.id.home_merchant_list)
	private ShowListView merchantListView;
	HomeMerchantListAdapter homeMerchantAdapter;
	List<HomeMerchant> homeMerchantList;
	// 爆款商品
	@ViewInject(R.id.product_section)
	LinearLayout productSection;
	@ViewInject(R.id.home_product_more)
	private RelativeLayout productMoreLayout;
	@ViewInject(R.id.home_product_list)
	private HorizontalListView productHorizontalListView;
	ProductRankAdapter productAdapter;
	List<ProductBean> productList;
	// 热门商家
	@ViewInject(R.id.merchant_section)
	LinearLayout merchantSection;
	@ViewInject(R.id.home_merchant_more)
	private RelativeLayout merchantMoreLayout;
	@ViewInject(R.id.home_merchant_horizontal_list)
	private HorizontalListView merchantHorizontalListView;
	MerchantRankAdapter merchantAdapter;
	List<MerchantBean> merchantList;
	// 推荐商品
	@ViewInject(R.id.recommend_section)
	LinearLayout recommendSection;
	@ViewInject(R.id.home_recommend_more)
	private RelativeLayout recommendMoreLayout;
	@ViewInject(R.id.home_recommend_grid)
	private ShowGridView recommendGrid;
	ProductTypeAdapter recommendAdapter;
	List<ProductBean> recommendList;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		View rootView = inflater.inflate(R.layout.fragment_home, container,
				false);
		ViewUtils.inject(this, rootView);
		return rootView;
	}

	@Override
	public void initViews() {
		// Fills the function grid first, then sends the version request, whose result arrives
		// later through VersionNotifier.
		initFunctionGrid();
		checkVersion();
	}

	@Override
	public void handleClick(View v) {
		switch (v.getId()) {
		case R.id.ll_to_search:// 搜索栏
			startActivity(new Intent(getActivity(), SearchActivity.class));
			break;
		case R.id.home_ad:// 广告
			// The ad opens only when a reply has been stored and its adsMap url is neither null
			// nor empty.
			if (response != null) {
				LogUtils.logInfo("----url----" + response.listAll.adsMap.url);
				if (!TextUtils.isEmpty(response.listAll.adsMap.url)) {
					Intent intent = new Intent(getActivity(),
							AdvertisementActivity.class);
					intent.putExtra("url", response.listAll.adsMap.url);
					startActivity(intent);
				}
			}
			break;
		case R.id.home_auction_more:// 查看拍卖市场
			startActivity(new Intent(getActivity(),
					AuctionMarketActivity.class));
			break;
		case R.id.home_transfer_more:// 查看转让市场
			startActivity(new Intent(getActivity(),
					TransferMarketActivity.class));
			break;
		case R.id.home_product_more:// 查看爆款商品
			startActivity(new Intent(getActivity(), ProductListActivity.class));
			break;
		case R.id.home_merchant_more:// 查看热门商家
			startActivity(new Intent(getActivity(), MerchantListActivity.class));
			break;
		// Opens the same list screen as the hot-products link, with no extra to tell them apart.
		case R.id.home_recommend_more:// 查看推荐商品
			startActivity(new Intent(getActivity(), ProductListActivity.class));
			break;
		default:
			break;
		}
	}

	// 公告轮播
	Runnable noticeTask = new NoticeTask(this);

	/**
	 * The dialog is passed straight to ProductApi; onResume passes null. The reply is handled by
	 * HomeDataNotifier: showWarning parses and applies the data, and showError opens a login
	 * prompt.
	 */
	public void loadHomeData(LoadingDialog loadingDialog) {
		ProductApi.getHomeTopMerchants(loadingDialog, new HomeDataNotifier(this));
	}

	@Override
	public void initData() {
		// Starts empty rather than null, so a NoticeTask run before any reply returns early at its
		// size check.
		noticeList = new ArrayList<String>();

		// 搜索栏
		searchLayout.setOnClickListener(this);
		// 快捷功能
		functionGrid.setOnItemClickListener(new FunctionGridClickListener(this));
		adImage.setOnClickListener(this);

		// 拍卖
		auctionList = new ArrayList<AuctionProductBean>();
		auctionAdapter = new AuctionListAdapter(getActivity(), auctionList);
		auctionGrid.setAdapter(auctionAdapter);
		auctionMoreLayout.setOnClickListener(this);
		auctionGrid.setOnItemClickListener(new AuctionClickListener(this));
		// 转让
		transferList = new ArrayList<TransferProductBean>();
		transferAdapter = new TransferProductAdapter(getActivity(),
				transferList);
		transferGrid.setAdapter(transferAdapter);
		transferMoreLayout.setOnClickListener(this);
		transferGrid.setOnItemClickListener(new TransferClickListener(this));
		// 热门商家
		homeMerchantList = new ArrayList<HomeMerchant>();
		homeMerchantAdapter = new HomeMerchantListAdapter(getActivity(),
				homeMerchantList);
		merchantListView.setAdapter(homeMerchantAdapter);
		// 爆款商品
		productList = new ArrayList<ProductBean>();
		productAdapter = new ProductRankAdapter(getActivity(), productList);
		productHorizontalListView.setAdapter(productAdapter);
		productMoreLayout.setOnClickListener(this);
		productHorizontalListView.setOnItemClickListener(new ProductClickListener(this));
		// 热门商家
		merchantList = new ArrayList<MerchantBean>();
		merchantAdapter = new MerchantRankAdapter(getActivity(), merchantList);
		merchantHorizontalListView.setAdapter(merchantAdapter);
		merchantMoreLayout.setOnClickListener(this);
		merchantHorizontalListView.setOnItemClickListener(new MerchantClickListener(this));
		// 推荐商品
		recommendList = new ArrayList<ProductBean>();
		recommendAdapter = new ProductTypeAdapter(getActivity(), recommendList);
		recommendGrid.setAdapter(recommendAdapter);
		recommendMoreLayout.setOnClickListener(this);
		recommendGrid.setOnItemClickListener(new RecommendClickListener(this));
	}

	/**
	 * The two arrays are index-aligned with each other and with the position switch in
	 * FunctionGridClickListener. Reordering one without the others sends taps to the wrong action.
	 */
	public void initFunctionGrid() {
		iconIds = new int[] { R.drawable.home_function_loan,
				R.drawable.home_function_repay,
				R.drawable.home_function_stock,
				R.drawable.home_function_credit,
				R.drawable.home_function_transfer,
				R.drawable.home_auction_more };

		iconTitles = new String[] { "放贷", "借款", "库存", "额度", "转让", "拍卖" };

		functionAdapter = new IconAdapter(getActivity(), iconIds, iconTitles);
		functionGrid.setAdapter(functionAdapter);
	}

	public void checkVersion() {
		// Sent without a loading dialog; only a parsed reply with both version fields non-empty
		// leads to an update check.
		ProductApi.getAppVersion(null, new VersionNotifier(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads all sections on each resume, so returning from a detail screen refreshes the
		// lists.
		loadHomeData(null);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Both adapters expose cancelTimers; it is called here when the view goes away.
		auctionAdapter.cancelTimers();
		transferAdapter.cancelTimers();
	}

	/**
	 * Each run shows the next notice and schedules the following run 5000 ms later. An empty list
	 * at run time ends the rotation. The next run is posted before the view is touched, so an
	 * exception while updating the text is printed and does not stop the rotation.
	 */
	static class NoticeTask implements Runnable{

		 NoticeTask(HomeFragment fragment){
			this.fragment = fragment;
		}

		final HomeFragment fragment;

		@Override
		public void run() {
			try {
				if (fragment.noticeList.size() == 0) {
					return;
				}
				fragment.handler.postDelayed(this, 5000);
				fragment.noticeView.resetAnimations();
				// Example: with two notices and noticeIndex 5, entry 5 % 2 = 1 is shown.
				fragment.noticeView.setText(fragment.noticeList.get(fragment.noticeIndex % fragment.noticeList.size()));
				fragment.noticeIndex++;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	static class AuctionClickListener implements AdapterView.OnItemClickListener {

	     AuctionClickListener(HomeFragment fragment){
			this.fragment = fragment;
		}

		final HomeFragment fragment;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Only an authStatus of exactly "0" opens AuctionDetailsActivity_0; any other value,
			// including null, opens AuctionDetailsActivity_1. Both receive the same auctionId
			// extra.
			if ("0".equals(fragment.auctionList.get(position).authStatus)) {
				Intent intent = new Intent(fragment.getActivity(), AuctionDetailsActivity_0.class);
				intent.putExtra("auctionId", fragment.auctionList.get(position).auctionId);
				fragment.startActivity(intent);
				return;
			}
			Intent intent1 = new Intent(fragment.getActivity(), AuctionDetailsActivity_1.class);
			intent1.putExtra("auctionId", fragment.auctionList.get(position).auctionId);
			fragment.startActivity(intent1);
		}
	}

	static class TransferClickListener implements AdapterView.OnItemClickListener {

		 TransferClickListener(HomeFragment fragment){
	     this.fragment = fragment;
		}

		final HomeFragment fragment;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(fragment.getActivity(), TransferDetailsActivity.class);
			// The extra key is transferId, but its value comes from the bean's transfer_id field.
			intent.putExtra("transferId", fragment.transferList.get(position).transfer_id);
			fragment.startActivity(intent);
		}
	}

	static class ProductClickListener implements AdapterView.OnItemClickListener {

		 ProductClickListener(HomeFragment fragment){
	     this.fragment = fragment;
		}

		final HomeFragment fragment;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(fragment.getActivity(), ProductDetailsActivity.class);
			// Hot products pass productId under the key "id", while recommended products pass
			// their id field under the same key.
			intent.putExtra("id", fragment.productList.get(position).productId);
			fragment.startActivity(intent);
		}
	}

	static class MerchantClickListener implements AdapterView.OnItemClickListener {

	     MerchantClickListener(HomeFragment fragment){
			this.fragment = fragment;
		}

		final HomeFragment fragment;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(fragment.getActivity(), MerchantDetailsActivity.class);
			intent.putExtra("id", fragment.merchantList.get(position).merId);
			fragment.startActivity(intent);
		}
	}

	static class RecommendClickListener implements AdapterView.OnItemClickListener {

		 RecommendClickListener(HomeFragment fragment){
	     this.fragment = fragment;
		}

		final HomeFragment fragment;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent(fragment.getActivity(), ProductDetailsActivity.class);
			intent.putExtra("id", fragment.recommendList.get(position).id);
			fragment.startActivity(intent);
		}
	}

	/**
	 * Applies a home-data reply to the fragment's shared state; it is created in loadHomeData.
	 */
	static class HomeDataNotifier extends ToastNotifier {

		 HomeDataNotifier(HomeFragment fragment){
	     this.fragment = fragment;
		}

		final HomeFragment fragment;

		@Override
		public void showWarning(String jsonString) {
			// A reply that fails to parse still overwrites the stored response with null and
			// leaves every list and view unchanged.
			fragment.response = JsonUtil.fromJson(jsonString, HomeResponse.class);
			if (fragment.response != null) {
				fragment.auctionList.clear();
				fragment.auctionList.addAll(fragment.response.listAll.auctioList);
				// When a section's list is empty, the whole section is hidden; otherwise the
				// section is shown again and its adapter is notified. Products, merchants and
				// recommendations below follow the same rule.
				if (fragment.auctionList.size() == 0) {
					fragment.auctionSection.setVisibility(View.GONE);
				} else {
					fragment.auctionSection.setVisibility(View.VISIBLE);
					fragment.auctionAdapter.notifyDataSetChanged();
				}
				fragment.transferList.clear();
				fragment.transferList.addAll(fragment.response.listAll.transferList);
				if (fragment.transferList.size() == 0) {
					fragment.transferSection.setVisibility(View.GONE);
				} else {
					fragment.transferSection.setVisibility(View.VISIBLE);
					fragment.transferAdapter.notifyDataSetChanged();
				}
				// Unlike the other sections, this list is refilled and notified without any change
				// to its visibility.
				fragment.homeMerchantList.clear();
				fragment.homeMerchantList.addAll(fragment.response.listAll.maps);
				fragment.homeMerchantAdapter.notifyDataSetChanged();
				fragment.productList.clear();
				fragment.productList.addAll(fragment.response.listAll.productList20);
				if (fragment.productList.size() == 0) {
					fragment.productSection.setVisibility(View.GONE);
				} else {
					fragment.productSection.setVisibility(View.VISIBLE);
					fragment.productAdapter.notifyDataSetChanged();
				}
				fragment.merchantList.clear();
				fragment.merchantList.addAll(fragment.response.listAll.merList20);
				if (fragment.merchantList.size() == 0) {
					fragment.merchantSection.setVisibility(View.GONE);
				} else {
					fragment.merchantSection.setVisibility(View.VISIBLE);
					fragment.merchantAdapter.notifyDataSetChanged();
				}
				fragment.recommendList.clear();
				fragment.recommendList.addAll(fragment.response.listAll.tuijianList);
				if (fragment.recommendList.size() == 0) {
					fragment.recommendSection.setVisibility(View.GONE);
				} else {
					fragment.recommendSection.setVisibility(View.VISIBLE);
					fragment.recommendAdapter.notifyDataSetChanged();
				}
				// The ad image is loaded only when the file name is non-null; it is appended to
				// the server's file-download path.
				if (fragment.response.listAll.adsMap.img != null) {
					ImageLoader.loadImage(
							"http://203.0.113.10:9000/TourDe/api/file/getFile?filename=" + fragment.response.listAll.adsMap.img,
							fragment.adImage);
				}
				fragment.bannerPager.setData(fragment.response.listAll.adsList);
				if (fragment.response.listAll.indexGongGaoList != null) {
					// The response's list object is taken over directly as noticeList rather than
					// copied into the existing one.
					fragment.noticeList = fragment.response.listAll.indexGongGaoList;
					if (fragment.noticeList.size() != 0) {
						// A single notice is set once and never rotated; two or more start the
						// timed rotation.
						if (fragment.noticeList.size() == 1) {
							fragment.noticeView.setText(fragment.noticeList.get(0));
						} else {
							// 只保留一个轮播任务
							fragment.handler.removeCallbacks(fragment.noticeTask);
							// A delay of 0 runs the first tick on the handler's next turn rather
							// than inline.
							fragment.handler.postDelayed(fragment.noticeTask, 0);
						}
					}
				}
			}
		}

		@Override
		public void showError(String errorMsg) {
			// Opens a login prompt whatever the error message is.
			new LoginPromptDialog(fragment.getActivity()).show();
		}
	}

	/**
	 * Turns a version reply into an update check; it is created in checkVersion.
	 */
	static class VersionNotifier extends ToastNotifier {

		 VersionNotifier(HomeFragment fragment){
			this.fragment = fragment;
		}

		final HomeFragment fragment;

		@Override
		public void showWarning(String jsonString) {
			VersionResponse response = JsonUtil.fromJson(jsonString, VersionResponse.class);
			if (response != null) {
				// An update check needs both the version and the download path to be non-empty; if
				// either is missing, the reply is ignored.
				if (!TextUtils.isEmpty(response.version.app_version) && !TextUtils.isEmpty(response.version.app_address)) {
					// The full download URL is the server prefix plus app_address. It is passed
					// together with the version and the is_force_update flag, and checkUpdate
					// starts the check.
					AppUpdater.getInstance(fragment.getActivity(), "http://203.0.113.10:9000/TourDe/" + response.version.app_address,
							response.version.app_version, response.version.is_force_update).checkUpdate();
				}
			}
		}
	}
}
