/*
 * Binds ClassifyNamesBean entries to rows that show each type name, with a checkmark on the one
 * position chosen at construction. It uses the same row layout as the address list. A
 * ClassifyViewHolder is kept per row, so the view lookups run only on inflation.
 */
package com.brameria.tuode.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.classly.ClassifyNamesBean;

import java.util.List;

public class ClassifyAdapter extends BaseListAdapter {

	private List<ClassifyNamesBean> classifies;

	private int selectedPosition;

	public ClassifyAdapter(Context context, List<?> dataList, int selectedPosition) {
		super(context, dataList);
		classifies = (List<ClassifyNamesBean>) dataList;
		this.selectedPosition = selectedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClassifyViewHolder holder = null;
		if (convertView == null) {
			holder = new ClassifyViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.lv_classify_one, null);
			holder.typeName = (TextView) convertView.findViewById(R.id.tv_classify_name);
			holder.checkmark = (ImageView) convertView.findViewById(R.id.imgv_checkmark);
			convertView.setTag(holder);
		} else {
			holder = (ClassifyViewHolder) convertView.getTag();
		}

		// Both branches set the visibility because a recycled row may still carry the checkmark
		// from an earlier position.
		if (position == selectedPosition) {
			holder.checkmark.setVisibility(View.VISIBLE);
		} else {
			holder.checkmark.setVisibility(View.GONE);
		}
		holder.typeName.setText(classifies.get(position).type);

		return convertView;
	}
}
