/*
 * Fills a list with merchant rows showing a logo, a name and a follow toggle, using the full-size
 * item layout. getView inflates each row once, caches its child views in a MerchantViewHolder kept
 * as the row's tag, and rebinds it for every position. A logged-in user sees the toggle, whose
 * icon and action follow from the merchant's attentionTime; a request that reports back fires the
 * VoidCallback from setListener so the owner can reload.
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
import com.brameria.tuode.bean.home.MerchantBean;
import com.brameria.tuode.callback.VoidCallback;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.api.ProductApi;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.ToastUtil;

import java.util.List;

public class MerchantAdapter extends BaseListAdapter {

	/**
	 * Shares the list object passed to the superclass; getView reads each row from it by position.
	 */
	List<MerchantBean> merchants;
	/**
	 * Used without a null check by both request callbacks, so it must be set before a tap.
	 */
	VoidCallback listener;

	public MerchantAdapter(Context context, List<?> data) {
		super(context, data);
		merchants = (List<MerchantBean>) data;
	}

	public void setListener(VoidCallback listener) {
		this.listener = listener;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MerchantViewHolder holder;
		if (convertView == null) {
			holder = new MerchantViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.list_item_attention_merchant, null);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.global_logo);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.attention_merchant_name);
			holder.attentionView = (ImageView) convertView
					.findViewById(R.id.global_attention);
			convertView.setTag(holder);
		} else {
			holder = (MerchantViewHolder) convertView.getTag();
		}
		// The merImg file name is appended to a fixed download address; icon_128 shows until the
		// image arrives.
		ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/app/api/file/getFile?filename="
				+ merchants.get(position).merImg, holder.imageView,
				R.drawable.icon_128);// 设置图片链接
		holder.nameView.setText(merchants.get(position).merName);
		if (App.instance.isLoggedIn()) {
			holder.attentionView.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(merchants.get(position).attentionTime)) {
				holder.attentionView
						.setImageResource(R.drawable.global_attention);
				// Set anew on every bind, so a recycled row's listener always uses the position it
				// is now showing.
				holder.attentionView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// 关注
						ProductApi.confirmMerchantAttention(new LoadingDialog(
								context), App.instance.getUserInfo().id,
								merchants.get(position).id, new ToastNotifier() {

									@Override
									public void showWarning(String msg) {
										ToastUtil.showShort("提交关注成功");
										listener.onResult();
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
						ProductApi.cancelMerchantAttention(new LoadingDialog(
								context), App.instance.getUserInfo().id,
								merchants.get(position).id, new ToastNotifier() {

									@Override
									public void showWarning(String msg) {
										// Unfollow is reported here; the owner's reload through
										// listener is what swaps the icon back, since this row is
										// not changed directly.
										ToastUtil.showShort("取消关注成功");
										listener.onResult();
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
			// Hidden rather than unbound; a gone view takes no taps, so any stale listener cannot
			// fire.
			holder.attentionView.setVisibility(View.GONE);
		}
		return convertView;
	}

}
