/*
 * Shows a paged, pull-to-refresh list of the user's borrow records under a ten-image banner with
 * dot indicators. initData builds the banner, the list settings and the shared borrowList that
 * listAdapter reads. initListeners loads page 1 with a loading dialog, while onRefresh and
 * onLoadMore reload through loadBorrowList with no dialog. pageNo is shared state: callers set it
 * before each load, and the callbacks read it to decide whether more pages exist. A failed
 * load-more rolls it back.
 */
package com.brameria.tuode.ui.shortLoan.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.shortloan.MyBorrowList;
import com.brameria.tuode.bean.shortloan.MyBorrowListInfo;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.LoanRequests;
import com.brameria.tuode.net.response.shortloan.MyBorrowListResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.shortLoan.adapter.LoanProductAdapter;
import com.brameria.tuode.ui.shortLoan.adapter.MyBorrowAdapter;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class MyBorrowListActivity extends BaseActivity implements
		XListViewListener {
	@ViewInject(R.id.vp_my_borrow)
	private ViewPager bannerPager;
	private List<View> pageViews;
	@ViewInject(R.id.ll_my_borrow)
	private LinearLayout indicatorLayout;
	private MyBorrowAdapter pagerAdapter;
	@ViewInject(R.id.xlv_my_borrow)
	XListView listView;
	List<MyBorrowList> borrowList;
	LoanProductAdapter listAdapter;
	ImageView[] indicators;
	int[] imageResIds;
	/**
	 * One-based number of the last requested page; each request asks for 10 records.
	 */
	public int pageNo = 1;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_my_borrow_list);
		ViewUtils.inject(this);
	}

	/**
	 * A refreshFlag of "true" marks a load-more: results are appended, and a failure undoes the
	 * page step. Any other value, including null, replaces the list with the new page.
	 */
	public void loadBorrowList(LoadingDialog dialog, final String refreshFlag) {
		LoanRequests.applyDebtList(dialog, App.instance.getUserInfo().id,
				pageNo, 10, new ToastNotifier() {
					@Override
					public void showToast(String message) {
						super.showToast(message);
						// Example: onLoadMore sets pageNo to 2 and the request fails, so pageNo
						// returns to 1 and the next load-more asks for page 2 again.
						if ("true".equals(refreshFlag)) {
							pageNo--;
						}
						listView.stopRefreshAndLoadMore();
					}

					@Override
					public void showWarning(String data) {
						MyBorrowListResponse response = JsonUtil.fromJson(
								data, MyBorrowListResponse.class);
						MyBorrowListInfo listInfo = response.debtPageModel;

						List<MyBorrowList> lendList = listInfo.dataList;

						if (!"true".equals(refreshFlag)) {
							borrowList.clear();
						}

						// totalPage arrives as a string and must parse as an int, or this throws
						// NumberFormatException. With totalPage "3", pageNo 2 keeps load-more on
						// and pageNo 3 turns it off.
						if (Integer.parseInt(listInfo.totalPage) > pageNo) {
							listView.setPullLoadEnable(true);
						} else {
							listView.setPullLoadEnable(false);
						}
						listView.stopRefreshAndLoadMore();
						// Appends to the same list object the adapter holds, then notifies the
						// adapter. Replacing borrowList with a new list would leave the adapter
						// showing the old one.
						borrowList.addAll(lendList);
						listAdapter.notifyDataSetChanged();
					}

					@Override
					public void showError(String message) {
						new LoginPromptDialog(MyBorrowListActivity.this).show();
					}

				});
	}

	@Override
	public void initData() {
		// 初始化广告条
		initBanner();
		// 给广告条添加页数改变监听
		bannerPager.setOnPageChangeListener(new MyBorrowListPageListener(this));

		listView.setPullRefreshEnable(true);
		// Load-more stays off until a response reports more pages than the current one.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);

		listView.setOnItemClickListener(new MyBorrowListItemListener(this));

		borrowList = new ArrayList<MyBorrowList>();
		listAdapter = new LoanProductAdapter(this, borrowList);
		listView.setAdapter(listAdapter);
	}

	@OnClick(R.id.ibtn_page_title_back)
	public void back(View view) {
		finish();
	}

	@Override
	public void initListeners() {
		loadBorrowList(new LoadingDialog(this), null);
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public void onRefresh() {
		// Resetting to 1 and passing a null flag makes the result replace the list.
		pageNo = 1;
		loadBorrowList(null, null);
	}

	@Override
	public void onLoadMore() {
		pageNo += 1;
		loadBorrowList(null, "true");
	}

	@OnClick(R.id.tv_my_borrow)
	public void goTo(View view) {
		IntentUtils.startActivity(this, LendApplyActivity.class);
	}

	public void initBanner() {
		pageViews = new ArrayList<View>();
		imageResIds = new int[] { R.drawable.lend01, R.drawable.lend12,
				R.drawable.lend13, R.drawable.lend6, R.drawable.lend7,
				R.drawable.lend8, R.drawable.lend9, R.drawable.lend10,
				R.drawable.lend11, R.drawable.lend02 };

		for (int i = 0; i < imageResIds.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setBackgroundResource(imageResIds[i]);
			pageViews.add(imageView);
		}

		indicators = new ImageView[imageResIds.length];
		for (int i = 0; i < imageResIds.length; i++) {
			ImageView imageView = new ImageView(this);
			// Dots are 20 by 20 pixels; only the first starts with the selected drawable.
			imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			imageView.setPadding(5, 5, 5, 5);
			indicators[i] = imageView;
			if (i == 0) {
				indicators[i].setBackgroundResource(R.drawable.point_select);
			} else {
				indicators[i].setBackgroundResource(R.drawable.point);
			}
			indicatorLayout.addView(indicators[i]);
		}

		pagerAdapter = new MyBorrowAdapter(pageViews);
		bannerPager.setAdapter(pagerAdapter);
		// 默认加载第一个
		bannerPager.setCurrentItem(pageViews.size() * 50);
	}

}
