/*
 * Renders product rows showing an image, name, merchant, per-box price and per-box delivery fee,
 * plus a follow icon that appears only for a logged-in user. An empty attentionTime shows the
 * plain icon and makes a tap send a follow request; any other value shows the selected icon and
 * makes a tap send an unfollow request. Each request goes through ProductApi with a fresh loading
 * dialog. The showWarning branch shows a toast and fires the VoidCallback so the owner can reload;
 * showError opens a login prompt.
 */
package com.brameria.tuode.ui.adapter;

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
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.ToastUtil;

import java.util.List;

/*
 * 商品列表
 */
public class ProductAdapter extends BaseListAdapter
{

	/**
	 * Called after each follow or unfollow reaches showWarning. It is invoked without a check, so
	 * it must be set before a logged-in user taps the icon.
	 */
	VoidCallback listener;
	List<ProductBean> products;

	public ProductAdapter(Context context, List<?> list)
	{
		super(context, list);
		// Typed reference to the constructor's list; the cast is unchecked, so every element must
		// be a ProductBean or getView throws ClassCastException.
		products = (List<ProductBean>) list;
	}

	public void setListener(VoidCallback listener)
	{
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final ProductViewHolder holder;
		if (convertView == null)
		{
			holder = new ProductViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_hot_product, null);
			holder.productImageView = (ImageView) convertView.findViewById(R.id.iv_product_avatar);
			holder.productNameView = (TextView) convertView.findViewById(R.id.tv_hot_product_name);
			holder.merNameView = (TextView) convertView.findViewById(R.id.tv_belong);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			holder.attentionIcon = (ImageView) convertView.findViewById(R.id.iv_attention_icon);
			holder.deliveryView = (TextView) convertView.findViewById(R.id.tv_product_tag);
			holder.dividerView = convertView.findViewById(R.id.v_divider);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ProductViewHolder) convertView.getTag();
		}
		// Hides the divider on the first row only. Both branches are needed because recycled rows
		// keep their last visibility.
		if (position == 0)
		{
			holder.dividerView.setVisibility(View.GONE);
		}
		else
		{
			holder.dividerView.setVisibility(View.VISIBLE);
		}

		ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/app/api/file/getFile?filename="
				+ products.get(position).productImgs, holder.productImageView, R.drawable.default_image);
		// The fee and price strings go to formatMoney unparsed, unlike the cart's computed
		// amounts.
		holder.deliveryView.setText("¥" + DeviceUtils.formatMoney(products.get(position).deliveryFee) + "/箱  物流费");
		holder.productNameView.setText(products.get(position).productName);
		holder.merNameView.setText(products.get(position).merName);
		holder.priceView.setText("¥" + DeviceUtils.formatMoney(products.get(position).pricePerBox) + "/箱");

		// 判断登录状态
		if (App.instance.isLoggedIn())
		{
			// 判断关注状态
			if (TextUtils.isEmpty(products.get(position).attentionTime))
			{
				holder.attentionIcon.setImageResource(R.drawable.like_normal);
				// 添加关注
				holder.attentionIcon.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						// The current user's id and the product id identify the follow; each tap
						// builds a new LoadingDialog.
						ProductApi.confirmAttention(new LoadingDialog(context),
								App.instance.getUserInfo().id, products.get(position).id,
								new ToastNotifier()
								{
									@Override
									public void showWarning(String message)
									{
										// showWarning is the branch this code treats as success.
										ToastUtil.showShort("提交关注成功");
										listener.onResult();
									}

									@Override
									public void showError(String message)
									{
										new LoginPromptDialog(context).show();
									}
								});

					}
				});
			}
			else
			{
				holder.attentionIcon.setImageResource(R.drawable.like_selected);
				// 取消关注
				holder.attentionIcon.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						// Mirrors the follow call with the same ids and callbacks, but for
						// unfollowing.
						ProductApi.cancelAttention(new LoadingDialog(context),
								App.instance.getUserInfo().id, products.get(position).id,
								new ToastNotifier()
								{
									@Override
									public void showWarning(String message)
									{
										ToastUtil.showShort("取消关注成功");
										listener.onResult();

									}

									@Override
									public void showError(String message)
									{
										new LoginPromptDialog(context).show();
									}
								});
					}
				});
			}
		}
		else
		{
			// Without a login the icon is hidden and gets no click handler.
			holder.attentionIcon.setVisibility(View.GONE);
		}

		return convertView;
	}

}
