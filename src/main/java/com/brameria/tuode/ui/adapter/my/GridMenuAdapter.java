/*
 * Feeds a grid menu from two parallel arrays that give an image resource id and a label for each
 * cell. The icons array sets the item count and getItem returns the icon id. getView inflates a
 * cell once, caches its views in a GridMenuHolder tag and rebinds the icon and label by position.
 */
package com.brameria.tuode.ui.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameria.tuode.R;

public class GridMenuAdapter extends BaseAdapter {

    private Context context;

    private int[] icons;

    private String[] labels;

    public GridMenuAdapter(Context context, int[] icons, String[] labels) {
        this.context = context;
        this.icons = icons;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        // labels must hold at least as many entries as icons, or getView throws
        // ArrayIndexOutOfBoundsException.
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed drawable resource id, not a label.
        return icons[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridMenuHolder holder = null;
        if (convertView == null) {
            holder = new GridMenuHolder();

            convertView = LayoutInflater.from(context).inflate(R.layout.my_view_grid_menu_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.label = (TextView) convertView.findViewById(R.id.label);

            convertView.setTag(holder);
        } else {
            holder = (GridMenuHolder) convertView.getTag();
        }
        holder.icon.setImageResource(icons[position]);
        holder.label.setText(labels[position]);
        return convertView;
    }

}
