/*
 * Shows the detail of one order. The order id, status and type come from the launching intent's
 * extras, and every onResume requests the detail again through ApiRequests.getOrderDetail with a
 * loading dialog and the current user's id. The showWarning callback parses the JSON reply into a
 * StayPayOrderDetailInfo, and showDetail copies its fields into the views and loads the merchant
 * and product images. A showError reply opens the login prompt dialog.
 */
package com.brameria.tuode.ui.my.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.StayPayOrderDetailInfo;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.StayPayOrderDetailResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.LogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class SCompleteOrderActivity extends BaseActivity {

    /**
     * All view fields are filled by ViewUtils.inject in initLayout from the ids in their
     * annotations, so any use before that sees null.
     */
    @ViewInject(R.id.merchant_image)
    private ImageView merchantImageView;
    @ViewInject(R.id.order_status)
    private TextView statusText;
    @ViewInject(R.id.merchant_name)
    private TextView merchantNameText;
    @ViewInject(R.id.product_image)
    private ImageView productImageView;
    @ViewInject(R.id.product_name)
    private TextView productNameText;
    @ViewInject(R.id.price_per_box)
    private TextView pricePerBoxText;
    @ViewInject(R.id.package_standard)
    private TextView packageStandardText;
    @ViewInject(R.id.amount)
    private TextView amountText;
    @ViewInject(R.id.delivery_fee)
    private TextView deliveryFeeText;
    @ViewInject(R.id.order_price)
    private TextView orderPriceText;
    @ViewInject(R.id.order_time)
    private TextView orderTimeText;

    /**
     * These three stay null when the intent has no extras and are then passed to the request as
     * they are.
     */
    private String orderId;
    private String orderStatus;
    private String orderType;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_completed_order_detailed);
        ViewUtils.inject(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");
            orderStatus = bundle.getString("orderStatus");
            orderType = bundle.getString("type");
        }

    }

    @OnClick(R.id.title_back_button)
    public void back(View view) {
        finish();
    }

    /**
     * Called only from the detail request's showWarning. mer_img and product_imgs are file names
     * appended to the server's file download URL, while every other field is shown as received.
     */
    public void showDetail(StayPayOrderDetailInfo order) {
        statusText.setText(order.order_status);

        ImageLoader.loadImage("http://203.0.113.10:9000/app/api/file/getFile?filename=" + order.mer_img, merchantImageView);

        merchantNameText.setText(order.mer_name);

        // The full URL is kept in a variable so it can be logged before the image is loaded.
        String product_imgs = "http://203.0.113.10:9000/app/api/file/getFile?filename=" + order.product_imgs;
        LogUtils.logInfo("---图片====" + product_imgs);
        ImageLoader.loadImage(product_imgs, productImageView);

        productNameText.setText(order.product_name);
        packageStandardText.setText(order.package_standard);
        amountText.setText(order.amount);
        pricePerBoxText.setText(order.price_per_box);
        deliveryFeeText.setText(order.delivery_fee);
        orderPriceText.setText(order.order_price);
        orderTimeText.setText(order.order_time);
    }

    public void loadDetail(String orderId, String orderStatus, String orderType) {
        ApiRequests.getOrderDetail(new LoadingDialog(this), App.instance.getUserInfo().id, orderId, orderStatus, orderType, new ToastNotifier() {
            @Override
            public void showWarning(String msg) {
                StayPayOrderDetailInfo order = JsonUtil.fromJson(msg, StayPayOrderDetailResponse.class).order;

                showDetail(order);
            }

            @Override
            public void showError(String msg) {
                new LoginPromptDialog(SCompleteOrderActivity.this).show();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading from onResume refreshes the status each time the screen comes back to the front,
        // at the cost of one request per resume.
        loadDetail(orderId, orderStatus, orderType);
    }
}
