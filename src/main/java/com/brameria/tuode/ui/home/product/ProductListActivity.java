/*
 * Lists products from ProductApi.getAllGoods in either a pull-to-refresh list or a grid, both
 * backed by the same products list. The user can filter by category or sort by price or sales. A
 * category id and name may arrive through the Intent, in which case initListeners starts in
 * category mode; otherwise it starts in ascending price mode. Each tab tap sets sortMode,
 * reloadProducts turns sortMode into sortKey and typeId and restarts at page 1, and loadProducts
 * fetches ten items per page and either replaces or appends them. onResume triggers a reload, so
 * the list is fetched again every time the activity returns to the front.
 */
package com.brameria.tuode.ui.home.product;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.classly.ClassifyNamesBean;
import com.brameria.tuode.bean.home.ProductBean;
import com.brameria.tuode.callback.VoidCallback;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.ClassifyPopup;
import com.brameria.tuode.dialog.ClassifySelectListener;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ProductApi;
import com.brameria.tuode.net.response.home.ProductListResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.product.ProductCardAdapter;
import com.brameria.tuode.ui.adapter.product.ProductListAdapter;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class ProductListActivity extends BaseActivity implements XListViewListener {
	@ViewInject(R.id.ll_product_classify)
	private LinearLayout classifyLayout;
	@ViewInject(R.id.tv_product_classify_text)
	private TextView classifyText;
	@ViewInject(R.id.iv_product_classify_arrow)
	private ImageView classifyArrow;
	@ViewInject(R.id.ll_product_price)
	private LinearLayout priceLayout;
	@ViewInject(R.id.tv_product_price_text)
	private TextView priceText;
	@ViewInject(R.id.iv_product_price_arrow)
	private ImageView priceArrow;
	@ViewInject(R.id.ll_product_sales)
	private LinearLayout salesLayout;
	@ViewInject(R.id.tv_product_sales_text)
	private TextView salesText;
	@ViewInject(R.id.iv_product_sales_arrow)
	private ImageView salesArrow;
	@ViewInject(R.id.xlv_product)
	XListView listView;
	@ViewInject(R.id.gv_product)
	private GridView gridView;
	@ViewInject(R.id.iv_product_viewmode_icon)
	private ImageView viewToggleIcon;

	/**
	 * Both adapters wrap the same products list, so the list view and the grid always show the
	 * same items, and both are notified after each change.
	 */
	ProductCardAdapter listAdapter;
	ProductListAdapter gridAdapter;
	List<ProductBean> products;
	/**
	 * Category entries from the last successful response, handed to ClassifyPopup; empty until a
	 * load succeeds.
	 */
	List<ClassifyNamesBean> classifyNames;
	/**
	 * 从Intent传入的分类id和分类名
	 */
	String typeId;
	private String typeName;
	/**
	 * Page number sent to the API, starting at 1; onLoadMore raises it before requesting, and a
	 * failed load-more lowers it again.
	 */
	public int page = 1;
	private String sortKey;
	/**
	 * Selects the case used by reloadProducts; NONE matches no case there, so sortKey and typeId
	 * are left as they are.
	 */
	int sortMode = NONE;
	private static final int NONE = -1;
	private static final int CLASSIFY = 0;
	private static final int PRICE_ASC = 1;
	private static final int PRICE_DESC = 2;
	private static final int SALES_ASC = 3;
	private static final int SALES_DESC = 4;
	/**
	 * Position of the chosen entry in classifyNames, passed back to ClassifyPopup on the next tap;
	 * -1 until a category is picked.
	 */
	int classifyIndex = -1;

	@Override
	public void initLayout() {
		Intent intent = getIntent();
		typeId = intent.getStringExtra("typeId");
		typeName = intent.getStringExtra("typeName");
		setContentView(R.layout.activity_product_list);
		ViewUtils.inject(this);
	}

	/**
	 * 按当前排序和分类请求商品列表，loadMore为"true"时追加到已有列表
	 */
	public void loadProducts(LoadingDialog loadingDialog, final String loadMore) {
		// Requests ten items for the current page with the current sortKey and typeId;
		// loadingDialog may be null, as the refresh, load-more and attention paths pass.
		ProductApi.getAllGoods(loadingDialog, App.instance.getUid(), sortKey, typeId, page, 10, new ToastNotifier() {
			@Override
			public void showToast(String message) {
				ToastUtil.showShort(message);
				if ("true".equals(loadMore)) {
					// A failed load-more undoes the increment from onLoadMore, so the next pull
					// asks for the same page again.
					--page;
				}
				listView.stopRefreshAndLoadMore();
			}

			@Override
			public void showWarning(String json) {
				ProductListResponse response = JsonUtil.fromJson(json, ProductListResponse.class);
				// Any call whose loadMore is not "true", including null, replaces the list; a
				// load-more appends to it.
				if (!"true".equals(loadMore)) {
					products.clear();
				}
				// Pull-up loading stays on only while more pages exist. With totalPage 3 it stays
				// on at page 2 and turns off at page 3.
				if (response.goodsLists.totalPage > page) {
					listView.setPullLoadEnable(true);
				} else {
					listView.setPullLoadEnable(false);
				}
				listView.stopRefreshAndLoadMore();
				products.addAll(response.goodsLists.dataList);
				listAdapter.notifyDataSetChanged();
				gridAdapter.notifyDataSetChanged();
				// The category list is replaced from the typeList of every successful response.
				classifyNames.clear();
				classifyNames.addAll(response.typeList);
			}

			@Override
			public void showError(String message) {
				// This callback path opens the login prompt rather than showing the message.
				new LoginPromptDialog(ProductListActivity.this).show();
			}
		});
	}

	@Override
	public void initData() {
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		products = new ArrayList<ProductBean>();
		listAdapter = new ProductCardAdapter(this, products);
		gridAdapter = new ProductListAdapter(this, products);
		listView.setAdapter(listAdapter);
		gridView.setAdapter(gridAdapter);
		classifyNames = new ArrayList<ClassifyNamesBean>();
	}

	@Override
	public void initListeners() {
		classifyLayout.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
		salesLayout.setOnClickListener(this);
		// An id from the Intent starts the screen filtered to that category with its name on the
		// tab; otherwise price ascending is the default.
		if (!TextUtils.isEmpty(typeId)) {
			sortMode = CLASSIFY;
			highlightSortTab(1);
			classifyText.setText(typeName);
		} else {
			sortMode = PRICE_ASC;
			highlightSortTab(2);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ProductListActivity.this, ProductDetailsActivity.class);
				// The list's click positions run one ahead of products, so position 1 is the first
				// product; the grid's positions match products directly.
				intent.putExtra("id", products.get(position - 1).id);
				startActivity(intent);
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(ProductListActivity.this, ProductDetailsActivity.class);
				intent.putExtra("id", products.get(position).id);
				startActivity(intent);
			}
		});
		// After an attention change in either view, the list reloads from page 1 with no dialog,
		// keeping the current sortKey and typeId.
		listAdapter.setAttentionListener(new VoidCallback(){ @Override public void onResult() { page = 1; loadProducts(null, null); }});
		gridAdapter.setAttentionListener(new VoidCallback(){ @Override public void onResult() { page = 1; loadProducts(null, null); }});
	}

	@OnClick(R.id.iv_product_back)
	public void back(View v) {
		finish();
	}

	@OnClick(R.id.iv_product_viewmode)
	public void menu(View v) {
		toggleViewMode();
	}

	/**
	 * type 1 highlights the category tab, 2 price and 3 sales, and greys the other two; any other
	 * value changes nothing. The price and sales arrows use the same icon whether the order is
	 * ascending or descending.
	 */
	public void highlightSortTab(int type) {
		switch (type) {
		case 1:
			classifyText.setTextColor(Color.parseColor("#00AAEE"));
			classifyArrow.setImageResource(R.drawable.classify_blue);
			priceText.setTextColor(Color.parseColor("#666666"));
			priceArrow.setImageResource(R.drawable.all_gray);
			salesText.setTextColor(Color.parseColor("#666666"));
			salesArrow.setImageResource(R.drawable.all_gray);
			break;
		case 2:
			classifyText.setTextColor(Color.parseColor("#666666"));
			classifyArrow.setImageResource(R.drawable.classify_gray);
			priceText.setTextColor(Color.parseColor("#00AAEE"));
			priceArrow.setImageResource(R.drawable.top_blue);
			salesText.setTextColor(Color.parseColor("#666666"));
			salesArrow.setImageResource(R.drawable.all_gray);
			break;
		case 3:
			classifyText.setTextColor(Color.parseColor("#666666"));
			classifyArrow.setImageResource(R.drawable.classify_gray);
			priceText.setTextColor(Color.parseColor("#666666"));
			priceArrow.setImageResource(R.drawable.all_gray);
			salesText.setTextColor(Color.parseColor("#00AAEE"));
			salesArrow.setImageResource(R.drawable.top_blue);
			break;
		}
	}

	/**
	 * Each call flips both views, so exactly one is visible as long as they start in opposite
	 * states. The icon is set to match whichever view becomes visible.
	 */
	public void toggleViewMode() {
		if (listView.getVisibility() == View.GONE) {
			listView.setVisibility(View.VISIBLE);
			viewToggleIcon.setBackgroundResource(R.drawable.trolley_list);
		} else {
			listView.setVisibility(View.GONE);
		}
		if (gridView.getVisibility() == View.GONE) {
			viewToggleIcon.setBackgroundResource(R.drawable.trolley_card);
			gridView.setVisibility(View.VISIBLE);
		} else {
			gridView.setVisibility(View.GONE);
		}
	}

	public void reloadProducts() {
		// Every known mode restarts at page 1. All modes except CLASSIFY clear typeId, so picking
		// a price or sales sort drops the category filter, while CLASSIFY clears sortKey.
		switch (sortMode) {
		case CLASSIFY:
			page = 1;
			sortKey = "";
			break;
		case PRICE_ASC:
			page = 1;
			typeId = "";
			sortKey = "salepriceasc";
			break;
		case PRICE_DESC:
			page = 1;
			typeId = "";
			sortKey = "salepricedesc";
			break;
		case SALES_ASC:
			page = 1;
			typeId = "";
			sortKey = "salesasc";
			break;
		case SALES_DESC:
			page = 1;
			typeId = "";
			sortKey = "salesdesc";
			break;
		}
		// A null loadMore makes the response replace the current list.
		loadProducts(new LoadingDialog(this), null);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// page is also reset inside reloadProducts for the known modes; with NONE, only this reset
		// applies.
		page = 1;
		reloadProducts();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.ll_product_classify:
			// A new popup is built on every tap from the current classifyNames and classifyIndex;
			// a selection switches to category mode and reloads.
			ClassifyPopup popup = new ClassifyPopup(this, classifyNames, classifyIndex);
			popup.toggle(classifyLayout);
			popup.setListener(new ClassifySelectListener() {
				@Override
				public void onClassifySelected(String selectedId, String selectedName, int selectedIndex) {
					classifyIndex = selectedIndex;
					highlightSortTab(1);
					typeId = selectedId;
					sortMode = CLASSIFY;
					reloadProducts();
				}
			});
			break;
		case R.id.ll_product_sales:
			highlightSortTab(3);
			// The first tap on sales sorts ascending, and each later tap while sorting by sales
			// flips the direction. The price tab below follows the same rule.
			if (sortMode == SALES_ASC) {
				sortMode = SALES_DESC;
				reloadProducts();
			} else if (sortMode == SALES_DESC) {
				sortMode = SALES_ASC;
				reloadProducts();
			} else {
				sortMode = SALES_ASC;
				reloadProducts();
			}
			break;
		case R.id.ll_product_price:
			highlightSortTab(2);
			if (sortMode == PRICE_ASC) {
				sortMode = PRICE_DESC;
				reloadProducts();
			} else if (sortMode == PRICE_DESC) {
				sortMode = PRICE_ASC;
				reloadProducts();
			} else {
				sortMode = PRICE_ASC;
				reloadProducts();
			}
			break;
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadProducts(null, null);
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before the request; showToast rolls it back if the load fails.
		++page;
		loadProducts(null, "true");
	}
}
