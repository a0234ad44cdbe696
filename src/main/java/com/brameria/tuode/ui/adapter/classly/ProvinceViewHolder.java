/*
 * Caches the name label and nested merchant grid of one province row, for reuse by
 * ProvinceListAdapter.
 */
package com.brameria.tuode.ui.adapter.classly;

import android.widget.TextView;

import com.brameria.tuode.widget.ShowGridView;

class ProvinceViewHolder
{
	final ProvinceListAdapter adapter;

	ProvinceViewHolder(ProvinceListAdapter provinceListAdapter)
	{
		adapter = provinceListAdapter;
	}

	ShowGridView gridView;
	TextView nameView;

}
