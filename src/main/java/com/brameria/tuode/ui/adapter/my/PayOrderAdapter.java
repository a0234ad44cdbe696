/*
 * Fills the rows of a pending-payment order list from SelectOrderss beans, reusing inflated rows
 * through a PayOrderHolder stored as the view tag. Each row shows merchant and product images, a
 * status label chosen by order type, price, quantity and a total line. The pay button is wired to
 * a PayClickListener that reads this adapter's orders and activity, and the row index is stored as
 * the button's tag so the listener can find the order.
 */
package com.brameria.tuode.ui.adapter.my;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.my.SelectOrderss;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;

import java.util.List;

/**
 * 待付款
 * 
 */
public class PayOrderAdapter extends BaseListAdapter {

	/**
	 * Same list passed to the base adapter, cast to SelectOrderss; PayClickListener reads it by
	 * the button's position tag.
	 */
	List<SelectOrderss> orders;
	/**
	 * The constructor's context cast to Activity, so a context that is not an Activity throws
	 * ClassCastException; PayClickListener starts payment screens from it.
	 */
	Activity activity;
	
	public PayOrderAdapter(Context context, List<?> orders) {
		super(context, orders);
		activity=(Activity) context;
		this.orders=(List<SelectOrderss>) orders;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PayOrderHolder holder=null;
			// Child views are looked up only when a row is first inflated; recycled rows get the
			// holder back from the tag.
			if(convertView==null){
				holder=new PayOrderHolder();
				convertView=LayoutInflater.from(context).inflate(
						R.layout.order_stay_find_ment, null);
				holder.merImage = (ImageView) convertView
						.findViewById(R.id.find_ment_mer_img);
				holder.productImage = (ImageView) convertView
						.findViewById(R.id.find_ment_all_product_img);
				holder.statusText = (TextView) convertView
						.findViewById(R.id.find_ment_judge_text);
				holder.productName = (TextView) convertView
						.findViewById(R.id.find_ment_name);
				holder.pricePerBox = (TextView) convertView
						.findViewById(R.id.find_ment_one_price);
				holder.packageStandard = (TextView) convertView
						.findViewById(R.id.find_ment_brand);
				holder.orderTime = (TextView) convertView
						.findViewById(R.id.find_ment_order_time);
				holder.merName = (TextView) convertView
						.findViewById(R.id.product_mer_name_text);
				holder.payButton = (TextView) convertView
						.findViewById(R.id.evaluate_button1);
				holder.amount = (TextView) convertView
						.findViewById(R.id.product_amount);
				holder.totalText = (TextView) convertView
						.findViewById(R.id.product_total_delivry_money);
				holder.payLayout = (RelativeLayout) convertView
						.findViewById(R.id.pay_layout);
				convertView.setTag(holder);
			}else {
				holder=(PayOrderHolder) convertView.getTag();
			}
			//初始化数据
			SelectOrderss order = orders.get(position);
			ImageLoader
					.loadImageWithPlaceholder(
							"http://203.0.113.10:9000/app/api/file/getFile?filename="
									+ order.mer_img,
							holder.merImage,
							R.drawable.my_order_default_img);
			
			//增加全部商品的封面
			ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/app/api/file/getFile?filename="
					+ order.product_imgs, holder.productImage,
					R.drawable.my_order_default_img);
			
			holder.merName.setText(order.mer_name);
			
			//待付款情况下设置下面的文字
			String type = order.type;
			String orderStatus = order.order_status;
			
			//状态不一样，文字标记不一样
			if ("0".equals(type)) {
				// Types "0", "1" and "2" give shopping, transfer or auction labels; any other type
				// sets no text, so a recycled row keeps its previous label.
				holder.statusText.setText("购物订单  待付款");
			} else if ("1".equals(type)) {
				holder.statusText.setText("转让订单  待付款");
			} else if ("2".equals(type)) {
				holder.statusText.setText("拍卖订单  待付款");
			}
			
			
			holder.productName.setText(order.product_name);
			holder.packageStandard
					.setText(order.package_standard);
			holder.orderTime.setText(order.order_time);

			String pricePerBoxText = DeviceUtils
					.formatMoney(order.price_per_box);
			holder.pricePerBox.setText("¥" + pricePerBoxText);
			holder.amount.setText(order.amount + "箱");
			String orderPriceText = DeviceUtils
					.formatMoney(order.order_price);

			String deliveryFeeText = DeviceUtils
					.formatMoney(order.delivery_fee);
			// Example: amount 3 gives "共3件商品 合计 ¥" followed by the formatted order_price and the
			// formatted delivery fee in brackets; the total is shown as sent, not computed from
			// price per box and amount.
			holder.totalText.setText("共" + order.amount + "件商品 合计 ¥"
					+ orderPriceText + "（含运费 ¥" + deliveryFeeText + "）");
			
			holder.payButton.setText("立即付款");
			// A new listener is attached on every bind, and the tag set next ties the reused
			// button to this row's position, so both must be reset each time a view is recycled.
			holder.payButton.setOnClickListener(new PayClickListener(this));
			holder.payButton.setTag(position);
			
		return convertView;
	}
}
