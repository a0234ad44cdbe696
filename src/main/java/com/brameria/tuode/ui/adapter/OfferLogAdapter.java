/*
 * Lists bid records: a phone number passed through PrefsUtils.maskPhone, the bid price and the bid
 * time. The status given at construction sets how many records appear. While it is "0" the list is
 * capped at ten, and otherwise every record is listed. getView reuses an OfferLogViewHolder per
 * row.
 */
package com.brameria.tuode.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.home.auction.OfferLogBean;
import com.brameria.tuode.util.PrefsUtils;

import java.util.List;

public class OfferLogAdapter extends BaseAdapter {
	private Context context;
	private String status;

	private List<OfferLogBean> offerLogs;

	public OfferLogAdapter(Context context, List<OfferLogBean> offerLogs, String status) {
		this.context = context;
		this.offerLogs = offerLogs;
		this.status = status;
	}

	@Override
	public int getCount() {
		int count = 0;
		// For example, with status "0", 15 records give 10 rows and 7 records give 7 rows. With
		// any other status, including null, 15 records give 15 rows. The first rows of the list
		// are the ones shown, so the caller's order decides which ten appear.
		if ("0".equals(status)) {
			if (offerLogs.size() <= 10) {
				count = offerLogs.size();
			} else {
				count = 10;
			}
		}else{
			count = offerLogs.size();
		}

		return count;
	}

	@Override
	public Object getItem(int position) {
		return offerLogs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OfferLogViewHolder holder = null;
		if (convertView == null) {
			holder = new OfferLogViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_offer_log, null);
			holder.mobile = (TextView) convertView.findViewById(R.id.tv_offer_phonenum);
			holder.quotePrice = (TextView) convertView.findViewById(R.id.tv_price_new);
			holder.quoteTime = (TextView) convertView.findViewById(R.id.tv_countdown);
			convertView.setTag(holder);
		} else {
			holder = (OfferLogViewHolder) convertView.getTag();
		}

		holder.mobile.setText(PrefsUtils.maskPhone(offerLogs.get(position).mobile));
		holder.quotePrice.setText("¥" + offerLogs.get(position).quotePrice);
		holder.quoteTime.setText(offerLogs.get(position).quoteTime);
		return convertView;
	}
}
