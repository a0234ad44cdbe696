/*
 * Shows one order's detail and lets the user cancel it, pay for it or review it. initLayout reads
 * the order id, status and type from the launching bundle, and initListeners sends them to the
 * server through requestDetail. The response fills the views in showDetail and is kept in
 * orderDetail. The two bottom buttons are shown or hidden from the type and status. onClickEvent
 * sends the action button to one of three payment screens for unpaid orders, or to the review
 * screen for orders awaiting review, using values stored by the earlier steps.
 */
package com.brameria.tuode.ui.my.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.StayPayOrderDetailInfo;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.StayPayOrderDetailResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.pay.AuctionPayActivity;
import com.brameria.tuode.ui.pay.ShoppingPayActivity;
import com.brameria.tuode.ui.pay.TransferPayActivity;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 待付款
 */
public class StayPayOrderActivity extends BaseActivity {
    @ViewInject(R.id.order_number) private TextView orderNumber;
    @ViewInject(R.id.order_title) private TextView orderTitle;

    @ViewInject(R.id.mer_img) private ImageView merImage;
    @ViewInject(R.id.mer_name) private TextView merNameView;

    @ViewInject(R.id.product_img) private ImageView productImage;
    @ViewInject(R.id.product_name) private TextView productNameView;
    @ViewInject(R.id.package_standard) private TextView packageStandardView;
    @ViewInject(R.id.price_per_box) private TextView priceView;
    @ViewInject(R.id.amount) private TextView amountView;
    @ViewInject(R.id.delivery_fee) private TextView deliveryFeeView;
    @ViewInject(R.id.total_fee) private TextView totalFeeView;
    @ViewInject(R.id.order_money) private TextView orderPriceView;
    @ViewInject(R.id.order_time) private TextView orderTimeView;
    @ViewInject(R.id.pay_time) private TextView payTimeView;

    @ViewInject(R.id.pay_time_layout) private RelativeLayout payTimeLayout;

    @ViewInject(R.id.status_layout) private RelativeLayout statusLayout;

