/*
 * Opens the detail screen for an order message when its row layout is tapped. It takes the row
 * position from the view's tag and passes that message's id in a Bundle under "msgId".
 */
package com.brameria.tuode.ui.adapter.my;

import android.os.Bundle;
import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.my.other.InformationActivity;
import com.brameria.tuode.ui.my.other.InformationDetailActivity;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.LogUtils;

class OrderMessageClickListener implements View.OnClickListener {
	final OrderMessageAdapter adapter;

	OrderMessageClickListener(OrderMessageAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_message_item_layout:// 启动消息详情
			if (v.getTag() != null) {
				int position = (Integer) v.getTag();
				String id = adapter.orders.get(position).id;
				Bundle bundle = new Bundle();
				bundle.putString("msgId", id);
				LogUtils.logInfo("-1--msgId-----"+ id);
				// The adapter's context must be an InformationActivity, or this cast throws
				// ClassCastException.
				IntentUtils.startActivityWithBundle((InformationActivity) adapter.context, InformationDetailActivity.class, bundle);
			}
			break;
		}
	}
}
