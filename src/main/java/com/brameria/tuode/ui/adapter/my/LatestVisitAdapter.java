/*
 * Lists recently visited products with image, name, merchant, box price and delivery fee, and lets
 * the user follow or unfollow each one. getView picks the follow background from is_attention,
 * where "0" means not followed. cancelAttention and addAttention call ProductApi for the logged-in
 * user's id. On the warning callback they parse the reply, toast its message, set is_attention in
 * the shared list and redraw. The constructor's list must hold AttLastestVisit items.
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
import com.brameria.tuode.bean.my.AttLastestVisit;
import com.brameria.tuode.message.ToastNotifier;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.dialog.LoginPromptDialog;
import com.brameria.tuode.net.JsonUtil;
import com.brameria.tuode.net.api.ProductApi;
import com.brameria.tuode.net.response.my.AttentionProductCanclResponse;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.util.ToastUtil;

import java.util.List;

public class LatestVisitAdapter extends BaseListAdapter {

	List<AttLastestVisit> visits;

	public LatestVisitAdapter(Context context, List<?> list) {
		super(context, list);
		this.visits = (List<AttLastestVisit>) list;
	}

	/**
	 * 取消关注
	 *
	 * @param position
	 * @param id
	 * @param textView
	 */
	public void cancelAttention(final int position, String id, TextView textView) {
		// The warning string is parsed as JSON for the toast text before the row is marked "0".
		// The error callback only opens LoginPromptDialog and leaves the row unchanged. position
		// is captured when the call is made, so it must still index the same visit when the reply
		// arrives.
		ProductApi.cancelAttention(new LoadingDialog(context), App.instance
				.getUserInfo().id, id, new ToastNotifier() {

			@Override
			public void showWarning(String warning) {
				AttentionProductCanclResponse response = JsonUtil.fromJson(
						warning, AttentionProductCanclResponse.class);
				ToastUtil.showShort(response.msg);
				visits.get(position).is_attention = "0";
				notifyDataSetChanged();
			}

			@Override
			public void showError(String error) {
				new LoginPromptDialog(context).show();
			}

		});
	}

	/**
	 * 添加关注
	 *
	 * @param position
	 * @param id
	 * @param textView
	 */
	public void addAttention(final int position, String id, TextView textView) {
		// Mirrors cancelAttention, except that success sets the row to "1", which getView draws
		// with the followed background.
		ProductApi.confirmAttention(new LoadingDialog(context), App.instance
				.getUserInfo().id, id, new ToastNotifier() {

			@Override
			public void showWarning(String warning) {

				AttentionProductCanclResponse response = JsonUtil.fromJson(
						warning, AttentionProductCanclResponse.class);
				ToastUtil.showShort(response.msg);
				visits.get(position).is_attention = "1";
				notifyDataSetChanged();
			}

			@Override
			public void showError(String error) {
				new LoginPromptDialog(context).show();
			}
		});
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LatestVisitHolder holder = null;
		if (null == convertView) {
			holder = new LatestVisitHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_stock_detail, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.iv_pro_image);
			holder.name = (TextView) convertView
					.findViewById(R.id.tv_product_name);
			holder.price = (TextView) convertView
					.findViewById(R.id.tv_price);
			holder.standard = (TextView) convertView
					.findViewById(R.id.tv_standard);
			holder.total = (TextView) convertView
					.findViewById(R.id.tv_total_price);
			holder.quantity = (TextView) convertView
					.findViewById(R.id.tv_quantity);
			convertView.setTag(holder);
		} else {
			// 从view中取回ViewHolder
			holder = (LatestVisitHolder) convertView.getTag();
		}
		// 设置内容
		AttLastestVisit visit = visits.get(position);
		String imgUrl = "http://203.0.113.10:9000/app/api/file/getFile?filename="
				+ visit.product_imgs;
		ImageLoader.loadImageWithPlaceholder(imgUrl, holder.image,
				R.drawable.sn_default_img);
		holder.name.setText(visit.product_name);
		// Names follow the layout ids, not the content: price shows the merchant name, standard
		// shows the box price and quantity shows the delivery fee.
		holder.price.setText(visit.mer_name);
		String standard = DeviceUtils.formatMoney(visit.price_per_box);
		holder.standard.setText("￥ " + standard + "/箱");
		String logicPrice = DeviceUtils.formatMoney(visit.delivery_fee);
		holder.quantity.setText("￥ " + logicPrice + "/箱 物流费");

		if ("0".equals(visit.is_attention)) {
			holder.total.setBackgroundResource(R.drawable.product_title_coll);
		} else {
			holder.total.setBackgroundResource(R.drawable.product_title_coll_after);
		}
		// A fresh listener is attached on every bind. The tag is reset each time, so a recycled
		// view carries its current position.
		holder.total.setOnClickListener(new AttentionClickListener(this));
		holder.total.setTag(position);
		return convertView;
	}

}