    @ViewInject(R.id.cancel_button) private Button cancelButton;
    @ViewInject(R.id.action_button) private Button actionButton;
    /**
     * These hold the order values from the launching bundle keys "orderId", "orderStatus" and
     * "type". They, not the status the server returns, decide which buttons show and what the
     * action button does.
     */
    private String orderId;
    private String orderStatus;
    private String orderType;
    /**
     * These are filled by showDetail and forwarded to the review screen when the action button is
     * pressed on an order awaiting review. They stay null until the detail response arrives.
     */
    private String productId;
    private String merImgUrl;
    private String merName;
    private String packageStandard;
    private String productImgUrl;
    private String productName;
    /**
     * Null until requestDetail's response is parsed; while it is null, the pay branch of
     * onClickEvent does nothing.
     */
    StayPayOrderDetailInfo orderDetail;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_my_order_stay_pay);
        ViewUtils.inject(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            orderId = extras.getString("orderId");
            orderStatus = extras.getString("orderStatus");
            orderType = extras.getString("type");
        }
    }

    /**
     * A null detail leaves every view as the layout defined it.
     */
    public void showDetail(StayPayOrderDetailInfo detail) {
        if (detail != null) {
            productId = detail.product_id;
            orderNumber.setText(detail.order_num);

            // The title comes from the server's type and status codes: type 0 shopping, 1
            // transfer, 2 auction; status 0 unpaid, 1 awaiting review, 2 traded, 3 cancelled. For
            // example, type "1" with status "2" gives the transfer-order traded title. Transfer
            // and auction orders have no branch for status 3, and any unlisted code leaves the
            // title unchanged.
            String type = detail.type; //0 -购物 1-转让 2-拍卖
            String status = detail.order_status; //0待付款 1待评价 2已交易 3 已取消
            if ("0".equals(type)) {
                if ("0".equals(status)) {
                    orderTitle.setText("购物订单  待付款");
                } else if ("1".equals(status)) {
                    orderTitle.setText("购物订单  待评价");
                } else if ("2".equals(status)) {
                    orderTitle.setText("购物订单  已交易");
                } else if ("3".equals(status)) {
                    orderTitle.setText("购物订单  已取消");
                }
            } else if ("1".equals(type)) {
                if ("0".equals(status)) {
                    orderTitle.setText("转让订单  待付款");
                } else if ("1".equals(status)) {
                    orderTitle.setText("转让订单  待评价");
                } else if ("2".equals(status)) {
                    orderTitle.setText("转让订单  已交易");
                }
            } else if ("2".equals(type)) {
                if ("0".equals(status)) {
                    orderTitle.setText("拍卖订单  待付款");
                } else if ("1".equals(status)) {
                    orderTitle.setText("拍卖订单  待评价");
                } else if ("2".equals(status)) {
                    orderTitle.setText("拍卖订单  已交易");
                }
            }

            // Each image URL is the server's file endpoint with the file name appended. The full
            // URL is stored so it can be handed to the review screen, and the default icon shows
            // until the load finishes.
            merImgUrl = "http://203.0.113.10:9000/TourDe/api/file/getFile?filename=" + detail.mer_img;
            ImageLoader.loadImageWithPlaceholder(merImgUrl, merImage, R.drawable.login_default_icon);
            merName = detail.mer_name;
            merNameView.setText(detail.mer_name);

            productImgUrl = "http://203.0.113.10:9000/TourDe/api/file/getFile?filename=" + detail.product_imgs;
            ImageLoader.loadImageWithPlaceholder(productImgUrl, productImage, R.drawable.login_default_icon);
            productName = detail.product_name;
            productNameView.setText(detail.product_name);

            packageStandard = detail.package_standard;
            packageStandardView.setText(detail.package_standard);
            String price = DeviceUtils.formatMoney(detail.price_per_box);
            priceView.setText("¥ " + price);
            amountView.setText("X " + detail.amount + "箱");

            String deliveryFee = DeviceUtils.formatMoney(detail.delivery_fee);
            deliveryFeeView.setText("物流费¥" + deliveryFee + "/箱");
            // The total logistics fee is box count times per-box fee: amount "3" and delivery_fee
            // "2.5" give 7.5, which is then formatted. amount must parse as an int and
            // delivery_fee as a double, otherwise a NumberFormatException leaves the views below
            // unset.
            String totalFee = DeviceUtils.formatMoney(String.valueOf(Integer.parseInt(detail.amount) * Double.parseDouble(detail.delivery_fee)));
            totalFeeView.setText("¥ " + totalFee);

            String orderPrice = DeviceUtils.formatMoney(detail.order_price);
            orderPriceView.setText("¥ " + orderPrice);
            orderTimeView.setText(detail.order_time);
            // Uses the status from the launching bundle, not the server's; unpaid orders have no
            // pay time, so that row is hidden.
            if ("0".equals(orderStatus)) {
                payTimeLayout.setVisibility(View.GONE);
            } else {
                payTimeView.setText(detail.pay_time);
            }

            //1--待评价 2--已交易
            if ("1".equals(orderStatus)) {
                // An order awaiting review turns the action button into the review button and
                // drops cancel. Traded orders hide the whole button area, and unpaid orders keep
                // the layout set in initData.
                cancelButton.setVisibility(View.GONE);
                actionButton.setText("评价晒单");
            } else if ("2".equals(orderStatus)) {
                statusLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends the current user's id with the three order values. The JSON passed to showWarning is
     * parsed into StayPayOrderDetailResponse and rendered. On error a login prompt is shown
     * instead and orderDetail stays null.
     */
    public void requestDetail(String orderId, String orderStatus, String orderType) {
        LoadingDialog dialog = new LoadingDialog(this);
        ApiRequests.getOrderDetail(dialog, App.instance.getUserInfo().id, orderId, orderStatus, orderType, new ToastNotifier() {
            @Override
            public void showWarning(String msg) {
                StayPayOrderDetailResponse response = JsonUtil.fromJson(msg, StayPayOrderDetailResponse.class);
                orderDetail = response.order;
                showDetail(orderDetail);
            }

            @Override
            public void showError(String err) {
                final LoginPromptDialog dialog = new LoginPromptDialog(StayPayOrderActivity.this);
                dialog.show();
            }
        });
    }

    /**
     * Needs the views injected by initLayout. Cancel shows only for shopping orders (type 0) and
     * is hidden for transfer and auction; any other type keeps the layout's visibility. showDetail
     * may hide it again for orders awaiting review.
     */
    @Override
    public void initData() {
        cancelButton.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        if ("0".equals(orderType)) {
            cancelButton.setVisibility(View.VISIBLE);
        } else if ("1".equals(orderType)) {
            cancelButton.setVisibility(View.GONE);
        } else if ("2".equals(orderType)) {
            cancelButton.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_back_activity)
    public void back(View v) {
        finish();
    }


    /**
     * The detail request starts here, so the screen's content depends on initLayout having already
     * read the order values.
     */
    @Override
    public void initListeners() {
        requestDetail(orderId, orderStatus, orderType);
    }

    // 取消订单
    public void cancelOrder() {
        // Sends the user id and order id with no confirmation step. On success it shows a toast
        // and closes the screen; on error it shows the login prompt.
        LoadingDialog dialog = new LoadingDialog(this);
        ApiRequests.cancelOrder(dialog, App.instance.getUserInfo().id, orderId, new ToastNotifier() {
            @Override
            public void showWarning(String msg) {
                ToastUtil.showShort("订单取消成功");
                finish();
            }

            @Override
            public void showError(String err) {
                LoginPromptDialog dialog = new LoginPromptDialog(StayPayOrderActivity.this);
                dialog.show();
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.cancel_button:
                cancelOrder();
                break;
            case R.id.action_button:
                // The action depends on the bundle status. Unpaid (0) opens the payment screen for
                // the order type, passing the order price as "money" and the order id under the
                // key that screen reads ("orderId", "transferId" or "auctionId"). Awaiting review
                // (1) opens the review screen. Any other status does nothing.
                if ("0".equals(orderStatus)) {
                    // Ignores taps made before the detail response has arrived.
                    if (orderDetail != null) {
                        if ("0".equals(orderType)) {
                            Intent shoppingIntent = new Intent(this, ShoppingPayActivity.class);
                            shoppingIntent.putExtra("money", orderDetail.order_price);
                            shoppingIntent.putExtra("orderId", orderDetail.order_id);
                            startActivity(shoppingIntent);
                        } else if ("1".equals(orderType)) {
                            Intent transferIntent = new Intent(this, TransferPayActivity.class);
                            transferIntent.putExtra("money", orderDetail.order_price);
                            transferIntent.putExtra("transferId", orderDetail.order_id);
                            startActivity(transferIntent);
                        } else if ("2".equals(orderType)) {
                            Intent auctionIntent = new Intent(this, AuctionPayActivity.class);
                            auctionIntent.putExtra("money", orderDetail.order_price);
                            auctionIntent.putExtra("auctionId", orderDetail.order_id);
                            startActivity(auctionIntent);
                        }
                    }
                } else if ("1".equals(orderStatus)) {
                    // The image entries carry the full URLs built in showDetail, not bare file
                    // names. If the detail never loaded, these values are null.
                    Bundle bundle = new Bundle();
                    bundle.putString("orderId", orderId);
                    bundle.putString("mer_img", merImgUrl);
                    bundle.putString("mer_name", merName);
                    bundle.putString("productId", productId);
                    bundle.putString("product_imgs", productImgUrl);
                    bundle.putString("product_name", productName);
                    bundle.putString("package_standard", packageStandard);

                    IntentUtils.startActivityWithBundle(this, StayEvaluateEedActivity.class, bundle);
                }
                break;
        }
    }
}
