/*
 * Caches the views of one order-message row, tied to its OrderMessageAdapter, so a recycled row is
 * rebound without new lookups.
 */
package com.brameria.tuode.ui.adapter.my;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class OrderMessageViewHolder {
	TextView titleView;
	ImageView unreadDot;
	TextView timeView;
	TextView contentView;
	RelativeLayout itemLayout;
	final OrderMessageAdapter adapter;
	
	OrderMessageViewHolder(OrderMessageAdapter adapter) {
		this.adapter = adapter;
	}
	
}
