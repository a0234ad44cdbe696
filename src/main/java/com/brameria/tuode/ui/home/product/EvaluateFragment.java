/*
 * Lists a product's reviews under four filter tabs, which send filterType "", "4", "3" or "2",
 * with pull-to-refresh and load-more paging. Tab clicks, initData and refresh set page to 1 and
 * replace the list. onLoadMore advances page first and the response is appended, and toast or
 * error replies step page back. filterType and page are shared fields read by loadComments, and
 * each successful response also rewrites the four count labels. setupViews must run, via
 * initViews, before any load, because the callbacks write to the list and adapter it creates.
 */
package com.brameria.tuode.ui.home.product;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.home.EvaluateBean;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ProductApi;
import com.brameria.tuode.net.response.home.EvaluatelistResponse;
import com.brameria.tuode.ui.BaseFragment;
import com.brameria.tuode.ui.adapter.EvaluateAdapter;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评价
 */
public class EvaluateFragment extends BaseFragment implements XListViewListener {

	@ViewInject(R.id.scrollview_layout)
	XListView listView;

	@ViewInject(R.id.goods_circle_num_tv)
	TextView allCountText;

	@ViewInject(R.id.num_tv1)
	TextView star4CountText;

	@ViewInject(R.id.num_tv2)
	TextView star3CountText;

	@ViewInject(R.id.num_tv3)
	TextView star2CountText;

	@ViewInject(R.id.goods_circle_tv)
	private TextView allTab;

	@ViewInject(R.id.goods_circle_layout)
	private LinearLayout allTabLayout;

	@ViewInject(R.id.goods_favorite_tv)
	private TextView star4Tab;

	@ViewInject(R.id.goods_favorite_layout)
	private LinearLayout star4TabLayout;

	@ViewInject(R.id.goods_look_tv)
	private TextView star3Tab;

	@ViewInject(R.id.goods_look_layout)
	private LinearLayout star3TabLayout;

	@ViewInject(R.id.goods_interactive_tv)
	private TextView star2Tab;

	@ViewInject(R.id.goods_interactive_layout)
	private LinearLayout star2TabLayout;

	EvaluateAdapter adapter;

	/**
	 * Created once in setupViews and only cleared or appended in place, so the adapter built on it
	 * sees each change after notifyDataSetChanged.
	 */
	List<EvaluateBean> evaluates;

	private String productId;

	/**
	 * Sent as the filter on each request; the empty string selects the all tab.
	 */
	public String filterType;
	/**
	 * One-based page number, requested with a page size of 10.
	 */
	public int page = 1;

	private void setupViews() {
		listView.setPullRefreshEnable(true);
		// Load-more starts off and is only switched on once a response reports further pages.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);

		// The fragment itself is the click listener for the four tab layouts, and handleClick
		// switches on these same ids.
		allTabLayout.setOnClickListener(this);
		star4TabLayout.setOnClickListener(this);
		star3TabLayout.setOnClickListener(this);
		star2TabLayout.setOnClickListener(this);

		evaluates = new ArrayList<EvaluateBean>();
		adapter = new EvaluateAdapter(getActivity(), evaluates);
		listView.setAdapter(adapter);
	}

	@Override
	public View createView(LayoutInflater inflater, final ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_product_evaluate, container, false);
		productId = getArguments().getString("id");
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initViews() {
		setupViews();
	}

	@Override
	public void handleClick(View v) {
		switch (v.getId()) {
		// Each case resets page to 1 before changing the filter, so a new filter starts at its
		// first page, and passes a null loadMore so the list is replaced.
		case R.id.goods_circle_layout:
			page = 1;
			filterType = "";
			selectTab(allTab, allCountText);
			loadComments(new LoadingDialog(getActivity()), null);
			break;
		case R.id.goods_favorite_layout:
			page = 1;
			filterType = "4";
			selectTab(star4Tab, star4CountText);
			loadComments(new LoadingDialog(getActivity()), null);
			break;
		case R.id.goods_look_layout:
			page = 1;
			filterType = "3";
			selectTab(star3Tab, star3CountText);
			loadComments(new LoadingDialog(getActivity()), null);
			break;
		case R.id.goods_interactive_layout:
			page = 1;
			filterType = "2";
			selectTab(star2Tab, star2CountText);
			loadComments(new LoadingDialog(getActivity()), null);
			break;

		}
	}

