/*
 * Shows the user's orders in a list with pull-to-refresh and paged loading. loadOrders asks for
 * page pageIndex with a page size argument of 10. Its showWarning callback parses the JSON reply,
 * adds the page's dataList to the shared orders list that OrderListAdapter draws, and turns
 * load-more on only while pages remain. onRefresh and onResume reset pageIndex to 1 and replace
 * the rows, while onLoadMore moves to the next page and appends. The list's empty view appears
 * while orders is empty.
 */
package com.brameria.tuode.ui.my.order;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.SelectOrderss;
import com.brameria.tuode.bean.my.SelectOrdersInfo;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.SelectOrderssResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.adapter.my.OrderListAdapter;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class MyOrderAllActivity extends BaseActivity implements XListViewListener {

    @ViewInject(R.id.order_list_empty)
    private LinearLayout emptyView;
    @ViewInject(R.id.order_list)
    XListView listView;
    @ViewInject(R.id.home_button)
    private Button homeButton;
    /**
     * The same list instance is handed to OrderListAdapter, so it is changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    List<SelectOrderss> orders;
    OrderListAdapter orderAdapter;
    /**
     * One-based page to request; onLoadMore raises it before the request and the failure path
     * lowers it again.
     */
    public int pageIndex = 1;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_all_order);
        ViewUtils.inject(this);
    }

    @OnClick(R.id.title_back_button)
    public void back(View view) {
        finish();
    }

    @Override
    public void initData() {
        homeButton.setOnClickListener(this);
        listView.setPullRefreshEnable(true);
        // Load-more stays off until a reply reports more pages than pageIndex.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new OrderItemClickListener(this));

        orders = new ArrayList<SelectOrderss>();
        orderAdapter = new OrderListAdapter(this, orders);
        listView.setAdapter(orderAdapter);
        listView.setEmptyView(emptyView);
    }

    /**
     * loadMore is compared with the string "true"; null or any other value makes the reply replace
     * the list instead of extending it. dialog may be null, as onRefresh and onLoadMore pass,
     * while onResume passes a LoadingDialog.
     */
    public void loadOrders(LoadingDialog dialog, final String loadMore) {
        ApiRequests.getOrders(dialog, App.instance.getUserInfo().id, "-1", pageIndex, 10, new ToastNotifier() {
            @Override
            public void showToast(String msg) {
                super.showToast(msg);
                if ("true".equals(loadMore)) {
                    // Undoing the increment from onLoadMore makes the next load-more ask for the
                    // same page again instead of skipping it.
                    pageIndex--;
                }
                listView.stopRefreshAndLoadMore();
            }

            @Override
            public void showWarning(String msg) {
                SelectOrdersInfo info = JsonUtil.fromJson(msg, SelectOrderssResponse.class).orderList;

                // Clearing only once a reply arrives keeps the old rows on screen while a refresh
                // is in flight.
                if (!"true".equals(loadMore)) {
                    orders.clear();
                }

                // totalPage arrives as a string: with totalPage "3", pageIndex 2 keeps load-more
                // on and pageIndex 3 turns it off. parseInt throws on a non-numeric value.
                if (Integer.parseInt(info.totalPage) > pageIndex) {
                    // 可以加载
                    listView.setPullLoadEnable(true);
                } else {
                    listView.setPullLoadEnable(false);
                }

                listView.stopRefreshAndLoadMore();
                orders.addAll(info.dataList);
                orderAdapter.notifyDataSetChanged();
            }

            @Override
            public void showError(String msg) {
                new LoginPromptDialog(MyOrderAllActivity.this).show();
            }
        });
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadOrders(null, null);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadOrders(null, "true");
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.home_button:// 去首页
                Intent intent = new Intent(MyOrderAllActivity.this, MainActivity.class);
                intent.putExtra("flag", 0);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume with loadMore null, so the list restarts from the first page.
        pageIndex = 1;
        loadOrders(new LoadingDialog(this), null);
    }
}
