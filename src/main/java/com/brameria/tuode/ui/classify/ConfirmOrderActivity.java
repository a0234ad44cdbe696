/*
 * An order confirmation screen built from a bill passed in the starting intent under "object".
 * initLayout reads the bill before inflating the layout, and initData then fills the goods list,
 * amounts and a fixed warehouse label from it. On submit, each bill line becomes a ChechedProduct
 * tagged with the current user id, and the list is sent with HomeApi.clearShoppingCart. A response
 * with a non-empty sumMoneys opens ShoppingPayActivity with the money and orderId, then closes
 * this screen. Tapping the address row opens address management.
 */
package com.brameria.tuode.ui.classify;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.ChechedProduct;
import com.brameria.tuode.bean.home.BillShoppingBean;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.HomeApi;
import com.brameria.tuode.net.response.home.ConfirmOrderResponse;
import com.brameria.tuode.ui.BaseActivity;
import com.brameria.tuode.ui.adapter.home.ShoppingListAdapter;
import com.brameria.tuode.ui.my.baseinfo.ManagerAddressActivity;
import com.brameria.tuode.ui.pay.ShoppingPayActivity;
import com.brameria.tuode.widget.ShowListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends BaseActivity
{

	@ViewInject(R.id.list_goods)
	private ShowListView goodsList;

	@ViewInject(R.id.btn_submit)
	private TextView submitButton;
	
	@ViewInject(R.id.tv_pay_account)
	private TextView payAmount;
	
	@ViewInject(R.id.text_goodsprice)
	private TextView totalPrice;
	
	@ViewInject(R.id.text_freight)
	private TextView freightText;
	
	@ViewInject(R.id.text_discount)
	private TextView productsPriceText;
	
	@ViewInject(R.id.layout_address)
	private LinearLayout addressLayout;
	
	@ViewInject(R.id.text_warehouse)
	private TextView warehouseText;

	/**
	 * Null when the intent has no "object" extra. In that case initData leaves the views unfilled
	 * and submit sends nothing.
	 */
	private BillShoppingBean bill;
	private ShoppingListAdapter goodsAdapter;

	@Override
	public void initLayout()
	{
		bill = (BillShoppingBean) getIntent().getSerializableExtra("object");
		setContentView(R.layout.activity_confirmorder);
		ViewUtils.inject(this);
	}

	@Override
	public void initData()
	{ 
		if (bill != null)
		{
			goodsAdapter = new ShoppingListAdapter(this,bill.listMap);
			goodsList.setAdapter(goodsAdapter);
			
			// The amounts are put after the currency sign exactly as they are, with no number
			// formatting.
			payAmount.setText("实付款：¥"+bill.sumMoneys);
			totalPrice.setText("¥"+bill.sumMoneys);
			freightText.setText("¥"+bill.sumfreights);
			productsPriceText.setText("¥"+bill.sumproductPrices);
			
			// Fixed text that is not taken from the bill.
			warehouseText.setText("北京中央冷库");
			
		}

	}
	
	@OnClick(R.id.topbar_btnLeft_iv)
	public void back(View v)
	{
		finish();
	}

	@Override
	public void initListeners()
	{
		submitButton.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
	}

	@Override
	public void onClickEvent(View v)
	{
		switch (v.getId())
		{
			case R.id.layout_address:
				startActivity(new Intent(this, ManagerAddressActivity.class));
				break;
			case R.id.btn_submit:
				if (bill != null)
				{
					List<ChechedProduct> product = new ArrayList<ChechedProduct>();
					// Builds one entry per bill line, keeping the line's product id and quantity,
					// so an empty listMap sends an empty list.
					for (int i = 0; i < bill.listMap.size(); i++)
					{
						ChechedProduct c = new ChechedProduct();
						c.uid = App.instance.getUserInfo().id;
						c.productId = bill.listMap.get(i).productId;
						c.productNum = bill.listMap.get(i).productNum;	
						product.add(c);
					}

					HomeApi.clearShoppingCart(new LoadingDialog(this), product, new ToastNotifier()
					{

						@Override
						public void showWarning(String result)
						{
							ConfirmOrderResponse response = JsonUtil.fromJson(result, ConfirmOrderResponse.class);
							
							// The screen moves to payment only when the total is non-empty;
							// otherwise it stays open with no message.
							if (!TextUtils.isEmpty(response.map.sumMoneys))
							{
								Intent intent = new Intent(ConfirmOrderActivity.this, ShoppingPayActivity.class);
								intent.putExtra("money", response.map.sumMoneys);
								intent.putExtra("orderId", response.map.orderId);
								startActivity(intent);
								// Finishing here means Back from the payment screen skips this
								// confirmation.
								finish();
							}
						}

						@Override
						public void showError(String errorMessage)
						{
							// Any request error shows the login prompt.
							new LoginPromptDialog(ConfirmOrderActivity.this).show();
						}
					});
				}
				
				break;
		}
	}

}
