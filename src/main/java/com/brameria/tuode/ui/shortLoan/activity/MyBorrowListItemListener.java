/*
 * Opens MyBorrowDetailActivity for a tapped row of MyBorrowListActivity, passing the Id of the
 * matching borrowList entry in a Bundle under "debtId".
 */
package com.brameria.tuode.ui.shortLoan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.bean.shortloan.MyBorrowList;
import com.brameria.tuode.util.IntentUtils;

class MyBorrowListItemListener implements AdapterView.OnItemClickListener {
	final MyBorrowListActivity activity;

	MyBorrowListItemListener(final MyBorrowListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows are shifted by one against borrowList, so tapping row 1 sends the Id stored at
		// index 0.
		Bundle bundle = new Bundle();
		// 短期借贷ID 
		bundle.putString("debtId", ((MyBorrowList) activity.borrowList.get(position-1)).Id);
		IntentUtils.startActivityWithBundle(activity, MyBorrowDetailActivity.class, bundle);
	} 
}
