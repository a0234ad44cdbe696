/*
 * Lists plain strings in rows built from the manager choice item layout, reusing recycled rows
 * through a ManagerChoiceViewHolder kept in each row's tag.
 */
package com.brameria.tuode.ui.my.baseinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brameria.tuode.R;

import java.util.List;

class ManagerChoiceAdapter extends BaseAdapter {

	private Context context;
	private List<String> items;
	final ManagerChoiceActivity activity;

	/**
	 * The raw List is stored as List<String>, so getView throws a ClassCastException if the list
	 * holds anything other than strings.
	 */
	public ManagerChoiceAdapter(ManagerChoiceActivity activity, Context context, List items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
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
		ManagerChoiceViewHolder holder = null;
		
		// A new row is inflated and its label looked up once; later binds reuse the holder from
		// the tag instead of searching the view tree again.
		if (convertView == null) {
			holder = new ManagerChoiceViewHolder(this);
			
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_basicinfo_manager_choice_item, null);

			holder.label = (TextView) convertView
					.findViewById(R.id.my_basicinfo_manager_choice_label);

			convertView.setTag(holder);
		} else {
			holder = (ManagerChoiceViewHolder) convertView.getTag();
		}

		String choice = items.get(position);
		holder.label.setText(choice);
		return convertView;
	}

}