	/**
	 * All eight tab and count views are greyed in the loop, then the chosen tab and its count are
	 * coloured #FFD013, leaving one pair highlighted.
	 */
	public void selectTab(final TextView textView, final TextView countText) {
		List<TextView> tabs = new ArrayList<TextView>();
		tabs.add(allTab);
		tabs.add(star4Tab);
		tabs.add(star3Tab);
		tabs.add(star2Tab);
		tabs.add(allCountText);
		tabs.add(star4CountText);
		tabs.add(star3CountText);
		tabs.add(star2CountText);

		for (int i = 0; i < tabs.size(); i++) {
			if (tabs.get(i) != textView || tabs.get(i) != countText) {
				tabs.get(i).setTextColor(Color.parseColor("#666666"));
			}
		}
		textView.setTextColor(Color.parseColor("#FFD013"));
		countText.setTextColor(Color.parseColor("#FFD013"));
	}

	/**
	 * A null dialog is used for refresh and load-more, where the list shows its own indicator;
	 * loadMore equal to "true" means append, and any other value, null included, means replace.
	 */
	public void loadComments(final LoadingDialog dialog, final String loadMore) {
		ProductApi.getGoodsComments(dialog, productId, filterType, page, 10, new ToastNotifier() {
			@Override
			public void showToast(String toast) {
				// A toast reply shows the message and, for load-more, undoes the page advance so
				// the same page is asked for again next time.
				ToastUtil.showShort(toast);
				if ("true".equals(loadMore)) {
					page = page - 1;
				}
				listView.stopRefreshAndLoadMore();
			}

			@Override
			public void showWarning(String warnMsg) {
				EvaluatelistResponse response = JsonUtil.fromJson(warnMsg, EvaluatelistResponse.class);
				// Only the first page clears the list, so later pages are added after the rows
				// already shown.
				if (!"true".equals(loadMore)) {
					evaluates.clear();
				}
				// Load-more stays on while page is below totalPage: with totalPage 3, page 2
				// keeps it on and page 3 turns it off.
				if (page < response.commentlist.totalPage) {
					listView.setPullLoadEnable(true);
				} else {
					listView.setPullLoadEnable(false);
				}
				// The counts are rewritten on every response, whatever filter was requested.
				allCountText.setText(response.countCommentAll.countAll);
				star4CountText.setText(response.countCommentAll.countStar4);
				star3CountText.setText(response.countCommentAll.countStar3);
				star2CountText.setText(response.countCommentAll.countStar2);
				evaluates.addAll(response.commentlist.dataList);
				// The refresh and load-more indicators are stopped before the adapter is told
				// about the new rows.
				listView.stopRefreshAndLoadMore();
				adapter.notifyDataSetChanged();
			}

			@Override
			public void showError(String errorMsg) {
				// An error reply rolls page back like a toast reply, then opens the login prompt.
				if ("true".equals(loadMore)) {
					page = page - 1;
				}
				listView.stopRefreshAndLoadMore();
				new LoginPromptDialog(getActivity()).show();
			}
		});
	}

	@Override
	public void initData() {
		// The first load uses the all filter; page is still 1 from its initializer.
		filterType = "";
		selectTab(allTab, allCountText);
		loadComments(new LoadingDialog(getActivity()), null);

	}

	@Override
	public void onRefresh() {
		// Refresh reloads the current filter from page 1 without a dialog, replacing the list.
		page = 1;
		loadComments(null, null);

	}

	@Override
	public void onLoadMore() {
		// The page advances before the request and is stepped back if the request fails.
		page = page + 1;
		// From page 2 this requests page 3; a toast or error reply sets page back to 2.
		loadComments(null, "true");
	}

}
