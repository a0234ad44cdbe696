/*
 * Shows at most the first three transfer products. Each row has an image, a name, a struck-through
 * market price, a deal price, the saving between the two prices, and a countdown. Each countdown
 * view gets its own HomeTimeCountDownTimer, kept in a map keyed by that view. Rebinding a recycled
 * row cancels the view's previous timer before starting one for the new item, and cancelTimers
 * stops every timer in the map.
 */
package com.brameria.tuode.ui.adapter.home;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.home.transfer.TransferProductBean;
import com.brameria.tuode.util.DeviceUtils;
import com.brameria.tuode.util.ImageLoader;
import com.brameria.tuode.widget.HomeTimeCountDownTimer;
import com.brameria.tuode.widget.HomeTimeTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransferProductAdapter extends BaseAdapter {
	private Context context;
	private List<TransferProductBean> items;
	/**
	 * Keyed by view, so put replaces the old timer, and the map never holds more entries than
	 * there are distinct countdown views.
	 */
	private Map<HomeTimeTextView, HomeTimeCountDownTimer> countdownTimers = new HashMap<HomeTimeTextView, HomeTimeCountDownTimer>();

	public TransferProductAdapter(Context context, List<TransferProductBean> items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		// Caps the row count at three: 5 items give 3 rows, and 2 items give 2.
		return items.size() > 3 ? 3 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransferProductHolder holder = null;

		if (convertView == null) {
			holder = new TransferProductHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_transfer_product, null);

			holder.image = (ImageView) convertView
					.findViewById(R.id.iv_product_image);
			holder.originalPriceText = (TextView) convertView
					.findViewById(R.id.tv_original_price);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_label);
			holder.countdownView = (HomeTimeTextView) convertView
					.findViewById(R.id.tch_countdown);
			holder.savingText = (TextView) convertView
					.findViewById(R.id.tv_saving);
			holder.dealPriceText = (TextView) convertView
					.findViewById(R.id.tv_deal_price);
			convertView.setTag(holder);
		} else {
			holder = (TransferProductHolder) convertView.getTag();
		}

		ImageLoader.loadImageWithPlaceholder(
				"http://203.0.113.10:9000/api/file/getFile?filename="
						+ items.get(position).product_imgs, holder.image,
				R.drawable.morenjiazai);

		holder.nameText.setText(items.get(position).product_name);
		holder.originalPriceText.setText("¥"
				+ DeviceUtils.formatMoney(items.get(position).shi_chang_jia));
		// Combines the strike-through flag with the existing paint flags so the flags already set
		// stay in place. Repeating this on every bind has no further effect.
		holder.originalPriceText.getPaint().setFlags(holder.originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		holder.dealPriceText.setText("¥"
				+ DeviceUtils.formatMoney(items.get(position).deal_price));
		// Both prices are parsed with Double.valueOf, so each must be a numeric string. For
		// example, 120 and 100 give 20.0, which is then passed to formatMoney as a string.
		holder.savingText.setText("立省：¥"+DeviceUtils.formatMoney(String.valueOf(Double
				.valueOf(items.get(position).shi_chang_jia)
				- Double.valueOf(items.get(position).deal_price))));
		// end_date must parse as a long. It is multiplied by 1000 before reaching the timer, which
		// ticks every 1000 ms; for example, 90 becomes 90000.
		long timespan = Long.valueOf(items.get(position).end_date);

		// Cancel any timer still bound to this recycled countdown view
		HomeTimeCountDownTimer timer = countdownTimers
				.get(holder.countdownView);
		if (timer != null) {
			timer.cancel();
			// Zeroing the display keeps the previous item's time from showing when the new item
			// starts no timer.
			holder.countdownView.setTimes(0, 0, 0, 0);
		}
		// A zero or negative span starts nothing. The map then keeps the cancelled timer for this
		// view until a later bind replaces it.
		if (timespan > 0) {
			timer = new HomeTimeCountDownTimer(1000 * timespan, 1000,
					holder.countdownView);
			timer.start();
			countdownTimers.put(holder.countdownView, timer);
		}

		return convertView;
	}

	/** Stops every running countdown; the home screen calls this when its view is destroyed. */
	public void cancelTimers() {
		for (HomeTimeCountDownTimer timer : countdownTimers.values()) {
			timer.cancel();
		}
	}

}
