/*
 * Lists the user's stock items ten per page. The user can tick items and send the ticked ones,
 * with their quantities, to DistributionGoodsDetailActivity. onResume and pull-to-refresh reset
 * page to 1 and replace stocks; load-more appends, and a failed load-more rolls page back. Each
 * SelectStock carries its own isChecked flag and productNum, which the select-all and confirm
 * handlers read and write. stocks, selectedStocks and selectedNums are created in initViews and
 * later only cleared and refilled.
 */
package com.brameria.tuode.ui.my.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.SelectStock;
import com.brameria.tuode.bean.my.SelectStockInfo;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.SelectStockResponse;
import com.brameria.tuode.ui.BaseFragment;
import com.brameria.tuode.ui.adapter.my.StockSelectAdapter;
import com.brameria.tuode.ui.my.stock.DistributionGoodsDetailActivity;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StockFragment extends BaseFragment implements XListViewListener {
	@ViewInject(R.id.stock_listView)
	XListView listView;

	@ViewInject(R.id.btn_select_all)
	private CheckBox selectAllBox;// 全选

	@ViewInject(R.id.ll_empty_data)
	private LinearLayout emptyView;// 全选

	@ViewInject(R.id.btn_select_all_text)
	private TextView selectAllText;// 全选

	@ViewInject(R.id.btn_auction_confirm)
	private Button confirmButton;// 确定

	StockSelectAdapter adapter;
	List<SelectStock> stocks;

	/**
	 * selectedStocks and selectedNums are filled together in the confirm handler, so index i of
	 * one always belongs with index i of the other.
	 */
	private List<SelectStock> selectedStocks;// 选中的商品
	private ArrayList<String> selectedNums;// 选中商品的数量

	/**
	 * 1-based page for the next request; set by onRefresh, onLoadMore and onResume, and stepped
	 * back after a failed load-more.
	 */
	public int page = 1;

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.frament_stock_select, null);
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initViews() {
		selectedStocks = new ArrayList<SelectStock>();
		selectedNums = new ArrayList<String>();
		// The view bound as emptyView serves as the select-all toggle, handled in handleClick
		// beside the checkbox and its label.
		emptyView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);

		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new StockItemClickListener(this));

		stocks = new ArrayList<SelectStock>();
		adapter = new StockSelectAdapter(getActivity(), stocks);
		listView.setAdapter(adapter);
	}

	@Override
	public void handleClick(View v) {
		switch (v.getId()) {
		case R.id.ll_empty_data:
			// The checkbox state decides the direction; when it is already checked, every item's
			// flag is cleared and the label goes back to "全选".
			if (selectAllBox.isChecked()) {
				selectAllBox.setChecked(false);
				for (int i = 0; i < stocks.size(); i++) {
					stocks.get(i).isChecked = false;
				}
				adapter.notifyDataSetChanged();
				selectAllText.setText("全选");
			} else {
				selectAllBox.setChecked(true);
				// Only selectable items get ticked: stock_status "0" or a negative left_days stays
				// unticked, so left_days "-1" is skipped while "0" is ticked. Items whose
				// stock_status is null keep the flag they had.
				for (int i = 0; i < stocks.size(); i++) {
					String stock_status = stocks.get(i).stock_status;
					if (stock_status != null) {
						if ("0".equals(stock_status)) {
							stocks.get(i).isChecked = false;
						} else if (Integer.parseInt(stocks.get(i).left_days) < 0) {
							stocks.get(i).isChecked = false;
						} else {
							stocks.get(i).isChecked = true;
						}
					}
				}
				adapter.notifyDataSetChanged();
				selectAllText.setText("反选");
			}
			break;
		case R.id.btn_auction_confirm:
			// Both lists are rebuilt on each confirm, so an earlier selection is not carried into
			// the next launch.
			selectedNums.clear();
			selectedStocks.clear();
			adapter.notifyDataSetChanged();
			for (int i = 0; i < stocks.size(); i++) {
				boolean checked = stocks.get(i).isChecked;
				String productNum = stocks.get(i).productNum;
				LogUtils.logInfo("---" + i + "--checked--" + checked + "--numList--" + productNum);
				if (checked) {// 选中且数量有效时,加入商品和数量列表
					// Example: a ticked item with productNum "3" is taken, while "0" or an empty
					// quantity is left out even when ticked.
					if (!TextUtils.isEmpty(productNum) && Integer.parseInt(productNum) != 0) {
						selectedStocks.add(stocks.get(i));
						selectedNums.add(productNum);
					}
				}

			}
			LogUtils.logInfo("--list--" + selectedStocks.size() + "--numList--" + selectedNums.size());
			// Both lists grow together, so this holds exactly when at least one item was taken.
			if (selectedStocks.size() > 0 || selectedNums.size() > 0) {
				// 跳转至下一个UI,并传送sList和selectedNums集合到第二个UI
				Intent intent = new Intent(getActivity(), DistributionGoodsDetailActivity.class);
				// The list travels as a Serializable extra, so the launch depends on SelectStock
				// being serializable.
				intent.putExtra("slist", (Serializable) selectedStocks);
				intent.putStringArrayListExtra("numList", selectedNums);
				getActivity().startActivity(intent);
			} else {
				ToastUtil.showShort("请选择商品和添加数量");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadStocks(null, null);
	}

	@Override
	public void onLoadMore() {
		page++;
		loadStocks(null, "true");
	}

	/**
	 * dialog may be null; loadMoreFlag "true" appends the next page, and any other value replaces
	 * the list.
	 */
	public void loadStocks(LoadingDialog dialog, final String loadMoreFlag) {
		ApiRequests.getStocks(dialog, App.instance.getUserInfo().id, page, 10,
				new ToastNotifier() {

					@Override
					public void showToast(String errorMsg) {
						super.showToast(errorMsg);
						// Undo onLoadMore's increment so a retry asks for the same page.
						if ("true".equals(loadMoreFlag)) {
							page--;
						}
						listView.stopRefreshAndLoadMore();
					}

					@Override
					public void showWarning(String jsonResult) {
						SelectStockResponse response = JsonUtil.fromJson(jsonResult, SelectStockResponse.class);
						SelectStockInfo stockList = response.stockList;
						// A refresh or resume clears first, so page 1 replaces the old rows
						// instead of being added after them.
						if (!"true".equals(loadMoreFlag)) {
							stocks.clear();
						}
						// Load-more stays on while page is below totalPage. With totalPage "2"
						// it turns off once page 2 is loaded.
						if (Integer.parseInt(stockList.totalPage) > page) {
							listView.setPullLoadEnable(true);
						} else {
							listView.setPullLoadEnable(false);
						}
						listView.stopRefreshAndLoadMore();
						stocks.addAll(stockList.dataList);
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

	@Override
	public void initData() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads page 1 and resets the checkbox and label to unticked, so the next toggle starts
		// by selecting all.
		page = 1;
		loadStocks(new LoadingDialog(getActivity()), null);
		selectAllBox.setChecked(false);
		selectAllText.setText("全选");
	}
}
