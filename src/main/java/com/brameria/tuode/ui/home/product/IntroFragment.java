/*
 * Shows the introduction tab of a product: image banner, name, prices, merchant, a comment preview
 * and a favourite toggle, all filled from one getGoodsOnly response kept in intro. Most click
 * handlers return at once while intro is null, so they do nothing until that response has arrived.
 * The quantity chosen in the bottom dialog is kept in quantity and reused by the add-to-cart
 * button, whose minimum depends on merType, and cartCount sums what was added for the badge. It
 * also sets share fields and switches tabs on the host ProductDetailsActivity, which must be the
 * activity it is attached to.
 */
package com.brameria.tuode.ui.home.product;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.home.EvaluateBean;
import com.brameria.tuode.callback.PairCallback;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.AddToCartDialog;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.HomeApi;
import com.brameria.tuode.net.api.ProductApi;
import com.brameria.tuode.net.response.home.ProductIntroResponse;
import com.brameria.tuode.ui.BaseFragment;
import com.brameria.tuode.ui.adapter.home.EvaluateListAdapter;
import com.brameria.tuode.ui.classify.ShoppingcartActivity;
import com.brameria.tuode.ui.home.merchant.MerchantDetailsActivity;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.ShowImgViewPage;
import com.brameria.tuode.widget.ShowListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情-介绍
 *
 */
public class IntroFragment extends BaseFragment {

	@ViewInject(R.id.scrollview_layout)
	private ShowListView listView;

	@ViewInject(R.id.scrollview_comment)
	private TextView commentTab;

	@ViewInject(R.id.product_details_addtocart_tv)
	private TextView addToCartButton;

	@ViewInject(R.id.product_details_spec_layout)
	private RelativeLayout specLayout;

	@ViewInject(R.id.image_banner)
	ShowImgViewPage imageBanner;

	@ViewInject(R.id.favorite_icon)
	ImageView favoriteIcon;

	@ViewInject(R.id.product_name_text)
	TextView nameText;

	@ViewInject(R.id.merchant_layout)
	private RelativeLayout merchantLayout;

	@ViewInject(R.id.goods_price_tv)
	TextView priceText;

	@ViewInject(R.id.cart_layout)
	private RelativeLayout cartLayout;

	@ViewInject(R.id.ll_merchant_bar)
	private LinearLayout merchantBar;

	@ViewInject(R.id.scrollview_comment_num)
	TextView commentCountText;

	@ViewInject(R.id.merchant_image)
	ImageView merchantImage;

	@ViewInject(R.id.merchant_name_text)
	TextView merNameText;

	@ViewInject(R.id.goods_freight_tv)
	TextView deliveryFeeText;

	@ViewInject(R.id.specification_name_text1)
	TextView selectedText;

	@ViewInject(R.id.specification_name_text)
	TextView selectedCountText;

	@ViewInject(R.id.cart_quantity_text)
	TextView cartCountText;

	@ViewInject(R.id.details_type)
	TextView merTypeText;

	@ViewInject(R.id.details_order)
	TextView minOrderText;

	private String productId;

	EvaluateListAdapter commentAdapter;

	List<EvaluateBean> comments;

	String[] images;

	/**
	 * Set in onAttach and again in initViews; both casts throw ClassCastException if the host is
	 * another activity.
	 */
	ProductDetailsActivity activity;

	/**
	 * Null until loadDetail's success reply parses; the click handlers check it before reading the
	 * product.
	 */
	ProductIntroResponse intro;

	/**
	 * Last quantity reported by the dialog; it starts at 0, which the add-to-cart button refuses
	 * for both merType values.
	 */
	int quantity;

	/**
	 * Copied from the response in loadDetail; only "0" and "1" get labels and add-to-cart
	 * handling.
	 */
	String merType;

	/**
	 * Running total of quantities added in this fragment, starting at 0; it is never reloaded from
	 * the server.
	 */
	int cartCount;

	/**
	 * -1 when logged out or not yet loaded, 0 when the response had no attentionTime, 1 when it
	 * had one; the favourite click does nothing while it is -1.
	 */
	int favoriteState = -1;

	@Override
	public View createView(LayoutInflater inflater, final ViewGroup container) {
		View view = inflater.inflate(R.layout.fragment_product_intro, container, false);
		productId = getArguments().getString("id");
		ViewUtils.inject(this, view);
		return view;
	}

	@Override
	public void initViews() {
		// Repeats the assignment made in onAttach, so activity is set even if that cast ran
		// earlier.
		activity = (ProductDetailsActivity) getActivity();
		comments = new ArrayList<EvaluateBean>();
		commentAdapter = new EvaluateListAdapter(getActivity(), comments);
		listView.setAdapter(commentAdapter);
		commentTab.setOnClickListener(this);
		addToCartButton.setOnClickListener(this);
		specLayout.setOnClickListener(this);
		favoriteIcon.setOnClickListener(this);
		merchantLayout.setOnClickListener(this);
		cartLayout.setOnClickListener(this);
		merchantBar.setOnClickListener(this);
	}

