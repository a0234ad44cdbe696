/*
 * Shows one merchant, picked by the "id" intent extra, with its images, name, address, a grid of
 * its products and a follow toggle. initLayout reads the id and injects the views. initData binds
 * the products list to the grid adapter, and initListeners wires item clicks and makes the first
 * loadData call. loadData fetches merchant info and the first ten products, then fills the views
 * and refills the shared products list in place. attentionState links loadData and onClickEvent:
 * the load sets it from the response, and each successful follow or unfollow request flips it
 * along with the icon.
 */
package com.brameria.tuode.ui.home.merchant;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.home.ProductBean;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ProductApi;
import com.brameria.tuode.net.response.home.FactoryDetailsResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.attention.AttentionListener;
import com.brameria.tuode.ui.adapter.attention.ProductAdapter;
import com.brameria.tuode.ui.home.product.ProductDetailsActivity;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.ShowGridView;
import com.brameria.tuode.widget.ShowImgViewPage;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class MerchantDetailsActivity extends BaseActivity {

	@ViewInject(R.id.gridview)
	private ShowGridView productGrid;
	@ViewInject(R.id.tv_product_name)
	TextView merchantNameView;
	@ViewInject(R.id.tv_address)
	TextView addressView;
	@ViewInject(R.id.img_viewpage)
	ShowImgViewPage imagePager;
	@ViewInject(R.id.iv_attention)
	ImageView attentionIcon;
	ProductAdapter productAdapter;
	String[] imageUrls;
	List<ProductBean> products;
	/**
	 * Read from the "id" extra in initLayout. It is sent with the detail request and with both
	 * follow requests.
	 */
	private String merchantId;
	/**
	 * Never changed in this class, so every load requests page 1.
	 */
	private int page = 1;
	// 0：未关注，1：已关注
	int attentionState = -1;

	@Override
	public void initLayout() {
		merchantId = getIntent().getStringExtra("id");
		setContentView(R.layout.layout_merchant_detail);
		ViewUtils.inject(this);
	}

	@Override
	public void initData() {
		// The adapter keeps this same list instance, so loadData clears and refills it rather than
		// assigning a new list.
		products = new ArrayList<ProductBean>();
		productAdapter = new ProductAdapter(this, products);
		productGrid.setAdapter(productAdapter);
		// A change reported by the product adapter reloads the whole screen, products and follow
		// state included.
		productAdapter.setListener(new AttentionListener() {
			@Override
			public void onChanged() {
				loadData();
			}
		});
		attentionIcon.setOnClickListener(this);
	}
	
	@OnClick(R.id.btn_back)
	public void back(View v){
		finish();
	}

	@Override
	public void initListeners() {
		productGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MerchantDetailsActivity.this, ProductDetailsActivity.class);
				intent.putExtra("id", products.get(position).id);
				startActivity(intent);
			}
		});
		loadData();
	}

	public void loadData() {
		String accountId = App.instance.getUid();
		String id = merchantId;
		// Asks for page 1 with a page size of 10, showing a new LoadingDialog for each call.
		ProductApi.getMerchantDetail(new LoadingDialog(this), accountId, id, page, 10,
				new ToastNotifier() {

					@Override
					public void showWarning(String merJson) {
						FactoryDetailsResponse merResponse = JsonUtil.fromJson(merJson, FactoryDetailsResponse.class);
						// Only a logged-in user sees the follow icon. An empty attentionTime means
						// not followed (0), and anything else means followed (1).
						if (App.instance.isLoggedIn()) {
							if (TextUtils.isEmpty(merResponse.merchantMap.attentionTime)) {
								attentionState = 0;
								attentionIcon.setImageResource(R.drawable.ic_submit_no);
							} else {
								attentionState = 1;
								attentionIcon.setImageResource(R.drawable.ic_submit_yes);
							}
							attentionIcon.setVisibility(View.VISIBLE);
						} else {
							attentionIcon.setVisibility(View.GONE);
						}
						merchantNameView.setText(merResponse.merchantMap.merName);
						addressView.setText("厂址：" + merResponse.merchantMap.merAddr);
						// merImg holds comma-separated URLs. When it is empty, the pager is not
						// updated and keeps its previous images.
						if (!TextUtils.isEmpty(merResponse.merchantMap.merImg)) {
							imageUrls = merResponse.merchantMap.merImg.split(",");
							imagePager.setData(imageUrls);
						}
						// Every load is page 1, so the products are replaced, not appended.
						products.clear();
						products.addAll(merResponse.productList.dataList);
						productAdapter.notifyDataSetChanged();
					}

					@Override
					public void showError(String errorMsg) {
						// Any failure of this request shows the login prompt.
						new LoginPromptDialog(MerchantDetailsActivity.this).show();

					}
				});
	}
	
	@OnClick(R.id.btn_menu)
	public void menu(View v){
		share();
	}

	private void share() {
		 // The SDK is initialised on each share, before the share panel is built and opened.
		 ShareSDK.initSDK(this);
		 // 配置一键分享的内容并弹出分享界面
		 OnekeyShare oks = new OnekeyShare();
	     oks.a();
	     oks.a("分享");
	     oks.b("http://sharesdk.cn");
	     oks.c("我是分享文本");
	     oks.d("http://sharesdk.cn");
	     oks.e("我是测试评论文本");
	     oks.f(getString(R.string.app_name));
	     oks.g("http://sharesdk.cn");
		 oks.a(this);
	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.iv_attention:
			// attentionState stays -1 until the first load succeeds, which matches neither branch,
			// so an early tap sends nothing.
			if (App.instance.isLoggedIn()) {
				// 关注
				if (attentionState == 0) {
					// On success the icon and state switch to followed locally, with no reload.
					ProductApi.confirmMerchantAttention(new LoadingDialog(this), App.instance.getUserInfo().id,
							merchantId, new ToastNotifier() {
								@Override
								public void showWarning(String msg) {
									ToastUtil.showShort("添加关注成功");
									attentionIcon.setImageResource(R.drawable.ic_submit_yes);
									attentionState = 1;
								}

								@Override
								public void showError(String msg) {
									new LoginPromptDialog(MerchantDetailsActivity.this).show();
								}
							});
				}
				// 取消关注
				else if (attentionState == 1) {
					// Mirrors the follow branch: on success the icon and state return to not
					// followed (0).
					ProductApi.cancelMerchantAttention(new LoadingDialog(this), App.instance.getUserInfo().id,
							merchantId, new ToastNotifier() {
								@Override
								public void showWarning(String msg) {
									ToastUtil.showShort("取消关注成功");
									attentionIcon.setImageResource(R.drawable.ic_submit_no);
									attentionState = 0;
								}

								@Override
								public void showError(String msg) {
									new LoginPromptDialog(MerchantDetailsActivity.this).show();
								}
							});
				}
			} else {
				// A tap while logged out hides the icon instead of sending a request.
				attentionIcon.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

}
