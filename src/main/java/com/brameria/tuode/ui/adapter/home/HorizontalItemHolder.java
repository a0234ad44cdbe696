/*
 * Groups the views of one row: a header (layout, icon, title) and a content area (layout and a
 * horizontal list), together with the HomeMerchantListAdapter passed to the constructor.
 */
package com.brameria.tuode.ui.adapter.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.widget.HorizontalListView;

class HorizontalItemHolder {
	final HomeMerchantListAdapter adapter;

	LinearLayout headerLayout;
	ImageView iconImage;
	TextView titleText;

	LinearLayout contentLayout;
	HorizontalListView horizontalList;

	HorizontalItemHolder(HomeMerchantListAdapter homeMerchantListAdapter) {
		super();
		this.adapter = homeMerchantListAdapter;
	}

}
