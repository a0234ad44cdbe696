/*
 * Fills the rows of the to-be-evaluated order list from SelectOrderss beans with the same row
 * layout as the pending-payment list, reusing views through a StayEvaluateHolder kept in the view
 * tag. The status label follows order_status, not type. The button becomes an evaluate button
 * whose StayEvaluateClickListener reads this adapter's orders by the position stored in the
 * button's tag. Images come from the file service by appending each bean's image names to its URL.
 */
package com.brameria.tuode.ui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.my.SelectOrderss;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;

import java.util.List;

/**
 * 待评价
 * 
 */
public class StayEvaluateAdapter extends BaseListAdapter {
	
	/**
	 * Same list passed to the base adapter; StayEvaluateClickListener reads rows from it by index.
	 */
	List<SelectOrderss> orders;
	
	public StayEvaluateAdapter(Context context, List<?> orders) {
		super(context, orders);
		this.orders=(List<SelectOrderss>) orders;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StayEvaluateHolder holder=null;
		// Views are looked up once per inflated row; recycled rows get the holder back from the
		// tag.
		if(convertView==null){
			holder=new StayEvaluateHolder();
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
			holder.evaluateButton = (TextView) convertView
					.findViewById(R.id.evaluate_button1);
			holder.amount = (TextView) convertView
					.findViewById(R.id.product_amount);
			holder.totalText = (TextView) convertView
					.findViewById(R.id.product_total_delivry_money);
			convertView.setTag(holder);
		}else {
			holder=(StayEvaluateHolder) convertView.getTag();
		}
		
			SelectOrderss order = orders.get(position);
			ImageLoader
					.loadImageWithPlaceholder(
							"http://203.0.113.10:9000/app/api/file/getFile?filename="
									+ order.mer_img,
							holder.merImage,
							R.drawable.my_order_default_img);

			ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/app/api/file/getFile?filename="
					+ order.product_imgs, holder.productImage,
					R.drawable.my_order_default_img);
			holder.merName.setText(order.mer_name);
			String type = order.type;
			String orderStatus = order.order_status;
			// Only statuses "0", "1" and "2" set a label; any other value clears the label.
			if ("0".equals(orderStatus)) {
				holder.statusText.setText("待付款");
			} else if ("1".equals(orderStatus)) {
				holder.statusText.setText("待评价");
			}else if ("2".equals(orderStatus)) {
				holder.statusText.setText("已交易");
			} else {
				holder.statusText.setText("");
			}
			holder.productName.setText(order.product_name);
			holder.packageStandard
					.setText(order.package_standard);
			holder.orderTime.setText(order.order_time);

			String pricePerBoxText = DeviceUtils
					.formatMoney(order.price_per_box);
			// The unit price gets a ¥ prefix and the quantity a 箱 suffix; number formatting is
			// left to DeviceUtils.formatMoney.
			holder.pricePerBox.setText("¥" + pricePerBoxText);
			holder.amount.setText(order.amount + "箱");
			String orderPriceText = DeviceUtils
					.formatMoney(order.order_price);

			String deliveryFeeText = DeviceUtils
					.formatMoney(order.delivery_fee);
			// Example: amount 2 gives "共2件商品 合计 ¥" followed by the formatted order price and the
			// formatted delivery fee in brackets; order_price is shown as sent.
			holder.totalText.setText("共" + order.amount + "件商品 合计 ¥"
					+ orderPriceText + "（含运费 ¥" + deliveryFeeText + "）");
			
			//关于等待评价的点击事件
			holder.evaluateButton.setText("立即评价");
			// Listener and tag are reset on every bind, so a recycled button points at the order
			// for the current position.
			holder.evaluateButton.setOnClickListener(new StayEvaluateClickListener(this));
			holder.evaluateButton.setTag(position);
		return convertView;
	}
	
	
}
