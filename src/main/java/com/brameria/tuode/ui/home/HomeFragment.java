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
import com.brameria.tuode.util.LogUtils2;
import com.brameria.tuode.widget.HomeImgViewPage;
import com.brameria.tuode.widget.HorizontalListView;
import com.brameria.tuode.widget.ShowGridView;
import com.brameria.tuode.widget.ShowListView;
import com.brameria.tuode.widget.VerticalScrollTextView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {
	Handler handler = new Handler();
	List<String> noticeList;
	int noticeIndex = 0;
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
			if (response != null) {
				LogUtils2.logInfo("----url----" + response.listAll.adsMap.url);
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
		case R.id.home_recommend_more:// 查看推荐商品
			startActivity(new Intent(getActivity(), ProductListActivity.class));
			break;
		default:
			break;
		}
	}

	// 公告轮播
	Runnable noticeTask = new HomeFragment$1(this);

	public void loadHomeData(LoadingDialog loadingDialog) {
		ProductApi.getHomeTopMerchants(loadingDialog, new HomeFragment$7(this));
	}

	@Override
	public void initData() {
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
		auctionGrid.setOnItemClickListener(new HomeFragment$2(this));
		// 转让
		transferList = new ArrayList<TransferProductBean>();
		transferAdapter = new TransferProductAdapter(getActivity(),
				transferList);
		transferGrid.setAdapter(transferAdapter);
		transferMoreLayout.setOnClickListener(this);
		transferGrid.setOnItemClickListener(new HomeFragment$3(this));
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
		productHorizontalListView.setOnItemClickListener(new HomeFragment$4(this));
		// 热门商家
		merchantList = new ArrayList<MerchantBean>();
		merchantAdapter = new MerchantRankAdapter(getActivity(), merchantList);
		merchantHorizontalListView.setAdapter(merchantAdapter);
		merchantMoreLayout.setOnClickListener(this);
		merchantHorizontalListView.setOnItemClickListener(new HomeFragment$5(this));
		// 推荐商品
		recommendList = new ArrayList<ProductBean>();
		recommendAdapter = new ProductTypeAdapter(getActivity(), recommendList);
		recommendGrid.setAdapter(recommendAdapter);
		recommendMoreLayout.setOnClickListener(this);
		recommendGrid.setOnItemClickListener(new HomeFragment$6(this));
	}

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
		ProductApi.getAppVersion(null, new HomeFragment$8(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		loadHomeData(null);
	}

}
