/*
 * Lists the manufacturers the signed-in user follows, ten per page, with pull-to-refresh and
 * pull-up to load more. initData creates the factories list and its adapter, and initListeners
 * starts the first load. Every load goes through loadFactories, whose ToastNotifier callback
 * rebuilds or extends factories from the attentionMerchantPage in the response. The page counter
 * is shared by the refresh and load-more handlers and by the callbacks. Clicks go to
 * AttentionFactoryItemClickListener, which reads factories directly.
 */
package com.brameria.tuode.ui.my.attention;

import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.AttentionFactory;
import com.brameria.tuode.bean.my.AttentionFactoryInfo;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.AttentionFactoryResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.my.AttentionFactoryAdapter;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的厂商
 * 
 * 
 */
public class AttentionFactoryActivity extends BaseActivity implements XListViewListener {

	@ViewInject(R.id.lv_factory)
	XListView listView;

	AttentionFactoryAdapter adapter;
	List<AttentionFactory> factories;

	/**
	 * Page being requested. onRefresh resets it to 1, and onLoadMore raises it first. A failed
	 * load-more lowers it again, so the same page is asked for next time.
	 */
	public int page = 1;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_att_factory);
		ViewUtils.inject(this);
	}

	public void loadFactories(final LoadingDialog dialog, final String loadmore) {
		ApiRequests.getAttentionMerchants(new LoadingDialog(this),
				App.instance.getUserInfo().id, page, 10, new ToastNotifier() {
					@Override
					public void showToast(String error) {
						super.showToast(error);
						if ("true".equals(loadmore)) {
							page--;
						}
						listView.stopRefreshAndLoadMore();
					}

					@Override
					public void showWarning(String data) {
						AttentionFactoryResponse response = JsonUtil.fromJson(data,AttentionFactoryResponse.class);
						AttentionFactoryInfo attentionMerchantPage = response.attentionMerchantPage;
						// A refresh or first load replaces the list; only a load-more (loadmore
						// "true") keeps the earlier pages and appends to them.
						if (!"true".equals(loadmore)) {
							factories.clear();
						}
						if (Integer.parseInt(attentionMerchantPage.totalPage) > page) {
							listView.setPullLoadEnable(true);
						} else {
							listView.setPullLoadEnable(false);
						}
						// Stops both indicators, whichever gesture started the load. The switch
						// above decides whether another page can be fetched; for example,
						// totalPage "4" after page 4 turns pull-up off.
						listView.stopRefreshAndLoadMore();
						List<AttentionFactory> dataList = attentionMerchantPage.dataList;
						factories.addAll(dataList);
						adapter.notifyDataSetChanged();
					}

					@Override
					public void showError(String error) {
						new LoginPromptDialog(AttentionFactoryActivity.this).show();
					}
				});
	}

	@Override
	public void initData() {
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new AttentionFactoryItemClickListener(this));

		factories = new ArrayList<AttentionFactory>();
		adapter = new AttentionFactoryAdapter(AttentionFactoryActivity.this,factories);
		listView.setAdapter(adapter);
	}

	@OnClick(R.id.ll_back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {
		loadFactories(new LoadingDialog(AttentionFactoryActivity.this), null);
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadFactories(null,null);
	}

	@Override
	public void onLoadMore() {
		page++;
		loadFactories(null,"true");
	}

}
