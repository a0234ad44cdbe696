/*
 * Caches a grid cell's icon and label views for GridMenuAdapter.
 */
package com.brameria.tuode.ui.adapter.my;

import android.widget.ImageView;
import android.widget.TextView;

class GridMenuHolder {

    ImageView icon;
    TextView label;

}
