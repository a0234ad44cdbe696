/*
 * Fills a list of recommended products, each with a button that toggles the user's attention on
 * it. getView binds a GuessEnjoy to a recycled row and tags the button with its position.
 * GuessEnjoyAttentionClickListener reads that tag and calls addAttention or cancelAttention. Their
 * callbacks flip is_attention in enjoys and call notifyDataSetChanged, so getView redraws the
 * button.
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
import com.brameria.tuode.bean.my.GuessEnjoy;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.net.api.ProductApi;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;

import java.util.List;

/**
 * 
 * 猜你喜欢
 * 
 */
public class GuessEnjoyAdapter extends BaseListAdapter {
	/**
	 * This is the same list object handed to the base adapter, typed for field access. The
	 * callbacks and the click listener index into it by row position.
	 */
	List<GuessEnjoy> enjoys = null;

	public GuessEnjoyAdapter(Context context, List<?> list) {
		super(context, list);
		this.enjoys = ((List<GuessEnjoy>) list);
	}
	
	/*取消关注*/
	public void cancelAttention(final int position, String product_id,final TextView tv) {
		LoadingDialog dialog = new LoadingDialog(context);
		String userid = App.instance.getUserInfo().id;
		// The request carries the current user's id from App.instance and the product id. The
		// callback keeps only the row position, so the reply updates whatever item sits at that
		// index.
		ProductApi.cancelAttention(dialog, userid, product_id, new CancelAttentionCallback(this, position));
	}
	
	/*添加关注*/
	public void addAttention(int position, String product_id,final TextView tv) {
		LoadingDialog dialog = new LoadingDialog(context);
		String userid = App.instance.getUserInfo().id;
		ProductApi.confirmAttention(dialog, userid, product_id, new AddAttentionCallback(this, position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GuessEnjoyViewHolder holder = null;
		// Child views are inflated and looked up only for a new row. A recycled view returns its
		// holder through its tag.
		if (convertView == null) {
			holder = new GuessEnjoyViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_guessenjoy_item, null);
			holder.productImage = (ImageView) convertView
					.findViewById(R.id.guessenjoy_product_image_view);
			holder.productNameView = (TextView) convertView
					.findViewById(R.id.guessenjoy_product_name_view);
			holder.merchantNameView = (TextView) convertView
					.findViewById(R.id.guessenjoy_merhchat_view);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.guessenjoy_price_view);
			holder.attentionView = (TextView) convertView
					.findViewById(R.id.guessenjoy_quxiao_guanzhu);
			holder.deliveryFeeView = (TextView) convertView
					.findViewById(R.id.guessenjoy_wuliufei);
			convertView.setTag(holder);
		} else {
			holder = (GuessEnjoyViewHolder) convertView.getTag();
		}
		GuessEnjoy enjoy = enjoys.get(position);
		// The image is fetched by appending product_imgs as the filename query value.
		String url = "http://203.0.113.10:9000/store/api/file/getFile?filename=" + enjoy.product_imgs;
		ImageLoader.loadImageWithPlaceholder(url, holder.productImage, R.drawable.default_image);
		holder.productNameView.setText(enjoy.product_name);
		holder.merchantNameView.setText(enjoy.mer_name);
		String money1 = DeviceUtils.formatMoney(enjoy.price_per_box);
		holder.priceView.setText("￥ " + money1 + "/箱");
		// 物流费
		String money2 = DeviceUtils.formatMoney(enjoy.delivery_fee);
		holder.deliveryFeeView.setText("￥ " + money2 + "/箱 物流费");
		//关注按钮
		if("0".equals(enjoy.is_attention)){
			holder.attentionView.setBackgroundResource(R.drawable.btn_add_attention);
		}else{
			holder.attentionView.setBackgroundResource(R.drawable.btn_cancel_attention);
		}
		/**---------------按钮事件----------------*/
		holder.attentionView.setOnClickListener(new GuessEnjoyAttentionClickListener(this));
		// The tag is reset on every bind, so a recycled view reports its current row to the
		// listener.
		holder.attentionView.setTag(position);
		return convertView;
	}
}
