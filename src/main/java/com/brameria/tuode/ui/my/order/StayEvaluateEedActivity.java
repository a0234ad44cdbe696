/*
 * Lets the user rate and review one product of an order. initLayout reads the order and product
 * ids, the merchant and product names, the image URLs and the package standard from the extras
 * that StayEvaluateOrderDetialActivity fills, and initListeners shows them. Tapping submit
 * requires a star rating and then non-blank text, and only then does submitEvaluate post both,
 * with the user's id, through ApiRequests.submitProductComment. On a reply it toasts and opens
 * MyOrderActivity on tab 2. showError opens the login prompt.
 */
package com.brameria.tuode.ui.my.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.net.response.my.StayEvaluateEedResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.LogUtils;
import com.brameria.tuode.util.ToastUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class StayEvaluateEedActivity extends BaseActivity {

    @ViewInject(R.id.evaluate_merchant_image)
    private ImageView merchantImageView;
    @ViewInject(R.id.evaluate_merchant_name)
    private TextView merchantNameView;
    @ViewInject(R.id.evaluate_product_image)
    private ImageView productImageView;
    @ViewInject(R.id.evaluate_product_name)
    private TextView productNameView;
    @ViewInject(R.id.evaluate_package_standard)
    private TextView packageView;
    @ViewInject(R.id.ratingbar)
    private RatingBar ratingBar;
    @ViewInject(R.id.comment_edit)
    private EditText commentEdit;
    @ViewInject(R.id.submit_btn)
    private Button submitButton;
    private String orderId, productId;
    /**
     * merchantImg and productImgs hold full image URLs already built by the sender, not the bare
     * file names the detail screens receive.
     */
    private String merchantImg;
    private String merchantName;
    private String productImgs;
    private String productName;
    private String packageStandard;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_evaluate_eed);
        ViewUtils.inject(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("orderId");

            merchantImg = bundle.getString("mer_img");
            merchantName = bundle.getString("mer_name");

            productId = bundle.getString("productId");
            LogUtils.logInfo("productId---------" + productId);
            productImgs = bundle.getString("product_imgs");
            productName = bundle.getString("product_name");
            packageStandard = bundle.getString("package_standard");

            LogUtils.logInfo("mer_img---------" + merchantImg + " "+productImgs+" " +productName+ " " +packageStandard);
        }
    }

    @OnClick(R.id.title_back_button)
    public void back(View view) {
        finish();
    }

    /**
     * The rating arrives boxed from the float read in onClickEvent, and the text has already been
     * trimmed and checked as non-empty.
     */
    public void submitEvaluate(Float product_ev_num, String product_ev_text, String orderId, String productId) {
        ApiRequests.submitProductComment(new LoadingDialog(this), App.instance.getUserInfo().id, product_ev_num, product_ev_text, orderId, productId, new ToastNotifier() {
            @Override
            public void showWarning(String msg) {
                // The parsed response is not read further; reaching this callback alone counts as
                // success.
                StayEvaluateEedResponse response = JsonUtil.fromJson(msg, StayEvaluateEedResponse.class);
                ToastUtil.showShort("评价成功");
                Bundle bundle = new Bundle();
                // MyOrderActivity reads "position" and switches its pager to this tab on its next
                // resume.
                bundle.putInt("position", 2);
                IntentUtils.startActivityWithBundle(StayEvaluateEedActivity.this, MyOrderActivity.class, bundle);

            }

            @Override
            public void showError(String msg) {
                new LoginPromptDialog(StayEvaluateEedActivity.this).show();
            }
        });
    }

    @Override
    public void initData() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        // Depends on the fields set in initLayout, so it must run after it; default_icon_mall is
        // given as the placeholder for both images.
        ImageLoader.loadImageWithPlaceholder(merchantImg, merchantImageView,R.drawable.default_icon_mall);
        merchantNameView.setText(merchantName);

        ImageLoader.loadImageWithPlaceholder(productImgs, productImageView,R.drawable.default_icon_mall);
        productNameView.setText(productName);
        packageView.setText(packageStandard);

    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                float f = ratingBar.getRating();
                // A rating of 0 means no star was chosen. This check comes before the text check,
                // so when both are missing only the rating prompt appears.
                if (f == 0) {
                    ToastUtil.showShort("请星级评价");
                } else {
                    // trim() makes input of only spaces count as empty.
                    String s = commentEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        ToastUtil.showShort("请填写评价内容");
                    } else {
                        submitEvaluate(f, s, orderId, productId);
                    }
                }
                break;

            default:
                break;
        }
    }
}