	@Override
	public void handleClick(View v) {
		switch (v.getId()) {
		case R.id.product_details_spec_layout:
			if (intro == null) {
				return;
			}
			// The callback gets a quantity string and a type: "-1" for both means the dialog's
			// request failed, type "0" only records a selection, and type "1" also grows the
			// badge.
			showQuantityDialog(new PairCallback() {
				@Override
				public void onResult(String quantityString, String type) {
					if ("-1".equals(quantityString) && "-1".equals(type)) {
						// 请求异常
						new LoginPromptDialog(getActivity()).show();
						return;
					}
					// Integer.valueOf throws on a non-numeric string, and quantity is overwritten
					// even when the result is 0, although the labels then keep the earlier
					// selection.
					quantity = Integer.valueOf(quantityString);
					if ("0".equals(type)) {
						if (quantity == 0) {
							return;
						}
						selectedText.setText("已选");
						selectedCountText.setText(quantity + "箱");
					} else if ("1".equals(type)) {
						// 加入购物车
						if (quantity == 0) {
							return;
						}
						selectedText.setText("已选");
						selectedCountText.setText(quantity + "箱");
						// The badge counts up locally, e.g. cartCount 5 with a returned "3" and
						// type "1" becomes 8.
						cartCount += quantity;
						cartCountText.setText(String.valueOf(cartCount));
						cartCountText.setVisibility(View.VISIBLE);
					}
				}
			});
			break;
		case R.id.scrollview_comment:
			// Both calls on the host use the same tab key "2".
			activity.switchTab("2");
			activity.checkTab("2");
			break;
		case R.id.product_details_addtocart_tv:
			if (intro == null) {
				return;
			}
			// merType "0" needs at least 10 boxes and "1" at least 1, while any other value does
			// nothing; e.g. quantity 8 is refused for "0" but sent for "1".
			if (merType.equals("0")) {
				if (quantity < 10) {
					ToastUtil.showShort("对不起，购买商品数量不能低于10箱。");
					return;
				}
				// The request is only sent when checkLogin returns true, and it uses the logged-in
				// user's id with the product id from intro.
				if (App.instance.checkLogin(getActivity())) {
					// 加入购物车
					HomeApi.addToShoppingCart(new LoadingDialog(getActivity()), App.instance.getUserInfo().id, intro.product.productId, quantity, new ToastNotifier() {

						@Override
						public void showWarning(String warnMsg) {
							ToastUtil.showLong("加入购物车成功");
							// On success only the local badge grows by the same quantity; the cart
							// contents are not fetched again.
							cartCount += quantity;
							cartCountText.setText(String.valueOf(cartCount));
							cartCountText.setVisibility(View.VISIBLE);
						}

						@Override
						public void showError(String errorMsg) {
							new LoginPromptDialog(getActivity()).show();
						}
					});
				}
			} else if (merType.equals("1")) {
				// Same request and success handling as the "0" branch; only the minimum differs.
				if (quantity < 1) {
					ToastUtil.showShort("请添加商品数量");
					return;
				}
				if (App.instance.checkLogin(getActivity())) {
					// 加入购物车
					HomeApi.addToShoppingCart(new LoadingDialog(getActivity()), App.instance.getUserInfo().id, intro.product.productId, quantity, new ToastNotifier() {

						@Override
						public void showWarning(String warnMsg) {
							ToastUtil.showLong("加入购物车成功");
							cartCount += quantity;
							cartCountText.setText(String.valueOf(cartCount));
							cartCountText.setVisibility(View.VISIBLE);
						}

						@Override
						public void showError(String errorMsg) {
							new LoginPromptDialog(getActivity()).show();
						}
					});
				}

			}

			break;
		case R.id.merchant_layout:
		case R.id.ll_merchant_bar:
			if (intro == null) {
				return;
			}
			// Opens the merchant page, passing the product's merId under the "id" extra.
			Intent intent = new Intent(getActivity(), MerchantDetailsActivity.class);
			intent.putExtra("id", intro.product.merId);
			getActivity().startActivity(intent);
			break;
		case R.id.favorite_icon:
			// 添加/取消关注
			if (intro == null) {
				return;
			} else if (App.instance.isLoggedIn()) {
				// The state and icon only change after the server confirms, so a failed call
				// leaves both as they were.
				if (favoriteState == 0) {
					// 添加关注
					ProductApi.confirmAttention(new LoadingDialog(getActivity()), App.instance.getUserInfo().id, productId, new ToastNotifier() {

						@Override
						public void showWarning(String warnMsg) {
							ToastUtil.showShort("添加关注成功");
							favoriteIcon.setImageResource(R.drawable.ico_favorite_red2);
							favoriteState = 1;
						}

						@Override
						public void showError(String errorMsg) {
							new LoginPromptDialog(getActivity()).show();
						}
					});
				} else if (favoriteState == 1) {
					// 取消关注
					ProductApi.cancelAttention(new LoadingDialog(getActivity()), App.instance.getUserInfo().id, productId, new ToastNotifier() {

						@Override
						public void showWarning(String warnMsg) {
							ToastUtil.showShort("取消关注成功");
							favoriteIcon.setImageResource(R.drawable.ico_favorite_red);
							favoriteState = 0;
						}

						@Override
						public void showError(String errorMsg) {
							new LoginPromptDialog(getActivity()).show();
						}
					});
				}
			} else {
				// A click while logged out hides the icon instead of sending a request.
				favoriteIcon.setVisibility(View.GONE);
			}
			break;
		case R.id.cart_layout:
			// The cart screen opens only when checkLogin returns true, and this case does not wait
			// for intro.
			if (App.instance.checkLogin(getActivity())) {
				getActivity().startActivity(new Intent(getActivity(), ShoppingcartActivity.class));
			}
			break;
		}
	}

