/*
 * Lists the products a user follows, each row showing image, product and merchant names, price per
 * box, delivery fee per box and a cancel button. Rows bind through a cached
 * AttentionProductHolder. Each cancel button carries its row position as a tag and a
 * ProductClickListener, which reads the product id and calls cancelProduct. On the warning
 * callback cancelProduct shows the response message, removes that product from the list and
 * refreshes the rows; the error callback opens a login prompt instead.
 */
package com.brameria.tuode.ui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.AttentionProduct;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ProductApi;
import com.brameria.tuode.net.response.my.AttentionProductCanclResponse;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.ToastUtil;

import java.util.List;

public class AttentionProductAdapter extends BaseListAdapter {

	/**
	 * The same list object passed to the constructor; ProductClickListener reads it by position,
	 * so it must stay in step with the displayed rows.
	 */
	List<AttentionProduct> products;
	
	public AttentionProductAdapter(Context context, List<?> datas) {
		super(context, datas);
		products = (List<AttentionProduct>) datas;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		AttentionProductHolder viewHolder = null;
		
		if (convertView == null) {
			viewHolder = new AttentionProductHolder();
			
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_attention_product, null);
			
			viewHolder.image = (ImageView) convertView.findViewById(R.id.item_product_image);
			viewHolder.productName = (TextView) convertView.findViewById(R.id.item_product_name);
			viewHolder.merchantName = (TextView) convertView.findViewById(R.id.item_product_merchant_name);
			viewHolder.price = (TextView) convertView.findViewById(R.id.item_product_price);
			viewHolder.deliveryFee = (TextView) convertView.findViewById(R.id.item_product_delivery_fee);
			viewHolder.cancelButton = (TextView) convertView.findViewById(R.id.item_product_cancel);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AttentionProductHolder) convertView.getTag();
		}
		
		AttentionProduct product = products.get(position);
		ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/app/api/file/getFile?filename=" + product.product_imgs, viewHolder.image, R.drawable.default_image);
		viewHolder.productName.setText(product.product_name);
		viewHolder.merchantName.setText(product.mer_name);
		// Both amounts go through DeviceUtils.formatMoney and get a per-box suffix, and the fee is
		// also labelled as the logistics fee.
		String priceper = DeviceUtils.formatMoney(product.price_per_box);
		viewHolder.price.setText("￥ " + priceper + "/箱");
		String fee = DeviceUtils.formatMoney(product.delivery_fee);
		viewHolder.deliveryFee.setText("￥ " + fee + "/箱 物流费");
		viewHolder.cancelButton.setOnClickListener(new ProductClickListener(this));
		// Rewritten on every bind, so a recycled button points at the row it now displays.
		viewHolder.cancelButton.setTag(position);
		
		return convertView;
	}
	
	public void cancelProduct(final int position, String id) {
		LoadingDialog dialog = new LoadingDialog(context);
		// App.instance.getUserInfo() must return a user here, since its id is read directly.
		String userId = App.instance.getUserInfo().id;
		
		ProductApi.cancelAttention(dialog, userId, id, new ToastNotifier() {
			@Override
			public void showError(String error) {
				LoginPromptDialog loginPromptDialog = new LoginPromptDialog(context);
				loginPromptDialog.show();
			}
			
			@Override
			public void showWarning(String warning) {
				AttentionProductCanclResponse fromJson = JsonUtil.fromJson(warning, AttentionProductCanclResponse.class);
				ToastUtil.showShort(fromJson.msg);
				// Removing by the captured position and calling notifyDataSetChanged rebinds all
				// rows, so the remaining buttons receive updated position tags.
				products.remove(position);
				notifyDataSetChanged();
			}
			
		});
	}

}
