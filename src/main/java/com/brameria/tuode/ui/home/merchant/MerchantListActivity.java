/*
 * Lists merchants page by page, either in a pull-to-refresh list or in a grid. Both views share
 * one merchants list, and the menu button switches between them. Every load goes through
 * loadMerchants, which turns sortMode into a sort field and region, requests one page of ten, and
 * either replaces or appends the results. It also refreshes the region choices that the address
 * popup offers. Sort tabs flip direction on repeated taps, while refresh, resume and filter
 * changes reload from page 1, and load more requests the next page.
 */
package com.brameria.tuode.ui.home.merchant;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.home.AddreassBean;
import com.brameria.tuode.bean.home.MerchantBean;
import com.brameria.tuode.callback.VoidCallback;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.AddressPopup;
import com.brameria.tuode.dialog.AddressSelectListener;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ProductApi;
import com.brameria.tuode.net.response.home.FactoryInfoResponse;
import com.brameria.tuode.receiver.CommonReceiver;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.attention.CompactMerchantAdapter;
import com.brameria.tuode.ui.adapter.attention.MerchantAdapter;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class MerchantListActivity extends BaseActivity implements XListViewListener {
	@ViewInject(R.id.ll_default_sort)
	private LinearLayout defaultSortTab;
	@ViewInject(R.id.tv_address)
	private TextView defaultSortText;
	@ViewInject(R.id.iv_default_arrow)
	private ImageView defaultSortArrow;
	@ViewInject(R.id.btn_sales_month)
	private LinearLayout monthSalesTab;
	@ViewInject(R.id.tv_sales_month)
	private TextView monthSalesText;
	@ViewInject(R.id.iv_month_arrow)
	private ImageView monthSalesArrow;
	@ViewInject(R.id.btn_sales_total)
	private LinearLayout totalSalesTab;
	@ViewInject(R.id.tv_sales_total)
	private TextView totalSalesText;
	@ViewInject(R.id.iv_total_arrow)
	private ImageView totalSalesArrow;

	@ViewInject(R.id.grid_factory_list)
	XListView listView;

	@ViewInject(R.id.gridview)
	private GridView gridView;

	@ViewInject(R.id.iv_menu)
	private ImageView switchIcon;

	CompactMerchantAdapter gridAdapter;
	MerchantAdapter listAdapter;
	List<MerchantBean> merchants;
	List<AddreassBean> addresses;
	/**
	 * Position last chosen in the address popup, -1 until a choice is made. It is passed back to
	 * the popup on each open, and onResume also checks it.
	 */
	int regionIndex = -1;
	/**
	 * 0 filters by the chosen region; 1 and 2 sort by month sales ascending and descending; 3 and
	 * 4 sort by total sales ascending and descending.
	 */
	int sortMode;
	String regionId;
	private String sortField;
	/**
	 * Page to request. onLoadMore raises it before loading, and a failed append lowers it back.
	 */
	public int pageNo = 1;

	@Override
	public void initLayout() {
		setContentView(R.layout.layout_factory_list);
		ViewUtils.inject(this);
	}

	/**
	 * isreload "true" appends the fetched page (load more). Any other value, null included,
	 * replaces the list from page 1.
	 */
	public void loadMerchants(LoadingDialog ld, final String isreload) {
		// A replace always restarts at page 1, whatever pageNo was.
		if (!"true".equals(isreload)) {
			pageNo = 1;
		}
		// Mode 0 sends an empty sort field and keeps the chosen regionId. Modes 1 to 4 set
		// regionId to "-1", so sorting by sales drops the region filter. Any other value leaves
		// both fields as they were.
		switch (sortMode) {
		case 0:
			sortField = "";
			break;
		case 1:
			regionId = "-1";
			sortField = "monthsalesasc";
			break;
		case 2:
			regionId = "-1";
			sortField = "monthsalesdesc ";
			break;
		case 3:
			regionId = "-1";
			sortField = "salesasc ";
			break;
		case 4:
			regionId = "-1";
			sortField = "salesdesc ";
			break;
		}
		String accountId = App.instance.getUid();
		int pageSize = 10;
		ProductApi.getMerchantList(ld, accountId, sortField, regionId, pageNo, pageSize, new ToastNotifier() {

			@Override
			public void showToast(String msg) {
				ToastUtil.showShort(msg);
				// A failed append undoes onLoadMore's increment: if page 3 fails, pageNo drops
				// back to 2, so the next load more asks for page 3 again.
				if ("true".equals(isreload)) {
					pageNo--;
				}
				listView.stopRefreshAndLoadMore();
			}

			@Override
			public void showWarning(String returnJson) {
				FactoryInfoResponse factoryInfoResponse = JsonUtil.fromJson(returnJson, FactoryInfoResponse.class);
				if (!"true".equals(isreload)) {
					merchants.clear();
				}
				// Load more stays on only while pages remain. With totalPage 3, pageNo 2 keeps it
				// on and pageNo 3 turns it off.
				if (factoryInfoResponse.merchantlist.totalPage > pageNo) {
					listView.setPullLoadEnable(true);
				} else {
					listView.setPullLoadEnable(false);
				}
				// Region choices are replaced by every response, including an appended page.
				addresses.clear();
				listView.stopRefreshAndLoadMore();
				merchants.addAll(factoryInfoResponse.merchantlist.dataList);
				addresses.addAll(factoryInfoResponse.apList);
				// Both adapters wrap the same merchants list, so both are notified.
				listAdapter.notifyDataSetChanged();
				gridAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void initData() {
		listView.setPullRefreshEnable(true);
		// Load more starts off until a response reports more pages than the current one.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);

		addresses = new ArrayList<AddreassBean>();
		merchants = new ArrayList<MerchantBean>();
		gridAdapter = new CompactMerchantAdapter(this, merchants);
		listAdapter = new MerchantAdapter(this, merchants);
		listView.setAdapter(listAdapter);
		gridView.setAdapter(gridAdapter);
		defaultSortTab.setOnClickListener(this);
		monthSalesTab.setOnClickListener(this);
		totalSalesTab.setOnClickListener(this);
		// Both adapter callbacks reload from page 1 with no loading dialog, and the response
		// replaces the list.
		listAdapter.setListener(new VoidCallback() {
			@Override
			public void onResult() {
				// Adapter callbacks reload from page 1 with no loading dialog, and the
				// response replaces the list.
				loadMerchants(null, null);
			}
		});
		gridAdapter.setListener(new VoidCallback() {
			@Override
			public void onResult() {
				loadMerchants(null, null);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MerchantListActivity.this, MerchantDetailsActivity.class);
				// List positions run one ahead of merchants indexes here, unlike the grid listener
				// below, which indexes directly.
				intent.putExtra("id", merchants.get(position - 1).id);
				startActivity(intent);

			}
		});

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MerchantListActivity.this, MerchantDetailsActivity.class);
				intent.putExtra("id", merchants.get(position).id);
				startActivity(intent);

			}
		});
	}

	/**
	 * Highlights tab 1 (region), 2 (month sales) or 3 (total sales) and resets the other two. Any
	 * other value changes nothing.
	 */
	public void setSortTab(int sortTab) {
		switch (sortTab) {
		case 1:
			defaultSortText.setTextColor(Color.parseColor("#00AAEE"));
			defaultSortArrow.setImageResource(R.drawable.ic_arrows_bottom_selected);
			monthSalesText.setTextColor(Color.parseColor("#666666"));
			monthSalesArrow.setImageResource(R.drawable.ic_arrows_up_and_down);
			totalSalesText.setTextColor(Color.parseColor("#666666"));
			totalSalesArrow.setImageResource(R.drawable.ic_arrows_up_and_down);
			break;
		case 2:
			defaultSortText.setTextColor(Color.parseColor("#666666"));
			defaultSortArrow.setImageResource(R.drawable.ic_arrows_bottom_default);
			monthSalesText.setTextColor(Color.parseColor("#00AAEE"));
			monthSalesArrow.setImageResource(R.drawable.ic_arrows_bottom);
			totalSalesText.setTextColor(Color.parseColor("#666666"));
			totalSalesArrow.setImageResource(R.drawable.ic_arrows_up_and_down);
			break;
		case 3:
			defaultSortText.setTextColor(Color.parseColor("#666666"));
			defaultSortArrow.setImageResource(R.drawable.ic_arrows_bottom_default);
			monthSalesText.setTextColor(Color.parseColor("#666666"));
			monthSalesArrow.setImageResource(R.drawable.ic_arrows_up_and_down);
			totalSalesText.setTextColor(Color.parseColor("#00AAEE"));
			totalSalesArrow.setImageResource(R.drawable.ic_arrows_bottom);
			break;
		}
	}

	@OnClick(R.id.btn_back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void onRefresh() {
		// A null isreload also resets pageNo inside loadMerchants, so this reload replaces the
		// list from page 1.
		this.pageNo = 1;
		loadMerchants(null, null);
	}

	@Override
	public void onLoadMore() {
		// Increments first, so the request asks for the next page and the response is appended.
		pageNo++;
		loadMerchants(new LoadingDialog(this), "true");
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.ll_default_sort:
			// The popup receives the regions from the last response together with the previous
			// choice.
			AddressPopup popup = new AddressPopup(this, addresses, regionIndex);
			popup.toggle(defaultSortTab);
			popup.setListener(new AddressSelectListener() {
				@Override
				public void onAddressSelected(String aid, String addressName, int position) {
					// Choosing a region switches to mode 0, so loadMerchants keeps this regionId
					// and sends no sort field.
					regionIndex = position;
					setSortTab(1);
					regionId = aid;
					sortMode = 0;
					loadMerchants(new LoadingDialog(MerchantListActivity.this), null);
				}
			});
			break;
		case R.id.btn_sales_month:
			setSortTab(2);
			// A repeated tap flips direction, 1 to 2 or 2 to 1. Coming from any other mode, such
			// as 0 or 3, starts at ascending (1).
			if (sortMode == 1) {
				sortMode = 2;
				loadMerchants(new LoadingDialog(this), null);
			} else if (sortMode == 2) {
				sortMode = 1;
				loadMerchants(new LoadingDialog(this), null);
			} else {
				sortMode = 1;
				loadMerchants(new LoadingDialog(this), null);
			}
			break;
		case R.id.btn_sales_total:
			setSortTab(3);
			// Same toggle for total sales: 3 and 4 swap, and any other mode starts at 3.
			if (sortMode == 3) {
				sortMode = 4;
				loadMerchants(new LoadingDialog(this), null);
			} else if (sortMode == 4) {
				sortMode = 3;
				loadMerchants(new LoadingDialog(this), null);
			} else {
				sortMode = 3;
				loadMerchants(new LoadingDialog(this), null);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Flips each view's visibility on its own, so the list and grid swap as long as exactly one of
	 * them is visible. The icon takes the style of whichever view becomes visible.
	 */
	public void toggleListView() {
		if (listView.getVisibility() == View.GONE) {
			listView.setVisibility(View.VISIBLE);
			switchIcon.setBackgroundResource(R.drawable.ic_grid_list_normal);
		} else {
			listView.setVisibility(View.GONE);
		}
		if (gridView.getVisibility() == View.GONE) {
			switchIcon.setBackgroundResource(R.drawable.ic_grid_up);
			gridView.setVisibility(View.VISIBLE);
		} else {
			gridView.setVisibility(View.GONE);
		}

	}

	@OnClick(R.id.btn_menu)
	public void menu(View v) {
		toggleListView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume starts at month sales ascending. Every resume keeps the chosen filter
		// or sort and reloads from page 1, replacing the list.
		if (sortMode == 0 && regionIndex == -1) {
			sortMode = 1;
		}
		loadMerchants(new LoadingDialog(this), null);
		// Registers this activity with the shared receiver on every resume.
		CommonReceiver.getInstance().register(this);
	}

}