	/**
	 * Callers must ensure intro is set; the dialog is seeded with the current quantity and merType
	 * so it can reopen with the previous choice.
	 */
	public void showQuantityDialog(PairCallback callback) {
		AddToCartDialog dialog = new AddToCartDialog(getActivity(), intro.product.productId, intro.product.productImgs, intro.product.pricePerBox, quantity,merType, callback);
		// 获取屏幕分辨率  
		Display dm = getActivity().getWindowManager().getDefaultDisplay();
		// 获取对话框当前的参数值  
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
		// The window attributes are widened to the full display width and applied before the
		// dialog is shown at the bottom with the popup animation style.
		p.width = dm.getWidth();
		dialog.getWindow().setAttributes(p);// 设置生效
		Window dialogWindow = dialog.getWindow();  
		dialogWindow.setGravity(Gravity.BOTTOM);  
		dialogWindow.setWindowAnimations(R.style.popupwindow_anim_style); 
		dialog.show();
	}

	@Override
	public void initData() {
		loadDetail();
	}

	public void loadDetail() {
		// The stored uid is sent with the product id, and the reply's attentionTime decides the
		// favourite state.
		String userId = App.instance.getUid();
		ProductApi.getGoodsOnly(new LoadingDialog(getActivity()), userId,productId, new ToastNotifier() {

			@Override
			public void showWarning(String warnMsg) {
				// fromJson may yield null, in which case the whole update below is skipped.
				intro = JsonUtil.fromJson(warnMsg, ProductIntroResponse.class);
				if (intro != null) {
					// Logged-in users see the icon in the state given by attentionTime; others get
					// state -1 and a hidden icon.
					if (App.instance.isLoggedIn()) {
						if (TextUtils.isEmpty(intro.product.attentionTime)) {
							favoriteState = 0;
							favoriteIcon.setImageResource(R.drawable.ico_favorite_red);
						} else {
							favoriteState = 1;
							favoriteIcon.setImageResource(R.drawable.ico_favorite_red2);
						}
						favoriteIcon.setVisibility(View.VISIBLE);
					} else {
						favoriteState = -1;
						favoriteIcon.setVisibility(View.GONE);
					}
					// productImgs holds comma-separated names, so "a.jpg,b.jpg" gives a two-item
					// banner and "a.jpg" becomes the share image.
					images = intro.product.productImgs.split(",");
					imageBanner.setData(images);
					nameText.setText(intro.product.productName);
					merType = intro.product.merType;
					// Any merType other than "0" or "1" leaves the type and minimum-order labels
					// unchanged.
					if("0".equals(merType)){
						merTypeText.setText("厂家直供");
						minOrderText.setText("十件起订");
					}else if("1".equals(merType)){
						merTypeText.setText("商家销售");
						minOrderText.setText("一件起订");
					}
					// Both amounts pass through DeviceUtils.formatMoney and are shown per box.
					priceText.setText("¥" + DeviceUtils.formatMoney(intro.product.pricePerBox) + "/箱");
					deliveryFeeText.setText("¥" + DeviceUtils.formatMoney(intro.product.deliveryFee) + "/箱  物流费");
					// The merchant image is requested with merImg appended as the filename query
					// parameter.
					ImageLoader.loadImage("http://203.0.113.10:9000/shop/api/file/getFile?filename="+intro.product.merImg, merchantImage);
					merNameText.setText(intro.product.merName);
					commentCountText.setText(intro.countComment.countAll + "人评论");
					// The comment preview is appended to the adapter's list, which starts empty
					// from initViews.
					comments.addAll(intro.commentList);
					commentAdapter.notifyDataSetChanged();
					
					// 分享页面内容
					activity.shareTitle = intro.product.productName;
					if (images != null && images.length != 0) {
						activity.shareImage = images[0];
					}
					activity.shareContent = intro.product.productName;
				}
			}

			@Override
			public void showError(String errorMsg) {

				// An error reply only opens the login prompt, so the views and intro stay as they
				// were.
				new LoginPromptDialog(getActivity()).show();
			}
		});
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host is cast here so handlers can call its tab methods and fill its share fields.
		this.activity = (ProductDetailsActivity) activity;
	}

}
