/*
 * Returns the tapped choice and its list position to the calling screen, then closes the activity.
 */
package com.brameria.tuode.ui.my.baseinfo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ManagerChoiceItemClickListener implements AdapterView.OnItemClickListener{
	final ManagerChoiceActivity activity;

	ManagerChoiceItemClickListener(ManagerChoiceActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Unlike the address listener, the position is used unshifted, so position 0 returns
		// choices element 0.
		String choice = (String) activity.choices.get(position);
		Intent intent = new Intent();
		intent.putExtra("areaName", choice);
		intent.putExtra("position", position);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
