/*
 * Shows an order that is waiting for a review and leads to the review form. initListeners requests
 * the detail through ApiRequests.getOrderDetail with the id, status and type from the intent
 * extras. The showWarning callback parses the JSON, and showDetail both fills the views and keeps
 * the product id, the full image URLs, the names and the package standard in fields. Tapping
 * evaluate_btn copies those fields and the order id into a Bundle and starts
 * StayEvaluateEedActivity, which reads them back by the same keys.
 */
package com.brameria.tuode.ui.my.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.LogUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class StayEvaluateOrderDetialActivity extends BaseActivity {

    @ViewInject(R.id.evaluate_detail_merchant_image)
    private ImageView merchantImageView;
    @ViewInject(R.id.evaluate_detail_order_status)
    private TextView statusText;
    @ViewInject(R.id.evaluate_detail_merchant_name)
    private TextView merchantNameText;
    @ViewInject(R.id.evaluate_detail_product_image)
    private ImageView productImageView;
    @ViewInject(R.id.evaluate_detail_product_name)
    private TextView productNameText;
    @ViewInject(R.id.evaluate_detail_price_per_box)
    private TextView pricePerBoxText;
    @ViewInject(R.id.evaluate_detail_package_standard)
    private TextView packageText;
    @ViewInject(R.id.evaluate_detail_amount)
    private TextView amountText;
    @ViewInject(R.id.evaluate_detail_delivery_fee)
    private TextView deliveryFeeText;
    @ViewInject(R.id.evaluate_detail_order_price)
    private TextView orderPriceText;
    @ViewInject(R.id.evaluate_detail_order_time)
    private TextView orderTimeText;
    @ViewInject(R.id.evaluate_btn)
    private Button evaluateButton;
    /**
     * Taken from the intent extras; null when the intent has none.
     */
    private String orderId;
    private String orderStatus;
    private String orderType;

    /**
     * Written only by showDetail, so these hold null until the detail reply has arrived; they
     * exist to be forwarded to the review screen.
     */
    private String merchantImg;
    private String merchantName;
    private String productId;
    private String productImgs;
    private String productName;
    private String packageStandard;


    @Override
    public void initLayout() {
        setContentView(R.layout.activity_evaluate_order_detailed);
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
     * Besides filling the views, this caches values for the review screen. The image fields keep
     * the full URLs rather than file names, so StayEvaluateEedActivity can load them directly.
     */
    public void showDetail(StayPayOrderDetailInfo order) {
        // The product id is not shown; it is kept only so the review can name the product.
        productId = order.product_id;
        statusText.setText(order.order_status);

        merchantImg = "http://203.0.113.10:9000/app/api/file/getFile?filename=" + order.mer_img;
        ImageLoader.loadImage(merchantImg, merchantImageView);

        merchantName = order.mer_name;
        merchantNameText.setText(order.mer_name);

        productImgs = "http://203.0.113.10:9000/app/api/file/getFile?filename=" + order.product_imgs;
        LogUtils.logInfo("---图片====" + productImgs);
        ImageLoader.loadImage(productImgs, productImageView);

        productName = order.product_name;
        productNameText.setText(order.product_name);

        packageStandard = order.package_standard;
        packageText.setText(order.package_standard);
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
                LogUtils.logInfo("productId-------走了-");
                StayPayOrderDetailInfo order = JsonUtil.fromJson(msg, StayPayOrderDetailResponse.class).order;
                showDetail(order);

            }

            @Override
            public void showError(String msg) {
                new LoginPromptDialog(StayEvaluateOrderDetialActivity.this).show();
            }
        });
    }

    @Override
    public void initData() {
        evaluateButton.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        // The detail is requested from here, so it loads when the screen is set up rather than on
        // every resume as in SCompleteOrderActivity.
        loadDetail(orderId, orderStatus, orderType);

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.evaluate_btn:
                // Keys match the names StayEvaluateEedActivity.initLayout reads: orderId, productId,
                // mer_img, mer_name, product_imgs, product_name and package_standard.
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("productId", productId);
                bundle.putString("mer_img", merchantImg);
                bundle.putString("mer_name", merchantName);
                bundle.putString("product_imgs", productImgs);
                bundle.putString("product_name", productName);
                bundle.putString("package_standard", packageStandard);
                // If the button is tapped before showDetail has run, only orderId is set, and the
                // other extras go out as null.
                IntentUtils.startActivityWithBundle(this, StayEvaluateEedActivity.class, bundle);
                break;
            default:
                break;
        }
    }
}
