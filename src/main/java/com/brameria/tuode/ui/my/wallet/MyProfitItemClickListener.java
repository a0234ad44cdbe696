/*
 * Opens ProfitDetailActivity for the tapped profit record, passing its loanId under "myprofit_id",
 * the key ProfitDetailActivity reads. Example: the first record sits at list position 1 and maps
 * to profitList index 0.
 */
package com.brameria.tuode.ui.my.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.bean.my.MyProfit;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.LogUtils;

class MyProfitItemClickListener implements AdapterView.OnItemClickListener {

	final MyProfitActivity activity;

	MyProfitItemClickListener(MyProfitActivity myProfitActivity) {
		this.activity = myProfitActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		LogUtils.logInfo("------------------");
		Bundle b = new Bundle();
		// the list has a header row, so item positions are shifted by one
		String profitId = ((MyProfit) activity.profitList.get(position - 1)).loanId;
		b.putString("myprofit_id", profitId);
		IntentUtils.startActivityWithBundle(activity, ProfitDetailActivity.class, b);
	}

}
