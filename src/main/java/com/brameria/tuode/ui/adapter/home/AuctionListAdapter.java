/*
 * Shows at most three auction products, each with image, market price, name, deal price and a live
 * countdown. getView binds the row and gives each countdown view at most one
 * HomeTimeCountDownTimer, kept in a map keyed by that view. This lets a recycled row stop the
 * timer of the item it showed before, and lets cancelTimers reach every timer started so far.
 */
package com.brameria.tuode.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.home.auction.AuctionProductBean;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.widget.HomeTimeCountDownTimer;
import com.brameria.tuode.widget.HomeTimeTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拍卖列表的适配器
 */
public class AuctionListAdapter extends BaseAdapter
{
	private Context context;
	private List<AuctionProductBean> auctions;
	/**
	 * The map is keyed by the countdown view and not by the position, because a recycled row
	 * arrives with its own view and the timer still running on it.
	 */
	private Map<HomeTimeTextView, HomeTimeCountDownTimer> timers = new HashMap<HomeTimeTextView, HomeTimeCountDownTimer>();

	public AuctionListAdapter(Context context, List<AuctionProductBean> auctions)
	{
		this.context = context;
		this.auctions = auctions;
	}

	@Override
	public int getCount()
	{
		// Caps the row count at three: a list of five auctions shows rows 0 to 2, while a list of
		// two shows both.
		return auctions.size() > 3 ? 3 : auctions.size();
	}

	@Override
	public Object getItem(int position)
	{
		return auctions.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		AuctionViewHolder holder = null;
		if (convertView == null)
		{
			holder = new AuctionViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.home_auction_item_listview, null);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_home_auction_item_image);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_home_auction_item_price);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_home_item_name);
			holder.dealPriceView = (TextView) convertView.findViewById(R.id.tv_home_auction_item_money);
			holder.countdownView = (HomeTimeTextView) convertView.findViewById(R.id.tv_home_auction_item_countdown);
			convertView.setTag(holder);
		}
		else
		{
			holder = (AuctionViewHolder) convertView.getTag();
		}
		ImageLoader.loadImageWithPlaceholder("http://203.0.113.10:9000/api/file/getFile?filename=" + auctions.get(position).productImgs, holder.imageView, R.drawable.icon_product_default_small);
		// The market price line is cleared when no price is present.
		if (auctions.get(position).marketPrice != null)
		{
			holder.priceView.setText("市场价：¥" + DeviceUtils.formatMoney(auctions.get(position).marketPrice));
		}
		else
		{
			holder.priceView.setText("");
		}
		holder.nameView.setText(auctions.get(position).productName);
		holder.dealPriceView.setText("¥" + DeviceUtils.formatMoney(auctions.get(position).dealPrice));

		// lastTime is treated as seconds, since it is multiplied by 1000 below. A value of 90
		// counts down 90000 ms in steps of 1000 ms.
		long countdownTime = Long.valueOf(auctions.get(position).lastTime);
		// 复用的倒计时控件先停掉之前的计时器
		HomeTimeCountDownTimer timer = timers.get(holder.countdownView);
		if (timer != null)
		{
			timer.cancel();
			// Zeroes the display, so a row whose new item gets no timer does not show the old
			// item's frozen time.
			holder.countdownView.setTimes(0L, 0L, 0L);
		}
		// A timer starts only when the remaining time is positive and authStatus is exactly "0".
		// Otherwise this row gets no new timer.
		if (countdownTime > 0 && "0".equals(auctions.get(position).authStatus))
		{
			timer = new HomeTimeCountDownTimer(1000L * countdownTime, 1000L, holder.countdownView);
			timer.start();
			// This replaces any earlier entry for the same view, so the map never holds more than
			// one timer per countdown view.
			timers.put(holder.countdownView, timer);
		}
		return convertView;
	}

	/** Stops every running countdown; the home screen calls this when its view is destroyed. */
	public void cancelTimers()
	{
		for (HomeTimeCountDownTimer timer : timers.values())
		{
			timer.cancel();
		}
	}
}
