/*
 * Lists the user's delivery addresses and treats the first row as the default. getView binds each
 * SelectAddress, tags the check box and both side layouts with the position, and checks only row
 * 0. Checking another row calls setDefaultAddress, and SetDefaultAddressCallback then moves that
 * address to the front. deleteAddress removes an entry through DeleteAddressCallback.
 */
package com.brameria.tuode.ui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.application.App;
import com.brameria.tuode.bean.my.SelectAddress;
import com.brameria.tuode.dialog.LoadingDialog;
import com.brameria.tuode.net.api.ApiRequests;
import com.brameria.tuode.ui.adapter.BaseListAdapter;
import com.brameria.tuode.util.DisplayUtils;
import com.brameria.tuode.util.LogUtils;

import java.util.List;

/**
 * 
 * 选择地址
 * 
 */
public class SelectAddressAdapter extends BaseListAdapter {
	/**
	 * This is the same list object given to the base adapter. The callbacks reorder or shrink it
	 * in place.
	 */
	List<SelectAddress> addresses = null;
	private int itemWidth = 0;
	String defaultDistrict = "2";

	public SelectAddressAdapter(Context context, List<?> list) {
		super(context, list);
		this.addresses = ((List<SelectAddress>) list);
		// 80 dp is converted to pixels once and used as the phone view's x position in every row.
		itemWidth = DisplayUtils.dpToPx(80.0F);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SelectAddressViewHolder holder = null;
		if (convertView == null) {
			holder = new SelectAddressViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_select_address_item, null);
			holder.receiverView = (TextView) convertView
					.findViewById(R.id.list_select_address_name);
			holder.phoneView = (TextView) convertView
					.findViewById(R.id.list_select_address_phone);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.list_select_address_detail);
			holder.districtView = (TextView) convertView
					.findViewById(R.id.list_select_address_rlhw);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.list_select_address_ck);
			holder.leftLayout = (RelativeLayout) convertView
					.findViewById(R.id.layout_left);
			holder.rightLayout = (RelativeLayout) convertView
					.findViewById(R.id.layout_right);
			convertView.setTag(holder);
		} else {
			holder = (SelectAddressViewHolder) convertView.getTag();
		}
		SelectAddress address = addresses.get(position);
		holder.phoneView.setX(itemWidth);
		holder.receiverView.setText(address.receiver);
		holder.phoneView.setText(address.phone);
		holder.addressView.setText(address.deliveryAddr);

		String determine = address.deliveryDistrict;
		
		// District codes "0" to "3" map to their ring-road labels.
		if("0".equals(determine)){
			holder.districtView.setText("五环内");
		}else if("1".equals(determine)){
			holder.districtView.setText("五环外至六环内");
		}else if("2".equals(determine)){
			holder.districtView.setText("六环外");
		}else if("3".equals(determine)){
			holder.districtView.setText("平谷密云怀柔延庆燕郊");
		}
		/** --------------------按钮ID及事件------------------- */
		holder.checkBox.setOnCheckedChangeListener(new AddressCheckedListener(
				this));
		// The tag is set before setChecked below, so the listener reads this row's position.
		holder.checkBox.setTag(position);
		holder.leftLayout.setOnClickListener(new AddressClickListener(this));
		holder.leftLayout.setTag(position);
		holder.rightLayout.setOnClickListener(new AddressClickListener(this));
		holder.rightLayout.setTag(position);
		// When setChecked changes the state it fires the listener. That listener ignores row 0 and
		// unchecking, so binding sends no request.
		if (position == 0) {
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setChecked(false);
		}
		return convertView;
	}

	final void setDefaultAddress(final String addr_id,final int position) {
		String uerId = App.instance.getUserInfo().id;
		LogUtils.logInfo("------------"+uerId);
		LoadingDialog dialog = new LoadingDialog(context);
		// String.valueOf leaves a non-null id unchanged and turns null into the text "null".
		uerId = String.valueOf(uerId);
		ApiRequests.setDefaultAddress(dialog, uerId, addr_id, new SetDefaultAddressCallback(this,position));
	}

	public void deleteAddress(final int position, String id,List<SelectAddress> addressList) {
		LoadingDialog dialog = new LoadingDialog(context);
		String uerId = App.instance.getUserInfo().id;
		// The callback removes index position from addressList and then refreshes this adapter.
		// The row vanishes only if addressList is the list this adapter shows.
		ApiRequests.deleteAddress(dialog, uerId, id, new DeleteAddressCallback(this, addressList, position));
	}
}
