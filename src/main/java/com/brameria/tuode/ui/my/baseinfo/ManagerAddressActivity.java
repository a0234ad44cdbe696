/*
 * Paged list of the user's delivery addresses, ten per page, shown in an XListView with
 * pull-to-refresh and load-more. onResume resets to page 1 and loads behind a dialog.
 * Pull-to-refresh reloads page 1, and load-more advances pageIndex and appends. The "flag" extra
 * decides whether row taps are handled, and the title-bar button opens AddAddressActivity in
 * create mode.
 */
package com.brameria.tuode.ui.my.baseinfo;

import android.os.Bundle;
import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.bean.my.SelectAddress;
import com.brameria.tuode.bean.my.SelectAddressInfo;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.SelectAddressResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.my.SelectAddressAdapter;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理
 */
public class ManagerAddressActivity extends BaseActivity implements XListViewListener {

    @ViewInject(R.id.lv_scenic)
    XListView listView;
    /**
     * 1-based page number shared by all three load paths. Load-more raises it before the request,
     * and a failed load-more lowers it again.
     */
    public int pageIndex = 1;
    SelectAddressAdapter addressAdapter;
    List<SelectAddress> addressList;
    private String flag;
    /**
     * Never changed in this class, so the add button always opens AddAddressActivity in create
     * mode.
     */
    private String type = "1";  // 1 新建; 2 编辑

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_manager_address);
        ViewUtils.inject(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            flag = bundle.getString("flag");
            LogUtils.logInfo("------flag-----"+flag);
        }
    }

    @Override
    public void initListeners() {
        listView.setPullRefreshEnable(true);
        // Load-more starts disabled and is enabled only after a response reports further pages.
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        addressList = new ArrayList<>();
        // The adapter holds this same list object, so clearing and refilling addressList followed
        // by notifyDataSetChanged updates the rows.
        addressAdapter = new SelectAddressAdapter(this,addressList);
        listView.setAdapter(addressAdapter);
    }

    @Override
    public void initData() {
        // Only an absent flag attaches ManagerAddressItemClickListener. A flag of "1" explicitly
        // clears the listener, and any other value leaves none set.
        if (flag!=null) {
            if ("1".equals(flag)) {
                listView.setOnItemClickListener(null);
            }
        }else {
            listView.setOnItemClickListener(new ManagerAddressItemClickListener(this));
        }
    }

    @Override
    public void onClickEvent(View v) {

    }

    @OnClick(R.id.title_back)
    public void back(View v) {
        finish();
    }
    @OnClick(R.id.title_right)
    public void goTo(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        IntentUtils.startActivityWithBundle(this,AddAddressActivity.class,bundle);
    }


    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadAddresses(null,null);
    }

    @Override
    public void onLoadMore() {
        pageIndex ++;
        loadAddresses(null,"true");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 刷新地址
        pageIndex = 1;
        // The resume load shows a dialog, while refresh and load-more pass null and rely on the
        // list's own header or footer.
        loadAddresses(new LoadingDialog(this),null);
    }

    /**
     * loadMoreFlag "true" means append: success keeps the existing rows, and a toast or error
     * lowers pageIndex so the next load-more asks for the same page again. null means replace.
     */
    public void loadAddresses(LoadingDialog dialog,final String loadMoreFlag){
        ApiRequests.getAddresses(dialog, App.instance.getUserInfo().id,
                pageIndex,10,
                new ToastNotifier() {
                    @Override
                    public void showToast(String message) {
                        super.showToast(message);
                        if ("true".equals(loadMoreFlag)) {
                            pageIndex--;
                        }
                        // The toast path only stops the spinners and leaves the current rows in
                        // place.
                        listView.stopRefreshAndLoadMore();

                    }

                    @Override
                    public void showWarning(String message) {
                        // The response JSON holds a paging object carrying totalPage and dataList.
                        SelectAddressInfo info = JsonUtil.fromJson(message, SelectAddressResponse.class).addressList;
                        if (!"true".equals(loadMoreFlag)) {
                            addressList.clear();
                        }
                        // totalPage must be a numeric string, or parseInt throws.
                        int totalPage = Integer.parseInt(info.totalPage);
                        // Load-more stays on while the current page is below totalPage. For
                        // example, with totalPage "3", page 2 keeps it on and page 3 turns it off.
                        if (totalPage > pageIndex) {
                            listView.setPullLoadEnable(true);
                        }else {
                            listView.setPullLoadEnable(false);
                        }
                        listView.stopRefreshAndLoadMore();
                        addressList.addAll(info.dataList);
                        addressAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void showError(String message) {
                        if ("true".equals(loadMoreFlag)) {
                            pageIndex--;
                        }
                        // Unlike the toast path, this path does not stop the list's refresh or
                        // load-more indicator.
                        new LoginPromptDialog(ManagerAddressActivity.this).show();
                    }

                });

    }

}
