/*
 * Caches the views of one inflated cart row; getView stores it as the row's tag and reads it back
 * when the row is recycled, so lookups run once per inflation.
 */
package com.brameria.tuode.ui.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.tuode.widget.NumberToolsView;

class CartViewHolder
{

	/**
	 * Set at construction; getView fills the view fields afterwards.
	 */
	final CartAdapter adapter;
	TextView merNameView;
	ImageView merImageView;
	TextView nameView;
	TextView standardView;
	ImageView productImageView;
	TextView freightView;
	NumberToolsView numberTools;
	TextView subtotalView;
	CheckBox checkBox;
	LinearLayout merchantRow;
	LinearLayout checkRow;

	CartViewHolder(CartAdapter adapter)
	{
		this.adapter = adapter;
	}
}
