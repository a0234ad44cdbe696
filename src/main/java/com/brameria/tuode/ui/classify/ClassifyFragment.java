/*
 * A category browser that pairs a left-hand category list with a content area. The content area
 * switches between a grid of products or merchants and a list of origin regions. The category list
 * is filled only by the first successful recommend load, with five fixed labels first and the
 * server's types after them. Tapping a category records its position in selectedIndex and calls
 * one of six loaders. Each loader fetches JSON through HomeApi, parses it into ClasslyResponse,
 * refills one of the shared lists, sets a fresh adapter, swaps which view is visible and refreshes
 * the ad banner. A grid tap then uses selectedIndex to pick which id field to send and which
 * detail screen to open.
 */
package com.brameria.tuode.ui.classify;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.classly.ClasOfsplaceBean;
import com.brameria.tuode.bean.classly.ClassifyNamesBean;
import com.brameria.tuode.bean.home.AdvertisementBean;
import com.brameria.tuode.bean.home.MerchantBean;
import com.brameria.tuode.bean.home.ProductBean;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.HomeApi;
import com.brameria.tuode.net.response.classly.ClasslyResponse;
import com.brameria.tuode.ui.AdvertisementActivity;
import com.brameria.tuode.ui.BaseFragment;
import com.brameria.tuode.ui.adapter.classly.ClassifyListAdapter;
import com.brameria.tuode.ui.adapter.classly.MerchantListAdapter;
import com.brameria.tuode.ui.adapter.classly.ProductListAdapter;
import com.brameria.tuode.ui.adapter.classly.ProvinceListAdapter;
import com.brameria.tuode.ui.home.SearchActivity;
import com.brameria.tuode.ui.home.merchant.MerchantDetailsActivity;
import com.brameria.tuode.ui.home.product.ProductDetailsActivity;
import com.brameria.tuode.util.ImageLoader;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment
{
	@ViewInject(R.id.topbar_search_rl)
	private RelativeLayout searchLayout;

	@ViewInject(R.id.topbar_cart_icon)
	private ImageView cartIcon;

	@ViewInject(R.id.category_listview)
	private ListView categoryList;

	/**
	 * Shared by the product adapters and the merchant adapter, so what a given position means
	 * depends on the last loader that set an adapter here.
	 */
	@ViewInject(R.id.gridView_products)
	GridView productGrid;

	/**
	 * Shown only by loadOrigins; every other loader hides it and shows productGrid instead.
	 */
	@ViewInject(R.id.listview_region)
	ListView regionList;

	@ViewInject(R.id.imgBtn_ad)
	ImageView adImage;

	/**
	 * Entries 0 to 4 are the labels added by addDefaultTypes, and server types follow from index
	 * 5. Only entries from index 5 onward reach loadTypeProducts with their id.
	 */
	List<ClassifyNamesBean> typeNames;
	ClassifyListAdapter typeAdapter;

	/**
	 * Both lists keep their identity and are cleared and refilled in place by the loaders; the
	 * grid click indexes them by position.
	 */
	List<MerchantBean> merchants;
	List<ProductBean> products;
	ProductListAdapter productAdapter;
	MerchantListAdapter merchantAdapter;
	ProvinceListAdapter originAdapter;

	List<ClasOfsplaceBean> origins;

	/**
	 * Overwritten by every successful load, including with null when a response carries no ad,
	 * which makes the banner click do nothing.
	 */
	AdvertisementBean advertisement;

	/**
	 * Nothing in this class changes it, so each paged request sends 1.
	 */
	private int page = 1;

	/**
	 * Position of the last tapped category; it starts at 0 to match the recommend load that
	 * initViews starts.
	 */
	int selectedIndex = 0;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container)
	{
		View view = inflater.inflate(R.layout.fragment_classify, container, false);
		ViewUtils.inject(this, view); // 注入view和事件
		return view;
	}

	@Override
	public void initViews()
	{
		// The lists must exist before loadRecommend runs, because its callback writes into
		// typeNames and products.
		typeNames = new ArrayList<ClassifyNamesBean>();
		typeAdapter = new ClassifyListAdapter(getActivity(), typeNames);
		categoryList.setAdapter(typeAdapter);

		products = new ArrayList<ProductBean>();

		merchants = new ArrayList<MerchantBean>();

		origins = new ArrayList<ClasOfsplaceBean>();

		// Besides showing recommended products, the first successful response also builds the
		// category list.
		loadRecommend();

		adImage.setOnClickListener(this);

	}

	@Override
	public void handleClick(View v)
	{
		switch (v.getId())
		{
			case R.id.topbar_search_rl:
				startActivity(new Intent(getActivity(), SearchActivity.class));
				break;
			case R.id.topbar_cart_icon:
				// The cart opens only when checkLogin returns true.
				if (App.instance.checkLogin(getActivity()))
				{
					startActivity(new Intent(getActivity(), ShoppingcartActivity.class));
				}
				break;
			case R.id.imgBtn_ad:
				// Null until a load returns an ad, or after a load whose response had none.
				if (advertisement != null)
				{
					Intent intent = new Intent(getActivity(), AdvertisementActivity.class);
					intent.putExtra("url", advertisement.url);
					startActivity(intent);
				}

				break;
		}
	}

	/**
	 * Loader for categories at position 5 and beyond: it sends the type id with page and 10000 and
	 * shows the response's typeProductList in the grid.
	 */
	public void loadTypeProducts(String id)
	{
		HomeApi.getProductListByType(new LoadingDialog(getActivity()), id, page, 10000, new ToastNotifier()
		{

			@Override
			public void showWarning(String result)
			{
				ClasslyResponse response = JsonUtil.fromJson(result, ClasslyResponse.class);
				products.clear();
				products.addAll(response.typeProductList.dataList);
				// A new adapter is built on every load instead of notifying the old one, and it
				// replaces whatever adapter the grid held before, including the merchant one.
				productAdapter = new ProductListAdapter(getActivity(), products);
				productGrid.setAdapter(productAdapter);
				regionList.setVisibility(View.GONE);
				productGrid.setVisibility(View.VISIBLE);

				// The ad is replaced even when it is null, but the image is loaded only when it is
				// non-null, so the banner can keep showing a previous ad's picture.
				advertisement = response.adsMap;

				if (advertisement != null)
				{
					// The ad's img value is appended unencoded as the filename query parameter,
					// and the placeholder shows until the image arrives.
					ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/shop/api/file/getFile?filename=" + advertisement.img, adImage,
							R.drawable.loading_banner_default);
				}
			}

			@Override
			public void showError(String errorMessage)
			{
				// Every error from this request opens the login prompt, whatever the cause.
				new LoginPromptDialog(getActivity()).show();
			}
		});
	}

	@Override
	public void initData()
	{
		searchLayout.setOnClickListener(this);

		categoryList.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Marks only the tapped entry as selected; for example, a tap at position 2 leaves
				// exactly one flag true, at index 2.
				for (int i = 0; i < typeNames.size(); i++)
				{
					if (position == i)
					{
						typeNames.get(i).isSelsect = true;
					}
					else
					{
						typeNames.get(i).isSelsect = false;
					}
				}
				typeAdapter.notifyDataSetChanged();
				selectedIndex = position;
				// Cases 0 to 4 follow the label order in addDefaultTypes. With 3 server types the
				// list has 8 entries, and a tap at position 6 calls loadTypeProducts with the id
				// of typeNames.get(6), which is the second server type.
				switch (position)
				{
					case 0:
						loadRecommend();
						break;
					case 1:
						loadSales();
						break;
					case 2:
						loadHotSearch();
						break;
					case 3:
						loadMerchants();
						break;
					case 4:
						loadOrigins();
						break;

					default:
						loadTypeProducts(typeNames.get(position).id);
						break;
				}
			}

		});

		productGrid.setOnItemClickListener(new OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The id field differs by source: recommend and server types use id, sales and hot
				// search use productId, and merchants use merId from the merchants list.
				if (selectedIndex == 0)
				{
					Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
					intent.putExtra("id", products.get(position).id);
					startActivity(intent);
				}
				else if (selectedIndex == 1)
				{
					Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
					intent.putExtra("id", products.get(position).productId);
					startActivity(intent);
				}
				else if (selectedIndex == 2)
				{
					Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
					intent.putExtra("id", products.get(position).productId);
					startActivity(intent);
				}
				else if (selectedIndex == 3)
				{
					Intent intent = new Intent(getActivity(), MerchantDetailsActivity.class);
					intent.putExtra("id", merchants.get(position).merId);
					startActivity(intent);
				}
				else
				{
					Intent intent = new Intent(getActivity(), ProductDetailsActivity.class);
					intent.putExtra("id", products.get(position).id);
					startActivity(intent);
				}
			}
		});

		cartIcon.setOnClickListener(this);

	}

	/**
	 * Reads productList from the response, just as loadSales does, and shows it in the grid.
	 */
	public void loadHotSearch()
	{
		HomeApi.getHotProductList(new LoadingDialog(getActivity()), page, 10000, new ToastNotifier()
		{

			@Override
			public void showWarning(String result)
			{
				ClasslyResponse response = JsonUtil.fromJson(result, ClasslyResponse.class);
				products.clear();
				products.addAll(response.productList.dataList);
				productAdapter = new ProductListAdapter(getActivity(), products);
				productGrid.setAdapter(productAdapter);
				regionList.setVisibility(View.GONE);
				productGrid.setVisibility(View.VISIBLE);

				advertisement = response.adsMap;

				if (advertisement != null)
				{
					ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/shop/api/file/getFile?filename=" + advertisement.img, adImage,
							R.drawable.loading_banner_default);
				}
			}

			@Override
			public void showError(String errorMessage)
			{
				new LoginPromptDialog(getActivity()).show();
			}
		});
	}

	/**
	 * Fills merchants rather than products, so the grid click must read merchants while
	 * selectedIndex is 3.
	 */
	public void loadMerchants()
	{
		HomeApi.getMerchantTypeList(new LoadingDialog(getActivity()), page, 10000, new ToastNotifier()
		{

			@Override
			public void showWarning(String result)
			{
				ClasslyResponse response = JsonUtil.fromJson(result, ClasslyResponse.class);
				merchants.clear();
				merchants.addAll(response.merchantList.dataList);
				merchantAdapter = new MerchantListAdapter(getActivity(), merchants);
				productGrid.setAdapter(merchantAdapter);
				regionList.setVisibility(View.GONE);
				productGrid.setVisibility(View.VISIBLE);
				
				advertisement = response.adsMap;

				if (advertisement != null)
				{
					ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/shop/api/file/getFile?filename=" + advertisement.img, adImage,
							R.drawable.loading_banner_default);
				}
			}

			@Override
			public void showError(String errorMessage)
			{
				new LoginPromptDialog(getActivity()).show();
			}
		});
	}

	/**
	 * The only loader that touches typeNames.
	 */
	public void loadRecommend()
	{
		HomeApi.getRecommendedProducts(new LoadingDialog(getActivity()), page, 10000, new ToastNotifier()
		{

			@Override
			public void showWarning(String result)
			{
				ClasslyResponse response = JsonUtil.fromJson(result, ClasslyResponse.class);

				// The empty check makes the category list build only once; later taps on position
				// 0 refresh only the products. On a first load with 4 server types, typeNames
				// grows to 5 + 4 = 9 entries.
				if (typeNames.size() == 0)
				{
					addDefaultTypes();
					typeNames.addAll(response.typeList);
					// Index 0 is the first fixed label, matching selectedIndex's starting value.
					typeNames.get(0).isSelsect = true;
					typeAdapter.notifyDataSetChanged();
				}

				products.clear();
				products.addAll(response.tuijianList.dataList);
				productAdapter = new ProductListAdapter(getActivity(), products);
				productGrid.setAdapter(productAdapter);
				regionList.setVisibility(View.GONE);
				productGrid.setVisibility(View.VISIBLE);

				advertisement = response.adsMap;

				if (advertisement != null)
				{
					ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/shop/api/file/getFile?filename=" + advertisement.img, adImage,
							R.drawable.loading_banner_default);
				}
			}

			@Override
			public void showError(String errorMessage)
			{
				new LoginPromptDialog(getActivity()).show();
			}
		});
	}

	/**
	 * Same flow as loadHotSearch, but it uses a different HomeApi request.
	 */
	public void loadSales()
	{
		HomeApi.getTopSellingProducts(new LoadingDialog(getActivity()), page, 10000, new ToastNotifier()
		{

			@Override
			public void showWarning(String result)
			{
				ClasslyResponse response = JsonUtil.fromJson(result, ClasslyResponse.class);
				products.clear();
				products.addAll(response.productList.dataList);
				productAdapter = new ProductListAdapter(getActivity(), products);
				productGrid.setAdapter(productAdapter);
				regionList.setVisibility(View.GONE);
				productGrid.setVisibility(View.VISIBLE);

				advertisement = response.adsMap;

				if (advertisement != null)
				{
					ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/shop/api/file/getFile?filename=" + advertisement.img, adImage,
							R.drawable.loading_banner_default);
				}
			}

			@Override
			public void showError(String errorMessage)
			{
				new LoginPromptDialog(getActivity()).show();
			}
		});
	}

	/**
	 * Takes no page arguments, fills origins from the response's listMap, shows the region list
	 * and hides the grid.
	 */
	public void loadOrigins()
	{
		HomeApi.getProductTypeList(new LoadingDialog(getActivity()), new ToastNotifier()
		{

			@Override
			public void showWarning(String result)
			{
				ClasslyResponse response = JsonUtil.fromJson(result, ClasslyResponse.class);
				origins.clear();
				origins.addAll(response.listMap);
				originAdapter = new ProvinceListAdapter(getActivity(), origins);
				regionList.setAdapter(originAdapter);
				regionList.setVisibility(View.VISIBLE);
				productGrid.setVisibility(View.GONE);
				
				advertisement = response.adsMap;

				if (advertisement != null)
				{
					ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/shop/api/file/getFile?filename=" + advertisement.img, adImage,
							R.drawable.loading_banner_default);
				}
			}

			@Override
			public void showError(String errorMessage)
			{
				new LoginPromptDialog(getActivity()).show();
			}
		});
	}

	/**
	 * Appends five labels that have no id, so they must keep the order that the switch in
	 * onItemClick expects. Its only caller runs it when typeNames is empty.
	 */
	public void addDefaultTypes()
	{
		ClassifyNamesBean classifyNamesBean = new ClassifyNamesBean();
		classifyNamesBean.type = "商品推荐";
		typeNames.add(classifyNamesBean);

		ClassifyNamesBean classifyNamesBean1 = new ClassifyNamesBean();
		classifyNamesBean1.type = "销量";
		typeNames.add(classifyNamesBean1);

		ClassifyNamesBean classifyNamesBean2 = new ClassifyNamesBean();
		classifyNamesBean2.type = "热搜";
		typeNames.add(classifyNamesBean2);

		ClassifyNamesBean classifyNamesBean3 = new ClassifyNamesBean();
		classifyNamesBean3.type = "厂家";
		typeNames.add(classifyNamesBean3);

		ClassifyNamesBean classifyNamesBean4 = new ClassifyNamesBean();
		classifyNamesBean4.type = "产地";
		typeNames.add(classifyNamesBean4);

	}

}
