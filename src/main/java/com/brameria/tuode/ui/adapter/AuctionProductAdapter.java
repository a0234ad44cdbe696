/*
 * Binds auction products to list rows with name, title, image, start price, status, participant
 * and bid counts, and a live countdown for running auctions. Countdowns are kept in offerTimers,
 * keyed by each row's countdown TextView. When ListView hands back a recycled row, getView finds
 * the timer the previous product left on that view and cancels it before it starts one for the
 * current product. cancelTimers stops every timer in the map.
 */
package com.brameria.tuode.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.home.auction.AuctionProductBean;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.widget.TextCountDownTimer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuctionProductAdapter extends BaseListAdapter {

	private List<AuctionProductBean> products;

	/**
	 * There is one timer per inflated countdown view, not one per product, so the map holds at
	 * most as many entries as the list has created row views.
	 */
	private Map<TextView, TextCountDownTimer> offerTimers = new HashMap<TextView, TextCountDownTimer>();

	public AuctionProductAdapter(Context context, List<?> datas) {
		super(context, datas);
		products = (List<AuctionProductBean>) datas;
	}

	@Override
	public int getCount() {
		return products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AuctionViewHolder holder = null;
		if(convertView == null){
			holder = new AuctionViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_auction_product,null);
			holder.authTitle=(TextView) convertView.findViewById(R.id.tv_auth_title);
			holder.productName=(TextView) convertView.findViewById(R.id.tv_classify_name);
			holder.status=(TextView) convertView.findViewById(R.id.tv_auction_status);
			holder.productImage=(ImageView) convertView.findViewById(R.id.imgv_product);
			holder.standard=(TextView) convertView.findViewById(R.id.tv_auction_standard);
			holder.statusIcon=(ImageView) convertView.findViewById(R.id.imgv_auction_status);
			holder.quantity=(TextView) convertView.findViewById(R.id.tv_auction_quantity);
			holder.price=(TextView) convertView.findViewById(R.id.tv_price_new);
			holder.startPrice=(TextView) convertView.findViewById(R.id.tv_start_price);
			holder.participantCount=(TextView) convertView.findViewById(R.id.tv_participant_count);
			holder.offerCount=(TextView) convertView.findViewById(R.id.tv_offer_count);
			holder.countdown=(TextView) convertView.findViewById(R.id.tv_countdown);
			convertView.setTag(holder);
		}else{
			holder = (AuctionViewHolder) convertView.getTag();
		}
		
		//剩余时间不为空
		if (!TextUtils.isEmpty(products.get(position).lastTime)) {
			

			// lastTime is read as whole seconds. A value that is not a number makes Long.valueOf
			// throw NumberFormatException, and the row cannot be bound.
			long remainingTime = Long.valueOf(products.get(position).lastTime);
			
			//执行倒计时
			TextCountDownTimer timer = offerTimers.get(holder.countdown);
			if (timer != null) {
				timer.cancel();
				// Clearing the text stops the previous product's remaining time from staying on
				// screen when no new timer is started below.
				holder.countdown.setText("00:00:00");
			}
			// A timer runs only for a running auction ("0") that has time left. For example,
			// lastTime "90" gives a 90,000 ms countdown that updates the view every 1,000 ms.
			if (remainingTime > 0 && "0".equals(products.get(position).authStatus)) {
				timer = new TextCountDownTimer(remainingTime * 1000, 1000, holder.countdown);
				timer.start();
				offerTimers.put(holder.countdown, timer);
			}
		} else if (offerTimers.get(holder.countdown) != null) {
			// A row with no remaining time stops the previous product's timer as well.
			offerTimers.remove(holder.countdown).cancel();
			holder.countdown.setText("00:00:00");
		}
		
		holder.productName.setText(products.get(position).productName);
		holder.authTitle.setText(products.get(position).authTitle);
		// The stored image name is appended to a fixed file-service URL, and
		// ic_goods_cover_default is the placeholder.
		ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/app/api/file/getFile?filename="+products.get(position).productImgs, holder.productImage, R.drawable.ic_goods_cover_default);
		holder.startPrice.setText("¥"+DeviceUtils.formatMoney(products.get(position).quotePrice));
		
		//状态为竞拍中
		if("0".equals(products.get(position).authStatus)){
			holder.status.setText("竞拍中");
			holder.status.setTextColor(Color.parseColor("#FFD013"));
			holder.statusIcon.setImageResource(R.drawable.icon_status_pronting);
			
		//状态为已结束
		}else{
			holder.status.setText("已结束");
			holder.status.setTextColor(Color.parseColor("#CCCCCC"));
			holder.statusIcon.setImageResource(R.drawable.icon_status_ended);
			
		}
		holder.participantCount.setText(products.get(position).countPeple+"人参与");
		holder.offerCount.setText(products.get(position).countAuction+"次竞价");
		holder.standard.setText(products.get(position).packageStandard);
		holder.quantity.setText("*"+products.get(position).authQuantity+"箱");
		
		return convertView;
	}

	/** Stops every running countdown; the list's screen calls this when it is destroyed. */
	public void cancelTimers() {
		for (TextCountDownTimer timer : offerTimers.values()) {
			timer.cancel();
		}
	}
}
