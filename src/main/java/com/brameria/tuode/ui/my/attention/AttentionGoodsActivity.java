/*
 * Lists the products the signed-in user follows, ten per page, with pull-to-refresh and pull-up
 * paging. initData sets up the products list and its adapter, initListeners triggers the first
 * loadProducts call, and later loads come from onRefresh and onLoadMore. The ToastNotifier
 * callback parses the JSON in showWarning, clears or extends products, and uses totalPage to
 * decide whether pull-up stays enabled. showToast undoes a load-more's page increment, and
 * showError shows the login prompt.
 */
package com.brameria.tuode.ui.my.attention;

import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.AttentionProduct;
import com.brameria.tuode.bean.my.AttentionProductInfo;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.AttentionProductResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.my.AttentionProductAdapter;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 我关注的商品
 * 
 * 
 */
public class AttentionGoodsActivity extends BaseActivity implements XListViewListener {

	@ViewInject(R.id.lv_att_goods)
	XListView listView;

	AttentionProductAdapter adapter;
	/**
	 * Shared with AttentionGoodsItemClickListener, which indexes it by list position, so it must
	 * match what the adapter displays.
	 */
	List<AttentionProduct> products;

	public int page = 1;

	@Override
	public void initLayout() {
		setContentView(R.layout.activity_att_goods);
		ViewUtils.inject(this);
	}

	public void loadProducts(final LoadingDialog dialog, final String loadmore) {
		ApiRequests.getAttentionProducts(new LoadingDialog(this),
				App.instance.getUserInfo().id, page, 10, new ToastNotifier() {
					@Override
					public void showToast(String error) {
						super.showToast(error);
						if ("true".equals(loadmore)) {
							// Undoes onLoadMore's increment so the next pull-up asks for the page
							// that failed; for example, 3 goes back to 2, then to 3 again on
							// retry.
							page--;
						}
						listView.stopRefreshAndLoadMore();
					}

					@Override
					public void showWarning(String data) {
						AttentionProductResponse response = JsonUtil.fromJson(data,AttentionProductResponse.class);
						AttentionProductInfo productList = response.productList;
						if (!"true".equals(loadmore)) {
							products.clear();
						}
						// Pull-up stays on only while pages remain: with totalPage "2", page 1
						// turns it on and page 2 turns it off.
						if (Integer.parseInt(productList.totalPage) > page) {
							listView.setPullLoadEnable(true);
						} else {
							listView.setPullLoadEnable(false);
						}
						listView.stopRefreshAndLoadMore();
						List<AttentionProduct> dataList = productList.dataList;
						products.addAll(dataList);
						adapter.notifyDataSetChanged();
					}

					@Override
					public void showError(String error) {
						new LoginPromptDialog(AttentionGoodsActivity.this).show();
					}
				});
	}

	@Override
	public void initData() {
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(new AttentionGoodsItemClickListener(this));

		
		products = new ArrayList<AttentionProduct>();
		adapter = new AttentionProductAdapter(AttentionGoodsActivity.this,products);
		listView.setAdapter(adapter);
	}


	@OnClick(R.id.ll_back)
	public void back(View v) {
		finish();
	}

	@Override
	public void initListeners() {
		loadProducts(new LoadingDialog(AttentionGoodsActivity.this), null);
	}

	@Override
	public void onClickEvent(View v) {
	}

	@Override
	public void onRefresh() {
		page = 1;
		loadProducts(null,null);
	}

	@Override
	public void onLoadMore() {
		page++;
		loadProducts(null,"true");
	}

}
