/*
 * Shows the logged-in user's shopping cart and lets the user check items, then either submit them
 * for an order summary or delete them, depending on the mode field. onResume resets pageIndex to 1
 * and calls loadCart, which fills the shared products list, builds a fresh CartAdapter over it and
 * resets the totals. The adapter then reports each selection change back through a TripleCallback
 * that updates prices, the checkout button and the select-all box. Clicks on the select-all layout
 * and the checkout button are handled in onClickEvent, and register toggles mode, which decides
 * what the checkout button does.
 */
package com.brameria.tuode.ui.classify;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.ChechedProduct;
import com.brameria.tuode.bean.ShoppingProductBean;
import com.brameria.tuode.callback.TripleCallback;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.HomeApi;
import com.brameria.tuode.net.response.classly.ShoppingResponse;
import com.brameria.tuode.net.response.home.BillShoppingResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.CartAdapter;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ToastUtil;
import com.brameria.tuode.widget.TitleBarView;
import com.brameria.tuode.widget.xlistview.XListView;
import com.brameria.tuode.widget.xlistview.XListViewListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class ShoppingcartActivity extends BaseActivity implements XListViewListener{
	@ViewInject(R.id.titlebar_shoppingcart)
	private TitleBarView titleBar;
	@ViewInject(R.id.bottom_ll)
	private LinearLayout bottomLayout;
	@ViewInject(R.id.xlistview_shoppintcart)
	XListView listView;
	@ViewInject(R.id.checkout_button)
	TextView checkoutButton;
	@ViewInject(R.id.iv_preferential_price)
	TextView priceText;
	@ViewInject(R.id.iv_total)
	TextView totalText;//合计金额
	@ViewInject(R.id.select_all_box)
	CheckBox selectAllBox;//全选复选框
	@ViewInject(R.id.select_all_layout)
	private LinearLayout selectAllLayout;
	@ViewInject(R.id.select_all_text)
	TextView hintText;//全选状态提示文本
	
	/**
	 * Created in initData and shared with every CartAdapter built in loadCart, so the select-all
	 * check compares against the size of this same list.
	 */
	List<ShoppingProductBean> products;
	CartAdapter adapter;
	/**
	 * Toggled only by register; onClickEvent's checkout branch and the button text both depend on
	 * it.
	 */
	int mode;//模式，0：结算，1：删除
	private String merchantType;
	/**
	 * Page number sent to the server. onResume, onRefresh and a successful delete reset it to 1,
	 * onLoadMore increments it, and a failed append rolls it back.
	 */
	public int pageIndex =1;
	/**
	 * 重写BaseActivity的initLayout()方法
	 */
	@Override
	public void initLayout() {
		setContentView(R.layout.shoppingcart_layout);
		ViewUtils.inject(this);
	}	
	/**
	 * 加载购物车列表数据
	 * @param dialog
	 * @param loadMore
	 */
	public void loadCart(LoadingDialog dialog,final String loadMore) {
		// Requests up to 10000 items per page. loadMore "true" means append to products rather
		// than replace them. For example, onLoadMore raises pageIndex from 1 to 2 before calling;
		// if showToast fires, pageIndex drops back to 1 so the next attempt asks for the same
		// page.
		HomeApi.getShoppingCartList(dialog,
				App.instance.getUserInfo().id,pageIndex, 10000,
				new ToastNotifier() {

					@Override
					public void showToast(String value) {
						ToastUtil.showShort(value);
						if ("true".equals(loadMore)) {
							pageIndex--;
						}
						listView.stopRefreshAndLoadMore();
					}

					@Override
					public void showWarning(String value) {
						// Non-append loads clear products first so that a refresh does not
						// duplicate rows.
						ShoppingResponse response = JsonUtil.fromJson(value, ShoppingResponse.class);
								if (!"true".equals(loadMore)) {
									products.clear();
								}
								products.addAll(response.shoppingCarList.dataList);
								listView.stopRefreshAndLoadMore();
								//设置Adapter
								adapter = new CartAdapter(ShoppingcartActivity.this,products);
								listView.setAdapter(adapter);
								//重置页面的状态（全选取消、刷新总金额、重置CheckoutButton）
								selectAllBox.setChecked(false);
								hintText.setText("");
								priceText.setText(""+ DeviceUtils.formatMoney("0"));
								totalText.setText(""+ DeviceUtils.formatMoney(String.valueOf(Double.valueOf("0")+Double.valueOf("0"))));
								if (mode == 0) {
									checkoutButton.setText("");
								}else if (mode == 1) {
									checkoutButton.setText("");
								}
								//设置合计回调，刷新结算按钮、金额和全选状态
								adapter.setTotalListener(new TripleCallback() {
									@Override
									public void onResult(String totalAmount, String totalPrice, String checkedNumber) {
										if (mode == 0) {
											checkoutButton.setText(""+ checkedNumber+")");
										}else if (mode==1) {
											checkoutButton.setText(""+ checkedNumber+")");
										}
										priceText.setText(""+ DeviceUtils.formatMoney(totalPrice));
										totalText.setText(""+ DeviceUtils.formatMoney(String.valueOf(Double.valueOf(totalAmount)+Double.valueOf(totalPrice))));
										if (products.size() == Integer.valueOf(checkedNumber)) {
											selectAllBox.setChecked(true);
											hintText.setText("");
										}else {
											selectAllBox.setChecked(false);
											hintText.setText("");
										}
									}
								});
							}

					@Override
					public void showError(String errorMsg) {
						// Every error reported by this request is answered with the login prompt.
						new LoginPromptDialog(ShoppingcartActivity.this).show();
					}
				});
	}
	/**
	 * 重写BaseActivity的initData()方法
	 */
	@Override
	public void initData() {
		// With both pull gestures disabled here, fresh data comes from onResume and from the
		// reload after a deletion.
		listView.setPullRefreshEnable(false);//设置是否可以下拉刷新
		listView.setPullLoadEnable(false);//设置是否可以上拉加载
		listView.setXListViewListener(this);//设置XListView的刷新回调
		products = new ArrayList<ShoppingProductBean>();
		// The activity itself is the listener, so this click reaches onClickEvent.
		selectAllLayout.setOnClickListener(this);
	}

	/**
	 * 返回
	 * @param v
	 */
	@OnClick(R.id.ib_left_title_back)
	public void back(View v) {
		finish();
	}
	/**
	 * 重写BaseActivity的initListeners()方法
	 */
	@Override
	public void initListeners() {
		checkoutButton.setOnClickListener(this);
	}
	/**
	 * 关于下拉刷新的实现
	 */
	@Override
	public void onRefresh() {
		pageIndex=1;
		loadCart(null,null);
	}
	/**
	 * 关于上拉加载更多的实现
	 */
	@Override
	public void onLoadMore() {
		pageIndex++;
		loadCart(null,"true");
	}
	/**
	 * 点击事件
	 */
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		
		case R.id.select_all_layout:
			//以adapter不为空为前提
			if (adapter != null) {
				//当前为全选，取消全选
				if (selectAllBox.isChecked()) {
					adapter.setAllChecked(false);
					selectAllBox.setChecked(false);
					hintText.setText("");
					priceText.setText(""+ DeviceUtils.formatMoney("0"));
					totalText.setText(""+ DeviceUtils.formatMoney(String.valueOf(Double.valueOf("0")+Double.valueOf("0"))));
					if (mode == 0) {
						checkoutButton.setText("");
					}else if (mode==1) {
						checkoutButton.setText("");
					}
					//当前未全选，全部选中
				}else {
					adapter.setAllChecked(true);
					selectAllBox.setChecked(true);
					hintText.setText("");
					// The returned array matches the callback's arguments: index 0 and index 1 are
					// summed for the total, index 1 alone is the price, and index 2 is the checked
					// count.
					String[] countArray = adapter.computeTotals();
					priceText.setText(""+ DeviceUtils.formatMoney(countArray[1]));
					totalText.setText(""+ DeviceUtils.formatMoney(String.valueOf(Double.valueOf(countArray[0])+Double.valueOf(countArray[1]))));
					if (mode == 0) {
						checkoutButton.setText("" + countArray[2] + ")");
					} else if (mode == 1) {
						checkoutButton.setText("" + countArray[2] + ")");
					}
				}
			}
			break;
			
		case R.id.checkout_button:
			if (adapter != null) {
				//下单逻辑
				if (mode == 0) {
					// Each checked item becomes a request entry with the user id, product id and
					// quantity.
					List<ChechedProduct> checkList = new ArrayList<ChechedProduct>();
					List<ShoppingProductBean> productList = adapter.getCheckedProducts();
					for (int i = 0; i < productList.size(); i++) {
						ChechedProduct product = new ChechedProduct();
						product.uid = App.instance.getUserInfo().id;
						product.productId = productList.get(i).productId;
						product.productNum = productList.get(i).productNum;
						merchantType = productList.get(i).merType;
						// Minimum quantities depend on merchant type: type "0" needs at least 10
						// and type "1" needs at least 1, while other types are not checked. The
						// first item that fails shows a toast and returns, so nothing is sent. For
						// example, a type "0" item with quantity 8 stops the whole checkout.
						if (merchantType.equals("0")) {//0:代表厂家直供，购买商品数量不能小于10
							if (Integer.valueOf(product.productNum) < 10) {//判断商品数量是否小于10，是，不让结算；否，进行结算
								ToastUtil.showLong("\u5382\u5bb6\u76f4\u4f9b\u5546\u54c1\u6570\u91cf\u4e0d\u80fd\u5c0f\u4e8e10\u7bb1");
								return;
							}
						}else if (merchantType.equals("1")) {
							if (Integer.valueOf(product.productNum)<1) {//判断商品数量是否小于1，是，不让结算；否，进行结算
								ToastUtil.showLong("\u5546\u54c1\u6570\u91cf\u4e0d\u80fd\u5c0f\u4e8e1\u7bb1");
								return;
							}
						}
						checkList.add(product);
					}
					// With nothing checked, a toast is shown and no request is made.
					if (checkList.size() == 0) {
						ToastUtil.showLong("");
						return;
					}
					HomeApi.countSelectedShopping(new LoadingDialog(
							this), checkList, new ToastNotifier() {

						@Override
						public void showWarning(String value) {
							// The server's selectshoppingmap is handed to ConfirmOrderActivity
							// under the extra key "object".
							BillShoppingResponse response = JsonUtil.fromJson(value, BillShoppingResponse.class);
							Intent intent = new Intent(ShoppingcartActivity.this, ConfirmOrderActivity.class);
							intent.putExtra("object", response.selectshoppingmap);
							startActivity(intent);
						}	

						@Override
						public void showError(String errorMsg) {
							new LoginPromptDialog(ShoppingcartActivity.this).show();
						}
					});
				}else if (mode == 1) {
					// Deletion sends only the user id and product id, with no quantity checks.
					List<ChechedProduct> checkList = new ArrayList<ChechedProduct>();
					List<ShoppingProductBean> productList = adapter.getCheckedProducts();
					for (int i = 0; i < productList.size(); i++) {
						ChechedProduct product = new ChechedProduct();
						product.uid = App.instance.getUserInfo().id;
						product.productId = productList.get(i).productId;
						checkList.add(product);
					}
					if (checkList.size() == 0) {
						ToastUtil.showLong("");
					}else {
						//调用购物车删除接口
						HomeApi.deleteShoppingCart(new LoadingDialog(this), checkList, new ToastNotifier() {
							
							@Override
							public void showWarning(String value) {
								// After a deletion the cart is reloaded from page 1, which
								// rebuilds the adapter from the server's current contents.
								pageIndex=1;
								loadCart(null,null);
								checkoutButton.setText("");
							}
							
							@Override
							public void showError(String errorMsg) {
								new LoginPromptDialog(ShoppingcartActivity.this).show();
							}
						});
					}
				}
			}
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs each time the activity returns to the foreground, such as coming back from
		// ConfirmOrderActivity, and shows a loading dialog, while the refresh paths pass null.
		pageIndex = 1;
		loadCart(new LoadingDialog(
				ShoppingcartActivity.this),null);
	}
	/**
	 * 编辑状态切换
	 * @param v
	 */
	@OnClick(R.id.iv_register)
	public void register(View v){
		//以adapter不为空为前提
		if (adapter == null) {
			return;
		}
		// Switching mode keeps the adapter's current checks and recounts them for the button
		// label. The bottom layout is hidden in delete mode and shown again in checkout mode.
		if (mode == 0) {
			mode = 1;
			titleBar.setRightText("");
			List<ShoppingProductBean> checkedList = adapter.getCheckedProducts();
			checkoutButton.setText(""+checkedList.size()+")");
			bottomLayout.setVisibility(View.INVISIBLE);
		}else if (mode == 1) {
			mode = 0;
			titleBar.setRightText("");
			List<ShoppingProductBean> checkedList = adapter.getCheckedProducts();
			checkoutButton.setText(""+ checkedList.size()+")");
			bottomLayout.setVisibility(View.VISIBLE);
		}
	}
}
