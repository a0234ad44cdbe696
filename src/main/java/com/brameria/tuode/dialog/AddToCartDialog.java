/*
 * Dialog for picking a box count for one product and adding it to the shopping cart. The
 * constructor stores its arguments before initViews, which fills the views from them and wires the
 * buttons and the NumberToolsView. The count field is shared: the number widget's callback writes
 * it, and onClick reads it to validate, to send the cart request and to report to listener.
 * Listener gets two strings: a count and a status, "0" for closed, "1" for added or "-1" for
 * failed.
 */
package com.brameria.tuode.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.callback.PairCallback;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.api.HomeApi;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.IntListener;
import com.brameria.tuode.widget.NumberToolsView;
import com.lidroid.xutils.ViewUtils;

public class AddToCartDialog extends Dialog implements OnClickListener {

	private ImageView closeButton;
	private TextView submitButton;
	private View contentView;

	PairCallback listener;
	private Activity activity;
	private String mode;
	private String productId;
	private String imageName;
	private String price;
	/**
	 * Current box count. It starts from the constructor argument and changes whenever the number
	 * widget reports a new value.
	 */
	int count;

	private ImageView productImage;

	private TextView priceText;

	TextView countText;
	
	public AddToCartDialog(Activity activity, String productId, String imageName, String price, int count, String mode, PairCallback listener) {
		super(activity, R.style.DialogStyle);
		// Inflated before initViews because every findViewById there searches this view.
		this.contentView = View.inflate(activity, R.layout.dialog_add_to_cart, null);
		this.activity = activity;
		this.listener = listener;
		this.productId = productId;
		this.imageName = imageName;
		this.price = price;
		this.count = count;
		this.mode = mode;
		initViews();
		setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		ViewUtils.inject(this, contentView);
	}

	// 初始化控件
	public void initViews() {
		closeButton = (ImageView) contentView.findViewById(R.id.btn_close);
		submitButton = (TextView) contentView.findViewById(R.id.btn_submit);
		productImage = (ImageView) contentView.findViewById(R.id.img_product);
		priceText = (TextView) contentView.findViewById(R.id.text_price);
		countText = (TextView) contentView.findViewById(R.id.text_count);
		NumberToolsView numberToolsView = (NumberToolsView) contentView.findViewById(R.id.number_tools_view);
		
		// Image address is a fixed server file endpoint with imageName appended as the filename
		// query value.
		String imgUrl =  "http://203.0.113.10:9000/app/api/file/getFile?filename=" + imageName;
		ImageLoader.loadImage(imgUrl, productImage);
		priceText.setText("价格：¥" + DeviceUtils.formatMoney(price) + "/箱");
		numberToolsView.setNumber(count);
		countText.setText("选择数量： " + count + "箱");
		
		closeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		
		numberToolsView.setOnCallBack(new IntListener() {
			
			@Override
			public void onPageChanged(int page) {
				// Keeps count and its label in step, so submit uses the number the user sees.
				count = page;
				countText.setText("选择数量： " + count + "箱");
			}
		});
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_close:
				// Closing still reports the current count, with status "0", so the caller can keep
				// the selection even though nothing was added.
				listener.onResult(String.valueOf(count), "0");
				
				dismiss();
				break;
				
			case R.id.btn_submit:
				// Mode "0" needs at least 10 boxes and mode "1" at least one, so a count of 5 is
				// refused in mode "0" but sent in mode "1". Any other mode makes submit do
				// nothing.
				if (mode.equals("0")) { // 加入购物车
					if (count < 10) {
						ToastUtil.showShort("对不起，购买商品数量不能低于10箱。");
					} else {
						// The request is sent only when checkLogin returns true; otherwise the
						// dialog stays open.
						if (App.instance.checkLogin(activity)) {
							HomeApi.addToShoppingCart(new LoadingDialog(activity), App.instance.getUid(), productId, count, new ToastNotifier() {

								@Override
								public void showWarning(String result) {
									// showWarning is the success path here: it reports the count
									// with status "1" and closes.
									ToastUtil.showLong("加入购物车成功");
									
									listener.onResult(String.valueOf(count), "1");
									dismiss();
								}
								
								@Override
								public void showError(String result) {
									// On error both values are "-1", so the caller can tell a
									// failure from a count.
									listener.onResult("-1", "-1");
									dismiss();
								}
							});
						}
					}
				} else if (mode.equals("1")) {
					if (count < 1) {
						ToastUtil.showShort("请添加商品数量");
					} else {
						if (App.instance.checkLogin(activity)) {
							HomeApi.addToShoppingCart(new LoadingDialog(activity), App.instance.getUid(), productId, count, new ToastNotifier() {

								@Override
								public void showWarning(String result) {
									ToastUtil.showLong("加入购物车成功");
									
									listener.onResult(String.valueOf(count), "1");
									dismiss();
								}
								
								@Override
								public void showError(String result) {
									listener.onResult("-1", "-1");
									dismiss();
								}
							});
						}
					}
				}
				break;
		}
	}
}
