/*
 * Shows products as list rows with image, name, merchant, sale price and formatted delivery fee. A
 * follow icon is shown only for a logged-in user. An empty attentionTime makes a click confirm a
 * follow, and a non-empty one makes it cancel. A successful reply toasts and calls
 * attentionListener.onResult, while an error opens LoginPromptDialog. Row data is never changed
 * here, so the owner must update products and redraw. The list passed in must hold ProductBean
 * items.
 */
package com.brameria.tuode.ui.adapter.product;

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
import com.brameria.tuode.callback.VoidCallback;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.api.ProductApi;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.ToastUtil;

import java.util.List;

/**
 * 商品列表adapter
 * 
 * 
 */
public class ProductListAdapter extends BaseListAdapter {
	List<ProductBean> products;
	public ProductListAdapter(Context context, List<?> list) {
		super(context, list);
		products = (List<ProductBean>) list;
	}

	/**
	 * Both success callbacks call this without a null check, so setAttentionListener must be
	 * called before any follow click can succeed.
	 */
	VoidCallback attentionListener;

	public void setAttentionListener(VoidCallback listener) {
		attentionListener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProductListHolder holder = null;
		if (null == convertView) {
			holder = new ProductListHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_product_list, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.iv_pro_image);
			holder.productName = (TextView) convertView
					.findViewById(R.id.tv_product_name);
			// As in the layout, tv_price carries the merchant name and tv_standard carries the
			// sale price.
			holder.merName = (TextView) convertView.findViewById(R.id.tv_price);
			holder.price = (TextView) convertView
					.findViewById(R.id.tv_standard);
			holder.attentionIcon = (ImageView) convertView
					.findViewById(R.id.iv_attention_icon);
			holder.freight = (TextView) convertView
					.findViewById(R.id.tv_quantity);
			convertView.setTag(holder);
		} else {
			// 从view中取回ViewHolder
			holder = (ProductListHolder) convertView.getTag();
		}
		// 设置内容
		String imgUrl = "http://203.0.113.10:9000/app/api/file/getFile?filename="
				+ products.get(position).productImgs;
		ImageLoader.loadImageWithPlaceholder(imgUrl, holder.image,
				R.drawable.sn_default_img);

		// Unlike the card adapter, the delivery fee is formatted here, and the price uses
		// salePrice rather than pricePerBox.
		holder.freight.setText("¥"+DeviceUtils.formatMoney(products.get(position).deliveryFee) + "/箱  物流费");
		holder.productName.setText(products.get(position).productName);
		holder.merName.setText(products.get(position).merName);
		holder.price.setText("¥"+DeviceUtils.formatMoney(products.get(position).salePrice) + "元/箱");
		// The login state is read on each bind, so the icon's visibility follows the next redraw
		// after a login or logout.
		if (App.instance.isLoggedIn()) {
			holder.attentionIcon.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(products.get(position).attentionTime)) {
				holder.attentionIcon.setImageResource(R.drawable.product_title_coll);
				// Every bind replaces the icon's click listener, and the captured final position
				// makes a reused row's icon act on its current product.
				holder.attentionIcon.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						ProductApi.confirmAttention(new LoadingDialog(context),
								App.instance.getUserInfo().id,
								products.get(position).id, new ToastNotifier() {
									@Override
									public void showWarning(String warning) {
										ToastUtil.showShort("提交关注成功");
										attentionListener.onResult();
									}

									@Override
									public void showError(String error) {
										// Any error is answered with a login prompt, and the
										// follow state stays as it was.
										new LoginPromptDialog(context).show();
									}
								});
					}
				});
			} else {
				holder.attentionIcon
						.setImageResource(R.drawable.product_title_coll_after);
				holder.attentionIcon.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						ProductApi.cancelAttention(
								new LoadingDialog(context), App.instance
										.getUserInfo().id,
								products.get(position).id, new ToastNotifier() {
									@Override
									public void showWarning(String warning) {
										ToastUtil.showShort("取消关注成功");
										attentionListener.onResult();
									}

									@Override
									public void showError(String error) {
										new LoginPromptDialog(context).show();
									}
								});
					}
				});
			}
		} else {
			holder.attentionIcon.setVisibility(View.GONE);
		}

		return convertView;
	}
}
