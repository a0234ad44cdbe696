/*
 * Fills a list with followed-product rows showing an image, name, sale price, delivery fee and a
 * follow toggle. getView inflates each row once, caches its five child views in a
 * ProductViewHolder kept as the row's tag, and rebinds them per position. For a logged-in user the
 * toggle follows or unfollows depending on the product's attentionTime, and a reported result
 * fires the AttentionListener from setListener so the owner can refresh.
 */
package com.brameria.tuode.ui.adapter.attention;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.home.ProductBean;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.api.ProductApi;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.ToastUtil;

import java.util.List;

public class ProductAdapter extends BaseListAdapter {

	List<ProductBean> products;
	/**
	 * Called directly from the request callbacks, so it must be set before a toggle is tapped.
	 */
	AttentionListener listener;

	public ProductAdapter(Context context, List<?> data) {
		super(context, data);
		products = (List<ProductBean>) data;
	}

	public void setListener(AttentionListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProductViewHolder holder;
		if (convertView == null) {
			holder = new ProductViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_attention_product, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.global_product);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.attention_name);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.global_price);
			holder.attentionView = (ImageView) convertView
					.findViewById(R.id.global_attention);
			holder.deliveryView = (TextView) convertView
					.findViewById(R.id.attention_delivery);
			convertView.setTag(holder);
		} else {
			holder = (ProductViewHolder) convertView.getTag();
		}
		// Unlike the merchant adapters, no placeholder is given; productImgs is appended as-is to
		// the file-download address.
		ImageLoader.loadImage(
				"http://203.0.113.10:9000/app/api/file/getFile?filename=" + products.get(position).productImgs,
				holder.imageView);// 设置图片链接
		// Both money fields go through DeviceUtils.formatMoney and are framed per case: delivery
		// as "¥…/箱  物流费", price as "¥…元/箱".
		holder.deliveryView.setText("¥"
				+ DeviceUtils.formatMoney(products.get(position).deliveryFee)
				+ "/箱  物流费");
		holder.nameView.setText(products.get(position).productName);
		holder.priceView.setText("¥"
				+ DeviceUtils.formatMoney(products.get(position).salePrice)
				+ "元/箱");
		if (App.instance.isLoggedIn()) {
			holder.attentionView.setVisibility(View.VISIBLE);
			// Null or empty attentionTime means not followed: plain icon, and a tap calls
			// confirmAttention; otherwise the filled icon and cancelAttention.
			if (TextUtils.isEmpty(products.get(position).attentionTime)) {
				holder.attentionView
						.setImageResource(R.drawable.global_attention);
				// Replaced on every bind, so a recycled row never acts on the product it showed
				// before.
				holder.attentionView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ProductApi.confirmAttention(new LoadingDialog(context),
								App.instance.getUserInfo().id,
								products.get(position).id, new ToastNotifier() {

									@Override
									public void showWarning(String msg) {
										// The row's icon is not updated here; it changes only
										// after onChanged leads the owner to reload and rebind.
										ToastUtil.showShort("提交关注成功");
										listener.onChanged();
									}

									@Override
									public void showError(String msg) {
										new LoginPromptDialog(context).show();
									}
								});
					}
				});
			} else {
				holder.attentionView
						.setImageResource(R.drawable.global_attention_after);
				holder.attentionView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						ProductApi.cancelAttention(new LoadingDialog(context),
								App.instance.getUserInfo().id,
								products.get(position).id, new ToastNotifier() {

									@Override
									public void showWarning(String msg) {
										ToastUtil.showShort("取消关注成功");
										listener.onChanged();
									}

									@Override
									public void showError(String msg) {
										new LoginPromptDialog(context).show();
									}
								});
					}
				});
			}
		} else {
			// Logged-out rows drop the toggle from layout entirely, so it takes no space or taps.
			holder.attentionView.setVisibility(View.GONE);
		}
		return convertView;
	}

}
