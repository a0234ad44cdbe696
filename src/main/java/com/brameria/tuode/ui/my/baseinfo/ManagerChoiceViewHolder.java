/*
 * Caches a choice row's label view so recycled rows skip the lookup.
 */
package com.brameria.tuode.ui.my.baseinfo;

import android.widget.TextView;

class ManagerChoiceViewHolder {

	ManagerChoiceViewHolder(ManagerChoiceAdapter a) {
		owner = a;
	}

	TextView label;
	final ManagerChoiceAdapter owner;
}
