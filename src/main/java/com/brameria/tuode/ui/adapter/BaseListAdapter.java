package com.brameria.tuode.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Base of the list adapters: holds the context and the list, and answers count and items from
 * the list. Subclasses keep their own typed list and write getView.
 */
public abstract class BaseListAdapter extends BaseAdapter {

	public Context context;

	private List<?> list;

	public BaseListAdapter(Context context, List<?> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
