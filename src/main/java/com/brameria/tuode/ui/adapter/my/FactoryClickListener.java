/*
 * Handles the cancel button of a followed-merchant row: it reads the row position from the
 * button's tag, takes that merchant's id from the adapter's list and asks the adapter to stop
 * following it.
 */
package com.brameria.tuode.ui.adapter.my;

import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.my.AttentionFactory;

class FactoryClickListener implements View.OnClickListener {
	
	final AttentionFactoryAdapter adapter;
	
	FactoryClickListener(AttentionFactoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/** 取消关注*/
		case R.id.item_factory_cancel:
			if (v.getTag() != null) {
				int position = (Integer) v.getTag();
				AttentionFactory f = adapter.factories.get(position);
				String id = f.merchant_id;
				adapter.cancelFactory(position, id);
			}
			break;

		default:
			break;
		}
	}

}
