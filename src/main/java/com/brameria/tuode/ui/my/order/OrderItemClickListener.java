/*
 * Opens the order detail screen when a row in MyOrderAllActivity's order list is tapped, passing
 * the order's id, status and type as bundle extras under the same keys StayPayOrderActivity reads
 * in initLayout.
 */
package com.brameria.tuode.ui.my.order;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brameria.tuode.bean.my.SelectOrderss;
import com.brameria.tuode.util.IntentUtils;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrderAllActivity activity;

    OrderItemClickListener(MyOrderAllActivity myorderallactivity) {
        activity = myorderallactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The adapter position is shifted down by one before indexing, so position 1 reads
        // orders.get(0).
        SelectOrderss order = (SelectOrderss) activity.orders.get(i - 1);
        String orderId = order.order_id;
        String s = order.order_status;
        String s1 = order.type;
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("orderStatus", s);
        bundle.putString("type", s1);
        IntentUtils.startActivityWithBundle(activity, StayPayOrderActivity.class, bundle);
    }
}
