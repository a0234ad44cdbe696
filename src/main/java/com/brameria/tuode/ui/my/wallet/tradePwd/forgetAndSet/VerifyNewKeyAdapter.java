/*
 * Builds the keypad cells for VerifyNewPwdActivity's grid from its keys array, inflating a cell
 * only when no recycled view is given and otherwise reusing the VerifyNewKeyHolder stored in its
 * tag.
 */
package com.brameria.tuode.ui.my.wallet.tradePwd.forgetAndSet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;

class VerifyNewKeyAdapter extends BaseAdapter {

	final VerifyNewPwdActivity activity;

	VerifyNewKeyAdapter(VerifyNewPwdActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public int getCount() {
		// keys is read on each call, so VerifyNewPwdActivity must fill it before it sets this
		// adapter.
		return activity.keys.length;
	}

	@Override
	public Object getItem(int position) {
		return activity.keys[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VerifyNewKeyHolder holder = null;
		if (convertView == null) {
			holder = new VerifyNewKeyHolder(this);
			convertView = LayoutInflater.from(activity).inflate(R.layout.password_key_layout, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.password_key_icon);
			holder.label = (TextView) convertView.findViewById(R.id.password_key_label);
			convertView.setTag(holder);
		} else {
			holder = (VerifyNewKeyHolder) convertView.getTag();
		}
		// Visibilities are reset on every pass because a recycled cell may have held a digit or
		// the delete key; position 9 gets a visible icon with no image set here.
		if(9 == position || 11 == position){ // 9 为空白键，11 为删除键：隐藏文字，显示图标
			holder.label.setVisibility(View.GONE);
			holder.icon.setVisibility(View.VISIBLE);
			if(11 == position){
				holder.icon.setImageResource(R.drawable.pwd_key_delete);
			}
		}else{
			holder.icon.setVisibility(View.GONE);
			holder.label.setVisibility(View.VISIBLE);
		}
		holder.label.setText(activity.keys[position]);
		return convertView;
	}
}
