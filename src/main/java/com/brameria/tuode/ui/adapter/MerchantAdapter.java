/*
 * Binds merchants to rows with an image, a name and a follow icon. For a logged-in user, the icon
 * shows whether attentionTime is set. A click starts a follow or unfollow request through a new
 * listener that carries the row position, and that request's callback reports success through the
 * VoidCallback given to setListener. merchants and listener are package-visible because those
 * listeners and callbacks read them.
 */
package com.brameria.tuode.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.callback.VoidCallback;
import com.brameria.tuode.bean.home.MerchantBean;
import com.brameria.tuode.util.ImageLoader;

import java.util.List;

public class MerchantAdapter extends BaseListAdapter {

	List<MerchantBean> merchants;
	
	/**
	 * This must be set before a follow or unfollow succeeds, because the callbacks call it without
	 * a null check.
	 */
	VoidCallback listener;
	public MerchantAdapter(Context context, List<?> dataList) {
		super(context, dataList);
		merchants = (List<MerchantBean>) dataList;
	}

	public void setListener(VoidCallback listener) {
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MerchantViewHolder holder = null;
		if (convertView == null) {
			holder = new MerchantViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_merchant, null);
			holder.merchantImage = (ImageView) convertView.findViewById(R.id.imgv_product);
			holder.merchantName = (TextView) convertView.findViewById(R.id.tv_merchant_name);
			holder.attentionIcon = (ImageView) convertView.findViewById(R.id.iv_gridview_icon);
			convertView.setTag(holder);
		} else {
			holder = (MerchantViewHolder) convertView.getTag();
		}

		ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/app/api/file/getFile?filename="+merchants.get(position).merImg, holder.merchantImage, R.drawable.ic_goods_cover_default);
		holder.merchantName.setText(merchants.get(position).merName);
		if (App.instance.isLoggedIn()) {
			// An empty or null attentionTime counts as not followed.
			if (TextUtils.isEmpty(merchants.get(position).attentionTime)) {
				holder.attentionIcon.setImageResource(R.drawable.ic_attention_black);
				// A new listener replaces the one from the row's earlier binding, so a recycled
				// icon acts on the position bound last.
				holder.attentionIcon.setOnClickListener(new FollowClickListener(this, position));
			}else{//已经关注
				holder.attentionIcon.setImageResource(R.drawable.ic_attention_orange);
				holder.attentionIcon.setOnClickListener(new UnfollowClickListener(this, position));
			}
		}else{
			holder.attentionIcon.setVisibility(View.GONE);
		}

		return convertView;
	}

}
