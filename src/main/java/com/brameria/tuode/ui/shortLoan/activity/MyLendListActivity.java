/*
 * Shows the signed-in user's lend list under a looping image banner. initData builds the banner,
 * wires the pager and XListView listeners, and creates lendList with its adapter. initListeners
 * then loads page 1, pull-to-refresh reloads page 1 and load-more fetches the next page. Each
 * result replaces or extends lendList, keeps pull-up loading on only while pages remain, and stops
 * the list's refresh or load animation.
 */
package com.brameria.tuode.ui.shortLoan.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.shortloan.MyLendList;
import com.brameria.tuode.bean.shortloan.MyLendListInfo;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.LoanRequests;
import com.brameria.tuode.net.response.shortloan.MyLendListResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.shortLoan.adapter.MyLendAdapter;
import com.brameria.tuode.ui.shortLoan.adapter.ProductListAdapter;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class MyLendListActivity extends BaseActivity implements XListViewListener {

	@ViewInject(R.id.indicatorContainer2)
	private LinearLayout indicatorContainer;
	@ViewInject(R.id.pager2)
	private ViewPager pager;
	private List<View> pageViews;
	/**
	 * Banner image ids; MyLendListPageListener uses their count to map pager positions to dots.
	 */
	int[] bannerImageIds;
	/**
	 * One indicator dot per banner image, added to indicatorContainer in the same order.
	 */
	ImageView[] dots;
	@ViewInject(R.id.my_lend_list)
	XListView listView;
	ProductListAdapter adapter;
	private MyLendAdapter bannerAdapter;
	
	/**
	 * Next page to request, counted from 1; onLoadMore raises it before the request, and a failed
	 * load-more lowers it again.
	 */
	public int pageNo = 1;
	List<MyLendList> lendList;

	@Override
	public void initLayout() {
		setContentView(R.layout.my_lend_list);
		ViewUtils.inject(this);
	}

	/**
	 * 借出列表
	 * @param dialog 未使用，每次都新建加载框
	 * @param isLoadMore 为 "true" 时追加到列表，否则先清空列表
	 */
	public void loadLendList(LoadingDialog dialog, final String isLoadMore) {
		// Asks for ten entries of page pageNo for the current user; showWarning receives the JSON
		// result.
		LoanRequests.applyLoanList(dialog, App.instance.getUserInfo().id, pageNo, 10, new ToastNotifier() {
			@Override
			public void showToast(String msg) {
				super.showToast(msg);
				// Undoes the increment from onLoadMore, so the next load-more asks for the same
				// page again.
				if ("true".equals(isLoadMore)) {
					pageNo--;
				}
				listView.stopRefreshAndLoadMore();
			}

			@Override
			public void showWarning(String result) {
				MyLendListResponse lendListResponse = JsonUtil.fromJson(result, MyLendListResponse.class);
				MyLendListInfo lendListInfo = lendListResponse.loanPageModel;

				// A first load or refresh replaces the rows, while a load-more keeps the rows
				// already shown.
				if (!"true".equals(isLoadMore)) {
					lendList.clear();
				}

				// totalPage arrives as a string. With totalPage "3", page 2 leaves load-more on
				// and page 3 turns it off.
				if (Integer.parseInt(lendListInfo.totalPage) > pageNo) {
					listView.setPullLoadEnable(true);
				} else {
					listView.setPullLoadEnable(false);
				}

				listView.stopRefreshAndLoadMore();
				lendList.addAll(lendListInfo.dataList);
				adapter.notifyDataSetChanged();
			}

			@Override
			public void showError(String msg) {
				new LoginPromptDialog(MyLendListActivity.this).show();
			}
		});
	}

	@Override
	public void onClickEvent(View v) {

	}

	@Override
	public void initData() {
		initBanner();
		pager.setOnPageChangeListener(new MyLendListPageListener(this));
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new MyLendListItemListener(this));

		// lendList and adapter must exist before any load result arrives, since showWarning clears
		// and fills the list and then notifies this adapter.
		lendList = new ArrayList<MyLendList>();
		adapter = new ProductListAdapter(MyLendListActivity.this, lendList);
		listView.setAdapter(adapter);
	}

	@OnClick(R.id.back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {
		// 借出列表
		loadLendList(new LoadingDialog(this), null);
	}

	@Override
	public void onRefresh() {
		// Refresh restarts from the first page, and a successful reply clears the list before
		// adding rows.
		pageNo = 1;
		loadLendList(null, null);
	}

	@Override
	public void onLoadMore() {
		pageNo++;
		loadLendList(null, "true");

	}
	
	/**
	 * 申请借出
	 * @param v 被点击的视图
	 */
	@OnClick(R.id.right)
	public void goTo(View v) {
		IntentUtils.startActivity(this, BorrowApplyActivity.class);
	}

	public void initBanner() {
		pageViews = new ArrayList<View>();

		// The length of this array sets how many banner views and dots are built.
		bannerImageIds = new int[] { R.drawable.b_1, R.drawable.b_2,
				R.drawable.b_3, R.drawable.b_4, R.drawable.b_5, R.drawable.b_6,
				R.drawable.b_7, R.drawable.b_8, R.drawable.b_9, R.drawable.b_10 };

		for (int i = 0; i < bannerImageIds.length; i++) {
			ImageView iv4 = new ImageView(this);
			iv4.setBackgroundResource(bannerImageIds[i]);
			pageViews.add(iv4);
		}

		dots = new ImageView[bannerImageIds.length];
		// 加载点
		for (int i = 0; i < bannerImageIds.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			imageView.setPadding(5, 5, 5, 5);
			dots[i] = imageView;
			// Only the first dot starts highlighted, matching the pager position chosen below.
			if (i == 0) {
				dots[i].setBackgroundResource(R.drawable.dot_normal);
			} else {
				dots[i].setBackgroundResource(R.drawable.dot_no);
			}
			indicatorContainer.addView(dots[i]);
		}

		bannerAdapter = new MyLendAdapter(pageViews);
		pager.setAdapter(bannerAdapter);
		// 从中间页开始，便于左右循环滑动
		int index = pageViews.size() * 50;
		// Ten views give item 500, and 500 % 10 is 0, so the first image and the first dot line
		// up.
		pager.setCurrentItem(index);
	}
}
