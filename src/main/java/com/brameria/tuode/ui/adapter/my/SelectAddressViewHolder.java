/*
 * Caches the text views, check box and both side layouts of one address row, so getView rebinds a
 * recycled view quickly.
 */
package com.brameria.tuode.ui.adapter.my;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SelectAddressViewHolder {
	TextView phoneView;
	TextView receiverView;
	TextView addressView;
	TextView districtView;
	CheckBox checkBox;
	RelativeLayout leftLayout;
	RelativeLayout rightLayout;
	final SelectAddressAdapter adapter;
	
	SelectAddressViewHolder(SelectAddressAdapter adapter) {
		this.adapter = adapter;
	}
	
}
