/*
 * Handles taps on the pay-or-evaluate button of an OrderAdapter row. When the button carries a
 * position tag, it opens MainActivity from the order screen.
 */
package com.brameria.tuode.ui.adapter.my;

import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.ui.MainActivity;
import com.brameria.tuode.ui.my.order.MyOrderActivity;
import com.brameria.tuode.util.IntentUtils;

class OrderActionClickListener implements View.OnClickListener {

    final OrderAdapter adapter;

    OrderActionClickListener(final OrderAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.pay_or_evaluate:
                if (v.getTag() != null) {
                    int position = (Integer) v.getTag();
                    // adapter.context must be a MyOrderActivity, or this cast throws
                    // ClassCastException.
                    IntentUtils.startActivity((MyOrderActivity) adapter.context, MainActivity.class);
                }
                break;
        }
    }

}
