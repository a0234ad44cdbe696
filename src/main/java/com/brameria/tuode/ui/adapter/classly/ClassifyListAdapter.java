/*
 * Feeds a list of category names to an adapter view, one row per ClassifyNamesBean, and highlights
 * the rows whose isSelsect flag is set. getView inflates a row only when the framework offers no
 * recycled view. It caches the two child views in a ClassifyViewHolder stored as the view's tag.
 * Recycled rows reuse that holder and are rebound from the entry at the given position.
 */
package com.brameria.tuode.ui.adapter.classly;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.classly.ClassifyNamesBean;
import com.brameria.tuode.ui.adapter.BaseListAdapter;

import java.util.List;

public class ClassifyListAdapter extends BaseListAdapter
{
	private Context context;

	public ClassifyListAdapter(Context context, List<?> bean)
	{
		super(context, bean);
		this.context = context;
		// The list cast here is the same object handed to the superclass, so a changed isSelsect
		// on any entry is picked up the next time its row is bound.
		classifies = (List<ClassifyNamesBean>) bean;
	}

	private List<ClassifyNamesBean> classifies;

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ClassifyViewHolder holder = null;
		if (convertView == null)
		{
			holder = new ClassifyViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_classly_left_listview, null);
			holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_item_classly_left);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_classly_left_name);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ClassifyViewHolder) convertView.getTag();
		}
		// Both branches set a background because a recycled row may still carry the highlight of
		// the entry it showed before.
		if (classifies.get(position).isSelsect)
		{
			holder.layout.setBackgroundResource(R.drawable.bg_spinner_item);
		}
		else
		{
			holder.layout.setBackgroundColor(Color.parseColor("#E3E3E3"));
		}
		holder.nameView.setText(classifies.get(position).type);
		return convertView;
	}

}
